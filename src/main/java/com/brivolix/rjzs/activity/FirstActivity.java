/*
 * The main screen. It wires FirstView to a presenter and model, gives the view this activity, and
 * shows its root. New intents and resume are passed on to the view. Permission answers go to every
 * fragment, because the tab fragments request permissions on this activity.
 */
package com.brivolix.rjzs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.model.FirstModel;
import com.brivolix.rjzs.mvp.presenter.FirstPresenter;
import com.brivolix.rjzs.mvp.view.FirstView;

/**
 * The main screen (launcher, singleTask): the four tabs of FirstView. The tabs ask for
 * permissions on this Activity, so their answers are handed on to the tabs' fragments.
 */
public class FirstActivity extends FragmentActivity {
    private FirstView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mView = new FirstView(this);
        FirstPresenter presenter = new FirstPresenter();
        presenter.setVM(this, mView, new FirstModel());
        mView.setPresenter(presenter);
        // The view gets this activity only after the presenter is set.
        mView.seData(this);
        setContentView(mView.obtainRootView());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one, so any later getIntent sees it. Only after that
        // does the view handle it.
        setIntent(intent);
        mView.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mView.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every fragment the support FragmentManager holds gets the permission answer, not only
        // the one that asked.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
