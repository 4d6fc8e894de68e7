/*
 * Builds the message list in code. It creates the view with a false flag, links it to a presenter
 * and a new model, and shows its root.
 */
package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.model.InfoFragmentModel;
import com.brivolix.rjzs.mvp.presenter.InfoFragmentPresenter;
import com.brivolix.rjzs.mvp.view.InfoFragmentView;

/**
 * 消息: the paged message list.
 */
public class InfoActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InfoFragmentView view = new InfoFragmentView(this, false);
        InfoFragmentPresenter presenter = new InfoFragmentPresenter();
        presenter.setVM(this, view, new InfoFragmentModel());
        view.setPresenter(presenter);
        setContentView(view.obtainRootView());
    }
}
