/*
 * The order form. It pairs JwxfXiaDanView with the MposXiaDan presenter and model, links them both
 * ways, and shows the view's root.
 */
package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.model.MposXiaDanModel;
import com.brivolix.rjzs.mvp.presenter.MposXiaDanPresenter;
import com.brivolix.rjzs.mvp.view.JwxfXiaDanView;

/**
 * The order form; the "type" extra (a String) is the business of the order.
 */
public class JwxfXiaDanActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JwxfXiaDanView view = new JwxfXiaDanView(this);
        // This form reuses the MposXiaDan presenter and model, so the order logic is the same.
        MposXiaDanPresenter presenter = new MposXiaDanPresenter();
        presenter.setVM(this, view, new MposXiaDanModel());
        view.setPresenter(presenter);
        setContentView(view.obtainRootView());
    }
}
