package com.brivotor.lib.sns;

/**
 * Gets the full URL, query included, as WebLoginDialogTest checks.
 */
public interface A5WebViewListener {
    /**
     * url: the page at the redirect URL that ended the login.
     */
    void onComplete(String url);
}
