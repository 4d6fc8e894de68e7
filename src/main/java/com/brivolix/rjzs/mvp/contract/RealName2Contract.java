/*
 * Declares a single-item real-name update. The Presenter takes a RealUpOnBean and a type, and the
 * Model sends only the bean with an HttpCallback.
 */
package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.bean.RealUpOnBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

public interface RealName2Contract {
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * type is not sent to the Model, but updateSingleSuccess takes it back with a file path,
         * so the presenter must keep it across the call.
         */
        public abstract void updateSingle(RealUpOnBean realUpOnBean,int type);
    }

    interface Model extends BaseModel {

        void updateSingle(RealUpOnBean realUpOnBean, HttpCallback listener);
    }

    interface View extends IBaseView {

        void updateSingleSuccess(int type,String filePath);
    }
}
