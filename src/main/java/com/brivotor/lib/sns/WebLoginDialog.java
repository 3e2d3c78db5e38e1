/*
 * Shows a web login page in a dialog and detects when the browser reaches a redirect address.
 * onCreate sets up the window and a loading dialog. initView then clears all cookies, loads the
 * login url into a WebView and nests it in the container layout. LoginWebViewClient watches each
 * page start: once the address matches redirectUrl, it closes the dialog, stops loading and hands
 * the full address to the listener. The loading dialog is shown on every page start and hidden on
 * every page finish.
 */
package com.brivotor.lib.sns;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

/**
 * A dialog which shows WebView
 */
public class WebLoginDialog extends Dialog {

    private String url;
    private Context context;
    private String redirectUrl;
    private ProgressDialog progressDialog;
    private WebView webView = null;
    A5WebViewListener listener = null;
    private RelativeLayout container;
    private RelativeLayout contentLayout;

    public WebLoginDialog(Context context, String url, String redirectUrl, A5WebViewListener listener) {
        super(context);
        this.url = url;
        this.context = context;
        this.redirectUrl = redirectUrl;// 成功登录后跳转url
        this.listener = listener;
    }

    private void initView() {
        contentLayout = new RelativeLayout(getContext());
        // 自定义一个重写的WebView
        webView = new LoginWebView(this, getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSaveFormData(false);
        webView.setWebViewClient(new LoginWebViewClient());
        // Clearing runs before loadUrl so the login page starts without an earlier session;
        // clearCookies does not use its url argument.
        clearCookies(context, url);
        webView.loadUrl(url);
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        webView.setVisibility(View.VISIBLE);

        LayoutParams mainParams = new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);
        LayoutParams webParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // container is created in onCreate before initView is called; calling initView any earlier
        // would throw NullPointerException here.
        container.setBackgroundColor(Color.TRANSPARENT);

        contentLayout.setBackgroundResource(0);

        contentLayout.addView(webView, webParams);
        contentLayout.setGravity(Gravity.CENTER);
        container.addView(contentLayout, mainParams);
    }

    public static void clearCookies(Context context, String url) { // 清除cookies
        CookieSyncManager.createInstance(context);
        final CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new LoadingProgressDialog(this, getContext());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage("Loading...");

        // requestWindowFeature has to be called before setContentView, which is why the content
        // view is set last in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        container = new RelativeLayout(getContext());

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView();

        this.setContentView(container, new ViewGroup.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
    }

    class LoginWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (url.replaceAll("http[s\\:\\/\\/]+", "").startsWith(redirectUrl.replaceFirst("http[s\\:\\/\\/]+", ""))) {
                progressDialog.show();
                WebLoginDialog.this.dismiss();
                view.stopLoading();
                if (listener != null) {
                    listener.onComplete(url);
                }
                Log.e("WebView", url);
            }
            super.onPageStarted(view, url, favicon);
            // Runs on every page start, including the matched redirect, so the loading dialog
            // stays visible after the login dialog is dismissed until a page finishes.
            progressDialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressDialog.dismiss();
        }
    }

}
