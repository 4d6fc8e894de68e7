/*
 * Robolectric tests of IncomeFragment hosted in a plain FragmentActivity. After
 * TestSupport.login() the tab's total, withdrawn amount, balance, per-kind monthly profits and
 * level dots are compared with values worked out from the "income" area of the server store, and a
 * pull refresh must pick up a profit added to that store. The second test checks that the
 * withdrawal-record buttons on both the tab and TixianActivity start EarningRecordActivity.
 */
package com.brivolix.rjzs;

import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.activity.EarningRecordActivity;
import com.brivolix.rjzs.activity.TixianActivity;
import com.brivolix.rjzs.fragment.IncomeFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

import static com.brivolix.rjzs.TeamTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The income tab (IncomeFragment / IncomeView / FenRunYuePresenter, 1039) against the stand-in.
 * stubs/data/income.json gives M10000001 profits of 619.90 in all and withdrawals of 160.00.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {

    /**
     * Resets the shared server and static state so each test starts from the seeded data.
     */
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** The income tab hosted as FirstView hosts it. */
    static FragmentActivity openIncomeTab() {
        // commitNow attaches the fragment synchronously, so its views can be looked up as soon as
        // this returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new IncomeFragment()).commitNow();
        return host;
    }

    /** This month's profit of one kind (0 = all) in the store, as the tab writes it. */
    private static String month(int kind) {
        // Dates come from DaysAgo relative to today, so a profit from a few days back may fall in
        // last month near a month start; matching month and year keeps the expectation right on
        // any day.
        double sum = 0;
        LocalDate today = LocalDate.now();
        for (JsonElement e : TestSupport.server().store().area("income").getAsJsonArray("Profits")) {
            JsonObject p = e.getAsJsonObject();
            LocalDate day = today.minusDays(p.get("DaysAgo").getAsInt());
            // Only the logged-in merchant's profits count, and kind 0 skips the Type filter; for
            // example, the profit added below (Type 3, DaysAgo 0, 20.0) raises both month(3) and
            // month(0) by 20.00.
            if (p.get("MerchantNo").getAsString().equals(TestSupport.MERCHANT_NO) && day.getMonth() == today.getMonth()
                    && day.getYear() == today.getYear() && (kind == 0 || p.get("Type").getAsInt() == kind)) {
                sum += p.get("Money").getAsDouble();
            }
        }
        // Formats like the tab, two decimals with the 元 suffix, such as 20.0 becoming "20.00元".
        return String.format("%.2f元", sum);
    }

    @Test
    public void incomeTabShowsTotalsMonthAndLevelAndRefreshesOnPull() throws Exception {
        TestSupport.login();
        FragmentActivity host = openIncomeTab();
        TestSupport.waitFor(() -> text(host, R.id.sum_money).equals("619.90"));

        assertEquals("160.00", text(host, R.id.already_tixian_money));
        // Balance is total minus withdrawn: 619.90 − 160.00 = 459.90.
        assertEquals("459.90", text(host, R.id.balance));
        assertEquals(month(0), text(host, R.id.month_profit));
        assertEquals(month(1), text(host, R.id.zy_profit));
        assertEquals(month(2), text(host, R.id.manger_allowance));
        assertEquals(month(3), text(host, R.id.activity_allowance));
        assertEquals(month(4), text(host, R.id.recommend_reward));
        assertEquals(month(5), text(host, R.id.yunying_rebate));
        // Level value 3 is V2: two dots lit.
        assertEquals(2, (int) ReflectionHelpers.getField(host.findViewById(R.id.dots_progress_bar), "mLevel"));

        // A new activity profit today shows after a pull.
        JsonObject p = new JsonObject();
        p.addProperty("MerchantNo", TestSupport.MERCHANT_NO);
        p.addProperty("Type", 3);
        p.addProperty("Channel", 1);
        p.addProperty("Name", "活动返现");
        p.addProperty("DaysAgo", 0);
        p.addProperty("Money", 20.0);
        TestSupport.server().store().area("income").getAsJsonArray("Profits").add(p);
        TeamTest.pull((PullToRefreshBase<?>) host.findViewById(R.id.scroll), true);
        // The new 20.00 raises the total to 639.90 and the balance to 639.90 − 160.00 = 479.90.
        TestSupport.waitFor(() -> text(host, R.id.sum_money).equals("639.90"));
        assertEquals("479.90", text(host, R.id.balance));
        assertEquals(month(3), text(host, R.id.activity_allowance));
    }

    @Test
    public void withdrawalRecordsOpenFromIncomeTabAndWithdrawal() {
        TestSupport.login();
        FragmentActivity host = openIncomeTab();
        host.findViewById(R.id.tixian_record).performClick();
        assertEquals(EarningRecordActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // TixianActivity is built directly, with no intent, since only its record button is
        // checked.
        TixianActivity tixian = Robolectric.buildActivity(TixianActivity.class).setup().get();
        tixian.findViewById(R.id.tixiain_record).performClick();
        assertEquals(EarningRecordActivity.class.getName(), shadowOf(tixian).getNextStartedActivity().getComponent().getClassName());
    }
}
