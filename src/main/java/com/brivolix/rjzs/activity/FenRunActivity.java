/*
 * Builds FenRunView, gives it this activity, and shows its root.
 */
package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.view.FenRunView;

/**
 * 分润历史: hosts FenRunView (five profit kinds).
 */
public class FenRunActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FenRunView view = new FenRunView(this);
        view.setData(this);
        setContentView(view.obtainRootView());
    }
}
