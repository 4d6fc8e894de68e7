/*
 * Hosts the profit balance screen. The activity's own layout gives the title bar and a content
 * area, the view's root goes into income_content, and the right-hand title action is forwarded to
 * the view. The presenter is linked with a new model, and activity results are handed to the view
 * as well.
 */
package com.brivolix.rjzs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.brivolix.rjzs.R;
import com.brivolix.rjzs.mvp.model.FenRunYueModel;
import com.brivolix.rjzs.mvp.presenter.FenRunYuePresenter;
import com.brivolix.rjzs.mvp.view.FenRunYueView;

/**
 * Profit balances (无卡 / MPOS): hosts FenRunYueView; the title bar's right action (分润明细) is the
 * view's rightClick.
 */
public class FenRunYueActivity extends FragmentActivity {

    private FenRunYueView mView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.income_activity_fenrunyue);
        mView = new FenRunYueView(this);
        FenRunYuePresenter presenter = new FenRunYuePresenter();
        presenter.setVM(this, mView, new FenRunYueModel());
        mView.setData(this);
        mView.setPresenter(presenter);
        ((ViewGroup) findViewById(R.id.income_content)).addView(mView.obtainRootView());
        findViewById(R.id.income_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand title action does nothing here except call the view's rightClick.
                mView.rightClick();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view gets no activity results of its own, so each one is forwarded to it.
        mView.onActivityResult(requestCode, resultCode, data);
    }
}
