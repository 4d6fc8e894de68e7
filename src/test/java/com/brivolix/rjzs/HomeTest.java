/*
 * Robolectric tests that host NewOneFragment in a bare FragmentActivity, seed the JSON areas of
 * TestSupport's server store ("home", "team" and the merchant record), and check what the home tab
 * shows and which activity each click starts. Each test starts from TestSupport.reset() and a
 * cleared WholeConfig.mPayNeed. It edits the store before or between loads and polls with
 * TestSupport.waitFor until the asynchronous answers reach the views. Started activities are read
 * back from Robolectric's started-activity queue and, where needed, built from that intent so
 * their own loading can be checked, down to the orders the store records.
 */
package com.brivolix.rjzs;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.brivolix.rjzs.activity.FenQiOneActivity;
import com.brivolix.rjzs.activity.FenXiangActivity;
import com.brivolix.rjzs.activity.JwxfXiaDanActivity;
import com.brivolix.rjzs.activity.LingQuPosActivity;
import com.brivolix.rjzs.activity.LoginActivity;
import com.brivolix.rjzs.activity.RongJinSchoolActivity;
import com.brivolix.rjzs.activity.UserAgreementActivity;
import com.brivolix.rjzs.activity.WebViewActivity;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.fragment.NewOneFragment;
import com.brivolix.rjzs.weight.MyViewPager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import standin.server.Store;

import static com.brivolix.rjzs.TeamTest.pull;
import static com.brivolix.rjzs.TeamTest.rowCount;
import static com.brivolix.rjzs.TeamTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (NewOneFragment / NewOneView / NewOnePresenter / NewOneModel) and the screens it
 * opens, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * SystemClock.sleep really sleeping off the main thread, as on a device: the banner pager's
     * auto-scroll thread sleeps 5 s a page (Robolectric's own sleep only moves its clock on).
     */
    @Implements(SystemClock.class)
    public static class DeviceSleep extends ShadowPausedSystemClock {
        /**
         * Splits on the calling thread: the test thread drives the main looper, so blocking it
         * would stall the test, while background threads sleep in wall time.
         */
        @Implementation
        protected static void sleep(long millis) {
            // On the main looper this keeps Robolectric's paused-clock behaviour, which only
            // advances the clock and returns at once.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ShadowPausedSystemClock.sleep(millis);
            } else {
                try {
                    // Off the main looper, such as the pager's scroll thread, the thread really
                    // waits, so it paces itself as it would on a device.
                    Thread.sleep(millis);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag instead of swallowing it, so a loop in the
                    // sleeping thread can still see the interruption.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Resets the shared server and state before every test, and clears the static pay info so that
     * a waitFor on mPayNeed != null only passes once this test's load has filled it again.
     */
    @Before
    public void setUp() {
        TestSupport.reset();
        WholeConfig.mPayNeed = null;
    }

    /**
     * commitNow attaches the fragment synchronously, so its views exist when this returns and
     * findViewById works at once; the controller is returned so a caller can destroy it.
     */
    private static ActivityController<FragmentActivity> openHomeTab() {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewOneFragment()).commitNow();
        return c;
    }

    /**
     * Tests edit this object in place (Banners, Orders, Addresses, PayWays, Videos) to change what
     * later requests see.
     */
    private static JsonObject home() {
        return TestSupport.server().store().area("home");
    }

    /**
     * The inner Merchant object of the logged-in merchant's record, whose CheckState and IDCardNo
     * some tests change.
     */
    private static JsonObject me() {
        return TestSupport.server().store().merchant(TestSupport.MERCHANT_NO).getAsJsonObject("Merchant");
    }

    /**
     * Money is a decimal string, because the team total on the tab is compared as text.
     */
    private static void addTrade(String merchantNo, String money) {
        TestSupport.server().store().area("team").getAsJsonArray("Trades").add(TeamTest.trade(merchantNo, 0, money));
    }

    /** A direct member of the logged-in merchant, registered `daysAgo` days ago. */
    private static void addDirectMember(String merchantNo, int checkState, int daysAgo) {
        JsonObject m = new JsonObject();
        m.addProperty("MerchantNo", merchantNo);
        m.addProperty("Name", "新商户" + merchantNo);
        m.addProperty("PhoneNumber", "135" + merchantNo);
        // RecommendNo pointing at the logged-in merchant is what makes the entry a direct member;
        // the period counts and the 全部 tally below both key on it.
        m.addProperty("RecommendNo", TestSupport.MERCHANT_NO);
        // CheckState 2 is counted as real-name passed, matching the tally in
        // periodTabsSwitchTheRealNameCounts.
        m.addProperty("CheckState", checkState);
        m.addProperty("IsAgent", 0);
        // AddTime is relative to now, so daysAgo 0 always lands in 今日 and 40 always falls outside
        // it, whatever day the test runs.
        m.addProperty("AddTime", LocalDateTime.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        JsonObject entry = new JsonObject();
        entry.add("Merchant", m);
        TestSupport.server().store().area("team").getAsJsonArray("Merchants").add(entry);
    }

    /**
     * Pops the next started activity; it returns null once the queue is empty, which tests use to
     * assert that nothing more was started.
     */
    private static Intent next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void homeTabLoadsTeamTradeTotalAndRefreshesOnPull() throws Exception {
        // Empties the seeded trades first, so the team total depends only on the three added
        // below.
        JsonArray trades = TestSupport.server().store().area("team").getAsJsonArray("Trades");
        while (trades.size() > 0) {
            trades.remove(0);
        }
        addTrade("T1001", "1000.00");   // a direct member
        addTrade("T1010", "500.50");    // a member of T1001: still the team
        addTrade("T2001", "9999.00");   // another merchant's team
        TestSupport.login();
        FragmentActivity host = openHomeTab().get();
        // Waits for three things: the total 1000.00 + 500.50 = 1500.50 (T2001's 9999.00 belongs to
        // another team and is left out), the pay info, and the banner image's click listener,
        // which is bound only after the banners load.
        TestSupport.waitFor(() -> "1500.50".equals(text(host, R.id.my_team_trans)) && WholeConfig.mPayNeed != null && host.findViewById(R.id.img).hasOnClickListeners());
        // The one seeded banner shows as a single image.
        assertEquals(View.VISIBLE, host.findViewById(R.id.img).getVisibility());
        // With a single banner the pager stays hidden; several banners swap these two visibilities
        // (see severalBannersScrollInAPagerAndOpenTheirPage).
        assertEquals(View.GONE, host.findViewById(R.id.viewpager).getVisibility());

        // After a pull from the top the new trade must be added: 1500.50 + 99.50 = 1600.00.
        addTrade("T1002", "99.50");
        pull((PullToRefreshBase<?>) host.findViewById(R.id.scroll), true);
        TestSupport.waitFor(() -> "1600.00".equals(text(host, R.id.my_team_trans)));
    }

    @Test
    public void periodTabsSwitchTheRealNameCounts() {
        // N1 is today and passed, N2 is today and not passed, and N3 is passed but 40 days old, so
        // 今日 shows 2 registered and 1 passed.
        addDirectMember("N1", 2, 0);
        addDirectMember("N2", 0, 0);
        addDirectMember("N3", 2, 40);
        TestSupport.login();
        FragmentActivity host = openHomeTab().get();
        // 今日 first: registered today, and of those real-name passed.
        TestSupport.waitFor(() -> "2".equals(text(host, R.id.realname_service_mercahnt)) && "1".equals(text(host, R.id.realname_merchant)));

        // The 全部 counts are taken from the store itself, so any seeded direct members besides N1
        // to N3 are counted too.
        int all = 0;
        int realName = 0;
        for (JsonObject entry : TestSupport.server().store().merchants()) {
            JsonObject m = entry.getAsJsonObject("Merchant");
            if (TestSupport.MERCHANT_NO.equals(Store.str(m, "RecommendNo"))) {
                all++;
                realName += m.get("CheckState").getAsInt() == 2 ? 1 : 0;
            }
        }
        host.findViewById(R.id.tv_all).performClick();
        // Effectively final copies for the waitFor lambda below.
        String allText = String.valueOf(all);
        String realNameText = String.valueOf(realName);
        TestSupport.waitFor(() -> allText.equals(text(host, R.id.realname_service_mercahnt)) && realNameText.equals(text(host, R.id.realname_merchant)));
    }

    @Test
    @Config(shadows = DeviceSleep.class)
    public void severalBannersScrollInAPagerAndOpenTheirPage() {
        // Adds two copies of the first banner with Sort 2 and 3, so three banners load and the
        // pager replaces the single image.
        for (String[] b : new String[][]{{"2", "KJFQ"}, {"3", "https://www.example.com/guide"}}) {
            // deepCopy keeps the seeded first banner unchanged while the copy gets its own Sort
            // and PonitUrl.
            JsonObject banner = home().getAsJsonArray("Banners").get(0).getAsJsonObject().deepCopy();
            banner.addProperty("Sort", Integer.parseInt(b[0]));
            banner.addProperty("PonitUrl", b[1]);
            home().getAsJsonArray("Banners").add(banner);
        }
        TestSupport.login();
        ActivityController<FragmentActivity> c = openHomeTab();
        // The finally destroys the activity even when an assertion fails, so the fragment and its
        // pager are torn down.
        try {
            MyViewPager pager = (MyViewPager) c.get().findViewById(R.id.viewpager);
            // Child count above zero means the pager's pages have been created, so getChildAt(0)
            // below has a view to click.
            TestSupport.waitFor(() -> pager.getVisibility() == View.VISIBLE && pager.getChildCount() > 0);
            assertEquals(View.GONE, c.get().findViewById(R.id.img).getVisibility());

            // The first page is the first banner by Sort: KMSH, the service upgrade.
            pager.getChildAt(0).performClick();
            assertEquals(LingQuPosActivity.class.getName(), next(c.get()).getComponent().getClassName());
        } finally {
            c.destroy();
        }
    }

    @Test
    public void fenQiBannerNeedsThePassedRealNameCheck() throws Exception {
        // Points the single banner at the KJFQ target, which leads to the instalment page.
        home().getAsJsonArray("Banners").get(0).getAsJsonObject().addProperty("PonitUrl", "KJFQ");
        TestSupport.login();
        FragmentActivity host = openHomeTab().get();
        View img = host.findViewById(R.id.img);
        TestSupport.waitFor(img::hasOnClickListeners);
        // Drops anything started while loading, so next(host) below returns the intent from this
        // click.
        shadowOf(host).clearNextStartedActivities();

        img.performClick();
        Intent fenQi = next(host);
        assertEquals(FenQiOneActivity.class.getName(), fenQi.getComponent().getClassName());
        // Builds the started activity from that exact intent so the URL its WebView loads can be
        // read.
        WebView web = (WebView) Robolectric.buildActivity(FenQiOneActivity.class, fenQi).setup().get().findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(host.getString(R.string.fenqi_gou), url);
        // Fetches the real page; the \A delimiter (start of input) makes next() return the whole
        // body in one token.
        try (java.util.Scanner page = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("分期购"));
        }

        // The review is reopened on the server; a pull brings the new state.
        me().addProperty("CheckState", 1);
        // Pull from the top reloads the user info, so the login bean picks up CheckState 1 from
        // the store.
        pull((PullToRefreshBase<?>) host.findViewById(R.id.scroll), true);
        TestSupport.waitFor(() -> WholeConfig.mLoginBean.getMerchant().getCheckState() == 1);
        img.performClick();
        assertEquals("实名认证审核中，请耐心等待", ShadowToast.getTextOfLatestToast());
        // Null confirms the click showed only the toast and started no screen.
        assertNull(next(host));
    }

    @Test
    public void linkBannerOfTypeZeroOpensWithoutLogIn() {
        JsonObject banner = home().getAsJsonArray("Banners").get(0).getAsJsonObject();
        banner.addProperty("PonitUrl", "https://www.example.com/guide");
        // Type "0" marks a link banner, and no login is done here, so the page must open for a
        // logged-out user.
        banner.addProperty("Type", "0");
        FragmentActivity host = openHomeTab().get();
        View img = host.findViewById(R.id.img);
        TestSupport.waitFor(img::hasOnClickListeners);

        img.performClick();

        Intent web = next(host);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/guide", web.getStringExtra("url"));
        // The title extra is the app name, not a title taken from the banner.
        assertEquals(host.getString(R.string.app_name), web.getStringExtra("TopTitle"));
    }

    @Test
    public void eachTileOpensItsScreen() {
        TestSupport.login();
        FragmentActivity host = openHomeTab().get();
        // Each row pairs a tile's view id with the activity its click must start; the loop relies
        // on each click starting exactly one activity.
        Object[][] tiles = {
                {R.id.merchant_expansion_layout, FenXiangActivity.class},
                {R.id.service_upgrade_layout, LingQuPosActivity.class},
                {R.id.zx_query_layout, WebViewActivity.class},
                {R.id.recommend_applycard_layout, WebViewActivity.class},
                {R.id.rongjin_zizhi_layout, UserAgreementActivity.class},
                {R.id.rongjin_school_layout, RongJinSchoolActivity.class},
        };
        for (Object[] tile : tiles) {
            host.findViewById((Integer) tile[0]).performClick();
            Intent intent = next(host);
            assertEquals(((Class<?>) tile[1]).getName(), intent.getComponent().getClassName());
            // Each screen is built from its intent so its own setup runs against the extras the
            // tile passed.
            android.app.Activity opened = Robolectric.buildActivity(((Class<?>) tile[1]).asSubclass(android.app.Activity.class), intent).setup().get();
            if (tile[1] == WebViewActivity.class) {
                List<View> web = new ArrayList<>();
                // The WebView is found by walking the decor view, because the two web tiles may
                // use layouts with different ids.
                MonthDataTest.collect(opened.getWindow().getDecorView(), WebView.class, web);
                assertEquals(intent.getStringExtra("url"), shadowOf((WebView) web.get(0)).getLastLoadedUrl());
            }
        }
    }

    @Test
    public void tilesAskForLogInWhenLoggedOut() {
        FragmentActivity host = openHomeTab().get();

        // Any tile that needs login behaves the same; the school tile is the one checked.
        host.findViewById(R.id.rongjin_school_layout).performClick();

        assertEquals(LoginActivity.class.getName(), next(host).getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Only the login screen was started, not the school screen as well.
        assertNull(next(host));
    }

    @Test
    public void serviceUpgradeIsOrderedWithTheInstallAddressAndAChosenPayWay() {
        TestSupport.login();
        FragmentActivity host = openHomeTab().get();
        // Waits for the pay info before opening the product, as the order screen needs it.
        TestSupport.waitFor(() -> WholeConfig.mPayNeed != null);
        host.findViewById(R.id.service_upgrade_layout).performClick();
        LingQuPosActivity product = Robolectric.buildActivity(LingQuPosActivity.class, next(host)).setup().get();
        product.findViewById(R.id.purchase).performClick();
        JwxfXiaDanActivity order = Robolectric.buildActivity(JwxfXiaDanActivity.class, next(product)).setup().get();
        ListView payWays = order.findViewById(R.id.home_payway_list);
        // Waits for the install address line and the three pay ways, both loaded asynchronously
        // after the screen opens.
        TestSupport.waitFor(() -> "张晓明  13800000001".equals(text(order, R.id.home_address_name)) && payWays.getAdapter().getCount() == 3);

        order.findViewById(R.id.home_submit).performClick();
        // Submitting with no pay way chosen gives this toast instead of sending an order.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

        // Robolectric's ListView makes no row views until populateItems runs, and getChildAt(0)
        // would otherwise be null.
        shadowOf(payWays).populateItems();
        payWays.performItemClick(payWays.getChildAt(0), 0, 0);
        assertEquals("支付方式：微信支付", text(order, R.id.home_payway_selected));
        order.findViewById(R.id.home_submit).performClick();
        // The screen finishes only once the order was accepted.
        TestSupport.waitFor(order::isFinishing);

        assertEquals("下单成功，请尽快完成支付", ShadowToast.getTextOfLatestToast());
        // Exactly one order is recorded, and its fields are checked one by one against what the
        // flow should send.
        JsonArray orders = home().getAsJsonArray("Orders");
        assertEquals(1, orders.size());
        JsonObject o = orders.get(0).getAsJsonObject();
        assertEquals(TestSupport.MERCHANT_NO, Store.str(o, "MchtNo"));
        assertEquals("99.00", Store.str(o, "Money"));
        assertEquals("2", Store.str(o, "Business"));
        assertEquals("Z0", Store.str(o, "PayType"));
        assertEquals("WXPAY", Store.str(o, "Channel"));
        assertEquals("301", Store.str(o, "AdressID"));
        assertEquals("0", Store.str(o, "State"));
    }

    @Test
    public void noInstallAddressMeansNoOrder() {
        JsonArray addresses = home().getAsJsonArray("Addresses");
        // Walks from the end so that removing an index never shifts an element that is still to be
        // checked.
        for (int i = addresses.size() - 1; i >= 0; i--) {
            if (TestSupport.MERCHANT_NO.equals(Store.str(addresses.get(i).getAsJsonObject(), "MerchantNo"))) {
                addresses.remove(i);
            }
        }
        TestSupport.login();
        // Opens the order screen directly, with the same type extra as the service-upgrade order.
        JwxfXiaDanActivity order = Robolectric.buildActivity(JwxfXiaDanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JwxfXiaDanActivity.class).putExtra("type", "2")).setup().get();
        ListView payWays = order.findViewById(R.id.home_payway_list);
        TestSupport.waitFor(() -> "暂无安装地址".equals(ShadowToast.getTextOfLatestToast()) && payWays.getAdapter().getCount() == 3);

        shadowOf(payWays).populateItems();
        payWays.performItemClick(payWays.getChildAt(0), 0, 0);
        // Clears the toast from loading, so the assertion below can only pass if the submit itself
        // shows the message again.
        ShadowToast.reset();
        order.findViewById(R.id.home_submit).performClick();

        assertEquals("暂无安装地址", ShadowToast.getTextOfLatestToast());
        // No order was stored because the submit stopped at the missing address.
        assertEquals(0, home().getAsJsonArray("Orders").size());
    }

    @Test
    public void anOrderWithoutAnIdCardNumberIsSentAndItsRefusalShown() {
        // With no ID card number the order is still sent; the refusal comes back from the server.
        me().remove("IDCardNo");
        TestSupport.login();
        JwxfXiaDanActivity order = Robolectric.buildActivity(JwxfXiaDanActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JwxfXiaDanActivity.class).putExtra("type", "2")).setup().get();
        ListView payWays = order.findViewById(R.id.home_payway_list);
        TestSupport.waitFor(() -> "张晓明  13800000001".equals(text(order, R.id.home_address_name)) && payWays.getAdapter().getCount() == 3);
        shadowOf(payWays).populateItems();
        payWays.performItemClick(payWays.getChildAt(0), 0, 0);

        // The agent stopped offering 微信支付 after the list was shown.
        home().getAsJsonArray("PayWays").remove(0);
        order.findViewById(R.id.home_submit).performClick();
        TestSupport.waitFor(() -> "不支持的支付方式".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open and nothing is stored.
        assertFalse(order.isFinishing());
        assertEquals(0, home().getAsJsonArray("Orders").size());
    }

    @Test
    public void userAgreementShowsEachPageFromTheAppsAssets() throws Exception {
        // Index type-1 gives each type's asset: types 1 and 2 share one page, and type 4 is an
        // image.
        String[] pages = {"yinsizhengce.html", "yinsizhengce.html", "rongjinshouze.html", "icon_zz.png"};
        for (int type = 1; type <= 4; type++) {
            UserAgreementActivity a = Robolectric.buildActivity(UserAgreementActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), UserAgreementActivity.class).putExtra("type", type)).setup().get();
            String page = pages[type - 1];
            assertEquals("file:///android_asset/" + page, shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
            // read() is -1 on an empty stream, so a byte ≥ 0 proves the asset exists in the app
            // and is not empty.
            assertTrue(a.getAssets().open(page).read() >= 0);
        }
    }

    @Test
    public void schoolPagesVideosWithPullDownAndLoadMore() throws Exception {
        JsonArray videos = home().getAsJsonArray("Videos");
        JsonObject template = videos.get(0).getAsJsonObject();
        // Counts the seeded videos with AgentID 1, so the copies below bring the total to 32.
        int seeded = 0;
        for (JsonElement v : videos) {
            seeded += v.getAsJsonObject().get("AgentID").getAsInt() == 1 ? 1 : 0;
        }
        int total = 32;
        for (int i = seeded; i < total; i++) {
            JsonObject v = template.deepCopy();
            v.addProperty("Title", "往期课程" + i);
            // Day i % 28 + 1 keeps every date between the 1st and 28th, so each generated date is
            // valid.
            v.addProperty("AddTime", String.format("2023-01-%02d 10:00:00", i % 28 + 1));
            videos.add(v);
        }
        RongJinSchoolActivity school = Robolectric.buildActivity(RongJinSchoolActivity.class).setup().get();
        PullToRefreshListView list = school.findViewById(R.id.listview);
        // The first load shows one page of 30 rows.
        TestSupport.waitFor(() -> rowCount(list) == 30);

        // A pull from the bottom loads the next page: the remaining 2 rows, 32 in all.
        pull(list, false);
        TestSupport.waitFor(() -> rowCount(list) == total);

        ShadowToast.reset();
        // A further load-more finds nothing and only toasts, leaving the count unchanged.
        pull(list, false);
        TestSupport.waitFor(() -> "已经到底了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(total, rowCount(list));

        // A pull from the top reloads from the start, going back to the first 30 rows.
        pull(list, true);
        TestSupport.waitFor(() -> rowCount(list) == 30);
    }
}
