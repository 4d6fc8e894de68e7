/*
 * Declares the text step of real-name entry: loading the user's data, loading a bank list and
 * submitting a RealInfoOnBean1. The Presenter methods match Model methods of the same name that
 * add an HttpCallback, and the View gets one success callback for each call.
 */
package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.bean.BankInfo;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.bean.RealInfoOnBean1;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

import java.util.ArrayList;

public interface RealNameTxtContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getUserInfo(String Id);

        /**
         * type is not sent to Model.getBankInfo, but getBankInfoSuccess takes it back, so the
         * presenter must carry it to the reply.
         */
        public abstract void getBankInfo(int type);

        public abstract void commitInfo(RealInfoOnBean1 realInfoOnBean);
    }

    interface Model extends BaseModel {
        void getUserInfo(String Id, HttpCallback listener);

        void getBankInfo(HttpCallback listener);

        void commitInfo(RealInfoOnBean1 realInfoOnBean, HttpCallback listener);

    }

    interface View extends IBaseView {
        void getUserInfoSuccess(LoginOutBean.UserData result);

        void getBankInfoSuccess(ArrayList<BankInfo.Bank> result,int type);

        /**
         * Takes no arguments, so only the fact of success reaches the View.
         */
        void commitInfoSuccess();
    }
}
