package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.brivolix.rjzs.R;

/**
 * 结算卡: shows its "title" extra.
 */
public class XinYongKaActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_title);
        ((TextView) findViewById(R.id.mine_title)).setText(getIntent().getStringExtra("title"));
    }
}
