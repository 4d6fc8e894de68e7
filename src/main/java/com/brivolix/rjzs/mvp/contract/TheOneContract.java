/*
 * Declares the calls behind a home screen: an update check, user data, the latest message,
 * banners, pay types, entry requests, merchant status, saved entry data, an entry order search and
 * profit. Each Presenter method has a Model method of the same name that reports through an
 * HttpCallback. Some Presenter arguments never reach the Model, such as the scroll view, title and
 * int type flags, so the presenter has to keep them; others the Model needs, such as the version
 * name, the update path, the stored UrlVersion and the banner url, the presenter has to supply.
 * Results reach the View through success callbacks, with errors going to commitInfoSuccess as a
 * title and content.
 */
package com.brivolix.rjzs.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.rjzs.bean.JinJianOutBean;
import com.brivolix.rjzs.bean.LatestMessageOnBean;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.bean.MerchantOnBean;
import com.brivolix.rjzs.bean.MposOutBean;
import com.brivolix.rjzs.bean.PayTypeOnBean;
import com.brivolix.rjzs.bean.SaveJinJianOnBean;
import com.brivolix.rjzs.bean.SearchSybOnBean;
import com.brivolix.rjzs.bean.StatusOnBean;
import com.brivolix.rjzs.bean.SybOnBean;
import com.brivolix.rjzs.bean.Tab1BannerOutBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

import java.util.List;

public interface TheOneContract {

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Takes nothing, so the presenter must supply the version name, the update path and the
         * stored UrlVersion.
         */
        public abstract void checkUpdate();//更新

        /**
         * scrollView is not passed to Model.getUserInfo, which takes only userId and the callback.
         */
        public abstract void getUserInfo(String userId, PullToRefreshScrollView scrollView);

        /**
         * The bean goes to the Model as it is; the reply reaches the View as a title and content.
         */
        public abstract void getNewMessage(LatestMessageOnBean bean);

        /**
         * Model.getBannerInfo needs the url, which the presenter supplies.
         */
        public abstract void getBannerInfo();

        /**
         * No list view here; rows come back through getPayTypeSuccess.
         */
        public abstract void getPayType(PayTypeOnBean bean);

        /**
         * The View declares no callback named for this call; commitInfoSuccess takes a title and
         * content.
         */
        public abstract void sybJinJian(String userId, SybOnBean bean);//升级银联H5入网的进件接口

        /**
         * title and type are not sent with the status request, but getMechantStatusOk takes a flag
         * and a type, so the presenter must hold them until the reply.
         */
        public abstract void getMechantStatus(StatusOnBean bean, String title, int type);

        /**
         * type goes neither to Model.saveJinJianData nor back through saveJinJianDataSuccess,
         * which takes no arguments.
         */
        public abstract void saveJinJianData(SaveJinJianOnBean saveJinJianOnBean,int type);

        /**
         * type is not sent to the Model; sybJinJianSearchYes takes it back as statusType, and
         * sybJinJianSearchNo takes nothing.
         */
        public abstract void sybJinJianSearch(String userId, SearchSybOnBean searchSybOnBean, int type);

        /**
         * The bean goes to the Model as it is; getProfitSuccess receives the profit as a String.
         */
        public abstract void getProfit(MerchantOnBean bean);
    }


    interface Model extends BaseModel {

        void checkUpdate(String versionName, String path, String urlVersion, HttpCallback listener);

        void getUserInfo(String userId, HttpCallback listener);

        void getNewMessage(LatestMessageOnBean bean, HttpCallback listener);

        void getBannerInfo(String url, HttpCallback listener);

        void getPayType(PayTypeOnBean bean, HttpCallback listener);

        void sybJinJian(String userId, SybOnBean bean, HttpCallback listener);//升级银联H5入网的进件接口

        void getMechantStatus(StatusOnBean bean, HttpCallback listener);

        void saveJinJianData(SaveJinJianOnBean bean,HttpCallback listener);

        void sybJinJianSearch(String userId, SearchSybOnBean searchSybOnBean, HttpCallback listener);

        void getProfit(MerchantOnBean bean, HttpCallback listener);
    }

    interface View extends IBaseView {
        /**
         * Receives the update details as four Strings, including the update type and the url.
         */
        void refreshCheckVersionSuccess(String updateContent, String updateType, String versionNumber, String updateUrl);


        void getUserInfoSuccess(LoginOutBean.UserData result);

        void getNewMessageSuccess(String title, String content);

        void getBannerInfoSuccess(List<Tab1BannerOutBean> result);

        //错误提示框的title，content
        void commitInfoSuccess(String title, String content);

        void getPayTypeSuccess(List<MposOutBean.DataBean> result);

        void getMechantStatusOk(JinJianOutBean result, String flag, int type);

        void saveJinJianDataSuccess();

        void sybJinJianSearchYes(String orderNo, String status,int statusType);

        void sybJinJianSearchNo();

        void getProfitSuccess(String profit);

    }
}
