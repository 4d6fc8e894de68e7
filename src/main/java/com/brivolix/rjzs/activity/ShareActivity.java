/*
 * Builds the share screen in onCreate by joining a ShareImageView, a Share2Presenter and a
 * Share2Model, then showing the view's root.
 */
package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.model.Share2Model;
import com.brivolix.rjzs.mvp.presenter.Share2Presenter;
import com.brivolix.rjzs.mvp.view.ShareImageView;

/**
 * 分享: the share images from the server.
 */
public class ShareActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareImageView view = new ShareImageView(this);
        Share2Presenter presenter = new Share2Presenter();
        // A new Share2Model is made on each onCreate, so a recreated activity starts from a fresh
        // model.
        presenter.setVM(this, view, new Share2Model());
        view.setPresenter(presenter);
        setContentView(view.obtainRootView());
    }
}
