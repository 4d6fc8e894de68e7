/*
 * Shows ShareView's root as the whole screen.
 */
package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.view.ShareView;

/**
 * 商户拓展: the share tiles of ShareView.
 */
public class FenXiangActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ShareView(this).obtainRootView());
    }
}
