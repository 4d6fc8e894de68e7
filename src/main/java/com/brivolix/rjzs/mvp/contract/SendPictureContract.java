/*
 * Declares one picture upload: the Presenter takes an UpImgCicleOnBean, the Model sends it with an
 * HttpCallback, and the View is told of success.
 */
package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.bean.UpImgCicleOnBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

public interface SendPictureContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void sendPicture(UpImgCicleOnBean bean);

    }

    interface Model extends BaseModel {

        void sendPicture(UpImgCicleOnBean bean, HttpCallback listener);

    }

    interface View extends IBaseView {
        /**
         * Takes no arguments, so no reply data reaches the View.
         */
        void sendPictureSuccess();
    }
}
