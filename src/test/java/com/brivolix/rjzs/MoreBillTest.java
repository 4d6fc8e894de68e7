/*
 * Drives the bill screen through its week, month and custom-range pages and checks the date range
 * and summed trade money each one puts in the shared header. The tab clicks run in order, and the
 * test waits on header text because each page fills in only after its answer arrives. The seeded
 * trade ages are chosen so that each range takes in a known subset.
 */
package com.brivolix.rjzs;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.rjzs.activity.MoreBillActivity;
import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;

import static com.brivolix.rjzs.TeamTest.text;
import static org.junit.Assert.assertEquals;

/**
 * MoreBillActivity ("flag" 1 = direct members) with its week / month / more pages of the trade list
 * (1140) against the stand-in, over three trades of direct members: today, 40 and 400 days ago.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreBillTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        JsonArray trades = new JsonArray();
        trades.add(TeamTest.trade("T1001", 0, "100.00"));
        trades.add(TeamTest.trade("T1002", 40, "50.00"));
        trades.add(TeamTest.trade("T1001", 400, "999.00"));
        // Adding the array under "Trades" replaces whatever that area held before, so the sums
        // below depend only on these three trades.
        TestSupport.server().store().area("team").add("Trades", trades);
    }

    /** Turns the open date picker to day and submits it. */
    private static void pick(LocalDate day) {
        // Splits the date into year, month 1 to 12 and day for the shared picker helper.
        MonthDataTest.pick(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
    }

    @Test
    public void weekMonthAndPickedDatesGiveTheirRangeAndSumToTheHeader() {
        TestSupport.login();
        // setup() runs create, start and resume, so the default week page starts loading at once.
        MoreBillActivity bill = Robolectric.buildActivity(MoreBillActivity.class, new Intent().putExtra("flag", 1)).setup().get();
        LocalDate today = LocalDate.now();
        String monday = today.with(DayOfWeek.MONDAY).toString();
        // The week runs from Monday of the current week to today, so on a Thursday it starts three
        // days back and takes in only today's 100.00.
        TestSupport.waitFor(() -> text(bill, R.id.date_scope).equals(monday + "至" + today));
        assertEquals("100.00", text(bill, R.id.profit_money));

        bill.findViewById(R.id.tv_month).performClick();
        // The month total is also 100.00, because the first of the month is at most 30 days back
        // and the 40-day trade always falls before it.
        TestSupport.waitFor(() -> text(bill, R.id.profit_money).equals("100.00"));
        assertEquals(today.withDayOfMonth(1) + "至" + today, text(bill, R.id.date_scope));

        // 更多: blank until the user picks the dates and queries
        bill.findViewById(R.id.tv_more).performClick();
        // Until a query runs, the 更多 page leaves the header blank.
        assertEquals("", text(bill, R.id.date_scope));
        ViewGroup pager = bill.findViewById(R.id.viewpager);
        View more = null;
        // The pager holds several page views, and only the 更多 page shows the income panel, so the
        // loop finds that page by the panel's visibility.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.income_panel).getVisibility() == View.VISIBLE) {
                more = pager.getChildAt(i);
            }
        }
        // The first of the month two months back lies between about 59 and 91 days ago, so it
        // takes in the 40-day trade but never the 400-day one: 100.00 + 50.00 = 150.00 over 2
        // rows.
        LocalDate start = today.minusMonths(2).withDayOfMonth(1);
        more.findViewById(R.id.income_start).performClick();
        pick(start);
        more.findViewById(R.id.income_end).performClick();
        pick(today);
        more.findViewById(R.id.income_query).performClick();
        TestSupport.waitFor(() -> text(bill, R.id.date_scope).equals(start + "至" + today));
        assertEquals("150.00", text(bill, R.id.profit_money));
        PullToRefreshListView list = more.findViewById(R.id.income_list);
        assertEquals(2, TeamTest.rowCount(list));
        // Once a query has run, the panel is hidden and the list shows in its place.
        assertEquals(View.GONE, more.findViewById(R.id.income_panel).getVisibility());
    }
}
