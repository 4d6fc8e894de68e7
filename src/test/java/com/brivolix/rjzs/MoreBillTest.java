package com.brivolix.rjzs;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brivolix.rjzs.activity.MoreBillActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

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
        trades.add(trade("T1001", 0, "100.00"));
        trades.add(trade("T1002", 40, "50.00"));
        trades.add(trade("T1001", 400, "999.00"));
        TestSupport.server().store().area("team").add("Trades", trades);
    }

    private static JsonObject trade(String merchantNo, int daysAgo, String money) {
        JsonObject t = new JsonObject();
        t.addProperty("MerchantNo", merchantNo);
        t.addProperty("Day", daysAgo);
        t.addProperty("Time", "10:00:00");
        t.addProperty("TransMoney", money);
        t.addProperty("TransType", "1");
        return t;
    }

    private static <T extends View> List<T> find(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
        return out;
    }

    /** Turns the open date picker to day and submits it. */
    private static void pick(LocalDate day) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        List<NumberPicker> wheels = find(root, NumberPicker.class, new ArrayList<NumberPicker>());
        wheels.get(0).setValue(day.getYear());
        wheels.get(1).setValue(day.getMonthValue());
        wheels.get(2).setValue(day.getDayOfMonth());
        for (TextView t : find(root, TextView.class, new ArrayList<TextView>())) {
            if ("确定".equals(t.getText().toString())) {
                t.performClick();
            }
        }
    }

    @Test
    public void weekMonthAndPickedDatesGiveTheirRangeAndSumToTheHeader() {
        TestSupport.login();
        MoreBillActivity bill = Robolectric.buildActivity(MoreBillActivity.class, new Intent().putExtra("flag", 1)).setup().get();
        LocalDate today = LocalDate.now();
        String monday = today.with(DayOfWeek.MONDAY).toString();
        TestSupport.waitFor(() -> text(bill, R.id.date_scope).equals(monday + "至" + today));
        assertEquals("100.00", text(bill, R.id.profit_money));

        bill.findViewById(R.id.tv_month).performClick();
        TestSupport.waitFor(() -> text(bill, R.id.profit_money).equals("100.00"));
        assertEquals(today.withDayOfMonth(1) + "至" + today, text(bill, R.id.date_scope));

        // 更多: blank until the user picks the dates and queries
        bill.findViewById(R.id.tv_more).performClick();
        assertEquals("", text(bill, R.id.date_scope));
        ViewGroup pager = (ViewGroup) bill.findViewById(R.id.viewpager);
        View more = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.income_panel).getVisibility() == View.VISIBLE) {
                more = pager.getChildAt(i);
            }
        }
        LocalDate start = today.minusMonths(2).withDayOfMonth(1);
        more.findViewById(R.id.income_start).performClick();
        pick(start);
        more.findViewById(R.id.income_end).performClick();
        pick(today);
        more.findViewById(R.id.income_query).performClick();
        TestSupport.waitFor(() -> text(bill, R.id.date_scope).equals(start + "至" + today));
        assertEquals("150.00", text(bill, R.id.profit_money));
        PullToRefreshListView list = (PullToRefreshListView) more.findViewById(R.id.income_list);
        assertEquals(2, TeamTest.rowCount(list));
        assertEquals(View.GONE, more.findViewById(R.id.income_panel).getVisibility());
    }
}
