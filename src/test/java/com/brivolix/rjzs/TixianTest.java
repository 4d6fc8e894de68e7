package com.brivolix.rjzs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.brivolix.rjzs.activity.EarningRecordActivity;
import com.brivolix.rjzs.activity.FirstActivity;
import com.brivolix.rjzs.activity.TixianActivity;
import com.brivolix.rjzs.activity.TixianSucessActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.brivolix.rjzs.TeamTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Withdrawal (IncomeView 提现 → TixianActivity → 2060 → TixianSucessActivity) and its records
 * (EarningRecordActivity, 2061) against the stand-in.
 * income.json: M10000001 may withdraw 459.90; minimum 50, fee 0.6% + 2 per withdrawal.
 */
@RunWith(RobolectricTestRunner.class)
public class TixianTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** Waits for the income tab's figures and taps 提现: the withdrawal screen it opens. */
    private static TixianActivity openFromIncomeTab(FragmentActivity tab) {
        TestSupport.waitFor(() -> text(tab, R.id.balance).equals("459.90"));
        drainStarted(tab);
        tab.findViewById(R.id.tixian).performClick();
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertEquals(TixianActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TixianActivity.class, intent).setup().get();
    }

    /** Forgets the activities started so far (Robolectric keeps them app-wide). */
    private static void drainStarted(Activity screen) {
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // next
        }
    }

    private static void withdraw(TixianActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.et_money)).setText(amount);
        screen.findViewById(R.id.btn_tixian).performClick();
    }

    @Test
    public void withdrawingChangesTheBalanceAndShowsTheReceipt() throws Exception {
        TestSupport.login();
        FragmentActivity tab = IncomeTest.openIncomeTab();
        TixianActivity screen = openFromIncomeTab(tab);
        assertEquals("当前可提现余额¥459.9", text(screen, R.id.balance));
        assertEquals("单笔提现最低为50元，手续费：0.60%+2元/笔,预计T+1个工作日到账", text(screen, R.id.tixian_explain));
        assertEquals("(0123)", text(screen, R.id.cardno));

        withdraw(screen, "100");
        TestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent done = shadowOf(screen).getNextStartedActivity();
        assertEquals(TixianSucessActivity.class.getName(), done.getComponent().getClassName());

        TixianSucessActivity receipt = Robolectric.buildActivity(TixianSucessActivity.class, done).setup().get();
        assertEquals("张**", text(receipt, R.id.name));
        assertEquals("138****0001", text(receipt, R.id.phone));
        assertEquals("***************0123", text(receipt, R.id.card));
        assertEquals("¥100.00", text(receipt, R.id.tx_money));
        assertEquals("0.6%+2元", text(receipt, R.id.tx_rate));
        assertEquals("97.40", text(receipt, R.id.sj_money));

        // 记录 lists the withdrawals, the new one first.
        receipt.findViewById(R.id.tixiain_record).performClick();
        Intent records = shadowOf(receipt).getNextStartedActivity();
        assertEquals(EarningRecordActivity.class.getName(), records.getComponent().getClassName());
        EarningRecordActivity list = Robolectric.buildActivity(EarningRecordActivity.class, records).setup().get();
        PullToRefreshListView rows = list.findViewById(R.id.income_list);
        TestSupport.waitFor(() -> TeamTest.rowCount(rows) == 3);
        assertEquals("提现记录", text(list, R.id.income_title));
        assertEquals("260.00", text(list, R.id.income_sum));
        assertTrue(text(TeamTest.row(rows, 0), R.id.income_time).startsWith(LocalDate.now().toString()));
        assertEquals("100.00", text(TeamTest.row(rows, 0), R.id.income_money));
        assertEquals("2026-11-16 14:05:00", text(TeamTest.row(rows, 1), R.id.income_time));
        assertEquals("60.00", text(TeamTest.row(rows, 1), R.id.income_money));

        receipt.findViewById(R.id.btn_complete).performClick();
        assertEquals(FirstActivity.class.getName(), shadowOf(receipt).getNextStartedActivity().getComponent().getClassName());

        // The server booked it: the tab shows the new balance after a pull.
        TeamTest.pull((PullToRefreshBase<?>) tab.findViewById(R.id.scroll), true);
        TestSupport.waitFor(() -> text(tab, R.id.balance).equals("359.90"));
        assertEquals("260.00", text(tab, R.id.already_tixian_money));
    }

    @Test
    public void aMerchantWithoutWithdrawalsGetsTheEmptyMessage() {
        TestSupport.login("13900000000", "654321");
        EarningRecordActivity list = Robolectric.buildActivity(EarningRecordActivity.class).setup().get();
        TestSupport.waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, TeamTest.rowCount((PullToRefreshListView) list.findViewById(R.id.income_list)));
    }

    @Test
    public void amountBelowMinimumOrAboveBalanceIsRefusedOnTheScreen() {
        TestSupport.login();
        TixianActivity screen = openFromIncomeTab(IncomeTest.openIncomeTab());
        withdraw(screen, "49.99");
        assertEquals("提现金额不能少于50元", ShadowToast.getTextOfLatestToast());
        withdraw(screen, "460");
        assertEquals("提现金额不能大于账户余额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void withoutTermsOrBalanceOnlyANumberIsChecked() {
        TestSupport.login();
        // Tapped before the tab's figures arrived: no terms yet, and a balance of 0.
        FragmentActivity tab = IncomeTest.openIncomeTab();
        drainStarted(tab);
        tab.findViewById(R.id.tixian).performClick();
        TixianActivity early = Robolectric.buildActivity(TixianActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        withdraw(early, ".");
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        withdraw(early, "100");
        assertEquals("提现金额不能大于账户余额", ShadowToast.getTextOfLatestToast());

        // Started without extras: 全部 has nothing to fill in, and the server checks the amount.
        TixianActivity bare = Robolectric.buildActivity(TixianActivity.class).setup().get();
        bare.findViewById(R.id.all_money).performClick();
        withdraw(bare, "100");
        TestSupport.waitFor(() -> shadowOf(bare).peekNextStartedActivity() != null);
        assertEquals(TixianSucessActivity.class.getName(), shadowOf(bare).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverRefusesWhatTheBalanceNoLongerCovers() {
        TestSupport.login();
        TixianActivity first = openFromIncomeTab(IncomeTest.openIncomeTab());
        TixianActivity second = openFromIncomeTab(IncomeTest.openIncomeTab());
        withdraw(first, "400");
        TestSupport.waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        drainStarted(second);

        // The second screen still shows 459.90, but only 59.90 is left on the server.
        withdraw(second, "100");
        TestSupport.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
