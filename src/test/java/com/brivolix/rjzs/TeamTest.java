package com.brivolix.rjzs;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brivolix.rjzs.activity.LoginActivity;
import com.brivolix.rjzs.fragment.TeamFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The team tab (TeamFragment / TeamView) against the stand-in; also the helpers the other
 * tests share. Figures come from stubs/data/team.json (M10000001: 11 direct members, 22 in the team).
 */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** The team tab hosted as FirstView hosts it. */
    static FragmentActivity openTeamTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TeamFragment()).commitNow();
        return host;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** What a pull down (true) or up (false) gesture hands to the view's refresh listener. */
    @SuppressWarnings("unchecked")
    static void pull(PullToRefreshBase<?> view, boolean down) throws Exception {
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2 listener = (PullToRefreshBase.OnRefreshListener2) f.get(view);
        if (down) {
            listener.onPullDownToRefresh(view);
        } else {
            listener.onPullUpToRefresh(view);
        }
    }

    /** The list's own adapter (without the pull-to-refresh header and footer); null before the first answer. */
    static ListAdapter rows(PullToRefreshListView list) {
        ListAdapter a = list.getRefreshableView().getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static int rowCount(PullToRefreshListView list) {
        return rows(list) == null ? 0 : rows(list).getCount();
    }

    /** Row i as the list draws it. */
    static View row(PullToRefreshListView list, int i) {
        return rows(list).getView(i, null, list.getRefreshableView());
    }

    /** A trade of the stand-in's team area, daysAgo days before today. */
    static JsonObject trade(String merchantNo, int daysAgo, String money) {
        JsonObject t = new JsonObject();
        t.addProperty("MerchantNo", merchantNo);
        t.addProperty("Day", daysAgo);
        t.addProperty("Time", "10:00:00");
        t.addProperty("TransMoney", money);
        t.addProperty("TransType", "1");
        return t;
    }

    @Test
    public void teamTabShowsTotalsCountsAndChartAndRefreshesOnPull() throws Exception {
        TestSupport.login();
        FragmentActivity host = openTeamTab();
        LineChart chart = host.findViewById(R.id.chart);
        TestSupport.waitFor(() -> text(host, R.id.tv_tdzcsh).equals("22") && chart.getValues().size() == 7
                && text(host, R.id.register_service_merchant).equals("11"));

        assertEquals("张晓明团队", text(host, R.id.my_team));
        assertEquals("5", text(host, R.id.realname_service_merchant));
        assertEquals("96066.20元", text(host, R.id.tv_zyshjyl));
        assertEquals("216741.79元", text(host, R.id.tv_tdshjyl));
        assertEquals("11", text(host, R.id.tv_zyzcsh));
        assertEquals("4", text(host, R.id.tv_zydbsh));
        assertEquals("10", text(host, R.id.tv_tddbsh));
        // the last 7 days, oldest first
        assertEquals(new SimpleDateFormat("MM-dd").format(new Date()), chart.getLabels().get(6));
        assertEquals(Arrays.asList(13632.74f, 18014.68f, 3143.10f, 10734.32f, 24244.08f, 26389.75f, 1000.00f), chart.getValues());
        assertEquals("当日交易量:", chart.getLabel());

        // A member of a direct member trades today: the team figures (not the direct ones) change on a pull.
        TestSupport.server().store().area("team").getAsJsonArray("Trades").add(trade("T1015", 0, "500.00"));
        pull((PullToRefreshBase<?>) host.findViewById(R.id.scroll), true);
        // the totals and the chart are two answers: wait for both
        TestSupport.waitFor(() -> text(host, R.id.tv_tdshjyl).equals("217241.79元") && chart.getValues().get(6) == 1500f);
        assertEquals("96066.20元", text(host, R.id.tv_zyshjyl));
    }

    @Test
    public void loggedOutTeamTabLoadsNothingAndItsEntriesLeadToLogIn() {
        FragmentActivity host = openTeamTab();

        assertEquals("0", text(host, R.id.tv_tdzcsh));
        host.findViewById(R.id.merchant_layout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.team_data_layout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
