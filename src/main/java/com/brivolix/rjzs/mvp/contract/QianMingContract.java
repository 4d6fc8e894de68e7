/*
 * Declares one upload of a signature-image bean: the Presenter takes the bean, the Model sends it
 * with an HttpCallback, and the View is told when the upload succeeds.
 */
package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.bean.UpQianMingOnBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

public interface QianMingContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void upQianMingImg(UpQianMingOnBean bean);

    }

    interface Model extends BaseModel {

        void upQianMingImg(UpQianMingOnBean bean, HttpCallback listener);

    }

    interface View extends IBaseView {
        /**
         * Takes no arguments, so no data from the reply reaches the View.
         */
        void upQianMingImgSuccess();
    }
}
