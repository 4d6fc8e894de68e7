/*
 * Queues the APK with DownloadManager into the app's external downloads folder. It then registers
 * a one-off receiver that waits for this download's completion broadcast and opens the package
 * installer with the downloaded file's URI.
 */
package com.brivolix.rjzs.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

/**
 * Downloads the update APK with the system DownloadManager and opens the installer when it is done.
 */
public class AppInnerDownLoder {
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    public static void downLoadApk(Context context, String apkUrl, String appName) {
        // The application context outlives the calling screen, so the receiver can still start the
        // installer after that screen closes.
        final Context app = context.getApplicationContext();
        final DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setTitle(appName);
        request.setMimeType(APK_TYPE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is named after appName, so a name X gives X.apk in the app's own external
        // Downloads folder.
        request.setDestinationInExternalFilesDir(app, Environment.DIRECTORY_DOWNLOADS, appName + ".apk");
        final long id = dm.enqueue(request);
        Toast.makeText(app, "正在下载" + appName, Toast.LENGTH_SHORT).show();

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The completion broadcast arrives for every finished download, so any other id is
                // ignored.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                // Unregistered as soon as its own download ends, so each call's receiver acts
                // once.
                app.unregisterReceiver(this);
                Uri apk = dm.getUriForDownloadedFile(id);
                // getUriForDownloadedFile returns null when the download did not succeed.
                if (apk == null) {
                    Toast.makeText(app, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, APK_TYPE);
                // NEW_TASK is needed to start an activity from the application context, and the
                // read grant lets the installer open the content URI.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                app.startActivity(install);
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33, a receiver registered at runtime must declare whether it is exported; the
        // completion broadcast comes from the system download service, so this one is registered
        // as exported.
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }
}
