/*
 * Shows the confirmation after a withdrawal. It reads the amount and fee rates passed in the
 * intent and masks the merchant's name, reserved phone and card number taken from
 * WholeConfig.mLoginBean. It then computes the amount actually received and stamps the current
 * time. obtainRootView inflates the layout, then initView binds the widgets and click handlers
 * before initData fills them, so initData depends on that order. onClick routes the three buttons
 * by comparing the clicked id with ids looked up by name.
 */
package com.brivolix.rjzs.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.rjzs.R;
import com.brivolix.rjzs.activity.EarningRecordActivity;
import com.brivolix.rjzs.activity.FirstActivity;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TixianSucessView extends BaseView implements View.OnClickListener {
    private View mView;
    private LayoutInflater mInflater;
    private TextView name, phone, tx_money, tx_rate, sj_money,card, time;
    private String money,mCashRate,mSingleCashRate,alipayNumber;
    private double cashRate, singleCashRate, amount;
    /**
     * Formats the moment this screen is built, not a time reported by the server.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public TixianSucessView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_tixian_sucess, null);
        initView();
        initData();
        return mView;
    }

    private void initData() {
        money = ((Activity) mContext).getIntent().getStringExtra("TixianMoney");
        mCashRate = ((Activity) mContext).getIntent().getStringExtra("cashRate");
        mSingleCashRate = ((Activity) mContext).getIntent().getStringExtra("singleCashRate");
        alipayNumber = ((Activity) mContext).getIntent().getStringExtra("alipayNumber");
// Everything below sits in one try block, so the first exception stops the remaining fields from
// being filled and only prints the stack trace; a non-numeric TixianMoney or a missing merchant
// are examples.
try {
        String mName = WholeConfig.mLoginBean.getMerchant().getName();
    // Keeps the first character and hides the rest: a two-character name such as "AB" becomes
    // "A*", while a longer name gets its first character plus whatever CommonUtils.getXing(length
    // - 1) returns.
    if(mName != null && mName.length() > 0){
        int length = mName.length();
        if(length == 2){
            mName = mName.substring(0,1)+"*";
        }else if(length > 2) {
            mName = mName.substring(0, 1) + CommonUtils.getXing(length - 1);
        }
    }else{
        mName = "";
    }
    name.setText(mName);
        // An absent or empty rate counts as 0, so a missing cashRate selects the flat-fee-only
        // text below.
        cashRate = TextUtils.isEmpty(mCashRate) ? 0 : Double.valueOf(mCashRate);
        singleCashRate = TextUtils.isEmpty(mSingleCashRate) ? 0 : Double.valueOf(mSingleCashRate);
        amount = Double.valueOf(money);
        String reserveNumber = WholeConfig.mLoginBean.getMerchant().getReserveNumber();
        // Keeps the first three and last four characters, with CommonUtils.getXing filling the
        // middle; an 11-character number gets getXing(4).
        phone.setText(reserveNumber.substring(0, 3)+ CommonUtils.getXing(reserveNumber.length()-7)+reserveNumber.substring(reserveNumber.length()-4,reserveNumber.length()));
        tx_money.setText("¥" + String.format("%.2f" , amount));
        // The rates are shown as given, e.g. "0.6%+2元".
        if (cashRate == 0) {
            tx_rate.setText(mSingleCashRate + "元");
        } else {
            tx_rate.setText(mCashRate + "%" + "+" + mSingleCashRate + "元");
        }
        // The percentage fee comes off first, then the flat fee: amount 100, cashRate 0.6 and
        // singleCashRate 2 give 100 - 0.6 - 2, shown as "97.40".
        double percentFee = amount * (cashRate / 100);
        double moneyReal = amount - percentFee;
        sj_money.setText(""+String.format("%.2f",moneyReal-singleCashRate));
    if(WholeConfig.mLoginBean != null&& WholeConfig.mLoginBean.getBankInfo() != null&&!TextUtils.isEmpty(WholeConfig.mLoginBean.getBankInfo().getCardNo())){
        String cardNo = WholeConfig.mLoginBean.getBankInfo().getCardNo();
        int length = cardNo.length();
        // Only the last four digits are kept; a 16-digit card gets getXing(12) in front of them,
        // and with no card the field is cleared.
        card.setText(CommonUtils.getXing(cardNo.length()-4)+cardNo.substring(length-4,length));
    }else {
        card.setText("");
    }
        time.setText(dateFormat.format(new Date()));
} catch (Exception e) {
    e.printStackTrace();
}

    }

    private void initView() {

        //获得控件
        name = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","name"));
        phone = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","phone"));
        tx_money = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","tx_money"));
        tx_rate = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","tx_rate"));
        sj_money = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","sj_money"));
        card = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","card"));
        time = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","time"));

        ViewHelper.setOnClickListener(mView,MResource.getIdByName(mContext,"id","btn_complete"),this);
        //返回按钮
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","tv_cancle"), this);
        //记录
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","tixiain_record"), this);
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on each click, the same way initView registered the listeners.
        int id = v.getId();
        // Completing opens FirstActivity and closes this screen. The cancel button only closes it;
        // 记录 opens the withdrawal records.
        if(id ==  MResource.getIdByName(mContext,"id","btn_complete")){
            mContext.startActivity(new Intent(mContext, FirstActivity.class));
            ((Activity)mContext).finish();
        }else if(id ==  MResource.getIdByName(mContext,"id","tv_cancle")){//返回
            ((Activity)mContext).finish();
        }else if(id ==  MResource.getIdByName(mContext,"id","tixiain_record")){
            mContext.startActivity(new Intent(mContext, EarningRecordActivity.class));
        }
    }
}
