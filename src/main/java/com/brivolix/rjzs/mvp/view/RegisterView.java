/*
 * Shows the referrer phone from the "tjr" extra and checks that the phone and password are filled
 * in. It then sends both, with the referrer, to the presenter. registerSuccess shows the returned
 * message and closes the screen.
 */
package com.brivolix.rjzs.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivolix.rjzs.R;
import com.brivolix.rjzs.bean.RegisterOnBean;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.RegisterContract;
import com.brivolix.rjzs.utils.ViewHelper;

/**
 * Registration of a new merchant (phone, password) under the referrer of the extra "tjr" (the
 * referrer's phone); the new merchant can then log in.
 */
public class RegisterView extends BaseView implements View.OnClickListener, RegisterContract.View {

    private View mView;
    private EditText mPhoneEdit;
    private EditText mPasswordEdit;
    private String mTjr;
    private RegisterContract.Presenter mPresenter;

    public RegisterView(Context mContext) {
        super(mContext);
    }

    public void setmPresenter(RegisterContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.activity_register, null);
        // Read once; if the extra is missing, the null value is both shown and sent as it stands.
        mTjr = ((Activity) mContext).getIntent().getStringExtra("tjr");
        ((TextView) ViewHelper.findView(mView, R.id.register_tjr)).setText(mContext.getString(R.string.support_register_tjr, mTjr));
        mPhoneEdit = ViewHelper.findView(mView, R.id.et_phone);
        mPasswordEdit = ViewHelper.findView(mView, R.id.et_password);
        // Only the register button is given this listener here.
        ViewHelper.setOnClickListener(mView, R.id.btn_register, this);
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Only the phone is trimmed; the password is sent as typed.
        String mobile = mPhoneEdit.getText().toString().trim();
        String password = mPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            showToast(mContext.getString(R.string.login_phone_hint));
        } else if (TextUtils.isEmpty(password)) {
            showToast(mContext.getString(R.string.login_password_hint));
        } else {
            mPresenter.register(new RegisterOnBean(mobile, password, mTjr));
        }
    }

    @Override
    public void registerSuccess(String msg) {
        // The message text comes from the presenter, and the activity closes right after,
        // returning to the screen that started it.
        showToast(msg);
        ((Activity) mContext).finish();
    }
}
