/*
 * Backs the account page: merchant info, total profit, settlement-card change status, sign-in
 * records, head-image upload and the daily sign-in, each sent through mModel with results going to
 * mView. Every success path except getUserInfo's goes through parse, which accepts only nResul 1
 * and otherwise toasts sMessage, so each callback only has to unpack Data. getUserInfo may replace
 * the shared WholeConfig.mLoginBean. changeHead chains into getUserInfo with no scroll view and
 * operationType 1. Scroll views may be null and are closed only when present.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.rjzs.bean.ChangeCardOutBean;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.bean.MerchantOnBean;
import com.brivolix.rjzs.bean.SigninOutBean;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.contract.MineNewContract;
import com.brivolix.rjzs.utils.HttpCallback;

import org.json.JSONObject;

import java.util.ArrayList;

public class MineNewPresenter extends MineNewContract.Presenter {

    /**
     * Shared Gson for the user, card and sign-in answers.
     */
    Gson mGson = new Gson();

    /**
     * operationType 1 is the logged-in merchant's own info: it is kept in WholeConfig.mLoginBean
     * (the header repaints from there); 2 is the recommender's, handed to the view only.
     */
    @Override
    public void getUserInfo(String merchantNo, final PullToRefreshScrollView scrollView, final int operationType) {
        mModel.getUserInfo(merchantNo, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // scrollView is null when the call comes from changeHead, hence the check on both
                // paths.
                if (scrollView != null) {
                    scrollView.onRefreshComplete();
                }
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (scrollView != null) {
                    scrollView.onRefreshComplete();
                }
                if (!TextUtils.isEmpty(response)) {
                    try {
                        LoginOutBean beanout = mGson.fromJson(response, LoginOutBean.class);
                        // All three must be non-null; an answer whose Data has no merchant goes to
                        // the else branch.
                        if (beanout.getnResul() == 1 && beanout.getData() != null && beanout.getData().getMerchant() != null) {
                            LoginOutBean.UserData data = beanout.getData();
                            // The value is stored only when the answer's MerchantNo matches the
                            // logged-in merchant's. For example, a type-1 answer for another
                            // number still reaches the view but leaves mLoginBean as it was.
                            if (operationType == 1 && WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null
                                    && data.getMerchant().getMerchantNo().equals(WholeConfig.mLoginBean.getMerchant().getMerchantNo())) {
                                // The reference is swapped, not updated in place, so a copy of the
                                // old bean taken earlier keeps the old values.
                                WholeConfig.mLoginBean = data;
                            }
                            // The view is called after the store, so a type-1 update can read the
                            // new mLoginBean as well as data.
                            mView.getUserInfoSuccess(data, operationType);
                        } else if (!TextUtils.isEmpty(beanout.getsMessage())) {
                            mView.showToast(beanout.getsMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Hands the merchant's total profit (1039 SumProfit) to the view.
     */
    @Override
    public void getProfit(MerchantOnBean merchantOnBean, final PullToRefreshScrollView scrollView) {
        mModel.getProfit(merchantOnBean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (scrollView != null) {
                    scrollView.onRefreshComplete();
                }
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (scrollView != null) {
                    scrollView.onRefreshComplete();
                }
                // parse has already toasted any refusal, so null here just means there is nothing
                // to show.
                JSONObject json = parse(response);
                if (json != null) {
                    try {
                        // SumProfit is read as text, so a value of 12.5 arrives as "12.5".
                        mView.getProfitSuccess(json.getJSONObject("Data").getString("SumProfit"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Whether the settlement card may be changed now (1115 CanChange), the server's text about it
     * and the card.
     */
    @Override
    public void getChangeInfo(String merchantId) {
        mModel.getChangeInfo(merchantId, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                JSONObject json = parse(response);
                if (json != null) {
                    try {
                        // The same Data object is used twice: Gson fills the card bean, and its
                        // CanChange and Content go alongside it. A missing CanChange throws and
                        // nothing is shown.
                        JSONObject data = json.getJSONObject("Data");
                        ChangeCardOutBean card = mGson.fromJson(data.toString(), ChangeCardOutBean.class);
                        mView.getChangeInfoSuccess(data.getBoolean("CanChange"), data.getString("Content"), card);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The merchant's sign-in records (1128).
     */
    @Override
    public void getSignInfo(String userId) {
        mModel.getSignInfo(userId, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                JSONObject json = parse(response);
                if (json != null) {
                    try {
                        // Here Data must be a JSON array; if it is an object, getJSONArray throws
                        // and no list is shown.
                        ArrayList<SigninOutBean> list = mGson.fromJson(json.getJSONArray("Data").toString(),
                                new TypeToken<ArrayList<SigninOutBean>>() {}.getType());
                        mView.getSignInfoSuccess(list);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Uploads the base64 head image (1063); on success the merchant's info is read again, so the
     * header shows the stored picture.
     */
    @Override
    public void changeHead(final String merchantId, String data) {
        mModel.changeHead(merchantId, data, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (parse(response) != null) {
                    // changeHeadSuccess runs first, then a fresh getUserInfo request; its result
                    // arrives later in a separate callback.
                    mView.changeHeadSuccess();
                    // A null scroll view and operationType 1 mean the answer may replace
                    // mLoginBean when the MerchantNo matches.
                    getUserInfo(merchantId, null, 1);
                }
            }
        });
    }

    /**
     * Signs in for the day (1129) with the points it earns.
     */
    @Override
    public void IsSign(String merchantId, String integral, String signDate) {
        mModel.IsSign(merchantId, integral, signDate, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                // A success needs only nResul 1; nothing is read from Data.
                if (parse(response) != null) {
                    mView.IsSignSuccess();
                }
            }
        });
    }

    /**
     * The answer when nResul is 1; otherwise shows sMessage and gives null.
     */
    private JSONObject parse(String response) {
        // An empty answer gives null without a toast.
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("nResul") == 1) {
                return json;
            }
            String message = json.optString("sMessage");
            if (!TextUtils.isEmpty(message)) {
                mView.showToast(message);
            }
        } catch (Exception e) {
            // Bad JSON or a missing nResul also gives null, with no toast.
            e.printStackTrace();
        }
        return null;
    }
}
