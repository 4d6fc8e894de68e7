/*
 * Shows InfoDetailView's root as the whole screen.
 */
package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.view.InfoDetailView;

/**
 * Shows InfoDetailView (消息详情).
 */
public class InfoDetailActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new InfoDetailView(this).obtainRootView());
    }
}
