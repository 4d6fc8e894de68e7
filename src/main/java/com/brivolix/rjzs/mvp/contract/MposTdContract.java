/*
 * Declares two requests. xiaDanSyb sends eight Strings, from merchantPassId through latitude and
 * longitude to a url, and the View gets back one String named oid. getHangYe sends a HangYeOnBean,
 * and the View gets a list of MposTdOutBean.OutBean. The Presenter methods differ from the Model's
 * only by the missing HttpCallback.
 */
package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.bean.HangYeOnBean;
import com.brivolix.rjzs.bean.MposTdOutBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

import java.util.List;

public interface MposTdContract {

    interface Model extends BaseModel {

        /**
         * latitude and longitude travel as Strings, not as numbers.
         */
        public void xiaDanSyb(String merchantPassId, String merchantNo, String orderNo, String channel, String money, String latitude, String longitude, String url, HttpCallback callback);

        public void getHangYe(HangYeOnBean onBean, HttpCallback callback);
    }

    interface View extends IBaseView {

        public void xiaDanSybSuccess(String oid);

        public void  getHangYeSuccess(List<MposTdOutBean.OutBean> mList);
    }

    abstract class Presenter extends BasePresenter<MposTdContract.View, MposTdContract.Model> {

        /**
         * The same eight Strings as the Model's, in the same order.
         */
        public abstract void   xiaDanSyb(String merchantPassId, String merchantNo, String orderNo, String channel, String money, String latitude, String longitude, String url);

        public abstract void   getHangYe(HangYeOnBean onBean);
    }

}
