/*
 * Declares the calls behind a screen that loads pay types, sends an entry request, checks merchant
 * status, saves entry data and searches an entry order. Presenter methods match Model methods of
 * the same name, which report through an HttpCallback. The Model never receives the int flags and
 * proType, so the presenter keeps them until they are handed to the View callbacks. Errors reach
 * the View through commitInfoSuccess with a title and content.
 */
package com.brivolix.rjzs.mvp.contract;

import com.brivolix.rjzs.bean.JinJianOutBean;
import com.brivolix.rjzs.bean.MposOutBean;
import com.brivolix.rjzs.bean.PayTypeOnBean;
import com.brivolix.rjzs.bean.SaveJinJianOnBean;
import com.brivolix.rjzs.bean.SearchSybOnBean;
import com.brivolix.rjzs.bean.StatusOnBean;
import com.brivolix.rjzs.bean.SybOnBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

import java.util.List;

public interface ShoufkContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Unlike the other pay-type contracts here, this one takes no list view; results come back
         * through getPayTypeSuccess.
         */
        public abstract void getPayType(PayTypeOnBean bean);

        /**
         * The View declares no success callback named for this call; commitInfoSuccess is the only
         * one taking a title and content.
         */
        public abstract void sybJinJian(String userId, SybOnBean bean);//升级银联H5入网的进件接口

        /**
         * proType and clickType are not sent with the status request. Both come back in
         * getMechantStatusOk.
         */
        public abstract void getMechantStatus(StatusOnBean bean, String proType,int clickType);

        /**
         * type is sent neither to Model.saveJinJianData nor back through saveJinJianDataSuccess,
         * which takes no arguments.
         */
        public abstract void saveJinJianData(SaveJinJianOnBean saveJinJianOnBean,int type);

        /**
         * statusType is echoed to sybJinJianSearchYes only. sybJinJianSearchNo has no
         * arguments.
         */
        public abstract void sybJinJianSearch(String userId, SearchSybOnBean searchSybOnBean, int statusType);

    }

    interface Model extends BaseModel {
        void getPayType(PayTypeOnBean bean, HttpCallback listener);

        void sybJinJian(String userId, SybOnBean bean, HttpCallback listener);

        void getMechantStatus(StatusOnBean bean, HttpCallback listener);

        void saveJinJianData(SaveJinJianOnBean bean,HttpCallback listener);

        void sybJinJianSearch(String userId, SearchSybOnBean searchSybOnBean, HttpCallback listener);

    }

    interface View extends IBaseView {
        //错误提示框的title，content
        void commitInfoSuccess(String title, String content);

        /**
         * Receives the pay-type rows as MposOutBean.DataBean items.
         */
        void getPayTypeSuccess(List<MposOutBean.DataBean> result);

        void getMechantStatusOk(JinJianOutBean result,String proType,int clickType);

        void saveJinJianDataSuccess();

        void sybJinJianSearchYes(String orderNo, String status,int statusType);

        void sybJinJianSearchNo();
    }
}
