/*
 * Sends a registration request behind the loading view. On nResul 1 it passes the server's
 * sMessage to the view; otherwise it toasts that message. Only nResul and sMessage are read from
 * the answer.
 */
package com.brivolix.rjzs.mvp.presenter;

import com.google.gson.Gson;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.bean.RegisterOnBean;
import com.brivolix.rjzs.mvp.contract.RegisterContract;
import com.brivolix.rjzs.utils.HttpCallback;

public class RegisterPresenter extends RegisterContract.Presenter {
    private Gson mGson = new Gson();

    /**
     * The answer has the log-in's shape (the new merchant as Data); a refusal shows its message.
     */
    @Override
    public void register(RegisterOnBean onBean) {
        mView.showLoadingView();
        mModel.register(onBean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                mView.dismissLoadingView();
                // errmsg is toasted here even when it is empty, with no emptiness check.
                mView.showToast(errmsg);
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingView();
                try {
                    LoginOutBean beanout = mGson.fromJson(response, LoginOutBean.class);
                    if (beanout.getnResul() == 1) {
                        // The view receives the server's message text, not the parsed merchant
                        // data.
                        mView.registerSuccess(beanout.getsMessage());
                    } else {
                        mView.showToast(beanout.getsMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse error ends in a fixed error toast, after the loading view has
                    // already closed.
                    mView.showToast("出现错误");
                }
            }
        });
    }
}
