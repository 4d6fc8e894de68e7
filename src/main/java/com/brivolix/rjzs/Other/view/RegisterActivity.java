package com.brivolix.rjzs.Other.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.brivolix.rjzs.R;

/**
 * The referral registration screen: shows the referrer's phone (extra "tjr").
 */
public class RegisterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ((TextView) findViewById(R.id.register_tjr)).setText(getString(R.string.support_register_tjr, getIntent().getStringExtra("tjr")));
    }
}
