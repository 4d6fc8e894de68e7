/*
 * Robolectric tests of FirstActivity built through its full lifecycle: the update prompt driven by
 * the account area's Versions list, the once-per-id notice alert, the user-info refresh on start,
 * tab switching, the type extra, the mall link with its AES-sealed user data, and the
 * floating-window service with its overlay prompt. setUp resets TestSupport and the WholeConfig
 * statics these checks read, and allows overlays so the permission dialog appears only where a
 * test revokes it. Dialogs are found through Robolectric's shown-dialog lists and matched by their
 * text, and asynchronous results are polled with TestSupport.waitFor.
 */
package com.brivolix.rjzs;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.brivolix.rjzs.activity.FirstActivity;
import com.brivolix.rjzs.activity.HttpsWebActivity;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.service.SuspensionWindowService;
import com.brivolix.rjzs.weight.NoScrollowViewPager;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowSettings;

import java.net.URLDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen (FirstActivity / FirstView / FirstPresenter / FirstModel) against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The exact update text of the newest version, used to tell its dialog apart from other notice
     * dialogs.
     */
    private static final String NEWEST_UPDATE = "1.新增积分兑换\n2.优化分润明细显示\n3.修复已知问题";

    @Before
    public void setUp() {
        // WholeConfig fields are static and outlive each test, so the ones these tests wait on are
        // cleared here.
        TestSupport.reset();
        WholeConfig.mManagerInfo = null;
        WholeConfig.IsServiceShow = false;
        // No overlay prompt unless a test asks for it.
        ShadowSettings.setCanDrawOverlays(true);
    }

    private static FirstActivity start() {
        return Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    /** The shown dialog_login_notice dialog whose text is `text`, or null. */
    private static Dialog noticeDialog(String text) {
        // The shown-dialog list also holds dismissed dialogs, hence the isShowing check; content
        // is null for dialogs built from another layout.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView content = d.findViewById(R.id.cotent);
            if (d.isShowing() && content != null && text.equals(content.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    /** Runs the main looper for a while, for answers whose effect is that nothing happens. */
    private static void settle() {
        // The condition ignores the UI and only turns true once 800 ms of wall time have passed,
        // so waitFor keeps polling for that long.
        long end = System.currentTimeMillis() + 800;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
    }

    private static JsonObject newestVersion() {
        // Index 1 of Versions is the entry these tests treat as newest; editing it changes the
        // prompt.
        return TestSupport.server().store().area("account").getAsJsonArray("Versions").get(1).getAsJsonObject();
    }

    @Test
    public void optionalUpdateCanBePutOff() {
        FirstActivity a = start();
        TestSupport.waitFor(() -> noticeDialog(NEWEST_UPDATE) != null);
        Dialog d = noticeDialog(NEWEST_UPDATE);

        assertEquals("立即更新", ((TextView) d.findViewById(R.id.sure)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.cancle).getVisibility());
        d.findViewById(R.id.cancle).performClick();
        // Cancel only dismisses the prompt; the app keeps running.
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
    }

    @Test
    public void forcedUpdateHasNoCancelAndDownloadsTheNewVersion() {
        // UpdateType "1" turns the prompt into a forced update, which hides the cancel button.
        newestVersion().addProperty("UpdateType", "1");
        // Granting storage access lets the download start straight away instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        TestSupport.waitFor(() -> noticeDialog(NEWEST_UPDATE) != null);
        Dialog d = noticeDialog(NEWEST_UPDATE);
        assertEquals(View.GONE, d.findViewById(R.id.cancle).getVisibility());

        d.findViewById(R.id.sure).performClick();

        assertEquals("安装包下载中...", ((TextView) d.findViewById(R.id.cotent)).getText().toString());
        DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager sdm = Shadow.extract(dm);
        // Exactly one download request, for the APK path appended to the app's base url string.
        assertEquals(1, sdm.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(sdm.getRequest(0));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.url) + "app/rjzs-1.1.0.apk", request.getUri().toString());
    }

    @Test
    public void newestNoticeShowsOncePerNoticeId() {
        TestSupport.login();
        start();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("五月分润已结算，请在“分润”页查看并提现。", shadowOf(alert).getMessage().toString());
        // The notice id is stored once shown; a later start compares against it.
        assertEquals("502", RuntimeEnvironment.getApplication().getSharedPreferences("main", Context.MODE_PRIVATE).getString("newAlertNoticeId", ""));

        alert.dismiss();
        // Clears the alert list so any alert from the second start would be seen as new.
        ShadowAlertDialog.reset();
        start();
        settle();
        // No alert after the second start, because the stored id matches the newest notice.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void startRefreshesUserInfoAndLogsTheManagerIn() {
        TestSupport.login();
        // Changes the name on the server after login, so only a refresh on start can bring it in.
        TestSupport.server().store().merchant(TestSupport.MERCHANT_NO).getAsJsonObject("Merchant").addProperty("Name", "张晓明改");
        start();
        TestSupport.waitFor(() -> "张晓明改".equals(WholeConfig.mLoginBean.getMerchant().getName()) && WholeConfig.mManagerInfo != null);

        // The pay info is rebuilt from the refreshed user info, so it carries the new name.
        assertTrue(WholeConfig.mPayNeed.contains("张晓明改"));
        assertTrue(WholeConfig.mManagerInfo.contains("\"Token\""));
        assertTrue(WholeConfig.mManagerInfo.contains(TestSupport.MERCHANT_NO));
    }

    @Test
    public void tabBarSwitchesPagesAndRepaintsOldAndNewTab() {
        FirstActivity a = start();
        NoScrollowViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());

        a.findViewById(R.id.part_3).performClick();

        // part_3 is the third tab, page index 2 counting from zero.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Color.parseColor("#FF9F00"), ((TextView) a.findViewById(R.id.part_3).findViewById(R.id.txt_3)).getCurrentTextColor());
        // The previously selected first tab goes back to gray while the new one is highlighted.
        assertEquals(a.getResources().getColor(R.color.colorGray), ((TextView) a.findViewById(R.id.part_1).findViewById(R.id.txt_1)).getCurrentTextColor());
    }

    @Test
    public void typeExtraOpensItsTabAlsoWhenAlreadyOpen() {
        ActivityController<FirstActivity> c = Robolectric.buildActivity(FirstActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FirstActivity.class).putExtra("type", 3)).setup();
        NoScrollowViewPager pager = (NoScrollowViewPager) c.get().findViewById(R.id.viewpager);
        // The type extra selects the page by its index.
        assertEquals(3, pager.getCurrentItem());

        // Delivers a new intent to the running activity; the tab must switch without recreating
        // it.
        c.newIntent(new Intent(c.get(), FirstActivity.class).putExtra("type", 1));

        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void mallOpensWithTheUsersDataSealed() throws Exception {
        TestSupport.login();
        FirstActivity a = start();

        a.findViewById(R.id.part_5).performClick();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HttpsWebActivity.class.getName(), next.getComponent().getClassName());
        // The user data follows this prefix as URL-encoded JSON.
        String prefix = "http://mall.example/#/home/?appData=";
        String url = next.getStringExtra("url");
        assertTrue(url.startsWith(prefix));
        JSONObject appData = new JSONObject(URLDecoder.decode(url.substring(prefix.length()), "UTF-8"));
        // The key is the 12 UTF-8 bytes of the string copied into a 16-byte array, leaving the
        // last four bytes zero, which gives an AES-128 key.
        byte[] key = new byte[16];
        System.arraycopy("YOUR_AES_KEY".getBytes("UTF-8"), 0, key, 0, 12);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        // pRequestInfo is Base64 of AES/ECB ciphertext; decrypting it gives the user JSON, checked
        // for name and phone.
        JSONObject user = new JSONObject(new String(cipher.doFinal(Base64.decode(appData.getString("pRequestInfo"), Base64.DEFAULT)), "UTF-8"));
        assertEquals("张晓明", user.getString("pName"));
        assertEquals(TestSupport.PHONE, user.getString("pPhoneNumber"));
    }

    @Test
    public void floatingWindowShowsOnResumeAndFollowsTheTabs() {
        // The service is created before the activity, so its window exists when the activity shows
        // it.
        ServiceController<SuspensionWindowService> service = Robolectric.buildService(SuspensionWindowService.class).create();
        try {
            FirstActivity a = start();
            assertTrue(WholeConfig.IsServiceShow);
            // On resume the activity both sets the flag and starts the service.
            assertEquals(SuspensionWindowService.class.getName(), shadowOf(a.getApplication()).getNextStartedService().getComponent().getClassName());

            a.findViewById(R.id.part_2).performClick();
            // The second tab hides the window and the first tab shows it again.
            assertFalse(WholeConfig.IsServiceShow);
            a.findViewById(R.id.part_1).performClick();
            assertTrue(WholeConfig.IsServiceShow);
        } finally {
            service.destroy();
        }
    }

    @Test
    public void missingOverlayPermissionIsAskedFor() {
        // With overlays refused, the window cannot be shown, so a prompt is expected instead.
        ShadowSettings.setCanDrawOverlays(false);
        FirstActivity a = start();
        Dialog d = noticeDialog("您还未开启悬浮框权限，是否前往开启？");
        assertNotNull(d);
        assertFalse(WholeConfig.IsServiceShow);

        d.findViewById(R.id.sure).performClick();

        // The prompt's confirm button opens the system overlay settings for a result.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
    }
}
