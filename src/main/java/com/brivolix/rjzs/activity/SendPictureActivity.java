/*
 * Hosts the picture-and-text posting screen: onCreate joins SendPictureView, SendPicturePresenter
 * and SendPictureModel, and results of activities started from here are passed on to the view.
 */
package com.brivolix.rjzs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.model.SendPictureModel;
import com.brivolix.rjzs.mvp.presenter.SendPicturePresenter;
import com.brivolix.rjzs.mvp.view.SendPictureView;

/**
 * 发表图文 (extra "ID": the posting merchant's ID, 0 = the logged-in one).
 */
public class SendPictureActivity extends FragmentActivity {

    /**
     * Held as a field so onActivityResult reaches the same view instance that is on screen.
     */
    private SendPictureView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = new SendPictureView(this);
        SendPicturePresenter presenter = new SendPicturePresenter();
        presenter.setVM(this, mView, new SendPictureModel());
        // The view is given the activity as well as the presenter.
        mView.setmPresenter(presenter, this);
        setContentView(mView.obtainRootView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mView.onActivityResult(requestCode, resultCode, data);
    }
}
