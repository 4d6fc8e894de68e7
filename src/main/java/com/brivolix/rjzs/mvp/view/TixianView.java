/*
 * Runs the withdrawal form. initData fills the bank name, the card's last four digits, the balance
 * and a minimum-and-fee note from WholeConfig.mLoginBean and the intent extras. The withdraw
 * button validates the typed amount before handing it to TixianPresenter.getTixian. The presenter
 * answers through getTixianSucess with a JSON string: a result of 1 opens TixianSucessActivity
 * with the typed amount and the same rate extras, and any other result shows the server message.
 * setmPresenter has to be called before the withdraw button is used, since tianxian calls
 * mPresenter directly.
 */
package com.brivolix.rjzs.mvp.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brivolix.rjzs.R;
import com.brivolix.rjzs.activity.EarningRecordActivity;
import com.brivolix.rjzs.activity.TixianSucessActivity;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.TixianContract;
import com.brivolix.rjzs.mvp.presenter.TixianPresenter;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.ViewHelper;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("WrongConstant")
public class TixianView extends BaseView implements TixianContract.View, View.OnClickListener {


    private View mView;
    private LayoutInflater mInflater;
    private TextView mTixianMinMoney,mBalance,mBankName,mCardno,mTiXianMoneyTip;
    private EditText mTixianMoney;
    /**
     * bankName starts as "" so the bank label is blank when the login data has no bank name, while
     * bankcardno stays null in that case.
     */
    private String balance,bankcardno,bankName = "",singleCashRate,cashRate,minPayAccount,paymentDate,money,alipayNumber,mBalanceType;
    /**
     * Stays 0 when the cashRate extra is empty, which picks the flat-fee-only wording below.
     */
    double mCashRate;
    private TixianPresenter mPresenter;

    public TixianView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    public void setmPresenter(TixianPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_tixian, null);
        initView();
        initData();
        return mView;
    }

    private void initData() {
        mBalanceType = ((Activity) mContext).getIntent().getStringExtra("balanceType");
        // An empty or absent balanceType is turned into "", so getTixian gets "" rather than null.
        if(TextUtils.isEmpty(mBalanceType)){
            mBalanceType = "";
        }
        if(WholeConfig.mLoginBean != null){
            //获取银行卡卡号
            if (WholeConfig.mLoginBean.getBankInfo() != null&&!TextUtils.isEmpty(WholeConfig.mLoginBean.getBankInfo().getCardNo()))
                bankcardno = WholeConfig.mLoginBean.getBankInfo().getCardNo();
            //获取银行卡名
            if (WholeConfig.mLoginBean.getBank_stlno() != null&&!TextUtils.isEmpty(WholeConfig.mLoginBean.getBank_stlno().getBANK()))
                bankName = WholeConfig.mLoginBean.getBank_stlno().getBANK();
        }
        mBankName.setText(bankName);
        // A card number shorter than four characters leaves the card label as laid out; otherwise
        // a number ending in 1234 shows "(1234)".
        if (!TextUtils.isEmpty(bankcardno) && bankcardno.length() >= 4) {
            String card = bankcardno.substring(bankcardno.length()-4,bankcardno.length());
            mCardno.setText("("+card+")");
        }
        balance =((Activity)mContext).getIntent().getStringExtra("balance");
        cashRate = ((Activity)mContext).getIntent().getStringExtra("cashRate");
        singleCashRate = ((Activity)mContext).getIntent().getStringExtra("singleCashRate");
        minPayAccount = ((Activity) mContext).getIntent().getStringExtra("minPayAccount");
        paymentDate = ((Activity)mContext).getIntent().getStringExtra("paymentDate");
        alipayNumber = ((Activity)mContext).getIntent().getStringExtra("alipayNumber");
        if(!TextUtils.isEmpty(balance)){
            mBalance.setText("当前可提现余额¥" + balance);
        }
        if(!TextUtils.isEmpty(cashRate)){
            mCashRate = Double.valueOf(cashRate);
        }
        // The four branches cover each mix of minimum and payment date. A missing minimum leaves a
        // blank before 元, and a payment date is appended after a comma. A non-zero rate is printed
        // to two decimals, so cashRate "0.6" with singleCashRate "2" reads "0.60%+2元/笔".
        if(!TextUtils.isEmpty(minPayAccount)&&!TextUtils.isEmpty(paymentDate)) {
            if (mCashRate != 0) {
                mTixianMinMoney.setText("单笔提现最低为"+minPayAccount+"元，手续费：" + String.format("%.2f",mCashRate) + "%+"+singleCashRate+"元/笔,"+paymentDate);
            }else{
                mTixianMinMoney.setText("单笔提现最低为"+minPayAccount+"元，手续费：" + singleCashRate + "元/笔"+","+paymentDate);
            }
        }else if(!TextUtils.isEmpty(minPayAccount)&&TextUtils.isEmpty(paymentDate)){
            if (mCashRate != 0) {
                mTixianMinMoney.setText("单笔提现最低为"+minPayAccount+"元,手续费：" + String.format("%.2f",mCashRate)  + "%+"+singleCashRate+"元/笔");
            } else {
                mTixianMinMoney.setText("单笔提现最低为"+minPayAccount+"元,手续费：" + singleCashRate + "元/笔");
            }
        }else if(TextUtils.isEmpty(minPayAccount)&&!TextUtils.isEmpty(paymentDate)){
            if (mCashRate != 0) {
                mTixianMinMoney.setText("单笔提现最低为 元，手续费：" + String.format("%.2f",mCashRate)  + "%+"+singleCashRate+"元/笔"+","+paymentDate);
            }else{
                mTixianMinMoney.setText("单笔提现最低为 元,手续费：" + singleCashRate + "元/笔"+","+paymentDate);
            }
        }else if(TextUtils.isEmpty(minPayAccount)&&TextUtils.isEmpty(paymentDate)){
            if (mCashRate != 0) {
                mTixianMinMoney.setText("单笔提现最低为 元手续费：" + String.format("%.2f",mCashRate) + "%+"+singleCashRate+"元/笔");
            } else {
                mTixianMinMoney.setText("单笔提现最低为 元,手续费：" + singleCashRate + "元/笔");
            }
        }
    }

    private void initView() {
        mTixianMinMoney = ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","tixian_explain"));
        mBalance = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","balance"));
        mBankName = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","bankname"));
        mCardno = ViewHelper.findView(mView, MResource.getIdByName(mContext,"id","cardno"));
        mTixianMoney = ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","et_money"));
        mTiXianMoneyTip = ViewHelper.findView(mView,MResource.getIdByName(mContext,"id","tixian_money_tip"));

        //提现
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","btn_tixian"), this);
        //返回按钮
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","tv_cancle"), this);
        //记录
        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","tixiain_record"), this);

        ViewHelper.setOnClickListener(mView, MResource.getIdByName(mContext,"id","all_money"), this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
          if(id ==  MResource.getIdByName(mContext,"id","btn_tixian")) {
              tianxian();
          }else if(id ==  MResource.getIdByName(mContext,"id","tv_cancle")){//返回
                ((Activity)mContext).finish();
            }else if(id ==  MResource.getIdByName(mContext,"id","tixiain_record")){
                mContext.startActivity(new Intent(mContext, EarningRecordActivity.class));
            }else if(id ==  MResource.getIdByName(mContext,"id","all_money") && !TextUtils.isEmpty(balance)){
                mTixianMoney.setText(balance);
                mTixianMoney.setSelection(balance.length());
            }
    }



    /**
     * Holds the last parsed value that is sent to the server; the success screen receives the
     * typed text in money instead and parses it itself.
     */
    private double amount;
    private void tianxian(){
        // Checks run in order: empty input, not a number, then below the minimum, then above the
        // balance. An amount equal to the minimum or to the balance passes, and a minimum or
        // balance that the intent did not give is left to the server.
        money = mTixianMoney.getText().toString();
        if(!money.equals("")) {
            try {
                amount = Double.valueOf(money);
            } catch (NumberFormatException e) {
                Toast.makeText(mContext,"请输入正确的金额",Toast.LENGTH_SHORT).show();
                return;
            }
            if(TextUtils.isEmpty(minPayAccount) || amount >= Double.valueOf(minPayAccount)){
                if(!TextUtils.isEmpty(balance) && amount > Double.valueOf(balance)){
                    Toast.makeText(mContext,"提现金额不能大于账户余额",Toast.LENGTH_SHORT).show();
                }else{
                    // The amount is sent as ""+amount, so an input of "100" is sent as "100.0".
                    mPresenter.getTixian( WholeConfig.mLoginBean.getMerchant().getMerchantNo(),""+amount,mBalanceType);
                }
            }
            else{
                Toast.makeText(mContext,"提现金额不能少于"+minPayAccount+"元",Toast.LENGTH_SHORT).show();
            }

        }else{
            Toast.makeText(mContext,"请输入金额",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Parses the presenter's response. A null or empty string is ignored, and a missing nResul or
     * sMessage key throws JSONException, which is only logged, so nothing is shown to the user.
     */
    @Override
    public void getTixianSucess(String mResponse) {

        if(mResponse!= null&&!mResponse.equals("")){
            try {
                JSONObject json = new JSONObject(mResponse);
               int nResul = json.getInt("nResul");
               String sMessage = json.getString("sMessage");
               // One specific server message is replaced by a balance-insufficient message before
               // it can be shown.
               if(sMessage.equals("该商户没有钱包")){
                   sMessage = "余额不足";
               }
               if(nResul == 1){
                   // money is the text typed in the field, not the parsed amount, and cashRate and
                   // singleCashRate are passed on unchanged so the success screen recomputes the
                   // same fee.
                   mContext.startActivity(new Intent(mContext,TixianSucessActivity.class).putExtra("TixianMoney",money).
                           putExtra("alipayNumber",alipayNumber).putExtra("cashRate",cashRate).putExtra("singleCashRate",singleCashRate));

               }else{
                   Toast.makeText(mContext,sMessage,Toast.LENGTH_SHORT).show();
               }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
