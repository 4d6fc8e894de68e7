/*
 * Serves the home tab: a merchant status lookup, submission of merchant details through
 * sybJinJian, the message list and the banner list. Every method except getBannerInfo shows the
 * loading view before calling mModel and dismisses it in both callbacks. Replies are read with
 * org.json or the shared Gson, and any parse exception is only logged, leaving the view without a
 * result callback.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.JinJianOutBean;
import com.brivolix.rjzs.bean.MessageListOnBean;
import com.brivolix.rjzs.bean.MessageOutBean;
import com.brivolix.rjzs.bean.StatusOnBean;
import com.brivolix.rjzs.bean.SybOnBean;
import com.brivolix.rjzs.bean.Tab1BannerOutBean;
import com.brivolix.rjzs.mvp.contract.OneContract;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.MResource;
import com.brivolix.rjzs.utils.MainHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnePresenter extends OneContract.Presenter{
    Gson mGson = new Gson();
    @Override
    public void getMechantStatus(StatusOnBean bean, final String type,final  int clickType) {
        mView.showLoadingView();
        mModel.getMechantStatus(bean,new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                if(!TextUtils.isEmpty(response)){
                    JSONObject mJson=new JSONObject(response);
                        // nResul is not checked. Only the presence of Data matters: if Data is
                        // missing there is no callback, and if Data is empty the view receives a
                        // null bean.
                        if(mJson.has("Data")){
                            String Data=mJson.getString("Data");
                            if (!TextUtils.isEmpty(Data)) {
                                JinJianOutBean bean = mGson.fromJson(Data, JinJianOutBean.class);
                                mView.getMechantStatusOk(bean,type, clickType);
                            }else{
                                mView.getMechantStatusOk(null,type, clickType);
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
        // Unlike the other methods, showLoadingView is posted through MainHandler instead of being
        // called directly. The dismiss calls in the callbacks are direct.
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
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    if(!TextUtils.isEmpty(response)){
                    JSONObject mJson=new JSONObject(response);
                    // The result sits under this wrapper key. getString throws if the key is
                    // absent, and an object value comes back as its JSON text, which is parsed
                    // again below.
                    String json = mJson.getString("linkea_outsidePortal_membersync_response");
                    if(!TextUtils.isEmpty(json)){
                    JSONObject mJsonObj=new JSONObject(json);
                    // result_code, result_code_msg, sign and user_id each default to an empty
                    // string when absent, so the later checks never meet null.
                    String result_code ="";
                    if(mJsonObj.has("result_code")){
                        result_code =mJsonObj.getString("result_code");
                    }
                    String result_code_msg ="";
                    if(mJsonObj.has("result_code_msg")){
                        result_code_msg = mJsonObj.getString("result_code_msg");
                    }
                    String sign ="";
                    if(mJsonObj.has("sign")){
                    sign = mJsonObj.getString("sign");
                    }
                    String user_id = "";
                    if(mJsonObj.has("user_id")){
                    user_id = mJsonObj.getString("user_id");
                    }
                    // Only result_code "X0" counts as success. The view first gets sign and
                    // user_id, which may be empty, and then a fixed toast.
                    if(!TextUtils.isEmpty(result_code) && result_code.equals("X0")){
                        mView.commitInfoSuccess(sign,user_id);
                        mView.showToast("接受资料成功,审核中，请稍等...");
                    }else{
                        // Any other code shows result_code_msg if there is one; otherwise the user
                        // sees nothing.
                        if(!TextUtils.isEmpty(result_code_msg)){
                            mView.showToast(result_code_msg);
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
    public void getMessage(MessageListOnBean bean) {
        mView.showLoadingView();
        mModel.getMessage(bean,new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    if(!TextUtils.isEmpty(response)){
                        MessageOutBean messbean = mGson.fromJson(response, MessageOutBean.class);
                        if(messbean != null){
                            // On nResul 1 the view gets the SmsPushDetail list. The list is null
                            // when data is null or carries no list, so getMessageSuccess must
                            // accept null.
                            if(messbean.getnResul()==1){
                                MessageOutBean.DataBean data = messbean.getData();
                                List<MessageOutBean.SmsPushDetailBean> list=null;
                                if(data != null){
                                    list = data.getSmsPushDetail();
                                }

                                mView.getMessageSuccess(list);
                            }else{
                                if(!TextUtils.isEmpty(messbean.getsMessage())){
                                    mView.showToast(messbean.getsMessage());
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
    public void getBannerInfo() {
        // Builds the URL and parses the reply the same way as getBannerInfo in NewOnePresenter, so
        // a Data that is not an array or a missing sMessage ends in the catch.
        String url = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "url")) + "resource";
        mModel.getBannerInfo(url,new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if(!TextUtils.isEmpty(response)){
                    try {
                        JSONObject mJson=new JSONObject(response);
                        String Data = "";
                        if(mJson.has("Data")){
                            Data=mJson.getString("Data");
                        }
                        String nResul = mJson.getString("nResul");
                        String sMessage = mJson.getString("sMessage");
                        if (!TextUtils.isEmpty(nResul) && "1".equals(nResul)) {
                            JSONArray array = new JSONArray(Data);
                            List<Tab1BannerOutBean> beanList = new ArrayList<>();
                            for(int i=0;i<array.length();i++){
                                beanList.add(mGson.fromJson(array.getString(i), Tab1BannerOutBean.class));
                            }
                            mView.getBannerInfoSuccess(beanList);
                        } else {
                            if(!TextUtils.isEmpty(sMessage)){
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
