/*
 * Hosts three BilMorelFragment pages in a NoScrollowViewPager with swiping turned off, so only the
 * tv_week, tv_month and tv_more tabs switch pages. Each tab click restyles the tabs, moves the
 * pager and copies that fragment's date range and amount into the header through setData. The
 * constructor stores itself in a static field that getInstance returns, so other code can reach
 * the most recently created view. setmPresenter must be called before obtainRootView, because
 * initData reads mActivity's fragment manager.
 */
package com.brivolix.rjzs.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.rjzs.Adapter.MyFrageStatePagerAdapter;
import com.brivolix.rjzs.activity.MoreBillActivity;
import com.brivolix.rjzs.fragment.BilMorelFragment;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.MoreBillContract;
import com.brivolix.rjzs.mvp.presenter.MoreBillPresenter;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.ViewHelper;
import com.brivolix.rjzs.weight.NoScrollowViewPager;

import java.util.ArrayList;
import java.util.List;

public class MoreBillView extends BaseView implements MoreBillContract.View, View.OnClickListener {

    private View mView;
    private LayoutInflater mInflater;
    private NoScrollowViewPager mViewPager;
    private List<Fragment> mFragmentList=new ArrayList<>();
    private MoreBillActivity mActivity;

    private TextView mDate;
    private TextView mMoney;
    private TextView mWeek;
    private TextView mMonth;
    private TextView mMore;

    private MoreBillPresenter mPresenter;
    private BilMorelFragment mFragment1;
    private BilMorelFragment mFragment2;
    private BilMorelFragment mFragment3;
    /**
     * Most recently constructed instance; each new MoreBillView overwrites it, and nothing here
     * clears it.
     */
    private static MoreBillView mThis;

    public MoreBillView(Context context) {
        super(context);
        mThis=this;
        mInflater=LayoutInflater.from(mContext);
    }

    public static MoreBillView getInstance(){
        return mThis;
    }

    /**
     * Also stores the activity whose support fragment manager backs the pager adapter.
     */
    public void setmPresenter(MoreBillPresenter moreBillPresenter,MoreBillActivity moreBillActivity) {
        mPresenter=moreBillPresenter;
        mActivity =moreBillActivity;
    }

    @Override
    public View obtainRootView() {
        // Layout and view ids are looked up by name at runtime, which is why onClick compares ids
        // through MResource instead of R constants.
        mView=mInflater.inflate(MResource.getIdByName(mContext,"layout","activity_more_bill"),null);
        initView();
        initData();
        return mView;
    }

    private void initView(){
        mDate=ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","date_scope"));
        mMoney=ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","profit_money"));
        mViewPager=ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","viewpager"));
        mWeek=ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","tv_week"));
        mMonth=ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","tv_month"));
        mMore=ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","tv_more"));

        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","tv_week"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","tv_month"),this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","tv_more"),this);
    }

    private void initData() {
        // The "flag" extra (default 0) goes unchanged to every fragment, together with its page
        // index 0, 1 or 2.
        int flag = ((Activity) mContext).getIntent().getIntExtra("flag", 0);
        // Swiping is turned off, so page changes come only from the tab clicks.
        mViewPager.setNoScroll(true);
        // A limit of 3 covers all three pages, so none is destroyed while switching tabs.
        mViewPager.setOffscreenPageLimit(3);
        // Only passes 0 to 2 create a fragment; the pass with i == 3 matches no branch.
        for (int i=0;i<4;i++){
            if (i==0){
                mFragment1=BilMorelFragment.getInstance(0,flag);
            }else if (i==1){
                mFragment2=BilMorelFragment.getInstance(1,flag);
            }else if (i==2){
                mFragment3=BilMorelFragment.getInstance(2,flag);
            }
        }
        // List order fixes the page index that each tab's setCurrentItem uses.
        mFragmentList.add(mFragment1);
        mFragmentList.add(mFragment2);
        mFragmentList.add(mFragment3);
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext, mFragmentList));
        mViewPager.setCurrentItem(0);
    }

    /**
     * Sets the header text; an empty value, or any text containing "null" such as "null - null",
     * is shown as blank.
     */
    public void setData(String date, String money) {
        if (!TextUtils.isEmpty(date)&& !date.contains("null")){
            mDate.setText(date);
        }else {
            mDate.setText("");
        }
        if (!TextUtils.isEmpty(money)&& !money.contains("null")){
            mMoney.setText(money);
        }else {
            mMoney.setText("");
        }
    }

    /**
     * Copies the given fragment's date and money into the header, using setData's blanking rules.
     */
    private void getAndSetData(BilMorelFragment fragment){
        setData(fragment.getDate(), fragment.getMoney());
    }

    @Override
    public void onClick(View v) {
        // Each branch turns the tapped tab white with black text, greys the other two, then moves
        // the pager and refreshes the header from that page's fragment.
        int id= v.getId();
        if (id== MResource.getIdByName(mContext,"id","tv_week")){
            mWeek.setBackgroundResource(MResource.getIdByName(mContext,"color","color_white"));
            mMonth.setBackgroundResource(MResource.getIdByName(mContext,"color","color_tab"));
            mMore.setBackgroundResource(MResource.getIdByName(mContext,"color","color_tab"));
            mMore.setTextColor(Color.parseColor("#666666"));
            mMonth.setTextColor(Color.parseColor("#666666"));
            mWeek.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","color_black")));
            mViewPager.setCurrentItem(0);
            getAndSetData(mFragment1);
        }else if (id== MResource.getIdByName(mContext,"id","tv_month")){
            mWeek.setBackgroundResource(MResource.getIdByName(mContext,"color","color_tab"));
            mMonth.setBackgroundResource(MResource.getIdByName(mContext,"color","color_white"));
            mMore.setBackgroundResource(MResource.getIdByName(mContext,"color","color_tab"));
            mWeek.setTextColor(Color.parseColor("#666666"));
            mMore.setTextColor(Color.parseColor("#666666"));
            mMonth.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","color_black")));
            mViewPager.setCurrentItem(1);
            getAndSetData(mFragment2);
        }else if (id== MResource.getIdByName(mContext,"id","tv_more")){
            // The third page also gets showView called before the pager switches to it.
            mFragment3.showView();
            mWeek.setBackgroundResource(MResource.getIdByName(mContext,"color","color_tab"));
            mMonth.setBackgroundResource(MResource.getIdByName(mContext,"color","color_tab"));
            mMore.setBackgroundResource(MResource.getIdByName(mContext,"color","color_white"));
            mWeek.setTextColor(Color.parseColor("#666666"));
            mMonth.setTextColor(Color.parseColor("#666666"));
            mMore.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext,"color","color_black")));
            mViewPager.setCurrentItem(2);
            getAndSetData(mFragment3);
        }
    }
}
