/*
 * Declares a request for a share image: the Presenter and Model take no data, apart from the
 * Model's HttpCallback.
 */
package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.bean.Share2OutBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

public interface Share2Contract {
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getShareImage();

    }

    interface Model extends BaseModel {

        void getShareImage(HttpCallback listener);

    }

    interface View extends IBaseView {

        /**
         * The whole Share2OutBean reply is handed to the View.
         */
        void getShareImageSuccess(Share2OutBean result);

    }
}
