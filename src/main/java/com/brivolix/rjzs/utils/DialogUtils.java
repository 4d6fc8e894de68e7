/*
 * Builds title-less Dialogs and shows them before returning, so callers receive a live dialog they
 * can fill in or dismiss.
 */
package com.brivolix.rjzs.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Dialogs without a title bar, returned already shown.
 */
public class DialogUtils {

    public static Dialog showDialogNoTitle(Context context, int layoutId, boolean cancelable) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        // The layout is inflated with no parent. The single cancelable flag drives both back-key
        // cancelling and outside-touch cancelling.
        return showDialogNoTitle(context, view, cancelable, cancelable);
    }

    public static Dialog showDialogNoTitle(Context context, View view, boolean cancelable, boolean cancelOnTouchOutside) {
        Dialog dialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView, because the platform throws if a
        // feature is requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        return dialog;
    }
}
