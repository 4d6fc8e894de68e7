/*
 * Shows the merchant's profit totals and last month's breakdown. Pulling down reloads them, and
 * taps open the withdrawal, withdrawal-record and profit-history screens. obtainRootView inflates
 * the layout, binds views, places the level-scale labels and calls refreshData. refreshData asks
 * FenRunYuePresenter for profit, and the presenter answers through getProfitSuccess.
 * getProfitSuccess fills the text views and stores the balance and withdrawal terms that onClick
 * later passes to TixianActivity. setmPresenter must run before obtainRootView, because initData
 * already sends a request.
 */
package com.brivolix.rjzs.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.rjzs.R;
import com.brivolix.rjzs.activity.EarningRecordActivity;
import com.brivolix.rjzs.activity.FenRunActivity;
import com.brivolix.rjzs.activity.TixianActivity;
import com.brivolix.rjzs.bean.FenRunYueOnBean;
import com.brivolix.rjzs.bean.ProfitOutBean;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.FenRunYueContract;
import com.brivolix.rjzs.mvp.presenter.FenRunYuePresenter;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.DotsProgressBar;
import com.brivolix.rjzs.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ClassName : IncomeView
 * Description : 分润
 */
public class IncomeView extends BaseView implements FenRunYueContract.View, View.OnClickListener {


    private View mView;
    private LayoutInflater mInflater;

    private PullToRefreshScrollView mScroll;
    private View mTrans;

    private TextView mSumMoney;// 总佣金
    private TextView mAlreadyTixianMoney;// 累积申请提现额
    private TextView mBalance;// 可提现余额

    private TextView mMonthMoney;// 本月收益(上月收益)
    private TextView mZYProfit;// 中间收益(上月收益)
    private TextView mManageAllowance;// 机具系管补贴(上月收益)
    private TextView mActvityAllowance;// 活动补贴(上月收益)
    private TextView mRecommendReward;// 用户推广奖励(上月收益)
    private TextView mYunyingRebate;// 运营返点(上月收益)

    private DotsProgressBar mDotsProgressBar;

    /**
     * Formats wall-clock time as hours, minutes and seconds. The result is passed to
     * CommonUtils.initScrollView at setup and again on each pull-down.
     */
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm:ss");
    private String mLastUpdateTime = mTimeFormat.format(new Date(System.currentTimeMillis()));

    private int mDotsCount;

    private FenRunYuePresenter mPresenter;

    /**
     * Withdrawal terms copied in getProfitSuccess and forwarded unchanged as TixianActivity extras
     * in onClick.
     */
    private String mSingleCashRate;
    private String mMinPayAccount;
    private String mCashRate;
    private String mPaymentDate;
    private double mYuE;

    /**
     * Set to the current instance in initView. getInstance returns null until some IncomeView has
     * built its root view, and a newer instance replaces an older one.
     */
    public static IncomeView mThis;

    /**
     * Width in pixels of one of eight equal segments of the level scale, computed in initData.
     */
    private int mPartWidth;

    private TextView mV1;
    private TextView mV2;
    private TextView mV3;
    private TextView mV4;
    private TextView mV5;
    private TextView mV6;
    private TextView mV7;
    private TextView mV8;
    private TextView mV9;

    public IncomeView(Context context) {
        super(context);
    }

    public void setmPresenter(FenRunYuePresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 静态获取自己
     */
    public static IncomeView getInstance() {
        return mThis;
    }

    @Override
    public View obtainRootView() {
        mInflater = LayoutInflater.from(mContext);
        mView = mInflater.inflate(R.layout.fragment_income, null);
        // Order matters: initView must bind the views before initData positions them and fires the
        // first request.
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mThis = this;
        mTrans = ViewHelper.findView(mView, R.id.trans);
        mScroll = ViewHelper.findView(mView, R.id.scroll);

        mDotsProgressBar = ViewHelper.findView(mView, R.id.dots_progress_bar);

        mSumMoney = ViewHelper.findView(mView, R.id.sum_money);
        mAlreadyTixianMoney = ViewHelper.findView(mView, R.id.already_tixian_money);
        mBalance = ViewHelper.findView(mView, R.id.balance);

        mMonthMoney = ViewHelper.findView(mView, R.id.month_profit);
        mZYProfit = ViewHelper.findView(mView, R.id.zy_profit);
        mManageAllowance = ViewHelper.findView(mView, R.id.manger_allowance);
        mActvityAllowance = ViewHelper.findView(mView, R.id.activity_allowance);
        mRecommendReward = ViewHelper.findView(mView, R.id.recommend_reward);
        mYunyingRebate = ViewHelper.findView(mView, R.id.yunying_rebate);

        mV2 = ViewHelper.findView(mView, R.id.tv_v2);
        mV3 = ViewHelper.findView(mView, R.id.tv_v3);
        mV4 = ViewHelper.findView(mView, R.id.tv_v4);
        mV5 = ViewHelper.findView(mView, R.id.tv_v5);
        mV6 = ViewHelper.findView(mView, R.id.tv_v6);
        mV7 = ViewHelper.findView(mView, R.id.tv_v7);
        mV8 = ViewHelper.findView(mView, R.id.tv_v8);
        mV9 = ViewHelper.findView(mView, R.id.tv_v9);

        // All three tap targets go to onClick, which tells them apart by view id.
        ViewHelper.setOnClickListener(mView, R.id.profit_layout, this);
        ViewHelper.setOnClickListener(mView, R.id.tixian_record, this);
        ViewHelper.setOnClickListener(mView, R.id.tixian, this);

    }

    private void initData() {

        // The cast requires the constructor's context to be an Activity. A positive status-bar
        // height makes the spacer visible, at full screen width and exactly that height. Otherwise
        // the spacer keeps its layout state from the XML.
        int statusBarHeight = CommonUtils.getStatusBarHeight((Activity) mContext);
        if (statusBarHeight > 0) {
            mTrans.setVisibility(View.VISIBLE);
            mTrans.setLayoutParams(new LinearLayout.LayoutParams(WholeConfig.mScreenWidth, statusBarHeight));
        }
        CommonUtils.initScrollView(mScroll, mLastUpdateTime);
        // Only pulling down from the top starts a refresh, so the empty pull-up handler below is
        // not triggered in this mode.
        mScroll.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {


            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                try {
                    mLastUpdateTime = mTimeFormat.format(new Date(System.currentTimeMillis()));
                    CommonUtils.initScrollView(mScroll, mLastUpdateTime);
                    // Without a logged-in merchant number there is nothing to request, so the
                    // refresh indicator is closed at once instead of waiting for a response.
                    if (WholeConfig.mLoginBean == null || WholeConfig.mLoginBean.getMerchant() == null || TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())) {
                        mScroll.onRefreshComplete();
                    } else {
                        // The scroll view goes to the presenter along with the request. The level
                        // dots are updated from the cached login data, not from the profit
                        // response.
                        mPresenter.getProfit(new FenRunYueOnBean(WholeConfig.mLoginBean.getMerchant().getMerchantNo(), "0"), mScroll);
                        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null) {
                            mDotsProgressBar.setDotsValue(WholeConfig.mLoginBean.getMerchant().getLevelValue());
                        }
                    }
                } catch (Exception e) {
                    // Any exception while setting up the request still closes the refresh
                    // indicator, so the header does not stay in its loading state.
                    e.printStackTrace();
                    mScroll.onRefreshComplete();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });

        // Segment width is the screen width, minus both dot radii and both 40dp margins, divided
        // by 8. Example: a 1080px screen where dip2px gives 120 for 40dp and 24 for 8dp yields
        // (1080 - 48 - 240) / 8 = 99. Integer division drops any remainder.
        int marginWidth = CommonUtils.dip2px(mContext, 40);
        int mDotsRadius = CommonUtils.dip2px(mContext, 8);
        mPartWidth = (WholeConfig.mScreenWidth - mDotsRadius * 2 - marginWidth * 2) / 8;

        // Each label gets its own params with a left margin of k segments, from k = 1 for mV2 up
        // to k = 7 for mV8. With the 99px example that gives margins of 99, 198, ... 693.
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp2.setMargins(mPartWidth, 0, 0, 0);
        mV2.setLayoutParams(lp2);

        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp3.setMargins(mPartWidth * 2, 0, 0, 0);
        mV3.setLayoutParams(lp3);


        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp4.setMargins(mPartWidth * 3, 0, 0, 0);
        mV4.setLayoutParams(lp4);

        RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp5.setMargins(mPartWidth * 4, 0, 0, 0);
        mV5.setLayoutParams(lp5);

        RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp6.setMargins(mPartWidth * 5, 0, 0, 0);
        mV6.setLayoutParams(lp6);

        RelativeLayout.LayoutParams lp7 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp7.setMargins(mPartWidth * 6, 0, 0, 0);
        mV7.setLayoutParams(lp7);

        RelativeLayout.LayoutParams lp8 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp8.setMargins(mPartWidth * 7, 0, 0, 0);
        mV8.setLayoutParams(lp8);
        // 请求数据
        refreshData();
    }


    /**
     * 刷新数据
     */
    public void refreshData() {

        // Needs a logged-in merchant. The profit request also needs a non-empty merchant number,
        // but the level dots are set whenever the merchant object exists.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null) {
            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())) {
                mPresenter.getProfit(new FenRunYueOnBean(WholeConfig.mLoginBean.getMerchant().getMerchantNo(), "0"), mScroll);
            }
            mDotsProgressBar.setDotsValue(WholeConfig.mLoginBean.getMerchant().getLevelValue());
        }


    }

    @Override
    public void getProfitSuccess(ProfitOutBean bean, String singleCashRate, String MinPayAccount, String cashRate, String PaymentDate) {
        // A null bean leaves every field and stored term unchanged. Amounts are rounded to two
        // decimals by String.format in the default locale, so the decimal separator follows the
        // device settings. The six breakdown lines add the yuan suffix; the three totals do not.
        if (bean != null) {
            mSumMoney.setText(String.format("%.2f", bean.getSumProfit()));
            mBalance.setText(String.format("%.2f", bean.getBalance()));
            mAlreadyTixianMoney.setText(String.format("%.2f", bean.getAlreadyPostCash()));

            mMonthMoney.setText(String.format("%.2f", bean.getBysy()) + "元");
            mZYProfit.setText(String.format("%.2f", bean.getBysy1()) + "元");
            mManageAllowance.setText(String.format("%.2f", bean.getBysy2()) + "元");
            mActvityAllowance.setText(String.format("%.2f", bean.getBysy3()) + "元");
            mRecommendReward.setText(String.format("%.2f", bean.getBysy4()) + "元");
            mYunyingRebate.setText(String.format("%.2f", bean.getBysy5()) + "元");
            mSingleCashRate = singleCashRate;
            mMinPayAccount = MinPayAccount;
            mCashRate = cashRate;
            mPaymentDate = PaymentDate;
            // Keeps the raw double, not the formatted text. onClick turns it into a string by
            // concatenation, so 12.5 is passed as "12.5", not "12.50".
            mYuE = bean.getBalance();

        }
    }

    @Override
    public void onClick(View v) {
        // All three targets use the same gate. With no login, the login check shows. A merchant
        // whose check state is not 2 gets the real-name check. Otherwise the screen opens, which
        // also covers a logged-in user with no merchant object.
        switch (v.getId()) {
            case R.id.tixian:// 提现
                if (WholeConfig.mLoginBean == null) {
                    CommonUtils.checkLogin(mContext);
                } else if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null && WholeConfig.mLoginBean.getMerchant().getCheckState() != 2) {
                    CommonUtils.checkRealNanmeState(mContext);
                } else {
                    // The terms are passed as loaded. Before the first successful load they are
                    // null and the balance reads "0.0".
                    mContext.startActivity(new Intent(mContext, TixianActivity.class)
                            .putExtra("balance", "" + mYuE)
                            .putExtra("cashRate", mCashRate)
                            .putExtra("singleCashRate", mSingleCashRate)
                            .putExtra("minPayAccount", mMinPayAccount)
                            .putExtra("paymentDate", mPaymentDate)
                    );
                }
                break;
            case R.id.tixian_record:// 提现记录
                if (WholeConfig.mLoginBean == null) {
                    CommonUtils.checkLogin(mContext);
                } else if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null && WholeConfig.mLoginBean.getMerchant().getCheckState() != 2) {
                    CommonUtils.checkRealNanmeState(mContext);
                } else {
                    mContext.startActivity(new Intent(mContext, EarningRecordActivity.class));
                }
                break;
            case R.id.profit_layout:// 分润历史
                if (WholeConfig.mLoginBean == null) {
                    CommonUtils.checkLogin(mContext);
                } else if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null && WholeConfig.mLoginBean.getMerchant().getCheckState() != 2) {
                    CommonUtils.checkRealNanmeState(mContext);
                } else {
                    mContext.startActivity(new Intent(mContext, FenRunActivity.class));
                }
                break;

            default:
                break;
        }
    }
}
