/*
 * Builds the teaching-video screen in onCreate by joining a VideoTeachView, a VideoTeachPresenter
 * and a VideoTeachModel, then showing the view's root as the content.
 */
package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.model.VideoTeachModel;
import com.brivolix.rjzs.mvp.presenter.VideoTeachPresenter;
import com.brivolix.rjzs.mvp.view.VideoTeachView;

/**
 * 融金学院: the teaching videos.
 */
public class RongJinSchoolActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoTeachView view = new VideoTeachView(this);
        VideoTeachPresenter presenter = new VideoTeachPresenter();
        // The presenter gets the activity, the view and a new model before the view is handed the
        // presenter.
        presenter.setVM(this, view, new VideoTeachModel());
        view.setPresenter(presenter);
        setContentView(view.obtainRootView());
    }
}
