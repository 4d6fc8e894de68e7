/*
 * Checks the message list screen: setUp logs in, builds InfoActivity and waits for its first rows,
 * and count and row read the list's adapter through TeamTest helpers, casting each item to the
 * message bean. One test pages through the list and refreshes it; the other taps an unread message
 * and follows it to the server store and to the detail screen.
 */
package com.brivolix.rjzs;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brivolix.rjzs.activity.InfoActivity;
import com.brivolix.rjzs.activity.InfoDetailActivity;
import com.brivolix.rjzs.bean.MessageOutBean;
import com.google.gson.JsonElement;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private Activity mActivity;
    private PullToRefreshListView mList;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.login();
        mActivity = Robolectric.buildActivity(InfoActivity.class).setup().get();
        mList = mActivity.findViewById(R.id.info_lv);
        // Each test starts with the first page loaded, so its 10 rows are asserted without a
        // further wait.
        TestSupport.waitFor(() -> count() > 0);
    }

    private int count() {
        return TeamTest.rowCount(mList);
    }

    private MessageOutBean.SmsPushDetailBean row(int i) {
        return (MessageOutBean.SmsPushDetailBean) TeamTest.rows(mList).getItem(i);
    }

    @Test
    public void listPagesNewestFirstAndLoadsMore() throws Exception {
        assertEquals(10, count());
        // IDs run newest first: 812 heads the first page and 801 ends the second, a page of 10
        // plus 2.
        assertEquals(812, row(0).getSMSPushID());

        TeamTest.pull(mList, false);
        TestSupport.waitFor(() -> count() == 12);
        assertEquals(801, row(11).getSMSPushID());

        TeamTest.pull(mList, false);
        // A third pull brings nothing more: the toast says the bottom is reached and the count
        // stays 12.
        TestSupport.waitFor(() -> "已经到底了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, count());

        // pull with true refreshes, dropping back to the first 10 rows.
        TeamTest.pull(mList, true);
        TestSupport.waitFor(() -> count() == 10);
    }

    @Test
    public void tappingAnUnreadMessageMarksItReadAndOpensIt() {
        assertEquals(1, row(0).getIsNotifyAll());
        // Position 1 skips the header view, so this taps row 0, which starts unread with
        // IsNotifyAll 1.
        mList.getRefreshableView().performItemClick(null, 1, 1);

        Intent detail = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(InfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        TestSupport.waitFor(() -> row(0).getIsNotifyAll() == 0);
        // The read flag must be cleared on the server as well as in the list, so the stored
        // message 812 is checked for 0.
        for (JsonElement e : TestSupport.server().store().area("mine").getAsJsonArray("Messages")) {
            if (e.getAsJsonObject().get("SMSPushID").getAsInt() == 812) {
                assertEquals(0, e.getAsJsonObject().get("IsNotifyAll").getAsInt());
            }
        }

        Activity screen = Robolectric.buildActivity(InfoDetailActivity.class, detail).setup().get();
        assertEquals("费率调整公告", ((TextView) screen.findViewById(R.id.titles)).getText().toString());
        assertEquals("2024-06-12 09:33:00", ((TextView) screen.findViewById(R.id.times)).getText().toString());
        // The expected body begins with two tab characters before the text.
        assertEquals("\t\t自下月1日起，无卡交易费率调整为0.60%，请知悉。", ((TextView) screen.findViewById(R.id.msg)).getText().toString());
    }
}
