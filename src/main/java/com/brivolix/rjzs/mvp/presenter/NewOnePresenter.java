/*
 * Fetches home-screen data for the view: user info, the banner list, a team transaction total and
 * two team real-name counts. None of these methods uses the loading view. Where a
 * PullToRefreshScrollView is passed, its refresh is ended first in both callbacks. getUserInfo
 * also writes the raw Data text and five display flags into static WholeConfig fields, which live
 * beyond this presenter. Each reply is parsed in try blocks that only log exceptions.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.bean.Tab1BannerOutBean;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.contract.NewOneContract;
import com.brivolix.rjzs.utils.HttpCallback;
import com.brivolix.rjzs.utils.MResource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewOnePresenter extends NewOneContract.Presenter{
    Gson mGson = new Gson();
    @Override
    public void getUserInfo(String MerchantNo, final PullToRefreshScrollView mScrollView,final boolean isguanjia) {
        mModel.getUserInfo(MerchantNo,new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // The refresh ends before any parsing, so the spinner stops even if parsing later
                // throws.
                if(mScrollView!=null){
                    mScrollView.onRefreshComplete();
                }
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if(mScrollView!=null){
                    mScrollView.onRefreshComplete();
                }
                if(!TextUtils.isEmpty(response)){

                    // The first pass stores the raw Data text in its own try block, so a failure
                    // here does not stop the bean parsing below. An empty or missing Data leaves
                    // the earlier mPayNeed value in place.
                    try {
                        JSONObject mJson=new JSONObject(response);
                        String Data = "";
                        if(mJson.has("Data")){
                            Data=mJson.getString("Data");
                        }
                        if(!TextUtils.isEmpty(Data)){
                            WholeConfig.mPayNeed=Data;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try{

                        // The second pass parses the same reply into LoginOutBean.
                        LoginOutBean beanout = mGson.fromJson(response,LoginOutBean.class);
                    if(beanout!=null){
                        if(beanout.getnResul()==1){
                            LoginOutBean.UserData data = beanout.getData();
                            if(data!=null){
                                LoginOutBean.MerchantBean merchant = data.getMerchant();
                                if(merchant!=null){
                                    // IsShowForJson holds a further JSON object as text, so it is
                                    // parsed a second time.
                                    String isshow = merchant.getIsShowForJson();
                                    if(!TextUtils.isEmpty(isshow)){
                                        JSONObject mJson=new JSONObject(isshow);
                                        // getString throws if a key is missing. The assignments
                                        // made before that key stay in effect and
                                        // getUserInfoSuccess is skipped. For example, without
                                        // IsShowMember the first four flags update but the view is
                                        // not notified.
                                        WholeConfig.mPosShow = mJson.getString("IsShowMpos");
                                        WholeConfig.mShowFeedCard = mJson.getString("IsShowFeedCard");
                                        WholeConfig.mShowQuickPay = mJson.getString("IsShowQuickPay");
                                        WholeConfig.mShowScanPay = mJson.getString("IsShowQRPay");
                                        WholeConfig.mIsShowMember = mJson.getString("IsShowMember");
                                    }
                                }
                            }
                            // This is reached even when data or merchant is null, so the view
                            // receives a null data when the server sends none.
                            mView.getUserInfoSuccess(data, isguanjia);
                        }else{
                            if(!TextUtils.isEmpty(beanout.getsMessage())){
                                mView.showToast(beanout.getsMessage());
                            }
                        }
                    }else{
                        mView.showToast("出现错误");
                    }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    @Override
    public void getBannerInfo() {
        // The base URL comes from the string resource named "url", looked up by name at runtime.
        // "resource" is appended with no separator, so the resource value must end with any
        // separator it needs.
        String url  = mContext.getResources().getString(MResource.getIdByName(mContext, "string", "url")) + "resource";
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
                        // getString turns a numeric 1 into "1", so both number and string forms
                        // pass the check below. sMessage must also be present, or getString throws
                        // even on success and no banners are delivered.
                        String nResul = mJson.getString("nResul");
                        String sMessage = mJson.getString("sMessage");
                        if (!TextUtils.isEmpty(nResul) && "1".equals(nResul)) {
                            // Data must be JSON array text. A missing Data leaves an empty string,
                            // which makes JSONArray throw into the catch.
                            JSONArray array = new JSONArray(Data);
                            List<Tab1BannerOutBean> beanList = new ArrayList<>();
                            for(int i=0;i<array.length();i++){
                                // Each element is turned back into text and parsed by Gson into
                                // its own bean, keeping the server's order.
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

    @Override
    public void myTeamTrans(String MerchantNo,final PullToRefreshScrollView mScrollView) {
        mModel.myTeamTrans(MerchantNo, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if(mScrollView!=null){
                    mScrollView.onRefreshComplete();
                }
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if(mScrollView!=null){
                    mScrollView.onRefreshComplete();
                }
                if(!TextUtils.isEmpty(response)){

                    try {
                        JSONObject mJson=new JSONObject(response);
                        // getInt also accepts a numeric string such as "1". A missing nResul
                        // throws and nothing reaches the view.
                        int nResul = mJson.getInt("nResul");
                        if(nResul==1){
                            // A success reply without Data produces no callback at all.
                            if(mJson.has("Data")){
                                String data = mJson.getString("Data");
                                JSONObject jsonObject=new JSONObject(data);
                                // Data is JSON object text. getDouble accepts a number or a
                                // numeric string and throws on anything else.
                                double TransMoneyForTeam = jsonObject.getDouble("TransMoneyForTeam");
                                mView.myTeamTransSucess(TransMoneyForTeam);
                            }
                        }else{
                            String sMessage = mJson.getString("sMessage");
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

    @Override
    public void myTeamRealName(String MerchantNo, int type, final PullToRefreshScrollView mScrollView) {
        mModel.myTeamRealName(MerchantNo, type, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if(mScrollView!=null){
                    mScrollView.onRefreshComplete();
                }
                if(!TextUtils.isEmpty(errmsg)){
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if(mScrollView!=null){
                    mScrollView.onRefreshComplete();
                }
                if(!TextUtils.isEmpty(response)){
                    try {
                        JSONObject mJson=new JSONObject(response);
                        int nResul = mJson.getInt("nResul");
                        if(nResul==1){
                            if(mJson.has("Data")){
                                String data = mJson.getString("Data");
                                JSONObject jsonObject=new JSONObject(data);
                                String merchantCount_1 = jsonObject.getString("merchantCount_1");
                                String merchantCount_2 = jsonObject.getString("merchantCount_2");
                                mView.myTeamRealNameSucess(merchantCount_1,merchantCount_2);
                            }
                        }else{
                            String sMessage = mJson.getString("sMessage");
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
