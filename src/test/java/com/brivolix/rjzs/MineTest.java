/*
 * Covers the mine tab and its settings screen. showMineTab hosts NewMineFragment in a bare
 * FragmentActivity, and most tests log in first; next and dialogText read the class of the next
 * started activity and a text of the latest dialog. Tests edit the server store that TestSupport
 * exposes and pull to refresh, upload an avatar from the gallery or from a camera photo, follow
 * each menu row, send a call permission answer through FirstActivity to its mine tab, and check
 * the update offer.
 */
package com.brivolix.rjzs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.brivolix.rjzs.activity.EarningRecordActivity;
import com.brivolix.rjzs.activity.FirstActivity;
import com.brivolix.rjzs.activity.LoginActivity;
import com.brivolix.rjzs.activity.SettingActivity;
import com.brivolix.rjzs.activity.ShouQuanActivity;
import com.brivolix.rjzs.activity.UserAgreementActivity;
import com.brivolix.rjzs.activity.XinYongKaActivity;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.fragment.NewMineFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static com.brivolix.rjzs.TeamTest.pull;
import static com.brivolix.rjzs.TeamTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Before
    public void setUp() {
        // Only reset here: each test logs in itself, so the logged-out header test and the
        // settings test run without a session.
        TestSupport.reset();
    }

    /** The mine tab as FirstView shows it: NewMineFragment in the activity. */
    private static FragmentActivity showMineTab() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and builds its views before returning, so ids can be
        // looked up at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewMineFragment()).commitNow();
        return activity;
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static String next(Activity activity) {
        // If nothing was started, getNextStartedActivity returns null and this throws, failing the
        // test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void headerShowsTheUserAndPullReadsItAgain() throws Exception {
        TestSupport.login();
        FragmentActivity activity = showMineTab();
        assertEquals("张晓明", text(activity, R.id.name));
        assertEquals("V2", text(activity, R.id.level));

        // Edits the stored merchant behind the logged-in user, so only a reload from the server
        // can show the new name and level.
        JsonObject merchant = TestSupport.server().store().merchant(TestSupport.MERCHANT_NO).getAsJsonObject("Merchant");
        merchant.addProperty("Name", "张晓明明");
        merchant.addProperty("LevelValue", 5);
        // pull with true refreshes the scroll view; LevelValue 5 is expected to show as V4, and
        // the new name must reach the shared login bean too.
        pull((PullToRefreshBase<?>) activity.findViewById(R.id.scroll), true);
        TestSupport.waitFor(() -> "V4".equals(text(activity, R.id.level)));
        assertEquals("张晓明明", text(activity, R.id.name));
        assertEquals("张晓明明", WholeConfig.mLoginBean.getMerchant().getName());
    }

    @Test
    public void loggedOutHeaderLeadsToLogin() {
        FragmentActivity activity = showMineTab();
        // Without a login the header opens LoginActivity and finishes the host activity.
        activity.findViewById(R.id.top_layout).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void avatarFromGalleryIsUploadedAndReadBack() throws Exception {
        TestSupport.login();
        FragmentActivity activity = showMineTab();
        // The image name before the upload; the wait below ends once the login bean holds a
        // different one.
        String before = WholeConfig.mLoginBean.getMerchant().getHeadImage();

        // Without the storage permission, choosing asks for it.
        activity.findViewById(R.id.img_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choose).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // With the permission granted, the same choice starts a gallery pick for a result.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.findViewById(R.id.img_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choose).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File picture = new File(activity.getCacheDir(), "head.png");
        // Writes an 80x80 PNG to the cache dir, and its file Uri comes back as the pick result
        // with RESULT_OK.
        ImageIO.write(new BufferedImage(80, 80, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        TestSupport.waitFor(() -> !before.equals(WholeConfig.mLoginBean.getMerchant().getHeadImage()));
        String name = WholeConfig.mLoginBean.getMerchant().getHeadImage();
        // The new name must match the store's merchant record, and a file must be stored under it.
        assertEquals(name, TestSupport.server().store().merchant(TestSupport.MERCHANT_NO).getAsJsonObject("Merchant").get("HeadImage").getAsString());
        assertNotNull(TestSupport.server().store().file(name));
    }

    @Test
    public void aPhotoTakenBeforeTheTabWasBuiltAgainIsUploaded() throws Exception {
        TestSupport.login();
        String before = WholeConfig.mLoginBean.getMerchant().getHeadImage();
        // The camera wrote the photo where the tab asked it to; the tab getting the result is a new one.
        File photo = new File(Environment.getExternalStorageDirectory(), R.drawable.back + "head.jpg");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(80, 80, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        FragmentActivity activity = showMineTab();
        // Calls onActivityResult directly on the new fragment with request code 100 and no data
        // Intent, so the photo can be found only by its path on external storage.
        activity.getSupportFragmentManager().getFragments().get(0).onActivityResult(100, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> !before.equals(WholeConfig.mLoginBean.getMerchant().getHeadImage()));
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        TestSupport.login();
        FragmentActivity activity = showMineTab();

        activity.findViewById(R.id.tixian_record_layout).performClick();
        assertEquals(EarningRecordActivity.class.getName(), next(activity));

        activity.findViewById(R.id.card_layout).performClick();
        Intent card = shadowOf(activity).getNextStartedActivity();
        assertEquals(XinYongKaActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("结算卡", card.getStringExtra("title"));
        Activity cardScreen = Robolectric.buildActivity(XinYongKaActivity.class, card).setup().get();
        assertEquals("结算卡", text(cardScreen, R.id.mine_title));
        assertEquals("中国工商银行", text(cardScreen, R.id.card_bank));
        assertEquals("6222021234567890123", text(cardScreen, R.id.card_no));

        // 专属商务 calls the recommender, whose number comes with the recommender's info.
        TestSupport.waitFor(() -> {
            // The recommender's number arrives after the tab is built, so each try clicks the row
            // again and accepts only a showing dialog with that number.
            activity.findViewById(R.id.service_merchant_layout).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && "13900000000".equals(dialogText(R.id.content));
        });
        // Dismissed so that the service line dialog opened next is the one read.
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.kefu_layout).performClick();
        assertEquals(activity.getString(R.string.tip_my_service_tel), dialogText(R.id.content));

        activity.findViewById(R.id.shouquan_layout).performClick();
        // The letter screen is built from the started Intent and is expected to show the user's
        // name with the masked ID number.
        Activity letter = Robolectric.buildActivity(ShouQuanActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(text(letter, R.id.txt).contains("本人张晓明（身份证号：110********1234）"));

        activity.findViewById(R.id.setting_layout).performClick();
        assertEquals(SettingActivity.class.getName(), next(activity));

        activity.findViewById(R.id.shouze_layout).performClick();
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The default of 0 keeps a missing extra from passing as type 3.
        assertEquals(3, agreement.getIntExtra("type", 0));
    }

    @Test
    public void theCallPermissionAnswerReachesTheMineTabOfTheMainScreen() {
        TestSupport.login();
        FirstActivity main = Robolectric.buildActivity(FirstActivity.class).setup().get();
        main.findViewById(R.id.part_4).performClick();
        // part_4 switches to the mine tab, whose views appear later, so the test waits for the
        // service row before clicking it.
        TestSupport.waitFor(() -> main.findViewById(R.id.kefu_layout) != null);
        main.findViewById(R.id.kefu_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Clears earlier started activities, so the next one read is the one started by the
        // permission answer.
        shadowOf(main).clearNextStartedActivities();
        // The answer goes to the main activity; a call Intent to the service line shows it reached
        // the mine tab's handler.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + main.getString(R.string.tip_my_service_tel), call.getDataString());
    }

    @Test
    public void settingOffersTheNewerVersion() {
        // The settings screen is built without a login; its version label reads V1.0.0.
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("V1.0.0", text(activity, R.id.mine_version));
        activity.findViewById(R.id.mine_check_update).performClick();
        // The dialog appears after the update check answers; it then holds the release notes and
        // the update button.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("1.新增积分兑换\n2.优化分润明细显示\n3.修复已知问题", dialogText(R.id.cotent));
        assertEquals("立即更新", dialogText(R.id.sure));
        // UpdateType "2": optional, so it can be put off
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.cancle).getVisibility());
    }
}
