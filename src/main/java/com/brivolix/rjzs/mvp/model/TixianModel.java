/*
 * Submits a withdrawal (TransType 2060). It signs a header of type, MD5 key and timestamp, and
 * sends a body of MerchantNo, Money and BalanceType with OkHttpNew.get.
 */
package com.brivolix.rjzs.mvp.model;

import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.mvp.contract.TixianContract;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

public class TixianModel implements TixianContract.Model {
    private Gson mGson = new Gson();

    /**
     * The view passes the merchant number, the amount and the balance type ("" = any balance).
     */
    @Override
    public void getTixian(String merchantNo, String money, String balanceType, final HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            // For example, a timestamp of 2 gives the key md5("20602").
            String transKey = EncryptionHelper.md5("2060" + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType","2060");
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            //请求body
            Map<String,String> body = new ArrayMap<>();
            body.put("MerchantNo",merchantNo);
            body.put("Money",money);
            // An empty balanceType is kept as "BalanceType":"". A null one would be left out by
            // Gson's default map serialisation.
            body.put("BalanceType",balanceType);
            OkHttpNew.get(map,mGson.toJson(body),callback);
        } catch (Exception e) {
            // Errors are printed only and never reach the callback.
            e.printStackTrace();
        }
    }
}
