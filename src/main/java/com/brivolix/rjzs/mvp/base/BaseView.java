/*
 * Gives each screen's view the shared IBaseView behaviour that presenters call: short toasts on
 * the stored Context, and a loading dialog opened and closed through MyLoadingDialog. Subclasses
 * supply the root view that the host displays.
 */
package com.brivolix.rjzs.mvp.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brivolix.rjzs.utils.MyLoadingDialog;

/**
 * A screen's view: the host creates it with its Activity and shows obtainRootView().
 */
public abstract class BaseView implements IBaseView {
    protected Context mContext;

    public BaseView(Context context) {
        this.mContext = context;
    }

    public abstract View obtainRootView();

    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped here, so callers need not check the text first.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoadingView() {
        MyLoadingDialog.showDialog(mContext);
    }

    @Override
    public void dismissLoadingView() {
        MyLoadingDialog.closeDialog();
    }
}
