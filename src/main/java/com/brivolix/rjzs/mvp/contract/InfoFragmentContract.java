/*
 * Declares the message roles. getMessage takes a request bean plus a PullToRefreshListView and a
 * type, and getInfoSign takes a bean plus clickPos. The Model sees only the beans and an
 * HttpCallback.
 */
package com.brivolix.rjzs.mvp.contract;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.bean.MessageListOnBean;
import com.brivolix.rjzs.bean.MessageOutBean;
import com.brivolix.rjzs.bean.SingnReadOnBean;
import com.brivolix.rjzs.mvp.base.BaseModel;
import com.brivolix.rjzs.mvp.base.BasePresenter;
import com.brivolix.rjzs.mvp.base.IBaseView;
import com.brivolix.rjzs.utils.HttpCallback;

import java.util.List;

public interface InfoFragmentContract {

    interface Model extends BaseModel {

        public void getMessage(MessageListOnBean onBean, HttpCallback callback);

        public void getInfoSign(SingnReadOnBean onBean, HttpCallback callback);
    }

    interface View extends IBaseView {

        public void getMessageSuccess(List<MessageOutBean.SmsPushDetailBean> list, int pageCount, int type);

        /**
         * clickPos has the same name as the int given to the Presenter's getInfoSign, so the View
         * is told which position the sign request concerned.
         */
        public void getInfoSignSuccess(int clickPos);
    }

    /**
     * The unqualified View and Model resolve to the nested interfaces declared above, so no
     * qualification is needed here.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getMessage(MessageListOnBean onBean, PullToRefreshListView listView, int type);

        public abstract void getInfoSign(SingnReadOnBean onBean, int clickPos);

    }
}
