/*
 * Declares an exchange of points for a user: the Presenter takes userId and integral, and the
 * Model sends them with an HttpCallback.
 */
package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

public interface SignIntergralDetailContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * integral is a String, not a number, on both the Presenter and Model sides.
         */
        public abstract void exchangIntergral(String userId, String integral);
    }

    interface Model extends BaseModel {
        void exchangIntergral(String userId, String integral, HttpCallback listener);
    }

    interface View extends IBaseView {
        /**
         * Takes no arguments, so no reply data reaches the View.
         */
        void exchangIntergralSucess();
    }
}
