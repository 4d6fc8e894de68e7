/*
 * Builds the settings screen in onCreate from a SettingView, a SettingPresenter and a
 * SettingModel, then shows the view's root.
 */
package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.model.SettingModel;
import com.brivolix.rjzs.mvp.presenter.SettingPresenter;
import com.brivolix.rjzs.mvp.view.SettingView;

/**
 * 设置: update check.
 */
public class SettingActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingView view = new SettingView(this);
        SettingPresenter presenter = new SettingPresenter();
        // The presenter is bound to the activity, the view and a new model before the view
        // receives it.
        presenter.setVM(this, view, new SettingModel());
        view.setPresenter(presenter);
        setContentView(view.obtainRootView());
    }
}
