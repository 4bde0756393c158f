/*
 * Keeps at most one shared progress dialog: show dismisses any previous dialog before creating a
 * new one for the given context, and hideDialog dismisses the dialog and forgets it.
 */
package com.ralravia.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局共用的一个等待对话框
 */
public class WaitProgressDialog {

    private static ProgressDialog dialog;

    public static void show(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
        hideDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中…");
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public static void hideDialog() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // 所属的Activity已关闭
            }
            // Cleared even when dismiss fails, so the next show starts fresh.
            dialog = null;
        }
    }
}
