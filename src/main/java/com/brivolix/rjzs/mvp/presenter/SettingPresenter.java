/*
 * Checks the server for a newer app version and, from the same reply, refreshes feature-visibility
 * flags held in static WholeConfig fields. The request is built from the installed version name, a
 * base URL from string resources with system appended, and a stored UrlVersion. Optional IsShow
 * keys in the reply overwrite the matching flags only when present, so absent keys keep earlier
 * values. An nResul above 1 means an update payload is parsed from Data and passed to the view;
 * otherwise sMessage is toasted.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.text.TextUtils;

import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.contract.SettingContract;
import com.brivolix.rjzs.utils.AppUtils;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingPresenter extends SettingContract.Presenter {
    @Override
    public void checkUpdate() {
        String versionName = AppUtils.getVersionName(mContext);
        // MResource.getIdByName looks up the string resource named url at run time. No separator
        // is added before system, so any slash must already be part of the stored base.
        String path = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "url")) + "system";
        String urlVersion = SharedPreferencesUtil.getShare(mContext, "UrlVersion");
        // A missing or empty stored UrlVersion is sent as 0.
        if (TextUtils.isEmpty(urlVersion)) {
            urlVersion = "0";
        }

        mModel.checkUpdate(versionName, path, urlVersion, new HttpCallback() {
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

                        // Data, nResul and sMessage are read before the flags, and each read
                        // throws JSONException if its key is absent. A reply missing any of them
                        // therefore leaves every WholeConfig flag unchanged.
                        String data = mJson.getString("Data");
                        int mResult = mJson.getInt("nResul");
                        String mMessage = mJson.getString("sMessage");

                        // Each flag is stored as the raw string. The has checks let the server
                        // omit a flag without resetting it.
                        if (mJson.has("IsShowUpdate")) {
                            WholeConfig.mShowUpdate = mJson.getString("IsShowUpdate"); //是否显示更新
                        }
                        if (mJson.has("IsShowReceipt")) {
                            WholeConfig.mShowShouFuKuan = mJson.getString("IsShowReceipt"); //显示收付款
                        }
                        if (mJson.has("IsShowYangka")) {
                            WholeConfig.mShowYangKa = mJson.getString("IsShowYangka"); //显示扬卡
                        }
                        if (mJson.has("IsShowOverseas")) {
                            WholeConfig.mShowJingWai = mJson.getString("IsShowOverseas"); //显示境外支付
                        }
                        if (mJson.has("IsShowMember")) {
                            WholeConfig.mShowMember = mJson.getString("IsShowMember"); //显示会员
                        }
                        // Only values above 1 take the update path, so 1, 0 or a negative value go
                        // to the toast branch. Data is itself JSON text that is parsed a second
                        // time here.
                        if (mResult > 1) {
                            JSONObject mDataJson = new JSONObject(data);
                            String VersionNumber = mDataJson.getString("VersionNumber");
                            String ID = mDataJson.getString("ID");
                            String Type = mDataJson.getString("Type");
                            String UpdateType = mDataJson.getString("UpdateType");
                            String UpdateUrl = mDataJson.getString("UpdateUrl");
                            String UpdateContent = mDataJson.getString("UpdateContent");
                            String AgentID = mDataJson.getString("AgentID");

                            // Four of the seven fields read above reach the view. Each getString
                            // still throws if its key is missing, which cancels the view call.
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
