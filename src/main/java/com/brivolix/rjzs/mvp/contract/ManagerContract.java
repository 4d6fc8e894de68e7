/*
 * Declares the manager info roles. The Presenter's getManagerInfo takes no arguments and the
 * Model's takes only an HttpCallback. The View receives a list of ManagerOutBean together with a
 * status String.
 */
package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.bean.ManagerOutBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

import java.util.List;

public interface ManagerContract {

    interface Model extends BaseModel{

        public void getManagerInfo(HttpCallback callback);
    }

    interface View extends IBaseView{

        public void   getManagerInfoSuccess(List<ManagerOutBean> details, String status);
    }

    abstract class Presenter extends BasePresenter<ManagerContract.View,ManagerContract.Model>{

        public abstract void getManagerInfo();
    }

}
