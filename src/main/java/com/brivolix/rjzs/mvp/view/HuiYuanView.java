/*
 * Builds a team member screen whose title and pages depend on the activity's "type" extra (1 gives
 * the service-provider title, anything else the merchant title). obtainRootView inflates the
 * layout and wires the search button and the seven tab labels to onClick. It then creates one
 * HuiYuanFragment per tab, with flags 1 to 7, inside a pager that cannot be swiped. A tab tap
 * recolours the labels and switches the pager page, and pages report their total back through
 * setFansTotalNum. setData must run first, because initData reads the activity's intent and
 * fragment manager.
 */
package com.brivolix.rjzs.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.rjzs.Adapter.MyFrageStatePagerAdapter;
import com.brivolix.rjzs.R;
import com.brivolix.rjzs.activity.HuiYuanActivity;
import com.brivolix.rjzs.activity.SearchActivity;
import com.brivolix.rjzs.fragment.HuiYuanFragment;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.HuiYuanContract;
import com.brivolix.rjzs.utils.ViewHelper;
import com.brivolix.rjzs.weight.NoScrollowViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队商户 ("type" 0) / 团队服务商 ("type" 1): seven real-name state tabs over one member page
 * each, the member total of the page shown and a search entry.
 */
public class HuiYuanView extends BaseView implements HuiYuanContract.View, View.OnClickListener {

    /**
     * Set on every obtainRootView, so it refers to the screen built last; getInstance returns null
     * before any screen is built.
     */
    private static HuiYuanView mThis;

    public static HuiYuanView getInstance() {
        return mThis;
    }

    /**
     * Tab index i maps to page flag i + 1 and to pager item i; the array length also sets the page
     * count and the offscreen limit.
     */
    private static final int[] TAB_IDS = {R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4,
            R.id.tab_5, R.id.tab_6, R.id.tab_7};

    private HuiYuanActivity mActivity;
    private View mView;
    private TextView mTotalTxt;
    private NoScrollowViewPager mViewPager;
    /**
     * Filled once in initData; the pager adapter and onRequestPermissionsResult both index into it
     * by pager position.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private int mType;

    public HuiYuanView(Context context) {
        super(context);
    }

    /**
     * Must precede obtainRootView: the pages need the activity's fragment manager.
     */
    public void setData(HuiYuanActivity activity) {
        mActivity = activity;
    }

    @Override
    public View obtainRootView() {
        mThis = this;
        mView = LayoutInflater.from(mContext).inflate(R.layout.team_huiyuan, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mTotalTxt = ViewHelper.findView(mView, R.id.fans_total);
        mViewPager = ViewHelper.findView(mView, R.id.viewpager);
        ViewHelper.setOnClickListener(mView, R.id.search, this);
        for (int id : TAB_IDS) {
            ViewHelper.setOnClickListener(mView, id, this);
        }
    }

    private void initData() {
        // A missing extra falls back to 0, the merchant list.
        mType = mActivity.getIntent().getIntExtra("type", 0);
        TextView title = ViewHelper.findView(mView, R.id.title);
        title.setText(mType == 1 ? "团队服务商" : "团队商户");
        // Page flag 1..7: 全部, 审核通过, 审核中, 审核失败, 未实名, 黑名单, 鉴权失败
        for (int flag = 1; flag <= TAB_IDS.length; flag++) {
            mFragmentList.add(HuiYuanFragment.getInstance(flag, mType));
        }
        // With swiping off, the page changes only through the tab taps in onClick.
        mViewPager.setNoScroll(true);
        // A limit equal to the tab count keeps all seven pages alive, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(TAB_IDS.length);
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext, mFragmentList));
        selectTab(0);
    }

    private void selectTab(int index) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            TextView tab = ViewHelper.findView(mView, TAB_IDS[i]);
            // Only the label at index gets the highlight colour and the other six are reset, so
            // one label is highlighted at a time.
            tab.setTextColor(mContext.getResources().getColor(i == index ? R.color.color_bule : R.color.color_3));
        }
        // The page loads (or reports its total) when it becomes the visible one.
        mViewPager.setCurrentItem(index);
    }

    /**
     * The member total of the page on show.
     */
    public void setFansTotalNum(int num) {
        mTotalTxt.setText(num + "人");
    }

    /**
     * The call permission asked for by a page's dial prompt (request code 1).
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result goes to whichever page is current when it arrives.
        mFragmentList.get(mViewPager.getCurrentItem()).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search) {
            // Passes the same type on, so the search covers the same kind of member.
            mContext.startActivity(new Intent(mContext, SearchActivity.class).putExtra("type", mType));
        } else {
            // An id that is neither search nor one of the tabs does nothing.
            for (int i = 0; i < TAB_IDS.length; i++) {
                if (id == TAB_IDS[i]) {
                    selectTab(i);
                }
            }
        }
    }
}
