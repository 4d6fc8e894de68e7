/*
 * Robolectric tests that walk the profit screens. Each test calls TestSupport.reset and logs in,
 * then builds the next activity from the Intent the previous screen started. waitFor polls until
 * the asynchronous server answers reach the views. Text reading, row counting and pull gestures
 * come from TeamTest, and IncomeTest opens the income tab.
 */
package com.brivolix.rjzs;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.activity.FenRunActivity;
import com.brivolix.rjzs.activity.FenRunYueActivity;
import com.brivolix.rjzs.activity.MoreFenRunActivity;
import com.brivolix.rjzs.config.WholeConfig;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.brivolix.rjzs.TeamTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Profit sharing against the stand-in (1079, 1039): the five kinds on FenRunActivity, one kind paged
 * on MoreFenRunActivity, the balances on FenRunYueActivity. income.json gives M10000001 12 records
 * of kind 1 (265.50), 3 of kind 2 (18.60); 363.30 无卡 and 256.60 MPOS profits less 100 / 60 withdrawn.
 */
@RunWith(RobolectricTestRunner.class)
public class FenRunTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void historyShowsEachKindsSumAndOpensThatKindPaged() {
        TestSupport.login();
        FragmentActivity tab = IncomeTest.openIncomeTab();
        tab.findViewById(R.id.profit_layout).performClick();
        // Robolectric records the started Intent without launching anything, so the test builds
        // the next screen itself from that Intent.
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertEquals(FenRunActivity.class.getName(), intent.getComponent().getClassName());

        FenRunActivity history = Robolectric.buildActivity(FenRunActivity.class, intent).setup().get();
        // The same day_profit field shows the sum of whichever kind is selected. It starts at kind
        // 1 and switches to kind 2 after manager_layout is clicked.
        TestSupport.waitFor(() -> text(history, R.id.day_profit).equals("265.50"));
        history.findViewById(R.id.manager_layout).performClick();
        TestSupport.waitFor(() -> text(history, R.id.day_profit).equals("18.60"));

        history.findViewById(R.id.top_layout).performClick();
        Intent more = shadowOf(history).getNextStartedActivity();
        assertEquals(MoreFenRunActivity.class.getName(), more.getComponent().getClassName());
        // The flag extra carries the selected kind, which is 2 after the switch above. The default
        // of 0 would reveal a missing extra.
        assertEquals(2, more.getIntExtra("flag", 0));
        MoreFenRunActivity kind = Robolectric.buildActivity(MoreFenRunActivity.class, more).setup().get();
        PullToRefreshListView list = kind.findViewById(R.id.income_list);
        // Kind 2 has three records, so one page holds them all. Row 0 is the first record the
        // server returns.
        TestSupport.waitFor(() -> TeamTest.rowCount(list) == 3);
        assertEquals("直管分润", text(kind, R.id.income_title));
        assertEquals("18.60", text(kind, R.id.income_sum));
        assertEquals("鑫源超市", text(TeamTest.row(list, 0), R.id.income_name));
        assertEquals("8.40", text(TeamTest.row(list, 0), R.id.income_money));
    }

    @Test
    public void pullingUpAddsPagesUntilTheLast() throws Exception {
        TestSupport.login();
        MoreFenRunActivity kind = Robolectric.buildActivity(MoreFenRunActivity.class,
                new Intent().putExtra("flag", 1)).setup().get();
        PullToRefreshListView list = kind.findViewById(R.id.income_list);
        // The first page shows 10 of kind 1's 12 records, while income_sum already covers all
        // twelve.
        TestSupport.waitFor(() -> TeamTest.rowCount(list) == 10);
        assertEquals("265.50", text(kind, R.id.income_sum));

        // A pull from the bottom (false) loads the next page, giving 10 + 2 = 12 rows. The second
        // pull finds nothing more and only toasts.
        TeamTest.pull(list, false);
        TestSupport.waitFor(() -> TeamTest.rowCount(list) == 12);
        TeamTest.pull(list, false);
        TestSupport.waitFor(() -> "已经到底了".equals(ShadowToast.getTextOfLatestToast()));
        // Reaching the end must leave the list unchanged, with no rows duplicated or cleared.
        assertEquals(12, TeamTest.rowCount(list));
        // newest first
        assertEquals(java.time.LocalDate.now().toString(), text(TeamTest.row(list, 0), R.id.income_time));
    }

    @Test
    public void balancesByKindAndRightActionAndAlipayResult() {
        TestSupport.login();
        FenRunYueActivity yue = Robolectric.buildActivity(FenRunYueActivity.class).setup().get();
        android.view.ViewGroup pager = (android.view.ViewGroup) yue.findViewById(R.id.viewpager);
        // There is one pager page per balance kind, each showing profit less withdrawn: 363.30 -
        // 100 = 263.30 and 256.60 - 60 = 196.60.
        TestSupport.waitFor(() -> pager.getChildCount() == 2
                && text(pager.getChildAt(0), R.id.income_balance).equals("263.30")
                && text(pager.getChildAt(1), R.id.income_balance).equals("196.60"));

        yue.findViewById(R.id.income_right).performClick();
        assertEquals(FenRunActivity.class.getName(), shadowOf(yue).getNextStartedActivity().getComponent().getClassName());

        Intent ask = new Intent();
        yue.startActivityForResult(ask, 1);
        // receiveResult feeds onActivityResult with request code 1 and a "data" extra. The
        // assertion checks that the screen stored that value as the logged-in merchant's Alipay
        // account.
        shadowOf(yue).receiveResult(ask, 1, new Intent().putExtra("data", "zfb@example.com"));
        assertEquals("zfb@example.com", WholeConfig.mLoginBean.getMerchant().getAlipay());
    }
}
