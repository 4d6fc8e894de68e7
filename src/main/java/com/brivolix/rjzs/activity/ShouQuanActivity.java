/*
 * Shows ShouQuanView's root as the whole content; this activity creates no presenter or model.
 */
package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.view.ShouQuanView;

/**
 * Shows ShouQuanView (收码授权).
 */
public class ShouQuanActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ShouQuanView(this).obtainRootView());
    }
}
