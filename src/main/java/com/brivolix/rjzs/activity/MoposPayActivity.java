/*
 * Shows MoposPayView's root as the whole screen.
 */
package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.view.MoposPayView;

/**
 * Shows MoposPayView (the picture at the "path" extra).
 */
public class MoposPayActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new MoposPayView(this).obtainRootView());
    }
}
