/*
 * Loads a merchant's team statistics: direct-push counts, transaction amounts and monthly chart
 * points. Each method passes the merchant number to the matching mModel call with an anonymous
 * HttpCallback and stops the optional pull-to-refresh view on both failure and success. It then
 * parses the reply envelope: an nResul of 1 hands the decoded Data to the view, and any other
 * value toasts a non-empty sMessage. Parse exceptions are printed and swallowed, leaving the view
 * without a call. The three methods are independent of each other and share only the Gson mapper.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.rjzs.bean.LineChartOutBean;
import com.brivolix.rjzs.bean.TransMoneyOutBean;
import com.brivolix.rjzs.mvp.contract.TeamContract;
import com.brivolix.rjzs.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeamPresenter extends TeamContract.Presenter {
    /**
     * Shared mapper for turning Data payloads into bean classes.
     */
    private Gson mGson = new Gson();

    /**
     * Data is an object, stored as text, with merchantCount_1 and merchantCount_2. Both are passed
     * to the view as strings; getString turns a numeric 5 into "5".
     */
    @Override
    public void myDirectPush(String MerchantNo, final PullToRefreshScrollView mScrollView) {
        mModel.myDirectPush(MerchantNo, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (mScrollView != null) {
                    mScrollView.onRefreshComplete();
                }
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (mScrollView != null) {
                    mScrollView.onRefreshComplete();
                }
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject mJson = new JSONObject(response);
                        // getInt accepts a number or numeric text, so 1 and "1" both count as
                        // success. A missing or non-numeric nResul throws and the reply is
                        // ignored.
                        int nResul = mJson.getInt("nResul");
                        if (nResul == 1) {
                            // With nResul 1 but no Data key, the view receives no call at all.
                            if (mJson.has("Data")) {
                                String data = mJson.getString("Data");
                                JSONObject jsonObject = new JSONObject(data);
                                String merchantCount_1 = jsonObject.getString("merchantCount_1");
                                String merchantCount_2 = jsonObject.getString("merchantCount_2");
                                mView.myDirectPushSucess(merchantCount_1, merchantCount_2);
                            }
                        } else {
                            // sMessage is read only on a non-success result. If it is absent,
                            // getString throws and no toast is shown.
                            String sMessage = mJson.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Same envelope handling as myDirectPush, but the Data text is mapped straight into a
     * TransMoneyOutBean by Gson.
     */
    @Override
    public void getTransMoney(String MerchantNo, final PullToRefreshScrollView mScrollView) {
        mModel.getTransMoney(MerchantNo, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (mScrollView != null) {
                    mScrollView.onRefreshComplete();
                }
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (mScrollView != null) {
                    mScrollView.onRefreshComplete();
                }
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject mJson = new JSONObject(response);
                        int nResul = mJson.getInt("nResul");
                        if (nResul == 1) {
                            if (mJson.has("Data")) {
                                String data = mJson.getString("Data");
                                // Data that holds the JSON literal null would give Gson's null
                                // result, which is passed to the view as it is.
                                mView.getTransMoneySucess(mGson.fromJson(data, TransMoneyOutBean.class));
                            }
                        } else {
                            String sMessage = mJson.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The chart points sit one level deeper: Data is an object whose lowercase "data" key holds an
     * array, stored as text.
     */
    @Override
    public void getMonthData(String MerchantNo, final PullToRefreshScrollView mScrollView) {
        mModel.getMonthData(MerchantNo, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (mScrollView != null) {
                    mScrollView.onRefreshComplete();
                }
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (mScrollView != null) {
                    mScrollView.onRefreshComplete();
                }
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject mJson = new JSONObject(response);
                        int nResul = mJson.getInt("nResul");
                        if (nResul == 1) {
                            if (mJson.has("Data")) {
                                String Data = mJson.getString("Data");
                                ArrayList<LineChartOutBean> list = new ArrayList<>();
                                JSONObject object = new JSONObject(Data);
                                // A missing "data" key, or text that is not an array, throws, and
                                // the catch skips the view callback.
                                String data = object.getString("data");
                                JSONArray jsonArray = new JSONArray(data);
                                // Each element becomes one LineChartOutBean in array order; an
                                // empty array still reaches the view as an empty list.
                                for (int i = 0; i < jsonArray.length();i++) {
                                    list.add(mGson.fromJson(jsonArray.getString(i),LineChartOutBean.class));
                                }
                                mView.getMonthDataSucess(list);
                            }
                        } else {
                            String sMessage = mJson.getString("sMessage");
                            if (!TextUtils.isEmpty(sMessage)) {
                                mView.showToast(sMessage);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
