/*
 * Loads the data for the home tab through the model: user info, the banner list, the newest
 * message and an update check. Each method passes its request to mModel with an anonymous
 * HttpCallback. A failure with a non-empty message becomes a toast, and a success is parsed from
 * an envelope of "nResul", "sMessage" and "Data" into a view callback. Two results are also kept
 * in static fields of WholeConfig: the raw user "Data" string goes in mPayNeed and the
 * "IsShowUpdate" flag goes in mShowUpdate. Parse errors are caught and only printed, so the view
 * gets no call for a malformed reply.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.bean.Tab1BannerOutBean;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.contract.Tab1Contract;
import com.brivolix.rjzs.utils.AppUtils;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns off the Android lint "WrongConstant" check for the whole class.
 */
@SuppressLint("WrongConstant")
public class Tab1Presenter extends Tab1Contract.Presenter {
    /**
     * One Gson instance shared by every callback in this presenter to map JSON text into bean
     * classes.
     */
    private Gson mGson = new Gson();

    /**
     * The scroll view may be null; when given, it is taken out of its refreshing state on both
     * failure and success, so the pull-to-refresh indicator stops whatever the outcome.
     */
    @Override
    public void getUserInfo(String MerchantNo, final PullToRefreshScrollView mScrollView) {
        mModel.getUserInfo(MerchantNo, new HttpCallback() {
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
                    // keep the raw "Data" payload for later payment use
                    try {
                        // This is parsed apart from the Gson mapping below, so mPayNeed still gets
                        // the raw Data text if the bean mapping fails. A missing or empty Data
                        // leaves the previous global value in place.
                        JSONObject mJson = new JSONObject(response);
                        String data = null;
                        if (mJson.has("Data")) {
                            data = mJson.getString("Data");
                        }
                        if (!TextUtils.isEmpty(data)) {
                            WholeConfig.mPayNeed = data;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // An nResul of 1 hands the user data to the view; any other value shows
                        // sMessage if it has text. A null bean from Gson gets a generic error
                        // toast instead.
                        LoginOutBean beanout = mGson.fromJson(response, LoginOutBean.class);
                        if (beanout != null) {
                            if (beanout.getnResul() == 1) {
                                mView.getUserInfoSuccess(beanout.getData());
                            } else {
                                if (!TextUtils.isEmpty(beanout.getsMessage())) {
                                    mView.showToast(beanout.getsMessage());
                                }
                            }
                        } else {
                            mView.showToast("出现错误");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void getBannerInfo() {
        // The URL is the string resource named "url", looked up by name through MResource, with
        // "resource" appended; a base ending in "api/" gives "api/resource".
        final String url = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "url")) + "resource";
        mModel.getBannerInfo(url, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject mJson = new JSONObject(response);
                        // Data defaults to "" when absent, so with nResul "1" the JSONArray below
                        // throws on the empty text and the catch skips the banner callback.
                        String Data = "";
                        if (mJson.has("Data")) {
                            Data = mJson.getString("Data");
                        }
                        // Both keys are required: getString throws if either is missing, and the
                        // whole reply is then dropped. getString turns a numeric nResul of 1 into
                        // "1", so the string comparison below matches numeric and text forms
                        // alike.
                        String nResul = mJson.getString("nResul");
                        String sMessage = mJson.getString("sMessage");
                        if (!TextUtils.isEmpty(nResul) && "1".equals(nResul)) {
                            JSONArray array = new JSONArray(Data);
                            List<Tab1BannerOutBean> beanList = new ArrayList<>();
                            // Each element is taken back out as JSON text and mapped on its own,
                            // in array order. An empty array still calls getBannerInfoSuccess with
                            // an empty list.
                            for (int i = 0; i < array.length(); i++) {
                                beanList.add(mGson.fromJson(array.getString(i), Tab1BannerOutBean.class));
                            }
                            mView.getBannerInfoSuccess(beanList);
                        } else {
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

    @Override
    public void getNewMessage(String MerchantNo) {
        String url = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "url")) + "sms/new";
        mModel.getNewMessage(MerchantNo, url, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                // Only null is checked here; an empty response makes the JSONObject constructor
                // throw, and that is caught below.
                if (response != null) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // Only an nResul of 1 is handled. Any other result is dropped without a
                        // toast, and so is a reply without Data. Data holds a nested object as
                        // text; a missing SMSPushID or MessContent reaches the view as "".
                        if (object.getInt("nResul") == 1) {
                            JSONObject data = null;
                            if (object.has("Data")) {
                                data = new JSONObject(object.getString("Data"));
                            }
                            if (data != null) {
                                String noticeId = "";
                                String MessContent = "";
                                if (data.has("SMSPushID")) {
                                    noticeId = data.getString("SMSPushID");
                                }
                                if (data.has("MessContent")) {
                                    MessContent = data.getString("MessContent");
                                }

                                mView.getNewMessageSuccess(noticeId, MessContent);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void checkUpdate() {
        // The request carries the app's version name and a saved "UrlVersion" flag, which falls
        // back to "0" when nothing is stored.
        String versionName = AppUtils.getVersionName(mContext);
        String url = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "url")) + "system";
        String versionflag =  SharedPreferencesUtil.getShare(mContext, "UrlVersion");
        if (TextUtils.isEmpty(versionflag)) {
            versionflag = "0";
        }
        mModel.checkUpdate(versionName, url, versionflag, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject mJson = new JSONObject(response);
                        // Data, nResul and sMessage are all required. A missing one throws, so the
                        // IsShowUpdate flag below is then not stored either.
                        String data = mJson.getString("Data");
                        int mResult = mJson.getInt("nResul");
                        String mMessage = mJson.getString("sMessage");

                        // The flag is stored before nResul is checked, so it is kept even when no
                        // update is offered.
                        if (mJson.has("IsShowUpdate")){
                            WholeConfig.mShowUpdate = mJson.getString("IsShowUpdate");
                        }
                        // An nResul above 1, such as 2, means an update exists; 1 or less only
                        // shows sMessage. Each field in the nested object is read with getString,
                        // so a missing one throws and the view gets no update callback.
                        if (mResult > 1) {
                            JSONObject mDataJson = new JSONObject(data);
                            String VersionNumber = mDataJson.getString("VersionNumber");
                            String ID = mDataJson.getString("ID");
                            String Type = mDataJson.getString("Type");
                            String UpdateType = mDataJson.getString("UpdateType");
                            String UpdateUrl = mDataJson.getString("UpdateUrl");
                            String UpdateContent = mDataJson.getString("UpdateContent");
                            String AgentID = mDataJson.getString("AgentID");
                            mView.refreshCheckVersionSuccess(UpdateContent, UpdateType, VersionNumber, UpdateUrl);
                        } else {
                            if (!TextUtils.isEmpty(mMessage)) {
                                mView.showToast(mMessage);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
