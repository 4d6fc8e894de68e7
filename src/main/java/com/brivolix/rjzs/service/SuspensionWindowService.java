/*
 * Keeps a single floating view over other apps while the service runs. onCreate records the
 * instance and the window manager, and each start calls showSelfService. showSelfService adds the
 * view only if none is showing and overlay permission is held. hideSelfService and onDestroy
 * remove the view, and show and hide keep WholeConfig.IsServiceShow in step. Other code reaches
 * the running service through instance().
 */
package com.brivolix.rjzs.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.brivolix.rjzs.R;
import com.brivolix.rjzs.activity.WebViewActivity;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.utils.CommonUtils;

/**
 * The floating "self service" button, drawn over other windows; a tap opens the self-service page
 * (the server's page for service code 0931). WholeConfig.IsServiceShow tells whether it is showing.
 */
public class SuspensionWindowService extends Service {
    private static SuspensionWindowService sInstance;
    private WindowManager mWindowManager;
    private View mFloatView;

    /**
     * The running service, null until it has been created.
     */
    public static SuspensionWindowService instance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started by App.startSuspensionWindowService() when the button is wanted.
        showSelfService();
        // NOT_STICKY: if the process is killed, the system does not recreate the service on its
        // own.
        return START_NOT_STICKY;
    }

    public void showSelfService() {
        // Repeated starts keep the view already shown instead of adding a second one.
        if (mFloatView != null) {
            return;
        }
        // From API 23, drawing over other apps needs the user's grant; without it nothing is shown
        // and IsServiceShow is left as it was.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // API 26 and later do not allow TYPE_PHONE for overlays, so TYPE_APPLICATION_OVERLAY is
        // used there.
        params.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.TRANSLUCENT;
        // NOT_FOCUSABLE lets key input go to the window underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mFloatView = LayoutInflater.from(this).inflate(R.layout.view_self_service, null);
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SuspensionWindowService.this, WebViewActivity.class);
                intent.putExtra("TopTitle", getString(R.string.support_self_service));
                // The page address is looked up by service code 0931.
                intent.putExtra("url", CommonUtils.getUrls(SuspensionWindowService.this, "0931"));
                intent.putExtra("save_type", 0);
                intent.putExtra("share_type", 0);
                // NEW_TASK is required to start an activity from a service context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        mWindowManager.addView(mFloatView, params);
        WholeConfig.IsServiceShow = true;
    }

    public void hideSelfService() {
        if (mFloatView != null) {
            mWindowManager.removeView(mFloatView);
            // Nulling the field lets a later showSelfService add the view again.
            mFloatView = null;
        }
        // Set to false even when no view was showing.
        WholeConfig.IsServiceShow = false;
    }

    @Override
    public void onDestroy() {
        // The view is removed before the instance is cleared, so it does not outlive the service.
        hideSelfService();
        sInstance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
