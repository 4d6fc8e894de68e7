package com.brivolix.rjzs.activity;

import com.brivolix.rjzs.R;
import com.brivolix.rjzs.mvp.contract.MoreFenRunFragmentContract;
import com.brivolix.rjzs.mvp.model.EarningRecordModel;

/**
 * 提现记录: the logged-in merchant's withdrawals (time, amount), newest first, paged as the profit
 * records are, with the sum withdrawn.
 */
public class EarningRecordActivity extends MoreFenRunActivity {

    @Override
    protected String title() {
        return getString(R.string.income_record_title);
    }

    @Override
    protected MoreFenRunFragmentContract.Model model() {
        return new EarningRecordModel();
    }
}
