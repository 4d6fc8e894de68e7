/*
 * Bills screen. It links MoreBillView to a presenter and a new model, and shows its root.
 */
package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.model.MoreBillModel;
import com.brivolix.rjzs.mvp.presenter.MoreBillPresenter;
import com.brivolix.rjzs.mvp.view.MoreBillView;

/**
 * Bills by week / month / chosen dates: hosts MoreBillView; extra "flag" goes to every page.
 */
public class MoreBillActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MoreBillView view = new MoreBillView(this);
        MoreBillPresenter presenter = new MoreBillPresenter();
        presenter.setVM(this, view, new MoreBillModel());
        // The view gets the activity together with the presenter, rather than in a separate call.
        view.setmPresenter(presenter, this);
        setContentView(view.obtainRootView());
    }
}
