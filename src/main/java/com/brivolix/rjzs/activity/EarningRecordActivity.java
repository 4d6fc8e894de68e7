package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.brivolix.rjzs.R;

/**
 * 提现记录: named only by its callers, so just its title.
 */
public class EarningRecordActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_title);
        ((TextView) findViewById(R.id.mine_title)).setText(R.string.income_record_title);
    }
}
