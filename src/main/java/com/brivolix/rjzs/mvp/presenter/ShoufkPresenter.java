/*
 * Drives the payment-type and onboarding steps of a screen. Each method shows the loading view,
 * makes one model request and dismisses the view in both callbacks before reading the reply.
 * Replies come in two shapes: app-server replies keyed by nResul and Data, and wrapped replies
 * whose result is a JSON string under a single named key holding result_code, result_code_msg,
 * sign and user_id. The caller values mLicensePic, clickType and mLoginNum are not sent with any
 * request. The callbacks keep them and use them or return them to the view.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.JinJianOutBean;
import com.brivolix.rjzs.bean.MposOutBean;
import com.brivolix.rjzs.bean.PayTypeOnBean;
import com.brivolix.rjzs.bean.SaveJinJianOnBean;
import com.brivolix.rjzs.bean.SearchSybOnBean;
import com.brivolix.rjzs.bean.StatusOnBean;
import com.brivolix.rjzs.bean.SybOnBean;
import com.brivolix.rjzs.mvp.contract.ShoufkContract;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.MainHandler;

import java.util.List;

import org.json.JSONObject;

public class ShoufkPresenter extends ShoufkContract.Presenter {
    /**
     * Created once in the constructor and reused by getPayType and getMechantStatus.
     */
    private Gson mGson;

    public ShoufkPresenter() {
        mGson = new Gson();
    }

    @Override
    public void getPayType(PayTypeOnBean mOnValue) {
        mView.showLoadingView();
        // A failed request here only dismisses the loading view and shows no toast, unlike the
        // other methods in this class.
        mModel.getPayType(mOnValue, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        MposOutBean mOutValue = mGson.fromJson(response, MposOutBean.class);
                        if (mOutValue != null) {
                            // A reply whose nResul is not 1, or one with null data, ends with no
                            // toast and no view callback.
                            if (mOutValue.getnResul() == 1) {
                                List<MposOutBean.DataBean> data = mOutValue.getData();
                                if (data != null) {
                                    mView.getPayTypeSuccess(data);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * mLicensePic and clickType are passed through to getMechantStatusOk unchanged.
     */
    @Override
    public void getMechantStatus(StatusOnBean mOnValue, final String mLicensePic, final int clickType) {
        mView.showLoadingView();
        mModel.getMechantStatus(mOnValue, new HttpCallback() {
            @Override

            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject mJson = new JSONObject(response);

                        // Without a Data key the view gets no callback. An empty Data string
                        // produces a null bean, so getMechantStatusOk has to accept null.
                        if (mJson.has("Data")) {
                            String data = mJson.getString("Data");
                            if (!TextUtils.isEmpty(data)) {
                                mView.getMechantStatusOk(mGson.fromJson(data, JinJianOutBean.class), mLicensePic, clickType);
                            } else {
                                mView.getMechantStatusOk(null, mLicensePic, clickType);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void sybJinJianSearch(String url, SearchSybOnBean mOnValue, final int mLoginNum) {
        mView.showLoadingView();
        mModel.sybJinJianSearch(url, mOnValue, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject mJson = new JSONObject(response);
                        // getString throws when this key is absent, so such a reply ends in the
                        // catch with no view call. The value is itself JSON text and is parsed
                        // again below.
                        String linkea_outsidePortal_queryMemberSdkIncomResult_response = mJson.getString("linkea_outsidePortal_queryMemberSdkIncomResult_response");  //查询会员
                        if (!TextUtils.isEmpty(linkea_outsidePortal_queryMemberSdkIncomResult_response)) {
                            JSONObject mJsonObj = new JSONObject(linkea_outsidePortal_queryMemberSdkIncomResult_response);
                            // Each field defaults to an empty string when absent, so the checks
                            // below never see null.
                            String result_code = "";
                            if (mJsonObj.has("result_code")) {
                                result_code = mJsonObj.getString("result_code");
                            }

                            String result_code_msg = "";
                            if (mJsonObj.has("result_code_msg")) {
                                result_code_msg = mJsonObj.getString("result_code_msg");
                            }

                            String sign = "";
                            if (mJsonObj.has("sign")) {
                                sign = mJsonObj.getString("sign");
                            }

                            String user_id = "";
                            if (mJsonObj.has("user_id")) {
                                user_id = mJsonObj.getString("user_id");
                            }

                            // Codes are checked in order. 00 calls sybJinJianSearchYes with sign
                            // and user_id, and 03 or X5 call sybJinJianSearchNo. Any other code
                            // falls back to toasting result_code_msg, and nothing is shown if that
                            // is empty.
                            if (!TextUtils.isEmpty(result_code) && result_code.equals("00")) { //进件
                                mView.sybJinJianSearchYes(sign, user_id, mLoginNum);
                            } else if (!TextUtils.isEmpty(result_code) && (result_code.equals("03") || result_code.equals("X5"))) {
                                mView.sybJinJianSearchNo();
                            } else if (!TextUtils.isEmpty(result_code_msg)) {
                                mView.showToast(result_code_msg);
                            }
                        }
                    } else {
                        // An empty reply body is handled the same way as codes 03 and X5.
                        mView.sybJinJianSearchNo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void saveJinJianData(SaveJinJianOnBean mOnValue, final int mLoginNum) { //保存进件资料
        // mLoginNum is not sent with the request; it only decides what the success callback does.
        mView.showLoadingView();
        mModel.saveJinJianData(mOnValue, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject mJson = new JSONObject(response);
                        // The view response depends on mLoginNum alone. A value of 1 gives a fixed
                        // toast, and any other value calls saveJinJianDataSuccess. nResul only has
                        // to be present, since both of its branches make the same choice; without
                        // it nothing happens.
                        if (mJson.has("nResul")) {
                            int nResul = mJson.getInt("nResul");
                            if (nResul == 1) {
                                if (mLoginNum == 1) {
                                    mView.showToast("进件审核中，请稍后重试");
                                } else {
                                    mView.saveJinJianDataSuccess();
                                }
                            } else {
                                if (mLoginNum == 1) {
                                    mView.showToast("进件审核中，请稍后重试");
                                } else {
                                    mView.saveJinJianDataSuccess();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void sybJinJian(String url, SybOnBean body) {
        // The show call is posted to the singleton MainHandler instead of being called directly.
        // The request below starts without waiting for it, and the callbacks call
        // dismissLoadingView directly.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                mView.showLoadingView();
            }
        });

        mModel.sybJinJian(url, body, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject mJson = new JSONObject(response);
                        // Unwrapped the same way as in sybJinJianSearch, but from a different key.
                        // Only result_code X0 counts as accepted.
                        String linkea_outsidePortal_membersync_response = mJson.getString("linkea_outsidePortal_membersync_response");  //注册会员 进件
                        if (!TextUtils.isEmpty(linkea_outsidePortal_membersync_response)) {
                            JSONObject mJsonObj = new JSONObject(linkea_outsidePortal_membersync_response);
                            String result_code = "";
                            if (mJsonObj.has("result_code")) {
                                result_code = mJsonObj.getString("result_code");
                            }
                            String result_code_msg = "";
                            if (mJsonObj.has("result_code_msg")) {
                                result_code_msg = mJsonObj.getString("result_code_msg");
                            }
                            String sign = "";
                            if (mJsonObj.has("sign")) {
                                sign = mJsonObj.getString("sign");
                            }
                            String user_id = "";
                            if (mJsonObj.has("user_id")) {
                                user_id = mJsonObj.getString("user_id");
                            }

                            // On X0 the view gets sign and user_id first, then a fixed toast. Any
                            // other code shows result_code_msg if present, and an empty one shows
                            // nothing.
                            if (!TextUtils.isEmpty(result_code) && result_code.equals("X0")) { //进件
                                mView.commitInfoSuccess(sign, user_id);
                                mView.showToast("接受资料成功,审核中，请稍等...");
                            } else if (!TextUtils.isEmpty(result_code_msg)) {
                                mView.showToast(result_code_msg);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
