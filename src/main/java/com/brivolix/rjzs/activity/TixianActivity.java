/*
 * Builds the withdrawal screen in onCreate from a TixianView, a TixianPresenter and a TixianModel;
 * this activity itself reads none of its extras.
 */
package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.model.TixianModel;
import com.brivolix.rjzs.mvp.presenter.TixianPresenter;
import com.brivolix.rjzs.mvp.view.TixianView;

/**
 * 提现: hosts TixianView; the balance and the terms come as extras.
 */
public class TixianActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TixianView view = new TixianView(this);
        TixianPresenter presenter = new TixianPresenter();
        // The presenter gets the activity, the view and a new model before the view is handed it.
        presenter.setVM(this, view, new TixianModel());
        view.setmPresenter(presenter);
        setContentView(view.obtainRootView());
    }
}
