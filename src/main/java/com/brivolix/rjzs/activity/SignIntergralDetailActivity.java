/*
 * Builds the sign-in points detail screen in onCreate: a SignIntergralDetailView, its presenter
 * and its model are joined, then the view's root becomes the content.
 */
package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.model.SignIntergralDetailModel;
import com.brivolix.rjzs.mvp.presenter.SignIntergralDetailPresenter;
import com.brivolix.rjzs.mvp.view.SignIntergralDetailView;

/**
 * 签到积分明细: points balance, income / consume pages and the exchange.
 */
public class SignIntergralDetailActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed as both constructor arguments of the view.
        SignIntergralDetailView view = new SignIntergralDetailView(this, this);
        SignIntergralDetailPresenter presenter = new SignIntergralDetailPresenter();
        // The presenter is bound before the view gets it through setmPresenter.
        presenter.setVM(this, view, new SignIntergralDetailModel());
        view.setmPresenter(presenter);
        setContentView(view.obtainRootView());
    }
}
