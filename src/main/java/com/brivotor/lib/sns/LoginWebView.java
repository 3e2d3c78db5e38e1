package com.brivotor.lib.sns;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

/**
 * The login dialog's WebView: Back goes back in its pages, and closes the dialog on the first page.
 */
public class LoginWebView extends WebView {
    private final Dialog dialog;

    public LoginWebView(Dialog dialog, Context context) {
        super(context);
        this.dialog = dialog;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // canGoBack is false on the first page loaded, so Back there closes the dialog.
        if (canGoBack()) {
            goBack();
        } else {
            dialog.dismiss();
        }
        // Back is always consumed, so it goes no further.
        return true;
    }
}
