/*
 * Both public pay methods lead into pay. It signs a header for TransType 2085 as the other models
 * do, then POSTs a JSON body of MerchantNo, Money and PayType. Only the PayType string differs
 * between the two methods.
 */
package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.mvp.contract.PayContract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

/**
 * Payment (TransType 2085) with PayType "1" 支付宝 or "2" 微信. PayPresenter passes the amount
 * first and the paying merchant's number second.
 */
public class PayModel implements PayContract.Model {
    private Gson mGson = new Gson();

    @Override
    public void zfbPay(String money, String merchantNo, HttpCallback callback) {
        // Parameters come as (money, merchantNo) but are passed on as (payType, money,
        // merchantNo). All are Strings, so a swap at any call site still compiles.
        pay("1", money, merchantNo, callback);
    }

    @Override
    public void wxPay(String money, String merchantNo, HttpCallback callback) {
        pay("2", money, merchantNo, callback);
    }

    private void pay(String payType, String money, String merchantNo, final HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            // The key is always signed on 2085, whatever the PayType, so both pay ways share one
            // signature.
            String transKey = EncryptionHelper.md5("2085" + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","2085");
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            //请求body
            Map<String,String> body = new ArrayMap<>();
            body.put("MerchantNo",merchantNo);
            body.put("Money",money);
            body.put("PayType",payType);
            // Money goes out exactly as the caller's string, with no formatting or range check
            // here.
            OkHttpNew.post(map,mGson.toJson(body),callback);
        } catch (Exception e) {
            // Errors are only printed and never reach the callback.
            e.printStackTrace();
        }
    }
}
