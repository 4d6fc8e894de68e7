package com.brivolix.rjzs.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.brivolix.rjzs.R;

/**
 * The app-wide loading dialog: at most one is showing at a time.
 */
public class MyLoadingDialog {
    private static Dialog sDialog;

    public static void showDialog(Context context) {
        if (sDialog != null && sDialog.isShowing()) {
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        sDialog = dialog;
    }

    /**
     * Closes the dialog if one is showing; does nothing otherwise.
     */
    public static void closeDialog() {
        if (sDialog != null) {
            if (sDialog.isShowing()) {
                sDialog.dismiss();
            }
            sDialog = null;
        }
    }
}
