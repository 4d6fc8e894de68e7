/*
 * Payment screen. It links PayView to a presenter and a new model, both ways, and shows the view's
 * root.
 */
package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.model.PayModel;
import com.brivolix.rjzs.mvp.presenter.PayPresenter;
import com.brivolix.rjzs.mvp.view.PayView;

/**
 * Payment of the "money" extra for the "type" extra, by 支付宝 or 微信.
 */
public class PayActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayView view = new PayView(this);
        PayPresenter presenter = new PayPresenter();
        // Linked before the root view is obtained, like the other screens in this package.
        presenter.setVM(this, view, new PayModel());
        view.setPresenter(presenter);
        setContentView(view.obtainRootView());
    }
}
