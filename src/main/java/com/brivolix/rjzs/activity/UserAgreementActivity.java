package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.brivolix.rjzs.mvp.view.UserAgreementView;

/**
 * The agreement pages; the "type" extra (1..4) picks the page.
 */
public class UserAgreementActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new UserAgreementView(this).obtainRootView());
    }
}
