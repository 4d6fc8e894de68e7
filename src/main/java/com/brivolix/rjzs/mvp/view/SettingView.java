/*
 * Shows the installed version name and, when the update row is tapped, asks SettingPresenter to
 * check for a new version. refreshCheckVersionSuccess does nothing when the reported version is
 * empty or equals the installed name. Otherwise it opens a notice dialog whose buttons depend on
 * the update type. The confirm button asks for storage permission if it is missing and otherwise
 * starts AppInnerDownLoder, changing the dialog text to show the download. setPresenter must be
 * called before the first tap.
 */
package com.brivolix.rjzs.mvp.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivolix.rjzs.R;
import com.brivolix.rjzs.mvp.base.BaseView;
import com.brivolix.rjzs.mvp.contract.SettingContract;
import com.brivolix.rjzs.mvp.presenter.SettingPresenter;
import com.brivolix.rjzs.utils.AppInnerDownLoder;
import com.brivolix.rjzs.utils.AppUtils;
import com.brivolix.rjzs.utils.DialogUtils;
import com.brivolix.rjzs.utils.ViewHelper;

/**
 * 设置: the installed version and a row that checks for an update; a newer version is offered in
 * the same dialog as on the main screen (FirstView).
 */
public class SettingView extends BaseView implements SettingContract.View, View.OnClickListener {

    private View mView;
    private SettingPresenter mPresenter;

    public SettingView(Context context) {
        super(context);
    }

    public void setPresenter(SettingPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View obtainRootView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.mine_setting, null);
        TextView version = ViewHelper.findView(mView, R.id.mine_version);
        // Prefixed with V, so a version name 2.1.0 shows as V2.1.0.
        version.setText("V" + AppUtils.getVersionName(mContext));
        ViewHelper.setOnClickListener(mView, R.id.mine_check_update, this);
        return mView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mine_check_update) {
            mPresenter.checkUpdate();
        }
    }

    /**
     * SettingPresenter passes (UpdateContent, UpdateType, VersionNumber, UpdateUrl), as FirstView
     * gets them.
     */
    @Override
    public void refreshCheckVersionSuccess(String updateContent, String updateType, String versionNumber, final String updateUrl) {
        // Plain string equality: any difference, such as 2.1.0 against 2.1.1, counts as a new
        // version, while an identical string opens no dialog.
        if (TextUtils.isEmpty(versionNumber) || versionNumber.equals(AppUtils.getVersionName(mContext))) {
            return;
        }
        final Dialog dialog = DialogUtils.showDialogNoTitle(mContext, R.layout.dialog_login_notice, false);
        final TextView sure = dialog.findViewById(R.id.sure);
        TextView cancle = dialog.findViewById(R.id.cancle);
        final TextView cotent = dialog.findViewById(R.id.cotent);
        cotent.setGravity(Gravity.LEFT);
        // An empty content falls back to a generic "new version found" question.
        cotent.setText(TextUtils.isEmpty(updateContent) ? "发现新版本，是否更新？" : updateContent);
        // type "1" is a forced update: no way to dismiss
        if ("1".equals(updateType)) {
            // Hiding both the divider and cancel leaves the confirm button as the only control.
            dialog.findViewById(R.id.line).setVisibility(View.GONE);
            cancle.setVisibility(View.GONE);
        }
        sure.setText("立即更新");
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(updateUrl)) {
                    showToast("获取更新地址失败，请稍后重试");
                } else if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 3; the download does not start here, so the user taps again
                    // once permission is granted.
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                } else {
                    cotent.setText("安装包下载中...");
                    // The confirm button stays active, and each further tap starts another
                    // download.
                    sure.setText("点击重试");
                    AppInnerDownLoder.downLoadApk(mContext, updateUrl, mContext.getString(R.string.app_name));
                }
            }
        });
    }
}
