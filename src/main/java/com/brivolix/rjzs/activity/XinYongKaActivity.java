/*
 * Fills activity_xinyongka once in onCreate from the intent and the static WholeConfig.mLoginBean;
 * nothing in this class refreshes it later.
 */
package com.brivolix.rjzs.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.brivolix.rjzs.R;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.config.WholeConfig;

/**
 * 结算卡: its "title" extra over the logged-in merchant's settlement card (bank, card number) as
 * the kept user holds it.
 */
public class XinYongKaActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xinyongka);
        ((TextView) findViewById(R.id.mine_title)).setText(getIntent().getStringExtra("title"));
        // Used without a null check, so mLoginBean must be set before this screen opens or
        // onCreate throws.
        LoginOutBean.UserData user = WholeConfig.mLoginBean;
        // Each part is optional: a missing Bank_stlno or BankInfo leaves that TextView with its
        // layout text.
        if (user.getBank_stlno() != null) {
            ((TextView) findViewById(R.id.card_bank)).setText(user.getBank_stlno().getBANK());
        }
        if (user.getBankInfo() != null) {
            ((TextView) findViewById(R.id.card_no)).setText(user.getBankInfo().getCardNo());
        }
    }
}
