/*
 * Declares a manager-login exchange. The Presenter's loginManger takes one String, the Model's
 * takes a phone and an HttpCallback, and the View gets the result back as a raw String.
 */
package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

public interface ManagerFragmentContract {

    interface Model extends BaseModel{

        public void loginManger(String phone, HttpCallback callback);
    }

    interface View extends IBaseView{

        public void loginMangerSuccess(String result);
    }

    abstract class Presenter extends BasePresenter<ManagerFragmentContract.View,ManagerFragmentContract.Model>{

        public abstract void loginManger(String s);
    }

}
