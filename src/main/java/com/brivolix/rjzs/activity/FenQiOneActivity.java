/*
 * Shows ThreeView's root as the whole screen.
 */
package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.view.ThreeView;

/**
 * 快捷分期: the 分期购 web page of ThreeView.
 */
public class FenQiOneActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ThreeView(this).obtainRootView());
    }
}
