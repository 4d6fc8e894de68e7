/*
 * Declares two payment requests whose Presenter methods take a money String and a merchant number,
 * matched by Model methods that add an HttpCallback.
 */
package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

/**
 * Payment contract. Both methods hand money and merchantNo to the Model unchanged.
 */
public interface PayContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void wxPay(String money, String merchantNo);

        public abstract void zfbPay(String money, String merchantNo);
    }

    interface Model extends BaseModel {
        void wxPay(String money, String merchantNo, HttpCallback listener);

        void zfbPay(String money, String merchantNo, HttpCallback listener);
    }

    /**
     * Adds no methods beyond IBaseView, so no payment result callback is declared here.
     */
    interface View extends IBaseView {

    }
}
