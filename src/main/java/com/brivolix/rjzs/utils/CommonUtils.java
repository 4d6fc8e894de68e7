/*
 * Static helpers shared by the screens: pixel conversion, prompts that depend on the logged-in
 * merchant in WholeConfig, pull-to-refresh labels, date strings, phone calls, keyboard hiding,
 * page addresses built on OkHttpNew's server address, file-to-Base64 for uploads, and ShareSDK
 * web-page sharing. The three share entry points funnel into one private method. When the caller
 * passes no listener, that method builds a default one whose results are toasted through
 * MainHandler, so the toast runs on the main looper whatever thread the listener is called on.
 */
package com.brivolix.rjzs.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.brivolix.rjzs.activity.LoginActivity;
import com.brivolix.rjzs.config.WholeConfig;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import okio.BufferedSource;
import okio.Okio;

public class CommonUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the truncating cast rounds positive results to the nearest pixel
        // instead of down. For example, 2dp at density 2.75 gives 5.5 + 0.5 = 6.0, which becomes 6
        // rather than 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Not logged in: says so and opens the login screen.
     */
    public static void checkLogin(Context context) {
        Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Real-name check not passed (check state other than 2): tells the merchant where it stands.
     */
    public static void checkRealNanmeState(Context context) {
        // Needs WholeConfig.mLoginBean and its merchant to be set, so it may only be called after
        // login.
        int state = WholeConfig.mLoginBean.getMerchant().getCheckState();
        String msg;
        // Only states 1 and 3 have their own wording. Every other value, including 2, gets the
        // last message.
        if (state == 1) {
            msg = "实名认证审核中，请耐心等待";
        } else if (state == 3) {
            msg = "实名认证审核失败，请重新认证";
        } else {
            msg = "您还未通过实名认证";
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static int getStatusBarHeight(Activity activity) {
        // getIdentifier returns 0 when the framework has no such dimen, and in that case the
        // method returns 0 instead of throwing.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Chinese pull-down / pull-up labels, with lastUpdate as the "last updated" line.
     */
    public static void initListView(PullToRefreshListView listView, String lastUpdate) {
        setLabels(listView, lastUpdate);
    }

    public static void initScrollView(PullToRefreshScrollView scrollView, String lastUpdate) {
        setLabels(scrollView, lastUpdate);
    }

    /**
     * The proxy with (true, false) is the pull-down header and the one with (false, true) is the
     * pull-up footer. Both get the same last-updated text. Taking PullToRefreshBase lets the list
     * and scroll variants share this code.
     */
    private static void setLabels(PullToRefreshBase<?> view, String lastUpdate) {
        ILoadingLayout start = view.getLoadingLayoutProxy(true, false);
        start.setPullLabel("下拉刷新");
        start.setRefreshingLabel("正在刷新...");
        start.setReleaseLabel("松开立即刷新");
        start.setLastUpdatedLabel("最后更新：" + lastUpdate);
        ILoadingLayout end = view.getLoadingLayoutProxy(false, true);
        end.setPullLabel("上拉加载更多");
        end.setRefreshingLabel("正在加载...");
        end.setReleaseLabel("松开立即加载");
        end.setLastUpdatedLabel("最后更新：" + lastUpdate);
    }

    /**
     * First day of this month, yyyy-MM-dd.
     */
    public static String getMonthFirst() {
        Calendar calendar = Calendar.getInstance();
        // Only the day is changed and year and month are kept, so any day of a month yields that
        // month's day 1 in the default time zone.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // A new SimpleDateFormat is built on each call because the class is not thread-safe. It
        // uses the default locale.
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * Today, yyyy-MM-dd.
     */
    public static String getSystemDayTime() {
        return new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
    }

    /**
     * Dials phone; without CALL_PHONE it asks for it with requestCode (the screen redials in its
     * onRequestPermissionsResult).
     */
    public static void playPhone(Context context, String phone, int requestCode) {
        // The request path casts context to Activity, so a non-Activity context without the
        // permission throws ClassCastException. In that branch no call is placed.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, requestCode);
        } else {
            // ACTION_CALL dials at once with no confirmation screen, which is why CALL_PHONE must
            // be granted first.
            context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
        }
    }

    public static void closeKeybordText(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * True when the text is all digits.
     */
    public static boolean isNumeric(String text) {
        // Null gives false, and so does "" because + needs at least one digit. Only ASCII 0-9
        // count, so "12.5" and "-3" are rejected.
        return text != null && text.matches("[0-9]+");
    }

    public static String encodeUrl(String text) {
        try {
            // Uses form encoding, so a space becomes + and & becomes %26; for example "a b&c"
            // gives "a+b%26c". The catch returns the text unchanged.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return text;
        }
    }

    /**
     * The address of the server's page for a service code ("0931": self service).
     */
    public static String getUrls(Context context, String code) {
        // The code is appended after "page/" to the base address from the "url" string resource.
        // For example, code 0931 gives base + "page/0931", so the base needs its trailing slash.
        return OkHttpNew.getUrl() + "page/" + code;
    }

    /**
     * Decodes a local image file; null when it is no image.
     */
    public static Bitmap getBitmapLocal(String path) {
        // decodeFile also returns null when the file is missing or unreadable.
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The file's bytes as Base64 text, for upload; "" when it cannot be read.
     */
    public static String getImageStr(String path) {
        if (path == null) {
            return "";
        }
        try {
            // The whole file is read into memory. NO_WRAP below keeps the Base64 text on one line
            // with no line breaks.
            BufferedSource source = Okio.buffer(Okio.source(new File(path)));
            byte[] data = source.readByteArray();
            source.close();
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * n asterisks, for masking.
     */
    public static String getXing(int n) {
        // Delegates to Tool.getxing, so n of 0 or less gives "".
        return Tool.getxing(n);
    }

    /**
     * All three share methods forward unchanged. The platform argument, not the method name, picks
     * where the content goes.
     */
    public static void shareWx(Context context, String title, String text, int imageId, String url, String platform, PlatformActionListener listener) {
        share(context, title, text, imageId, url, platform, listener);
    }

    public static void shareWxPyq(Context context, String title, String text, int imageId, String url, String platform, PlatformActionListener listener) {
        share(context, title, text, imageId, url, platform, listener);
    }

    public static void shareQQ(Context context, String title, String text, int imageId, String url, String platform, PlatformActionListener listener) {
        share(context, title, text, imageId, url, platform, listener);
    }

    /**
     * Shares a web page (title, text, thumbnail, link) to the named platform. With no listener the
     * outcome is toasted.
     */
    private static void share(final Context context, String title, String text, int imageId, String url, String platform, PlatformActionListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(text);
        // The same link is set as both the title link and the page URL. The thumbnail is decoded
        // from the drawable resource imageId.
        sp.setTitleUrl(url);
        sp.setUrl(url);
        sp.setImageData(BitmapFactory.decodeResource(context.getResources(), imageId));
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // The platform is looked up by the name string passed in.
        Platform p = ShareSDK.getPlatform(platform);
        // The default listener replaces only a null argument. A caller's own listener gets every
        // result and no toast is shown.
        if (listener == null) {
            listener = new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                    toast(context, "分享成功");
                }

                @Override
                public void onError(Platform platform, int action, Throwable t) {
                    toast(context, "分享失败");
                }

                @Override
                public void onCancel(Platform platform, int action) {
                    toast(context, "取消分享");
                }
            };
        }
        p.setPlatformActionListener(listener);
        p.share(sp);
    }

    private static void toast(final Context context, final String msg) {
        // Posting to the main-looper Handler makes Toast.show run on the main thread even if the
        // listener fires on a worker thread.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
