package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.model.LoginModel;
import com.brivolix.rjzs.mvp.presenter.LoginPresenter;
import com.brivolix.rjzs.mvp.view.LoginView;

/**
 * Log-in with phone and password; on success the user is kept and FirstActivity is shown.
 */
public class LoginActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginView view = new LoginView(this);
        LoginPresenter presenter = new LoginPresenter();
        presenter.setVM(this, view, new LoginModel());
        view.setmPresenter(presenter);
        setContentView(view.obtainRootView());
    }
}
