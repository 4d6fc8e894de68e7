/*
 * Loads one page of teaching videos and hands them, with the page count and the caller's type
 * code, to the view. The pull-to-refresh ends on every answer. Failures and refusals are toasted
 * when they carry text, and parse errors are only printed.
 */
package com.brivolix.rjzs.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivolix.rjzs.bean.VideoOnBean;
import com.brivolix.rjzs.bean.VideoTeachOutBean;
import com.brivolix.rjzs.mvp.contract.VideoTeachContract;
import com.brivolix.rjzs.utils.HttpCallback;

public class VideoTeachPresenter extends VideoTeachContract.Presenter {
    /**
     * Shared Gson that maps the answer onto VideoTeachOutBean.
     */
    Gson mGson = new Gson();

    @Override
    public void getVideo(VideoOnBean bean, final PullToRefreshListView listView, final int type) {
        mModel.getVideo(bean, new HttpCallback() {
            @Override
            public void onFailure(String errmsg) {
                // listView is used without a null check, so callers must pass a real list.
                listView.onRefreshComplete();
                if (!TextUtils.isEmpty(errmsg)) {
                    mView.showToast(errmsg);
                }
            }

            @Override
            public void onSuccess(String response) {
                listView.onRefreshComplete();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        VideoTeachOutBean out = mGson.fromJson(response, VideoTeachOutBean.class);
                        if (out != null) {
                            if (out.getnResul() == 1 && out.getData() != null) {
                                // type is echoed back unchanged. nResul 1 without Data falls
                                // through to the sMessage toast.
                                mView.getVideoSuccess(out.getData().getVideos(), out.getData().getPageCount(), type);
                            } else if (!TextUtils.isEmpty(out.getsMessage())) {
                                mView.showToast(out.getsMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
