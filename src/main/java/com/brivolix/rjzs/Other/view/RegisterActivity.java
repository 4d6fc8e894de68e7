/*
 * Builds the registration screen in code. It creates the view and presenter, links them both ways
 * with a new model, and sets the view's root as the content.
 */
package com.brivolix.rjzs.Other.view;

import android.app.Activity;
import android.os.Bundle;

import com.brivolix.rjzs.mvp.model.RegisterModel;
import com.brivolix.rjzs.mvp.presenter.RegisterPresenter;
import com.brivolix.rjzs.mvp.view.RegisterView;

/**
 * The referral registration screen ("tjr": the referrer's phone).
 */
public class RegisterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegisterView view = new RegisterView(this);
        RegisterPresenter presenter = new RegisterPresenter();
        // The presenter gets its view and model before the view gets the presenter, and both are
        // linked before the root view is obtained.
        presenter.setVM(this, view, new RegisterModel());
        view.setmPresenter(presenter);
        setContentView(view.obtainRootView());
    }
}
