/*
 * Declares the paged video list. The presenter hands the request bean to the model with its own
 * HttpCallback, then forwards one page of videos, the total page count and the caller's type to
 * the view.
 */
package com.brivolix.rjzs.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.bean.VideoOnBean;
import com.brivolix.rjzs.bean.VideoTeachOutBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

import java.util.ArrayList;

/**
 * Teaching videos, one page per request; type 1 replaces the list, 2 appends to it.
 */
public interface VideoTeachContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * listView gives the presenter the pull-to-refresh widget. type is the value handed on to
         * getVideoSuccess, so the view can tell a first load from a further page.
         */
        public abstract void getVideo(VideoOnBean bean, PullToRefreshListView listView, int type);
    }

    interface Model extends BaseModel {
        void getVideo(VideoOnBean bean, HttpCallback listener);
    }

    interface View extends IBaseView {
        /**
         * pageCount is the server's total, separate from the list size of this page.
         */
        void getVideoSuccess(ArrayList<VideoTeachOutBean.Video> list, int pageCount, int type);
    }
}
