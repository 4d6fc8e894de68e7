/*
 * Runs the main screen's start-up requests through mModel and sends each result to mView: the
 * update check, the merchant's info, the latest notice and a manager login. Every answer is a JSON
 * envelope, and its nResul decides which branch runs. checkUpdate and getUserInfo toast failures
 * and refusals, while getNewMessage and loginManger stay silent on failure. getUserInfo also
 * writes the raw Data text into the shared WholeConfig.mPayNeed. The four calls are independent
 * and can run in any order, and any parse error is printed and dropped.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.LatestMessageOnBean;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.contract.FirstContract;
import com.brivolix.rjzs.utils.AppUtils;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.SharedPreferencesUtil;

import org.json.JSONObject;

/**
 * The main screen's start-up calls. They run in the background of the screen, so only a
 * failed update check or user-info call is toasted.
 */
public class FirstPresenter extends FirstContract.Presenter {
    /**
     * One Gson instance for the whole presenter, used only by getUserInfo to map its answer onto
     * LoginOutBean.
     */
    Gson mGson = new Gson();

    @Override
    public void checkUpdate() {
        String versionName = AppUtils.getVersionName(mContext);
        // The stored UrlVersion flag is sent to the server together with the app's version name.
        String versionflag = SharedPreferencesUtil.getShare(mContext, "UrlVersion");
        // An empty or missing UrlVersion preference is sent as "0", so the request always carries
        // a flag.
        if (TextUtils.isEmpty(versionflag)) {
            versionflag = "0";
        }
        mModel.checkUpdate(versionName, versionflag, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // A failure without a message is silent, so an empty toast never appears.
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject mJson = new JSONObject(response);
                        // getInt throws when nResul is missing or not a number, and the catch
                        // below then swallows the answer.
                        int mResult = mJson.getInt("nResul");
                        // nResul above 1 offers a newer version; 1 means up to date.
                        if (mResult > 1) {
                            // Data is read as text and parsed again, which works whether the
                            // server sends an object or a JSON string. Each of the four fields is
                            // required: if one is missing, getString throws and no dialog is
                            // shown.
                            JSONObject mDataJson = new JSONObject(mJson.getString("Data"));
                            mView.refreshCheckVersionSuccess(mDataJson.getString("UpdateContent"), mDataJson.getString("UpdateType"),
                                    mDataJson.getString("VersionNumber"), mDataJson.getString("UpdateUrl"));
                        } else if (mResult != 1) {
                            // For example, nResul 0 toasts sMessage, while nResul 1 fails both
                            // conditions and shows nothing.
                            mView.showToast(mJson.getString("sMessage"));
                        }
                    } catch (Exception e) {
                        // Malformed JSON or missing keys end here; they are only logged and the
                        // user sees nothing.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void getUserInfo(String merchantNo) {
        mModel.getUserInfo(merchantNo, new HttpCallback() {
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
                        // Gson maps the whole envelope. A body that is not an object makes
                        // fromJson throw, and a literal null body gives null, which the check
                        // below skips.
                        LoginOutBean beanout = mGson.fromJson(response, LoginOutBean.class);
                        if (beanout != null) {
                            if (beanout.getnResul() == 1 && beanout.getData() != null) {
                                // The raw Data is what an order carries (MposXiaDanModel).
                                WholeConfig.mPayNeed = new JSONObject(response).getString("Data");
                                // The view is called after mPayNeed is set, so anything it runs
                                // next reads the fresh value.
                                mView.getUserInfoSuccess(beanout.getData());
                            } else if (!TextUtils.isEmpty(beanout.getsMessage())) {
                                mView.showToast(beanout.getsMessage());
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
    public void getNewMessage(LatestMessageOnBean bean) {
        // A failed notice request shows nothing and leaves the view unchanged.
        mModel.getNewMessage(bean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // Anything but 1 (e.g. no notice yet) is silent.
                        if (object.getInt("nResul") == 1 && object.has("Data")) {
                            // optString returns "" for a missing SMSPushID or MessContent, so the
                            // view may get empty strings instead of an exception.
                            JSONObject data = new JSONObject(object.getString("Data"));
                            mView.getNewMessageSuccess(data.optString("SMSPushID"), data.optString("MessContent"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void loginManger(String mobile, String agentId) {
        // Failures and any nResul other than 1 are silent; only a success passes anything to the
        // view.
        mModel.loginManger(mobile, agentId, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
            }

            @Override
            public void onSuccess(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getInt("nResul") == 1) {
                            // Data goes to the view as text; getString also turns an object or a
                            // number into its string form.
                            mView.loginMangerSuccess(object.getString("Data"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
