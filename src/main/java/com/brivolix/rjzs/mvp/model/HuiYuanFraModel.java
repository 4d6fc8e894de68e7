package com.brivolix.rjzs.mvp.model;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.ManagerDetailOnBean;
import com.brivolix.rjzs.bean.MerchantOnBean;
import com.brivolix.rjzs.mvp.contract.HuiYuanFraContract;
import com.brivolix.rjzs.utils.CommonUtils;
import com.brivolix.rjzs.utils.EncryptionHelper;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.OkHttpNew;

import java.util.Map;

/**
 * Team members: the paged list (2042), set as agent (2043) and the member count (2044).
 */
public class HuiYuanFraModel implements HuiYuanFraContract.Model {
    private Gson mGson = new Gson();

    /**
     * Callers pass (own merchant no, keyword, 0 merchants / 1 service providers, check state, page).
     * An all-digit keyword is looked up in the phone number, any other in the name.
     */
    @Override
    public void getList(String userId, String keyword, int type, String checkState, String page, HttpCallback callback) {
        String name = "";
        String phone = "";
        if (!TextUtils.isEmpty(keyword)) {
            if (CommonUtils.isNumeric(keyword)) {
                phone = keyword;
            } else {
                name = keyword;
            }
        }
        getMemberList(new ManagerDetailOnBean(userId, "" + type, checkState, page, "10", "0", name, phone), callback);
    }

    @Override
    public void getMemberList(ManagerDetailOnBean onBean, HttpCallback callback) {
        send("2042", onBean, callback);
    }

    @Override
    public void getSumData(String userId, HttpCallback callback) {
        send("2044", new MerchantOnBean(userId), callback);
    }

    /**
     * merchantId: own merchant no; memberPhone: the member's phone number (what the member row gives).
     */
    @Override
    public void setVIP(String merchantId, String memberPhone, HttpCallback callback) {
        Map<String, String> body = new ArrayMap<>();
        body.put("MerchantNo", merchantId);
        body.put("PhoneNumber", memberPhone);
        send("2043", body, callback);
    }

    private void send(String transType, Object bean, HttpCallback callback) {
        try {
            long timeSpan = EncryptionHelper.getDate();
            String transKey = EncryptionHelper.md5(transType + timeSpan);
            Map<String,String> map = new ArrayMap<>();
            map.put("TransType",transType);
            map.put("TransKey",transKey);
            map.put("TrasnTimeSpan",""+timeSpan);
            //请求body
            OkHttpNew.get(map,mGson.toJson(bean),callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
