/*
 * Sends the log-in request behind the loading view. When nResul is 1 with Data, it gives the view
 * the parsed user data together with the mobile and password the user typed.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.LoginOnBean;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.mvp.contract.LoginContract;
import com.brivolix.rjzs.utils.HttpCallback;

public class LoginPresenter extends LoginContract.Presenter {
    /**
     * Gson instance that maps the log-in answer onto LoginOutBean.
     */
    private Gson mGson = new Gson();

    @Override
    public void login(LoginOnBean onBean, final String mobile, final String password) {
        mView.showLoadingView();
        mModel.login(onBean, new HttpCallback() {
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
                        LoginOutBean beanout = mGson.fromJson(response, LoginOutBean.class);
                        // A refusal shows sMessage, and nResul 1 without Data is handled the same
                        // way as a refusal.
                        if (beanout.getnResul() == 1 && beanout.getData() != null) {
                            mView.loginSuccess(beanout.getData(), mobile, password);
                        } else if (!TextUtils.isEmpty(beanout.getsMessage())) {
                            mView.showToast(beanout.getsMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse error ends in a fixed error toast, unlike the silent catch
                        // blocks used elsewhere in these presenters.
                        mView.showToast("出现错误");
                    }
                }
            }
        });
    }
}
