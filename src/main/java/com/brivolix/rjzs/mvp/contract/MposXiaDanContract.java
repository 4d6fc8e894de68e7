/*
 * Declares two requests: getAdress with a MerchantOnBean and xiaDan with an MposXDOnBean. Each
 * Presenter method takes just the bean and the Model's adds an HttpCallback. The View gets a
 * JwxfAdressOutBean or a bare success notice.
 */
package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.bean.JwxfAdressOutBean;
import com.brivolix.rjzs.bean.MerchantOnBean;
import com.brivolix.rjzs.bean.MposXDOnBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

public interface MposXiaDanContract {

    interface Model extends BaseModel{

        public void getAdress(MerchantOnBean onBean, HttpCallback callback);

        public void  xiaDan(MposXDOnBean onBean,HttpCallback callback);

    }

    interface View extends IBaseView{

        public void  getAdressSuccess(JwxfAdressOutBean adress);

        /**
         * xiaDanSuccess carries no data from the reply.
         */
        public void xiaDanSuccess();
    }

    abstract class Presenter extends BasePresenter<MposXiaDanContract.View,MposXiaDanContract.Model>{

        public abstract void getAdress(MerchantOnBean onBean);

        public abstract void xiaDan(MposXDOnBean onBean);
    }

}
