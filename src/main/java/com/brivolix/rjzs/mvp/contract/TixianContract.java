/*
 * Declares a cash withdrawal: the Presenter takes userId, cashFee and payPssw as Strings, and
 * Model.getTixian takes the same three plus an HttpCallback.
 */
package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

public interface TixianContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getTixian(String userId, String cashFee, String payPssw);
    }

    interface Model extends BaseModel {
        void getTixian(String userId, String cashFee, String payPssw, HttpCallback listener);
    }

    interface View extends IBaseView {
        /**
         * On success the View gets a single message String.
         */
        void getTixianSucess(String message);
    }
}
