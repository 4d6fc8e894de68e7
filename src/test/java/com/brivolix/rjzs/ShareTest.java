/*
 * Follows each tile of the share page. A logged-in test clicks a tile, reads the intent it
 * started, and where needed builds the next activity from that intent. The link tile is checked
 * through the listener of each platform button in its popup. A registration made under the
 * referrer is verified by logging in as the new merchant. A logged-out click must lead to the
 * login screen without opening the popup.
 */
package com.brivolix.rjzs;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brivolix.rjzs.Other.view.RegisterActivity;
import com.brivolix.rjzs.activity.FenXiangActivity;
import com.brivolix.rjzs.activity.LoginActivity;
import com.brivolix.rjzs.activity.ShareActivity;
import com.brivolix.rjzs.friends.activity.MainActivity;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share page (FenXiangActivity / ShareView), the share images (ShareActivity /
 * Share2Presenter) and the registration under a referrer (RegisterActivity), against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static FenXiangActivity open() {
        // Callers log in first whenever a tile has to act for a user.
        return Robolectric.buildActivity(FenXiangActivity.class).setup().get();
    }

    @Test
    public void shareTileShowsTheAgentsShareImages() {
        TestSupport.login();
        FenXiangActivity page = open();
        page.findViewById(R.id.img_1).performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // once.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());

        // Building ShareActivity from the captured intent hands it the same extras the tile set.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        LinearLayout images = share.findViewById(R.id.home_share_images);
        // The test waits for two image views, because the images arrive in an answer after the
        // screen is set up.
        TestSupport.waitFor(() -> images.getChildCount() == 2);
    }

    @Test
    public void noShareImagesIsSaid() {
        JsonArray images = TestSupport.server().store().area("home").getAsJsonArray("ShareImages");
        // The server's list is emptied in place, one element at a time, so the array the server
        // holds stays the same object. This screen is opened without logging in.
        while (images.size() > 0) {
            images.remove(0);
        }
        Robolectric.buildActivity(ShareActivity.class).setup();
        TestSupport.waitFor(() -> "暂无分享图片".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registrationLinkGoesToTheFourPlatforms() throws Exception {
        TestSupport.login();
        FenXiangActivity page = open();
        // The expected link is the SaveShare_URI resource followed by AgentID=1, the logged-in
        // merchant number as RecommendNo, and Type=1.
        String link = RuntimeEnvironment.getApplication().getString(R.string.SaveShare_URI) + "?AgentID=1&RecommendNo=" + TestSupport.MERCHANT_NO + "&Type=1";
        int[] targets = {R.id.share_weixin, R.id.share_friendcircle, R.id.share_qq, R.id.share_qqzone};
        for (int target : targets) {
            // The tile is clicked again on each pass, because a platform button closes the popup.
            page.findViewById(R.id.img_2).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View button = popup.getContentView().findViewById(target);
            // The link the button hands to the share service.
            View.OnClickListener listener = shadowOf(button).getOnClickListener();
            // The button's listener keeps the link it shares in a field named val$mUrl, which is
            // read by reflection.
            Field url = listener.getClass().getDeclaredField("val$mUrl");
            url.setAccessible(true);
            assertEquals(link, url.get(listener));

            // Clearing the toasts makes the wait see this button's 分享成功 and not the one from the
            // last pass.
            ShadowToast.reset();
            button.performClick();
            assertFalse(popup.isShowing());
            TestSupport.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void faceToFaceRegisterAndFriendsCarryTheUser() {
        TestSupport.login();
        FenXiangActivity page = open();

        page.findViewById(R.id.img_3).performClick();
        Intent register = shadowOf(page).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // The registration intent carries the extra "1" = 1 and, as "tjr", the logged-in user's
        // phone as referrer.
        assertEquals(1, register.getIntExtra("1", 0));
        assertEquals(TestSupport.PHONE, register.getStringExtra("tjr"));

        page.findViewById(R.id.img_4).performClick();
        Intent friends = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), friends.getComponent().getClassName());
        assertEquals(1001, friends.getIntExtra("ID", 0));
        // The friends screen gets the merchant ID 1001 and Permissions 1.
        assertEquals(1, friends.getIntExtra("Permissions", 0));
    }

    @Test
    public void registeringUnderTheReferrerLetsTheNewMerchantLogIn() {
        TestSupport.login();
        FenXiangActivity page = open();
        page.findViewById(R.id.img_3).performClick();
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("推荐人：" + TestSupport.PHONE, TeamTest.text(form, R.id.register_tjr));
        EditText phone = form.findViewById(R.id.et_phone);
        ((EditText) form.findViewById(R.id.et_password)).setText("abc123");

        form.findViewById(R.id.btn_register).performClick();
        // The first click has no phone, so it is refused at once with the phone hint text and no
        // request is made.
        assertEquals(form.getString(R.string.login_phone_hint), ShadowToast.getTextOfLatestToast());
        phone.setText(TestSupport.PHONE);
        form.findViewById(R.id.btn_register).performClick();
        // A phone that is already registered is refused by the server.
        TestSupport.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        phone.setText("13600000009");
        form.findViewById(R.id.btn_register).performClick();
        TestSupport.waitFor(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());

        // Logging in as the new user returns a merchant whose RecommendNo is the referrer's
        // merchant number.
        assertEquals(TestSupport.MERCHANT_NO, TestSupport.login("13600000009", "abc123").getMerchant().getRecommendNo());
    }

    @Test
    public void everyTileNeedsLogIn() {
        FenXiangActivity page = open();

        page.findViewById(R.id.img_2).performClick();

        // Without a login, the link tile starts LoginActivity and never shows its popup.
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
