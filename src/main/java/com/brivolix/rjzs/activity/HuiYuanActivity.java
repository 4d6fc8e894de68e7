/*
 * Team member list. HuiYuanView gets this activity and provides the content, and permission
 * answers are passed on to it.
 */
package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.view.HuiYuanView;

/**
 * Team members, extra "type" 0 团队商户 / 1 团队服务商.
 */
public class HuiYuanActivity extends FragmentActivity {

    private HuiYuanView mHuiYuanView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHuiYuanView = new HuiYuanView(this);
        mHuiYuanView.setData(this);
        setContentView(mHuiYuanView.obtainRootView());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The view cannot receive permission answers itself, so they are forwarded here.
        mHuiYuanView.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
