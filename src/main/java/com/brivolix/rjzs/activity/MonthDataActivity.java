/*
 * Trade totals screen. It creates MonthDataView, links it to a MonthDataPresenter and a new model,
 * and shows the view's root.
 */
package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.model.MonthDataModel;
import com.brivolix.rjzs.mvp.model.MonthDataPresenter;
import com.brivolix.rjzs.mvp.view.MonthDataView;

/**
 * Trade totals, extra "type" 1 我的直推 / 2 我的团队成绩.
 */
public class MonthDataActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MonthDataView view = new MonthDataView(this);
        MonthDataPresenter presenter = new MonthDataPresenter();
        presenter.setVM(this, view, new MonthDataModel());
        view.setmPresenter(presenter);
        setContentView(view.obtainRootView());
    }
}
