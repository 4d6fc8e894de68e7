/*
 * Shows a two-tab screen over a pager that cannot be swiped, holding two YueFragment pages created
 * with the values 1 and 2. Tapping a tab slides an indicator line under it, swaps the two label
 * colours and switches the page, using mOldPlace as the start of each slide. rightClick decides
 * whether to send the user to log in, to finish the real-name check, or on to FenRunActivity.
 * setData has to be called before obtainRootView, because the pager adapter needs the activity's
 * fragment manager.
 */
package com.brivolix.rjzs.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.brivolix.rjzs.Adapter.MyFrageStatePagerAdapter;
import com.brivolix.rjzs.activity.FenRunActivity;
import com.brivolix.rjzs.activity.FenRunYueActivity;
import com.brivolix.rjzs.bean.ProfitOutBean;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.fragment.YueFragment;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.FenRunYueContract;
import com.brivolix.rjzs.mvp.presenter.FenRunYuePresenter;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.ViewHelper;
import com.brivolix.rjzs.weight.NoScrollowViewPager;

import java.util.ArrayList;
import java.util.List;

public class FenRunYueView extends BaseView implements FenRunYueContract.View, View.OnClickListener {

    private View mView;
    private LayoutInflater mInflater;
    private TextView mNoCardTxt,mMposTxt;
    private NoScrollowViewPager mViewPager;
    private FenRunYueActivity mActivity;

    /**
     * Reused across builds; initData clears it before refilling it.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();

    private View mLine;
    private int mLineWeith;
    private int mOnePlace = 0;
    private int mTwoPlace = 0;
    private int mOldPlace = 0;

    private FenRunYuePresenter mPresenter;

    public void setData(FenRunYueActivity activity) {
        mActivity = activity;
    }

    public void setPresenter(FenRunYuePresenter presenter) {
        mPresenter = presenter;
    }

    public FenRunYueView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {

        mView = mInflater.inflate(MResource.getIdByName(mContext, "layout", "activity_fenrunyue"), null);
        initView();
        initData();
        return mView;
    }


    private void initView() {
        mNoCardTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "nocard_txt"));
        mMposTxt = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "mpos_txt"));

        mLine = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "line"));
        mViewPager =  ViewHelper.findView(mView,MResource.getIdByName(mContext, "id", "viewpager"));


        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "nocard_txt"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "mpos_txt"), this);

    }


    private void initData() {

        // Centres a 94 dp line in each half of the screen. For example, with a width of 1080 each
        // half is 540 px; if 94 dp comes to 282 px, mOnePlace is (540 - 282) / 2 = 129 and
        // mTwoPlace is 540 + 129 = 669. The first slide runs from x 0.
        mLineWeith = CommonUtils.dip2px(mContext, 94);
        mOnePlace = ((WholeConfig.mScreenWidth / 2) - mLineWeith) / 2;
        mTwoPlace = (WholeConfig.mScreenWidth / 2) + mOnePlace;
        setAnimation(mOldPlace, mOnePlace);
        mOldPlace = mOnePlace;

        // Clearing first means a second obtainRootView call still produces exactly two pages
        // rather than four.
        mFragmentList.clear();
        YueFragment fragment1 = YueFragment.instance(1);
        YueFragment fragment2 = YueFragment.instance(2);
        mFragmentList.add(fragment1);
        mFragmentList.add(fragment2);
        mViewPager.setNoScroll(true);   //viewpager禁止滑动
        // A limit of 2 keeps both pages loaded while the other tab is showing.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new MyFrageStatePagerAdapter(mActivity.getSupportFragmentManager(),mContext,mFragmentList));
        mViewPager.setCurrentItem(0);
    }

    /**
     * With no login data it sends the user to log in. With a merchant whose check state is not 2
     * it sends them to the real-name check. Otherwise, including a login with no merchant, it
     * opens FenRunActivity.
     */
    public void rightClick() {
        if (null == WholeConfig.mLoginBean) {
            CommonUtils.checkLogin(mContext);
        } else if (null != WholeConfig.mLoginBean && null != WholeConfig.mLoginBean.getMerchant() && WholeConfig.mLoginBean.getMerchant().getCheckState() != 2) {
            CommonUtils.checkRealNanmeState(mContext);
        } else {
            mContext.startActivity(new Intent(mContext, FenRunActivity.class));
        }
    }

    private void setAnimation(int fromx,int tox) {

        TranslateAnimation animation = new TranslateAnimation(fromx, tox, 0.0f, 0.0f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        mLine.startAnimation(animation);

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The tapped label gets color_3 and the other gets color_6; the line slides from its last
        // spot and mOldPlace is then updated, because fillAfter only holds the drawn position.
        if (id == MResource.getIdByName(mContext, "id", "nocard_txt")) {
            setAnimation(mOldPlace, mOnePlace);
            mNoCardTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mMposTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_6")));

            mOldPlace = mOnePlace;
            mViewPager.setCurrentItem(0);

        } else if (id == MResource.getIdByName(mContext, "id", "mpos_txt")) {

            setAnimation(mOldPlace, mTwoPlace);
            mNoCardTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_6")));
            mMposTxt.setTextColor(mContext.getResources().getColor(MResource.getIdByName(mContext, "color", "color_3")));
            mOldPlace = mTwoPlace;
            mViewPager.setCurrentItem(1);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles only request code 1 with result code 1. The "data" extra is saved as the
        // merchant's Alipay value, and the "" + concatenation turns a null extra into the text
        // "null".
        if (requestCode == 1 && resultCode == 1) {
            //支付宝账号
            if (data != null) {
                String mAlipayNumber = data.getStringExtra("data");
                WholeConfig.mLoginBean.getMerchant().setAlipay(""+mAlipayNumber);
            }
        }
    }

    @Override
    public void getProfitSuccess(ProfitOutBean bean, String singleCashRate, String MinPayAccount, String cashRate, String PaymentDate) {

    }
}
