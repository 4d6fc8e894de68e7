/*
 * Declares the login roles. The Presenter takes the request bean plus the mobile and password, and
 * the Model gets only the bean and an HttpCallback. The View's loginSuccess receives the user data
 * together with the same mobile and password.
 */
package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.bean.LoginOnBean;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

public interface LoginContract {

    interface Model extends BaseModel{

        public void login(LoginOnBean onBean,HttpCallback callback);
    }

    interface View extends IBaseView{

        public void loginSuccess(LoginOutBean.UserData data, String mobile, String password);
    }

    abstract class Presenter extends BasePresenter<LoginContract.View,LoginContract.Model>{

        public abstract void login(LoginOnBean onBean, String mobile, String password);
    }

}
