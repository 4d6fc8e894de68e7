package com.brivolix.rjzs.mvp.base;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.brivolix.rjzs.utils.MyLoadingDialog;

/**
 * A page that is its own view: what every presenter may ask of it, as BaseView does for screens.
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg) && getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoadingView() {
        MyLoadingDialog.showDialog(getActivity());
    }

    @Override
    public void dismissLoadingView() {
        MyLoadingDialog.closeDialog();
    }
}
