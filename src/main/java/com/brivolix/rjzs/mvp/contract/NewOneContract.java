/*
 * Declares the pieces of a screen that loads banners, the user's data and team figures. The View
 * receives the success callbacks, the Model sends the requests and reports through an
 * HttpCallback, and the Presenter is typed on both through BasePresenter. Every Presenter method
 * has a Model method of the same name that takes an HttpCallback in place of any pull-to-refresh
 * view.
 */
package com.brivolix.rjzs.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.bean.Tab1BannerOutBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

import java.util.List;

public interface NewOneContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Takes no url, while Model.getBannerInfo needs one, so the presenter must supply it.
         */
        public abstract void getBannerInfo();

        /**
         * isGone is not sent to Model.getUserInfo, but View.getUserInfoSuccess takes it again, so
         * the presenter must carry it across the request.
         */
        public abstract void getUserInfo(String userId, PullToRefreshScrollView scrollView, boolean isGone);

        public abstract void myTeamTrans(String userId,PullToRefreshScrollView scrollView);

        public abstract void myTeamRealName(String userId,int type,PullToRefreshScrollView scrollView);
    }

    interface Model extends BaseModel {
        void getBannerInfo(String url, HttpCallback listener);

        void getUserInfo(String userId, HttpCallback listener);

        void myTeamTrans(String userId, HttpCallback listener);

        void myTeamRealName(String userId, int type, HttpCallback listener);

    }

    interface View extends IBaseView {
        void getBannerInfoSuccess(List<Tab1BannerOutBean> result);

        void getUserInfoSuccess(LoginOutBean.UserData result, boolean isGone);

        void myTeamTransSucess(double transMoneyForTeam);

        /**
         * Both merchant counts reach the View as Strings, not numbers.
         */
        void myTeamRealNameSucess(String merchantCount_1,String merchantCount_2);

    }
}
