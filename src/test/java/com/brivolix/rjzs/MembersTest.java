/*
 * Drives the team members screen and its search through Robolectric against the server data that
 * TestSupport resets and logs into before each test. openMembers clicks an entry of the team tab,
 * checks the Intent it starts and builds HuiYuanActivity from that Intent. page then picks the
 * list of one real-name state page out of the fragments by their flag argument. openSearch goes
 * one step further, to SearchActivity, and search types a key and sends the keyboard's search
 * action. Assertions follow waitFor on row counts or texts, because list contents arrive after the
 * screen is built.
 */
package com.brivolix.rjzs;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.brivolix.rjzs.activity.HuiYuanActivity;
import com.brivolix.rjzs.activity.SearchActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.brivolix.rjzs.TeamTest.row;
import static com.brivolix.rjzs.TeamTest.rowCount;
import static com.brivolix.rjzs.TeamTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 团队商户 / 团队服务商 (HuiYuanActivity, one HuiYuanFraView page per real-name state) and the member
 * search, reached from the team tab. M10000001's team: 18 merchants, 4 service providers.
 */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {

    @Before
    public void setUp() {
        // Reset runs before login so that changes one test makes, such as a member set as agent,
        // don't shift the next test's totals of 18 and 4.
        TestSupport.reset();
        TestSupport.login();
    }

    /** Taps an entry of the team tab and starts the members screen it asks for. */
    private static HuiYuanActivity openMembers(int entryId, int type) {
        FragmentActivity tab = TeamTest.openTeamTab();
        tab.findViewById(entryId).performClick();
        // The click only records the Intent, so the test builds the target activity itself from
        // that same Intent, keeping its type extra.
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertEquals(HuiYuanActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing type extra fail the check instead of passing as 0.
        assertEquals(type, intent.getIntExtra("type", -1));
        // setup() takes the activity through create, start and resume, so its pages and their
        // first loads exist when page looks for them.
        return Robolectric.buildActivity(HuiYuanActivity.class, intent).setup().get();
    }

    /** The list of the page for state flag 1..7. */
    private static PullToRefreshListView page(HuiYuanActivity a, int flag) {
        // Walks the fragments in the manager and returns the list of the one whose arguments carry
        // this flag; every fragment present is expected to have arguments.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("flag") == flag) {
                return (PullToRefreshListView) f.getView().findViewById(R.id.listview);
            }
        }
        // Reached when no fragment has the flag, for example one outside 1..7, so the test fails
        // naming it.
        throw new AssertionError("no page " + flag);
    }

    @Test
    public void membersArePagedPerRealNameStateWithTheirTotal() throws Exception {
        HuiYuanActivity a = openMembers(R.id.merchant_layout, 0);
        assertEquals("团队商户", text(a, R.id.title));
        // Flag 1 is the page of all members: its first load fills 10 of the 18 rows, and the
        // header total reads 18人 (18 people).
        PullToRefreshListView all = page(a, 1);
        TestSupport.waitFor(() -> rowCount(all) == 10);
        assertEquals("18人", text(a, R.id.fans_total));
        assertEquals("谢*", text(row(all, 0), R.id.name));
        assertEquals("137****0022", text(row(all, 0), R.id.phone));

        // pull(list, false) loads the next page: its 8 rows bring the count to 18 (10 + 8), and
        // the bottom-reached toast is expected after that short page.
        TeamTest.pull(all, false);
        TestSupport.waitFor(() -> rowCount(all) == 18);
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());

        // Tab 6 shows the page with flag 6, and the header total follows the shown page: 1 for the
        // single blacklisted member.
        a.findViewById(R.id.tab_6).performClick();
        PullToRefreshListView blacklist = page(a, 6);
        TestSupport.waitFor(() -> rowCount(blacklist) == 1);
        assertEquals("1人", text(a, R.id.fans_total));
        assertEquals("黑名单", text(row(blacklist, 0), R.id.state));

        // Back on tab 1 the total of 18 is expected at once, without a new wait.
        a.findViewById(R.id.tab_1).performClick();
        assertEquals("18人", text(a, R.id.fans_total));
    }

    @Test
    public void headerTabsListTheDirectMembersAndTheOthers() {
        HuiYuanActivity a = openMembers(R.id.merchant_layout, 0);
        PullToRefreshListView all = page(a, 1);
        TestSupport.waitFor(() -> rowCount(all) == 10);
        // The direct and indirect tabs are found through the list's parent view.
        View tabs = (View) all.getParent();

        tabs.findViewById(R.id.two).performClick();     // 直推人数
        // Both the direct (tab two) and indirect (tab three) results have 9 rows, so the first
        // name is what tells the two reloads apart.
        TestSupport.waitFor(() -> rowCount(all) == 9 && "郑*".equals(text(row(all, 0), R.id.name)));
        tabs.findViewById(R.id.three).performClick();   // 间推人数
        TestSupport.waitFor(() -> rowCount(all) == 9 && "谢*".equals(text(row(all, 0), R.id.name)));
    }

    @Test
    public void settingAMemberAsAgentReportsSuccessAndOnlyForRealNamePassed() throws Exception {
        HuiYuanActivity a = openMembers(R.id.merchant_layout, 0);
        PullToRefreshListView all = page(a, 1);
        TestSupport.waitFor(() -> rowCount(all) == 10);
        TeamTest.pull(all, false);
        TestSupport.waitFor(() -> rowCount(all) == 18);

        // The list reloads from page 1.
        row(all, 0).findViewById(R.id.tv_daili).performClick();   // 谢雨, real-name passed
        // Setting the first member as agent takes them out of the merchants: the total drops from
        // 18 to 17 and the list is back to 10 rows, so the former second member now comes first.
        TestSupport.waitFor(() -> text(a, R.id.fans_total).equals("17人") && rowCount(all) == 10);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("郑*", text(row(all, 0), R.id.name));

        row(all, 0).findViewById(R.id.tv_daili).performClick();   // 郑浩, still under review
        // This member isn't real-name verified, so the toast refuses to make them a service
        // provider and the total stays 17.
        TestSupport.waitFor(() -> "该用户未通过实名认证，不能设为服务商".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("17人", text(a, R.id.fans_total));
    }

    @Test
    public void tappingAServiceProviderOffersACallAfterAskingThePermission() {
        HuiYuanActivity a = openMembers(R.id.service_merchant_layout, 1);
        assertEquals("团队服务商", text(a, R.id.title));
        PullToRefreshListView all = page(a, 1);
        TestSupport.waitFor(() -> rowCount(all) == 4);

        // Position 1 is the first data row, because the list's header view takes position 0.
        all.getRefreshableView().performItemClick(null, 1, 0);   // row 0 (梁晨) under the header
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定拨打电话？", text(dialog.getWindow().getDecorView(), R.id.content));
        dialog.findViewById(R.id.btn_dialog_confirm).performClick();
        // Confirming the dialog requests CALL_PHONE with request code 1; the test reads that
        // request back.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, asked.requestedPermissions);

        // Robolectric doesn't answer permission requests itself, so the test grants the permission
        // on the application and then hands the result to the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The tel: URI carries the tapped provider's phone number from the seeded data.
        assertEquals("tel:13700000019", call.getDataString());
    }

    /** Opens the search from the members screen of that entry and type. */
    private static SearchActivity openSearch(int entryId, int type) {
        HuiYuanActivity members = openMembers(entryId, type);
        // The members screen's search button starts SearchActivity, and its Intent is passed on
        // unchanged to build the search screen.
        members.findViewById(R.id.search).performClick();
        Intent intent = shadowOf(members).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static void search(SearchActivity a, String text) {
        EditText key = a.findViewById(R.id.key);
        key.setText(text);
        // Sends IME_ACTION_SEARCH as the keyboard's search key would; this is what runs the query.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchFindsMembersByNameOrPhoneSetsAgentAndCancels() throws Exception {
        SearchActivity a = openSearch(R.id.merchant_layout, 0);
        PullToRefreshListView list = a.findViewById(R.id.listview);

        // 137 matches all 18 merchants by phone, in two pages of 10 and 8.
        search(a, "137");
        TestSupport.waitFor(() -> rowCount(list) == 10);
        TeamTest.pull(list, false);
        TestSupport.waitFor(() -> rowCount(list) == 18);

        // A new search starts at page 1.
        search(a, "丽");
        // 2 rows rather than 18 + 2 shows the new results replace the old ones.
        TestSupport.waitFor(() -> rowCount(list) == 2);
        assertEquals("孙*娟", text(row(list, 0), R.id.name));
        assertEquals("黄*", text(row(list, 1), R.id.name));

        // A full phone number matches exactly one member.
        search(a, "13700000017");
        TestSupport.waitFor(() -> rowCount(list) == 1);
        assertEquals("林*", text(row(list, 0), R.id.name));

        // Now a service provider, 谢雨 leaves the merchants found; the list reloads from page 1.
        search(a, "137");
        TestSupport.waitFor(() -> rowCount(list) == 10);
        TeamTest.pull(list, false);
        TestSupport.waitFor(() -> rowCount(list) == 18);
        // Setting the first merchant found as agent reloads the results to 10 rows headed by the
        // former second merchant.
        row(list, 0).findViewById(R.id.tv_daili).performClick();
        TestSupport.waitFor(() -> rowCount(list) == 10 && "郑*".equals(text(row(list, 0), R.id.name)));

        // Cancel finishes the search screen.
        a.findViewById(R.id.cancle).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aServiceProviderFoundCanBeCalled() {
        // Type 1 opens the service providers, so the search for 137 finds the 4 providers.
        SearchActivity a = openSearch(R.id.service_merchant_layout, 1);
        PullToRefreshListView list = a.findViewById(R.id.listview);
        search(a, "137");
        TestSupport.waitFor(() -> rowCount(list) == 4);

        list.getRefreshableView().performItemClick(null, 1, 0);   // row 0 (梁晨) under the header
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The answer uses the request code read back from the request, whichever code the search
        // screen asked with.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:13700000019", shadowOf(a).getNextStartedActivity().getDataString());
    }
}
