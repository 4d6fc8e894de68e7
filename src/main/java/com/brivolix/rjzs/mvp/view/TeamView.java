/*
 * Shows team statistics for the logged-in merchant: direct-push counts, transaction amounts,
 * merchant counts and a daily volume line chart, all inside a pull-to-refresh scroll view.
 * obtainRootView binds the views and publishes the instance through the static mThis. initData
 * then builds the chart manager, sizes a status-bar spacer, wires pull-down refresh and makes the
 * first refreshData call. Both refresh paths ask the presenter for the same three requests keyed
 * by the merchant number in WholeConfig.mLoginBean, and the three Sucess callbacks fill the text
 * views and the chart. Clicks on four layouts are gated on login and verification state before a
 * detail screen opens.
 */
package com.brivolix.rjzs.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.rjzs.R;
import com.brivolix.rjzs.activity.HuiYuanActivity;
import com.brivolix.rjzs.activity.MonthDataActivity;
import com.brivolix.rjzs.bean.LineChartOutBean;
import com.brivolix.rjzs.bean.TransMoneyOutBean;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.TeamContract;
import com.brivolix.rjzs.mvp.presenter.TeamPresenter;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.LineChartManager;
import com.brivolix.rjzs.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 团队数据
 */
public class TeamView extends BaseView implements TeamContract.View, View.OnClickListener {

    private View mView;
    private View mTrans;
    private TextView mRegiaterServiceMerchant;
    private TextView mRealNameServiceMerchant;
    private LayoutInflater mInflater;
    private PullToRefreshScrollView mScroll;
    /**
     * Formats only the time of day; the result is handed to CommonUtils.initScrollView as the last
     * update time.
     */
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Set when the view object is created and replaced on every pull-down.
     */
    private String mLastUpdateTime = mTimeFormat.format(new Date(System.currentTimeMillis()));
    private TeamPresenter mPresenter;
    private TextView mMyTeam;
    private TextView mTdshjyl;
    private TextView mZyshjyl;
    private TextView mZyzcsh;
    private TextView mZydbsh;
    private TextView mTdzcsh;
    private TextView mTddbsh;
    private LineChart mLineChart;
    private LineChartManager mLineChartManager;

    public void setmPresenter(TeamPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    /**
     * Public and static; initView overwrites it each time a TeamView builds its root, and it is
     * null before that.
     */
    public static TeamView mThis;

    public TeamView(Context context) {
        super(context);
    }

    public static TeamView getInstance() {
        return mThis;
    }

    @Override
    public View obtainRootView() {
        mInflater = LayoutInflater.from(mContext);
        mView = mInflater.inflate(R.layout.fragment_team, null);
        initView();
        initData();
        return mView;
    }


    private void initView() {
        mThis = this;
        mTrans = ViewHelper.findView(mView, R.id.trans);
        mScroll = ViewHelper.findView(mView, R.id.scroll);
        mRegiaterServiceMerchant = ViewHelper.findView(mView, R.id.register_service_merchant);
        mRealNameServiceMerchant = ViewHelper.findView(mView, R.id.realname_service_merchant);
        mMyTeam = ViewHelper.findView(mView, R.id.my_team);
        mZyshjyl = ViewHelper.findView(mView, R.id.tv_zyshjyl);
        mZyzcsh = ViewHelper.findView(mView, R.id.tv_zyzcsh);
        mZydbsh = ViewHelper.findView(mView, R.id.tv_zydbsh);
        mTdshjyl = ViewHelper.findView(mView, R.id.tv_tdshjyl);
        mTdzcsh = ViewHelper.findView(mView, R.id.tv_tdzcsh);
        mTddbsh = ViewHelper.findView(mView, R.id.tv_tddbsh);
        mLineChart = ViewHelper.findView(mView, R.id.chart);

        ViewHelper.setOnClickListener(mView, R.id.merchant_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.service_merchant_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.direct_push_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.team_data_layout, this);
    }

    private void initData() {
        // Created before refreshData runs, so chart data reaching getMonthDataSucess always finds
        // a manager to draw into.
        mLineChartManager = new LineChartManager(mLineChart);


        int statusHeight = CommonUtils.getStatusBarHeight((Activity) mContext);
        // When the reported status bar height is positive, the spacer is shown at full screen
        // width and exactly that height; otherwise it keeps its layout state.
        if (statusHeight > 0) {
            mTrans.setVisibility(View.VISIBLE);
            mTrans.setLayoutParams(new LinearLayout.LayoutParams(WholeConfig.mScreenWidth, statusHeight));
        }

        //下拉刷新
        CommonUtils.initScrollView(mScroll, mLastUpdateTime);
        // Only pulling from the top triggers a refresh, which is why onPullUpToRefresh is empty.
        mScroll.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                try {
                    // The timestamp is renewed and reapplied to the scroll view before the
                    // requests start.
                    mLastUpdateTime = mTimeFormat.format(new Date(System.currentTimeMillis()));
                    CommonUtils.initScrollView(mScroll, mLastUpdateTime);
                    if (WholeConfig.mLoginBean != null
                            && WholeConfig.mLoginBean.getMerchant() != null
                            && !TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())) {
                        String  merchantNo=WholeConfig.mLoginBean.getMerchant().getMerchantNo();
                        // The scroll view is passed to each of the three calls; this method itself
                        // does not end the refresh once requests are sent.
                        mPresenter.myDirectPush(merchantNo, mScroll);
                        mPresenter.getTransMoney(merchantNo, mScroll);
                        mPresenter.getMonthData(merchantNo, mScroll);
                    } else {
                        // With no merchant number, no request runs, so the refresh indicator is
                        // ended here directly. The catch below does the same, so an exception
                        // cannot leave it running.
                        mScroll.onRefreshComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mScroll.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });

        refreshData();
    }


    /**
     * Loads the same three requests as a pull-down, without the refresh header. Requests need a
     * non-empty merchant number, while the title needs only a non-empty merchant name, so either
     * can happen without the other. A name of "A" becomes "A团队".
     */
    public void refreshData() {
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null) {
            if(!TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())){
                String  merchantNo=WholeConfig.mLoginBean.getMerchant().getMerchantNo();
                mPresenter.myDirectPush(merchantNo, mScroll);
                mPresenter.getTransMoney(merchantNo, mScroll);
                mPresenter.getMonthData(merchantNo, mScroll);
            }
            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getName())) {
                mMyTeam.setText(WholeConfig.mLoginBean.getMerchant().getName() + "团队");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every case applies the same gate. With no login bean, CommonUtils.checkLogin is called.
        // A merchant whose checkState is anything but 2 gets CommonUtils.checkRealNanmeState.
        // Otherwise the screen opens, which also happens for a logged-in user whose merchant
        // object is null, since the check requires a non-null merchant.
        switch (v.getId()) {
            //团队商户
            case R.id.merchant_layout:
                if (WholeConfig.mLoginBean == null) {
                    CommonUtils.checkLogin(mContext);
                } else {
                    if (WholeConfig.mLoginBean != null
                            && WholeConfig.mLoginBean.getMerchant() != null && WholeConfig.mLoginBean.getMerchant().getCheckState() != 2) {
                        CommonUtils.checkRealNanmeState(mContext);
                    } else {
                        // HuiYuanActivity receives type 0 here and 1 for the service-merchant
                        // layout; MonthDataActivity receives 1 for direct push and 2 for team
                        // data.
                        mContext.startActivity(new Intent(mContext, HuiYuanActivity.class).putExtra("type", 0));
                    }
                }
                break;

            //团队服务商
            case R.id.service_merchant_layout:
                if (WholeConfig.mLoginBean == null) {
                    CommonUtils.checkLogin(mContext);
                } else {
                    if (WholeConfig.mLoginBean != null
                            && WholeConfig.mLoginBean.getMerchant() != null&&WholeConfig.mLoginBean.getMerchant().getCheckState() != 2) {
                        CommonUtils.checkRealNanmeState(mContext);
                    }else{
                        mContext.startActivity(new Intent(mContext, HuiYuanActivity.class).putExtra("type", 1));
                    }
                }
                break;

            //我的直推
            case R.id.direct_push_layout:
                if (WholeConfig.mLoginBean == null) {
                    CommonUtils.checkLogin(mContext);
                } else {
                    if (WholeConfig.mLoginBean != null
                            && WholeConfig.mLoginBean.getMerchant() != null&&WholeConfig.mLoginBean.getMerchant().getCheckState() != 2) {
                        CommonUtils.checkRealNanmeState(mContext);
                    }else{
                        mContext.startActivity(new Intent(mContext, MonthDataActivity.class).putExtra("type", 1));
                    }
                }
                break;

            //我的团队成绩
            case R.id.team_data_layout:
                if (WholeConfig.mLoginBean == null) {
                    CommonUtils.checkLogin(mContext);
                } else {
                    if (WholeConfig.mLoginBean != null
                            && WholeConfig.mLoginBean.getMerchant() != null&& WholeConfig.mLoginBean.getMerchant().getCheckState() != 2) {
                        CommonUtils.checkRealNanmeState(mContext);
                    }else{
                        mContext.startActivity(new Intent(mContext, MonthDataActivity.class).putExtra("type", 2));
                    }
                }
                break;
        }
    }

    /**
     * 获取直推商户数量
     */
    @Override
    public void myDirectPushSucess(String merchantCount_1, String merchantCount_2) {
        // Null or empty counts are shown as "0", so neither label is left blank.
        if (!TextUtils.isEmpty(merchantCount_1)) {
            mRegiaterServiceMerchant.setText(merchantCount_1);
        } else {
            mRegiaterServiceMerchant.setText("0");
        }
        if (!TextUtils.isEmpty(merchantCount_2)) {
            mRealNameServiceMerchant.setText(merchantCount_2);
        } else {
            mRealNameServiceMerchant.setText("0");
        }

    }

    /**
     * 获取交易统计
     */
    @Override
    public void getTransMoneySucess(TransMoneyOutBean transMoneyOutBean) {
        if (transMoneyOutBean != null) {
            // Both amounts are parsed and formatted to two decimals with a yuan suffix, so
            // "1234.5" becomes "1234.50元". Unlike the counts below, they get no empty fallback, so
            // Double.valueOf must be able to parse them.
            mZyshjyl.setText(String.format("%.2f", Double.valueOf(transMoneyOutBean.getZyshjyl())) + "元");
            mTdshjyl.setText(String.format("%.2f", Double.valueOf(transMoneyOutBean.getTdshjyl())) + "元");
            if (!TextUtils.isEmpty(transMoneyOutBean.getZydbsh())) {
                mZydbsh.setText(transMoneyOutBean.getZydbsh());
            } else {
                mZydbsh.setText("0");
            }

            if (!TextUtils.isEmpty(transMoneyOutBean.getZyzcsh())) {
                mZyzcsh.setText(transMoneyOutBean.getZyzcsh());
            } else {
                mZyzcsh.setText("0");
            }


            if (!TextUtils.isEmpty(transMoneyOutBean.getTddbsh())) {
                mTddbsh.setText(transMoneyOutBean.getTddbsh());
            } else {
                mTddbsh.setText("0");
            }

            if (!TextUtils.isEmpty(transMoneyOutBean.getTdzcsh())) {
                mTdzcsh.setText(transMoneyOutBean.getTdzcsh());
            } else {
                mTdzcsh.setText("0");
            }
        }
    }

    /**
     * 获取交易量表格
     */
    @Override
    public void getMonthDataSucess(ArrayList<LineChartOutBean> mlist) {
        // A null or empty list leaves the chart as it was last drawn.
        if (mlist != null && mlist.size() > 0) {
            initLineChart(mlist);
        }
    }


    /**
     * 初始化每日交易量图表
     */
    private void initLineChart(ArrayList<LineChartOutBean> mlist) {
        // Draws the series with this label and the blue color resource, then applies the fade_blue
        // drawable as fill and attaches a marker view. It runs for every non-empty result, so each
        // refresh redraws the chart.
        mLineChartManager.showLineChart(mlist, "当日交易量:",  mContext.getResources().getColor(R.color.blue));
        mLineChartManager.setChartFillDrawable(mContext.getResources().getDrawable(R.drawable.fade_blue));
        mLineChartManager.setMarkerView(mContext);
    }


}
