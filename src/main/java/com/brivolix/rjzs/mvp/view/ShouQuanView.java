/*
 * Shows an authorization text taken from the shouquan string resource. The logged-in merchant's
 * name replaces the "某某某" placeholder, and a masked ID card number replaces the sample number in
 * the text.
 */
package com.brivolix.rjzs.mvp.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.rjzs.R;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.utils.ViewHelper;

public class ShouQuanView extends BaseView {

    private View mView;
    private LayoutInflater mInflater;
    private TextView mTXT;

    public ShouQuanView(Context mContext) {
        super(mContext);
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_shouquan, null);
        initView();
        initData();
        return mView;
    }

    private void initView() {
        mTXT = ViewHelper.findView(mView, R.id.txt);
    }

    private void initData() {
        // With no login or no merchant, the text view keeps the text declared in the layout.
        if (WholeConfig.mLoginBean != null && WholeConfig.mLoginBean.getMerchant() != null) {
            String specStr = mContext.getResources().getString(R.string.shouquan);
            String maskedIdCardNo = "";
            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getName())) {
                // An empty name leaves the name placeholder in the text.
                specStr = specStr.replace("某某某", WholeConfig.mLoginBean.getMerchant().getName());
            }
            // With an empty ID number, the sample number stays in the text unchanged.
            if (!TextUtils.isEmpty(WholeConfig.mLoginBean.getMerchant().getIDCardNo())) {
                // Mask the ID card number: keep the first 3 and last 4 characters
                if (WholeConfig.mLoginBean.getMerchant().getIDCardNo() != null && WholeConfig.mLoginBean.getMerchant().getIDCardNo().length() > 4) {
                    // Example: "A1B2C3D4E5F6G7H8I9" becomes "A1B********H8I9". The number of
                    // asterisks is always eight, whatever the input length.
                    maskedIdCardNo = WholeConfig.mLoginBean.getMerchant().getIDCardNo().substring(0, 3) + "********" + WholeConfig.mLoginBean.getMerchant().getIDCardNo().substring(WholeConfig.mLoginBean.getMerchant().getIDCardNo().length() - 4, WholeConfig.mLoginBean.getMerchant().getIDCardNo().length());
                }
                // When the number has 4 or fewer characters, maskedIdCardNo stays "" and the
                // placeholder is removed.
                specStr = specStr.replace("256********8713", maskedIdCardNo);
            }

            mTXT.setText(specStr);
        }
    }
}
