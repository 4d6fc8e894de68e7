/*
 * Declares the calls behind a pay-type screen: loading pay types, sending entry requests, checking
 * merchant status, saving entry data and searching an entry order. Presenter methods share names
 * with Model methods that report through an HttpCallback. Some arguments the Model never gets,
 * such as the list view, proType and the int type flags, and the presenter has to keep them; some
 * Model arguments, such as userId and a RequestBody, the presenter has to produce itself. Results
 * and errors reach the View through named callbacks, with commitInfoSuccess taking a dialog title
 * and content.
 */
package com.brivolix.rjzs.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

import okhttp3.RequestBody;

public interface ScanTypeContract {
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * listView is not passed to Model.getPayType; the rows come back through
         * getPayTypeSuccess.
         */
        public abstract void getPayType(PayTypeOnBean bean,PullToRefreshListView listView);
        /**
         * Model.shouShuaJinJIan takes a userId and mchNo instead of merchantNo and proType, so the
         * presenter must find the userId itself.
         */
        public abstract void shouShuaJinJIan(String merchantNo,String proType);
        /**
         * Model.jinJian takes an okhttp RequestBody in place of proType and latestMerchantNo, so
         * the presenter must build that body.
         */
        public abstract void jinJian(String userId, String proType, String latestMerchantNo);
        public abstract void sybJinJian(String userId, SybOnBean bean);//升级银联H5入网的进件接口

        /**
         * proType is not sent with the status request; getMechantStatusOk takes it back with the
         * result.
         */
        public abstract void getMechantStatus(StatusOnBean bean,String proType);

        /**
         * type is sent neither to the Model nor back through saveJinJianDataSuccess, which takes
         * no arguments.
         */
        public abstract void saveJinJianData(SaveJinJianOnBean saveJinJianOnBean,int type);

        /**
         * statusType reaches only sybJinJianSearchYes; sybJinJianSearchNo takes no arguments.
         */
        public abstract void sybJinJianSearch(String userId, SearchSybOnBean searchSybOnBean, int statusType);

    }

    interface Model extends BaseModel {
        void getPayType(PayTypeOnBean bean, HttpCallback listener);

        void shouShuaJinJIan(String userId, String mchNo, HttpCallback listener);

        void jinJian(String userId, RequestBody body, HttpCallback listener);

        void sybJinJian(String userId, SybOnBean bean, HttpCallback listener);

        void getMechantStatus(StatusOnBean bean, HttpCallback listener);

        void saveJinJianData(SaveJinJianOnBean bean,HttpCallback listener);

        void sybJinJianSearch(String userId, SearchSybOnBean searchSybOnBean, HttpCallback listener);

    }

    interface View extends IBaseView {
        //错误提示框的title，content
        void commitInfoSuccess(String title, String content);

        void getPayTypeSuccess(List<MposOutBean.DataBean> result);

        /**
         * Takes the reply as one String.
         */
        void shouShuaJinJIanSuccess(String s);

        void getMechantStatusOk(JinJianOutBean result,String proType);

        void saveJinJianDataSuccess();

        void sybJinJianSearchYes(String orderNo, String status,int statusType);

        void sybJinJianSearchNo();
    }
}
