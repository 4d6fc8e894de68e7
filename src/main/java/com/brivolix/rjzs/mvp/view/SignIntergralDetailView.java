/*
 * Shows a points balance with two tabs, income and consumption, each an IntergralFragment inside a
 * ViewPager with swiping turned off, and lets the user exchange points through a popup.
 * obtainRootView inflates the layout, then initView binds the views and publishes the instance
 * through the static getInstance, and initData places the tab underline and installs the pager
 * adapter. Tab clicks slide the underline and tell IntergralView which list type to load. setMoney
 * stores the balance that the exchange popup checks against, and the presenter's success callback
 * reloads IntergralView.
 */
package com.brivolix.rjzs.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivolix.rjzs.Adapter.MyFrageStatePagerAdapter;
import com.brivolix.rjzs.R;
import com.brivolix.rjzs.activity.SignIntergralDetailActivity;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.fragment.IntergralFragment;
import com.brivolix.rjzs.friends.utils.ToastUtils;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.SignIntergralDetailContract;
import com.brivolix.rjzs.mvp.presenter.SignIntergralDetailPresenter;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.PopWindowUtil;
import com.brivolix.rjzs.utils.ViewHelper;
import com.brivolix.rjzs.weight.NoScrollowViewPager;

import java.util.ArrayList;

/**
 * 签到积分明细
 */
public class SignIntergralDetailView extends BaseView implements View.OnClickListener, SignIntergralDetailContract.View {

    private View mView;

    private LayoutInflater mInflater;
    /**
     * 线的长度
     */
    private int mLineWeith = 0;

    /**
     * 从哪里开始
     */
    private int mOldPlace = 0;

    /**
     * 在1位置开始
     */
    private int mOnePlace = 0;


    /**
     * 在2位置开始
     */
    private int mTwoPlace = 0;

    private View mLine;


    private NoScrollowViewPager mViewPager;


    private IntergralFragment mIncomeFragment;

    private IntergralFragment mConsumeFragment;


    private TextView mIntergralIncome;


    private TextView mIntergralConsume;


    private TextView mMoney;


    /**
     * 0 while the income tab is selected and 1 for consumption; exchangIntergralSucess uses it to
     * choose how to reload IntergralView.
     */
    private int mType = 0;


    /**
     * Assigned in initView, so getInstance returns null until obtainRootView has run and
     * afterwards returns the most recently built instance.
     */
    private static SignIntergralDetailView mThis;


    private SignIntergralDetailActivity mActivity;

    /**
     * Reassigned on each click of the exchange button; the Cancel and Exchange handlers dismiss
     * whichever popup it holds when they run.
     */
    private PopupWindow mPopWindow;


    /**
     * Last balance parsed by setMoney; it stays 0 until a parsable value arrives, and the exchange
     * popup rejects any amount above it.
     */
    private double mIntergral=0;

    /**
     * Becomes true after a successful exchange on the consumption tab and is never reset, so from
     * then on every success on the income tab also resets IntergralView to type 0 before
     * reloading.
     */
    private boolean mIsExchange=false;



    public SignIntergralDetailView(Context context, SignIntergralDetailActivity activity) {
        super(context);
        mActivity = activity;
    }


    private SignIntergralDetailPresenter mPresenter;

    public void setmPresenter(SignIntergralDetailPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    public static SignIntergralDetailView getInstance(){
        return mThis;
    }


    /**
     * If money does not parse as a double, the stack trace is printed and mIntergral keeps its
     * previous value, but the raw text is still displayed.
     */
    public void setMoney(String money) {
        try {
            mIntergral=Double.valueOf(money);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMoney.setText(money);
    }


    @Override
    public View obtainRootView() {
        mInflater = LayoutInflater.from(mContext);
        mView = mInflater.inflate(R.layout.activity_signintergral_details, null);
        // initView has to run first, because initData animates mLine and configures mViewPager,
        // which initView binds.
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mThis = this;
        mLine = ViewHelper.findView(mView, R.id.line);
        mViewPager = ViewHelper.findView(mView, R.id.viewpager);
        mMoney = ViewHelper.findView(mView, R.id.money);
        mIntergralIncome = ViewHelper.findView(mView, R.id.intergral_income);
        mIntergralConsume = ViewHelper.findView(mView, R.id.intergral_consume);
        ViewHelper.setOnClickListener(mView,R.id.intergral_income,this);
        ViewHelper.setOnClickListener(mView,R.id.intergral_consume,this);
        ViewHelper.setOnClickListener(mView,R.id.btn_intergral_exchange,this);

    }

    private void initData() {
        mLineWeith = CommonUtils.dip2px(mContext, 100);
        // Centers the underline inside each half of the screen: with a 1080 px screen and dip2px
        // returning 300, each half is 540, mOnePlace is (540 - 300) / 2 = 120 and mTwoPlace is 540
        // + 120 = 660.
        mOnePlace = ((WholeConfig.mScreenWidth / 2) - mLineWeith) / 2;
        mTwoPlace = (WholeConfig.mScreenWidth / 2) + mOnePlace;

        // Slides the line from 0 to the first tab and then records that offset, so the next tab
        // switch starts from where the line stopped.
        setAnimation(mOldPlace, mOnePlace);

        mOldPlace = mOnePlace;


        ArrayList<Fragment> mFragmentList = new ArrayList<Fragment>();
        mIncomeFragment = IntergralFragment.getInstance(0);
        mConsumeFragment = IntergralFragment.getInstance(1);


        mFragmentList.add(mIncomeFragment);
        mFragmentList.add(mConsumeFragment);
        mViewPager.setNoScroll(true);
        // With a limit of 2, the other page stays within the retained range, so neither fragment
        // is torn down when switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(), mContext, mFragmentList));

    }


    /**
     * A TranslateAnimation moves only the drawn image, not the view's layout position.
     * setFillAfter keeps the line at tox after the 200 ms, and callers pass mOldPlace as fromx so
     * each move starts where the line visibly rests.
     */
    private void setAnimation(int fromx, int tox) {
        TranslateAnimation animation = new TranslateAnimation(fromx, tox, 0, 0);
        animation.setDuration(200);
        animation.setFillAfter(true);
        mLine.startAnimation(animation);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.intergral_income:
                // Returning to income only moves the line and switches the page; IntergralView is
                // not told to reload here.
                setAnimation(mOldPlace, mOnePlace);
                mType=0;
                mViewPager.setCurrentItem(0);
                mOldPlace = mOnePlace;

                mIntergralIncome.setTextColor(Color.parseColor("#2480D2"));
                mIntergralConsume.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.intergral_consume:
                setAnimation(mOldPlace, mTwoPlace);
                // IntergralView is switched to type 1 and reloaded only when coming from the
                // income tab. Repeated consumption clicks only replay the animation, while each
                // return after an income click reloads again.
                if (mType == 0) {
                    mType = 1;
                    IntergralView.getInstance().setData(mType);
                    IntergralView.getInstance().loaData();
                }
                mViewPager.setCurrentItem(1);
                mOldPlace = mTwoPlace;


                mIntergralIncome.setTextColor(Color.parseColor("#333333"));
                mIntergralConsume.setTextColor(Color.parseColor("#2480D2"));
                break;

            case R.id.btn_intergral_exchange:
                //积分兑换弹窗
                View view = LayoutInflater.from(mContext).inflate(R.layout.pop_exchange, null);
                TextView mCancel = ViewHelper.findView(view, R.id.btn_cancel);
                TextView mExchange = ViewHelper.findView(view, R.id.btn_exchange);
                final EditText mEtIntergral = ViewHelper.findView(view, R.id.et_intergral);
                // The cast requires the context given to the constructor to be an Activity; the
                // popup is shown against the root view.
                mPopWindow = PopWindowUtil.showMatch((Activity) mContext, view, mView, false);
                mCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPopWindow != null && mPopWindow.isShowing()) {
                            mPopWindow.dismiss();
                        }
                    }
                });

                mExchange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // An empty entry, not a number, zero, or an amount above mIntergral keeps
                        // the dialog open with a toast. The trimmed text, not the parsed number, is
                        // sent to the presenter.
                        if (TextUtils.isEmpty(mEtIntergral.getText().toString().trim())) {
                            ToastUtils.showToast(mContext, "请输入积分");
                        } else {
                            double intergral;
                            try {
                                intergral=Double.valueOf(mEtIntergral.getText().toString().trim());
                            } catch (NumberFormatException e) {
                                ToastUtils.showToast(mContext, "请输入正确的积分");
                                return;
                            }
                            if(intergral==0){
                                ToastUtils.showToast(mContext, "积分不能为0");
                                return;
                            }else if (intergral>mIntergral){
                                ToastUtils.showToast(mContext, "积分不足");
                                return;
                            }
                            // Without a merchant number no request is sent, yet the popup is still
                            // dismissed below.
                            if (WholeConfig.mLoginBean != null
                                    && WholeConfig.mLoginBean.getMerchant() != null
                                    && !TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getMerchantNo())) {
                                mPresenter.exchangIntergral(WholeConfig.mLoginBean.getMerchant().getMerchantNo(), mEtIntergral.getText().toString().trim());
                            }
                            if (mPopWindow != null && mPopWindow.isShowing()) {
                                mPopWindow.dismiss();
                            }
                        }
                    }
                });

                break;
        }
    }

    /**
     * 兑换积分成功
     */
    @Override
    public void exchangIntergralSucess() {
        // On the income tab the list is reloaded, preceded by setData(0) once an exchange has
        // happened on the consumption tab. On the consumption tab, type 1 is set and reloaded, and
        // mIsExchange is marked.
        if(mType==0){
            if(mIsExchange){
                IntergralView.getInstance().setData(mType);
            }
            IntergralView.getInstance().loaData();
        }else {
            IntergralView.getInstance().setData(mType);
            IntergralView.getInstance().loaData();
            mIsExchange=true;
        }
    }
}
