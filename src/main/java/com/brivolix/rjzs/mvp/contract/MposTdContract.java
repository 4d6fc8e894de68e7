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

        public void xiaDanSyb(String merchantId, String token, String tandanId, String cardNum, String cardName, String cardPhone, String cardAdress, String cardMessage, HttpCallback urlSuccess);

        public void getHangYe(HangYeOnBean onBean, HttpCallback urlSuccess);
    }

    interface View extends IBaseView {

        /**
         * Success reports only the String oid.
         */
        public void xiaDanSybSuccess(String oid);

        public void  getHangYeSuccess(List<MposTdOutBean.OutBean> mList);
    }

    abstract class Presenter extends BasePresenter<MposTdContract.View, MposTdContract.Model> {

        /**
         * These eight Strings are named differently from the Model's eight, so the names alone do
         * not show which maps to which.
         */
        public abstract void   xiaDanSyb(String s, String string, String machinesInt, String s1, String detailAddress, String phone, String address, String s2);

        public abstract void   getHangYe(HangYeOnBean onBean);
    }

}
