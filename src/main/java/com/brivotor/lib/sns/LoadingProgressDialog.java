package com.brivotor.lib.sns;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The login dialog's progress dialog: cancelling it closes the login dialog too.
 */
public class LoadingProgressDialog extends ProgressDialog {
    public LoadingProgressDialog(final Dialog dialog, Context context) {
        super(context);
        // Cancel comes from Back or an outside touch, not from dismiss(). Dismissing this dialog
        // leaves the login dialog open.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface progress) {
                dialog.dismiss();
            }
        });
    }
}
