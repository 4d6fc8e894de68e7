package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

/**
 * Payment contract. Both methods hand orderNo and amount to the Model unchanged.
 */
public interface PayContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void wxPay(String orderNo, String amount);

        public abstract void zfbPay(String orderNo, String amount);
    }

    interface Model extends BaseModel {
        void wxPay(String orderNo, String amount, HttpCallback listener);

        void zfbPay(String orderNo, String amount, HttpCallback listener);
    }

    /**
     * This View adds no callbacks of its own, so any reporting goes through what IBaseView
     * declares.
     */
    interface View extends IBaseView {

    }
}
