/*
 * Tests the trade results screen opened from the team tab. open builds MonthDataActivity from the
 * Intent the entry starts and waits until its list has an adapter. collect and pick find a picker
 * dialog's NumberPicker wheels and its 确定 (confirm) text by walking the view tree, and pickStart
 * sets the start date to a day counted back from today. Each test opens the filter panel, sets
 * dates and filters, queries, and checks the rows and the total.
 */
package com.brivolix.rjzs;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brivolix.rjzs.activity.MonthDataActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.brivolix.rjzs.TeamTest.row;
import static com.brivolix.rjzs.TeamTest.rowCount;
import static com.brivolix.rjzs.TeamTest.rows;
import static com.brivolix.rjzs.TeamTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我的直推 / 我的团队成绩 (MonthDataActivity): the filter panel, the paged trade list and its total.
 * The seeded trades lie a fixed number of days before today.
 */
@RunWith(RobolectricTestRunner.class)
public class MonthDataTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.login();
    }

    /** Taps a team tab entry, starts the trade screen it asks for and waits for its first answer. */
    private static MonthDataActivity open(int entryId, int type) {
        FragmentActivity tab = TeamTest.openTeamTab();
        tab.findViewById(entryId).performClick();
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertEquals(MonthDataActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", -1));
        MonthDataActivity a = Robolectric.buildActivity(MonthDataActivity.class, intent).setup().get();
        PullToRefreshListView list = a.findViewById(R.id.listview);
        // A non-null adapter marks the first answer, so tests work the filter panel on a loaded
        // screen.
        TestSupport.waitFor(() -> rows(list) != null);
        return a;
    }

    /**
     * Depth-first over the view tree, adding a view before its children, so the list follows
     * layout order; pick relies on that order to match wheels to values.
     */
    static void collect(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** Turns the latest picker's wheels to these values and submits it. */
    static void pick(int... values) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        // Wheel i gets values[i]: with more values than wheels get(i) throws, and with fewer the
        // remaining wheels keep their value.
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) wheels.get(i)).setValue(values[i]);
        }
        List<View> texts = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), TextView.class, texts);
        for (View t : texts) {
            // Clicks the first TextView reading 确定 in the same tree order and returns, so only one
            // click is made.
            if ("确定".equals(((TextView) t).getText().toString())) {
                t.performClick();
                return;
            }
        }
        throw new AssertionError("no 确定 in the picker");
    }

    private static void pickStart(MonthDataActivity a, int daysBack) {
        Calendar day = Calendar.getInstance();
        // Counts back from today, e.g. daysBack 6 on the 10th gives the 4th; Calendar.MONTH is
        // 0-based, so 1 is added for the month wheel.
        day.add(Calendar.DAY_OF_MONTH, -daysBack);
        a.findViewById(R.id.start_time_layout).performClick();
        pick(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void directPushTradesFilteredByDatesNameAndTradeTypeWithTheirTotal() {
        MonthDataActivity a = open(R.id.direct_push_layout, 1);
        assertEquals("直营商户交易总额", text(a, R.id.tip));
        PullToRefreshListView list = a.findViewById(R.id.listview);

        a.findViewById(R.id.select_layout).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.includeview).getVisibility());
        // Six days back puts both matching trades, two and six days old, inside the window.
        pickStart(a, 6);
        ((EditText) a.findViewById(R.id.merchant_name)).setText("周杰");
        a.findViewById(R.id.trans_type_layout).performClick();
        // The trade type picker is turned to value 1, which the next line expects to show as 快捷.
        pick(1);
        assertEquals("快捷", text(a, R.id.trans_type));
        a.findViewById(R.id.btn_query).performClick();

        // 周杰's 快捷 trades of the last 7 days: 1500.00 two days ago, 7517.02 six days ago
        TestSupport.waitFor(() -> text(a, R.id.total_money).equals("9017.02"));
        assertEquals(2, rowCount(list));
        assertEquals("周杰", text(row(list, 0), R.id.name));
        assertEquals("1500.00", text(row(list, 0), R.id.money));
        assertEquals("7517.02", text(row(list, 1), R.id.money));
        // The query also closes the filter panel.
        assertEquals(View.GONE, a.findViewById(R.id.includeview).getVisibility());
    }

    @Test
    public void teamResultsArePagedToTheBottomWithTheTeamTotal() throws Exception {
        MonthDataActivity a = open(R.id.team_data_layout, 2);
        assertEquals("团队商户交易总额", text(a, R.id.tip));
        PullToRefreshListView list = a.findViewById(R.id.listview);

        a.findViewById(R.id.select_layout).performClick();
        // 130 days back reaches every seeded team trade, so the total equals the team tab's trade
        // volume.
        pickStart(a, 130);
        a.findViewById(R.id.btn_query).performClick();
        // every trade of the 22 members: the team tab's 团队商户交易量
        TestSupport.waitFor(() -> text(a, R.id.total_money).equals("216741.79") && rowCount(list) == 10);

        for (int page = 2; page <= 6; page++) {
            // Pages of 10 up to 55 trades: the expected count is 20, 30, 40, 50, then min(55, 60)
            // = 55 on page 6.
            final int expected = Math.min(55, page * 10);
            TeamTest.pull(list, false);
            TestSupport.waitFor(() -> rowCount(list) == expected);
        }
        // After the short sixth page of 5, the bottom-reached toast is expected.
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
    }
}
