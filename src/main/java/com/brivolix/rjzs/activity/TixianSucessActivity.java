/*
 * Shows TixianSucessView's root as the whole content in onCreate; no presenter or model is
 * created, and this activity reads no extras itself.
 */
package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.view.TixianSucessView;

/**
 * Shown after a withdrawal was accepted: hosts TixianSucessView.
 */
public class TixianSucessActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new TixianSucessView(this).obtainRootView());
    }
}
