/*
 * Declares registration. The presenter's register takes only the request bean and must build the
 * HttpCallback itself before handing both to the model.
 */
package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.bean.RegisterOnBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

public interface RegisterContract {

    interface Model extends BaseModel{

        public void register(RegisterOnBean onBean, HttpCallback callback);
    }

    /**
     * Besides registerSuccess, the view keeps the IBaseView toast and loading methods for errors
     * and progress.
     */
    interface View extends IBaseView{

        /** The server registered the merchant; msg is its answer. */
        public void registerSuccess(String msg);
    }

    abstract class Presenter extends BasePresenter<RegisterContract.View,RegisterContract.Model>{

        /**
         * Unlike the model's register, takes no callback argument.
         */
        public abstract void register(RegisterOnBean onBean);
    }

}
