/*
 * Exercises the points screen: the balance, the income page (type 0), the consumption page (type
 * 1) and exchange through a popup. setUp leaves every test on the fully loaded screen. The helpers
 * read the balance and pages from the live views, and exchange drives the popup from button to
 * submit. The refusal test changes the server's records behind the screen's back, to show that the
 * balance check uses the server's figure and not the shown one.
 */
package com.brivolix.rjzs;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivolix.rjzs.activity.SignIntergralDetailActivity;
import com.brivolix.rjzs.bean.IntergralDetailsOutBean;
import com.brivolix.rjzs.fragment.IntergralFragment;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    /**
     * The screen is rebuilt in each setUp, so no test sees another's state.
     */
    private SignIntergralDetailActivity mActivity;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.login();
        mActivity = Robolectric.buildActivity(SignIntergralDetailActivity.class).setup().get();
        // Waits for all three values together so that no test reads a page before it is filled: a
        // balance of 140, four income records and one consumption record.
        TestSupport.waitFor(() -> "140".equals(money()) && count(0) == 4 && count(1) == 1);
    }

    private String money() {
        return ((TextView) mActivity.findViewById(R.id.money)).getText().toString();
    }

    /** The records list of page `type` (0 income, 1 consume). */
    private ListAdapter rows(int type) {
        for (Fragment f : mActivity.getSupportFragmentManager().getFragments()) {
            // Fragments whose view is not yet created are skipped. Every IntergralFragment must
            // carry arguments, or the getInt call throws.
            if (f instanceof IntergralFragment && f.getArguments().getInt("type") == type && f.getView() != null) {
                // The fragment's root view is the pull-to-refresh list itself.
                return TeamTest.rows((PullToRefreshListView) f.getView());
            }
        }
        // Stays null until the page for that type has a view; count turns that null into 0.
        return null;
    }

    private int count(int type) {
        return rows(type) == null ? 0 : rows(type).getCount();
    }

    private void exchange(String points) {
        mActivity.findViewById(R.id.btn_intergral_exchange).performClick();
        // The popup is found as the latest one the application showed, so the button click must
        // come first.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_intergral)).setText(points);
        popup.getContentView().findViewById(R.id.btn_exchange).performClick();
    }

    @Test
    public void balanceAndBothPagesShow() {
        assertEquals(4, count(0));
        assertEquals("交易奖励", ((IntergralDetailsOutBean) rows(0).getItem(0)).getType());
        assertEquals("30", ((IntergralDetailsOutBean) rows(1).getItem(0)).getIntegral());
    }

    @Test
    public void exchangeLowersTheBalanceAndReloads() {
        exchange("40");
        // 140 - 40 leaves 100, and the new exchange record takes the consumption page from 1 row
        // to 2.
        TestSupport.waitFor(() -> "100".equals(money()) && count(1) == 2);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        IntergralDetailsOutBean newest = (IntergralDetailsOutBean) rows(1).getItem(0);
        assertEquals("积分兑换", newest.getType());
        assertEquals("40", newest.getIntegral());
    }

    @Test
    public void exchangeOfNoNumberOrAboveTheServersBalanceIsRefused() {
        exchange(".");
        // The toast is checked without waiting, so the "." input is refused on the device before
        // any request is made.
        assertEquals("请输入正确的积分", ShadowToast.getTextOfLatestToast());


        // Points spent elsewhere since the screen loaded: the server has 20 left, the screen shows 140.
        JsonObject spent = new JsonObject();
        spent.addProperty("MerchantNo", TestSupport.MERCHANT_NO);
        spent.addProperty("Kind", 1);
        spent.addProperty("Type", "积分兑换");
        spent.addProperty("AddTime", "2024-06-07 10:00:00");
        spent.addProperty("Integral", 120);
        // Adding 120 spent points on the server leaves it 20, below the 50 asked for below.
        TestSupport.server().store().area("mine").getAsJsonArray("Points").add(spent);

        exchange("50");
        TestSupport.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // The count includes the record added above, so an unchanged size shows the refused
        // exchange wrote nothing.
        assertEquals(7, TestSupport.server().store().area("mine").getAsJsonArray("Points").size());
        // A refusal does not reload the screen, so the screen still shows the old balance.
        assertEquals("140", money());
    }
}
