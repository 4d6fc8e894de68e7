/*
 * Shows a payment screen: the label and amount come from the hosting Activity's intent extras, and
 * tapping the Alipay or WeChat button sends that amount and the merchant number to the presenter.
 * The layout and the view ids are looked up by name through MResource at runtime, and setPresenter
 * must be called before any button is tapped.
 */
package com.brivolix.rjzs.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.PayContract;
import com.brivolix.rjzs.mvp.presenter.PayPresenter;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.ViewHelper;

public class PayView extends BaseView implements PayContract.View, View.OnClickListener {

    private TextView mType;
    private TextView mMoney;
    private View mView;
    private PayPresenter mPresenter;
    /**
     * Whole amount shown and sent; stays 0 when the money extra is missing or empty.
     */
    private int mMoneyNum = 0;


    public PayView(Context mContext) {
        super(mContext);
    }


    public void setPresenter(PayPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }


    @Override
    public View obtainRootView() {
        mView = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "activity_pay1"), null);
        initView();
        initData();
        return mView;
    }


    private void initView() {
        mType = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "type"));
        mMoney = ViewHelper.findView(mView, MResource.getIdByName(mContext, "id", "money"));
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "pl_zfb"), this);
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext, "id", "pl_wx"), this);
    }

    private void initData() {
        // mContext must be the Activity that holds the intent with these extras.
        String moneyExtra = ((Activity) mContext).getIntent().getStringExtra("money");
        String typeExtra = ((Activity) mContext).getIntent().getStringExtra("type");

        if (!TextUtils.isEmpty(moneyExtra)) {
            // The extra is read as an int, so "50" shows as ¥50元 and is sent as "50".
            mMoneyNum = Integer.parseInt(moneyExtra);
        }

        if (TextUtils.isEmpty(typeExtra)) {
            typeExtra = "";
        }
        mType.setText(typeExtra);
        this.mMoney.setText("¥" + mMoneyNum + "元");

    }


    @Override
    public void onClick(View v) {

        // View ids are looked up by name at runtime, so they are compared with if and not with a
        // switch.
        if (v.getId() == MResource.getIdByName(mContext, "id", "pl_zfb")) {  //支付宝
            // The amount is sent as a string, and the merchant number is empty when no user is
            // logged in.
            mPresenter.zfbPay("" + mMoneyNum, WholeConfig.mLoginBean == null ? "" : WholeConfig.mLoginBean.getMerchant().getMerchantNo());

        } else if (v.getId() == MResource.getIdByName(mContext, "id", "pl_wx")) {  //微信
            mPresenter.wxPay("" + mMoneyNum, WholeConfig.mLoginBean == null ? "" : WholeConfig.mLoginBean.getMerchant().getMerchantNo());

        }


    }


}
