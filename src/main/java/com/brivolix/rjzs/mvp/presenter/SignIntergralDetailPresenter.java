/*
 * Sends an exchangIntergral request for userId and providId and reports the result. The reply is
 * read as a raw JSONObject. nResul 1 calls exchangIntergralSucess, and any non-empty sMessage is
 * toasted afterwards whether or not nResul was 1.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.text.TextUtils;

import com.brivolix.rjzs.mvp.contract.SignIntergralDetailContract;
import com.brivolix.rjzs.utils.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class SignIntergralDetailPresenter extends SignIntergralDetailContract.Presenter {


    @Override
    public void exchangIntergral(String userId,String providId) {
        // No loading view is shown or dismissed. The view hears only of success or a message.
        mModel.exchangIntergral(userId, providId,new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if(!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject mJson = new JSONObject(response);

                        // getString and getInt throw if Data, nResul or sMessage is missing. Such
                        // a reply reaches neither the success call nor the toast and is only
                        // logged.
                        String data = mJson.getString("Data");
                        int mResult = mJson.getInt("nResul");
                        String mMessage = mJson.getString("sMessage");

                        if(mResult == 1){
                            mView.exchangIntergralSucess();
                        }

                        if(!TextUtils.isEmpty(mMessage)){
                            mView.showToast(mMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
