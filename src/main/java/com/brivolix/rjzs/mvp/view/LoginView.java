/*
 * Collects a phone and a password, checks that neither is empty, and hands both to the presenter.
 * On success it stores the login globally, saves the merchant number and moves to the main screen.
 * setmPresenter must be called before the first login tap.
 */
package com.brivolix.rjzs.mvp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.brivolix.rjzs.R;
import com.brivolix.rjzs.activity.FirstActivity;
import com.brivolix.rjzs.bean.LoginOnBean;
import com.brivolix.rjzs.bean.LoginOutBean;
import com.brivolix.rjzs.config.WholeConfig;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.LoginContract;
import com.brivolix.rjzs.utils.ViewHelper;

public class LoginView extends BaseView implements View.OnClickListener, LoginContract.View {

    private View mView;
    private LayoutInflater mInflater;
    private EditText mPhoneEdit;
    private EditText mPasswordEdit;
    private LoginContract.Presenter mPresenter;

    public LoginView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    public void setmPresenter(LoginContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = mInflater.inflate(R.layout.activity_login, null);
        mPhoneEdit = ViewHelper.findView(mView, R.id.et_phone);
        mPasswordEdit = ViewHelper.findView(mView, R.id.et_password);
        ViewHelper.setOnClickListener(mView, R.id.btn_login, this);
        return mView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            // Only the phone is trimmed; the password is sent exactly as typed, spaces included.
            String mobile = mPhoneEdit.getText().toString().trim();
            String password = mPasswordEdit.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                showToast(mContext.getString(R.string.login_phone_hint));
            } else if (TextUtils.isEmpty(password)) {
                showToast(mContext.getString(R.string.login_password_hint));
            } else {
                // The phone and password are passed again alongside the bean, so the presenter can
                // hand them back to loginSuccess.
                mPresenter.login(new LoginOnBean(mobile, password), mobile, password);
            }
        }
    }

    @Override
    public void loginSuccess(LoginOutBean.UserData data, String mobile, String password) {
        // Global login state that other screens read for the merchant number.
        WholeConfig.mLoginBean = data;
        SharedPreferences.Editor editor = mContext.getSharedPreferences("main", Context.MODE_PRIVATE).edit();
        // Saved under "mchtNo" in the private "main" preferences, so it outlives the process.
        editor.putString("mchtNo", data.getMerchant().getMerchantNo());
        // commit writes synchronously, so the value is stored before the next screen starts.
        editor.commit();
        // CLEAR_TOP removes any activities above an existing FirstActivity in the task, and finish
        // then closes the login screen.
        mContext.startActivity(new Intent(mContext, FirstActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        ((Activity) mContext).finish();
    }
}
