/*
 * Loads pages of member records for a search list and marks a member as VIP, passing each server
 * reply on to the view. getMemberList and getList both use the shared Gson to parse the reply into
 * MemberDetailOnBean. Both hand the page count, total count, merchant list and the caller's type
 * to the same view callback. They differ in how the request is described, and only getMemberList
 * dismisses the loading view. setVIP reads its reply as a raw JSONObject. Each callback first ends
 * the pull-to-refresh or loading state, so the list is released even when the reply is empty or
 * fails to parse.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.bean.ManagerDetailOnBean;
import com.brivolix.rjzs.bean.MemberDetailOnBean;
import com.brivolix.rjzs.mvp.contract.SearchContract;
import com.brivolix.rjzs.utils.HttpCallback;

import java.util.ArrayList;

import org.json.JSONObject;

public class SearchPresenter extends SearchContract.Presenter {

    /**
     * Shared Gson instance used by both list callbacks to map the JSON reply onto
     * MemberDetailOnBean.
     */
    Gson mGson = new Gson();

    /**
     * No loading view is shown here, yet both callbacks dismiss one. type is not read here and is
     * passed unchanged to getMemberListSuccess.
     */
    @Override
    public void getMemberList(ManagerDetailOnBean mDetailOnBean, final PullToRefreshListView listView, final int type) {
        mModel.getMemberList(mDetailOnBean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // The refresh is ended before anything else, so the pull-to-refresh header closes
                // even on failure.
                listView.onRefreshComplete();
                mView.dismissLoadingView();

                // TextUtils.isEmpty covers both null and empty, so neither produces a toast.
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                listView.onRefreshComplete();
                mView.dismissLoadingView();
                // An empty or null body leads to no toast and no view update, although the refresh
                // and loading state were already cleared above.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        MemberDetailOnBean outBean = mGson.fromJson(response, MemberDetailOnBean.class);
                        if (outBean != null) {
                            // Only nResul 1 counts as success. Any other value shows sMessage if
                            // it is set. A null data object on success is dropped silently.
                            if (outBean.getnResul() == 1) {
                                MemberDetailOnBean.Item data = outBean.getData();
                                if (data != null) {
                                    int pageCount = data.getPageCPcount();
                                    int totalCount = data.getTotalCount();
                                    ArrayList<MemberDetailOnBean.Item.MerchantBean> merchant = data.getMerchant();

                                    mView.getMemberListSuccess(pageCount, totalCount, merchant, type);

                                }
                            } else {
                                if (!TextUtils.isEmpty(outBean.getsMessage())) {
                                    mView.showToast(outBean.getsMessage() + "");
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Malformed JSON or a type mismatch is only logged, and the view gets no
                        // list callback.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Uses the same parsing and view callback as getMemberList, but the request is built from
     * separate filter arguments with page as a string. Neither callback touches the loading view,
     * only the refresh state of mListView.
     */
    @Override
    public void getList(String merchantNo, String keyword, int memberType, String checkState, String page,
                                   final PullToRefreshListView mListView, final int type) {
        mModel.getList(merchantNo, keyword, memberType, checkState, page, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mListView.onRefreshComplete();

                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                mListView.onRefreshComplete();

                if (!TextUtils.isEmpty(response)) {
                    try {
                        MemberDetailOnBean outBean = mGson.fromJson(response, MemberDetailOnBean.class);
                        if(outBean != null) {
                            if(outBean.getnResul() == 1){
                                MemberDetailOnBean.Item data =  outBean.getData();
                                if(data != null){
                                    int pageCount = data.getPageCPcount();
                                    int totalCount = data.getTotalCount();
                                    ArrayList<MemberDetailOnBean.Item.MerchantBean> merchant = data.getMerchant();
                                    mView.getMemberListSuccess(pageCount, totalCount, merchant, type);

                                }
                            }else{
                                if(!TextUtils.isEmpty(outBean.getsMessage())){
                                    mView.showToast(outBean.getsMessage() + "");
                                }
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
     * Shows the loading view itself before the request, and both callbacks dismiss it.
     */
    @Override
    public void setVIP(String merchantNo, String memberPhone) {
        mView.showLoadingView();
        mModel.setVIP(merchantNo, memberPhone, new HttpCallback() {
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
                if (!TextUtils.isEmpty(response)) {
                    try {
                        // getInt and getString throw if nResul or sMessage is missing, which sends
                        // the rest of this block to the catch.
                        JSONObject mJson = new JSONObject(response);
                        int nResul = mJson.getInt("nResul");
                        if (nResul == 1) {
                            mView.setVIPSucess();
                        }

                        // sMessage is toasted whether or not nResul was 1, so the server text
                        // shows on success and failure alike. On success, setVIPSucess runs before
                        // the toast.
                        String sMessage = mJson.getString("sMessage");
                        if (!TextUtils.isEmpty(sMessage)) {
                            mView.showToast(sMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
