/*
 * Checks the web login dialog under Robolectric. Showing the dialog clears cookies and loads the
 * login URL. A page at the redirect address closes it and passes that URL to the listener. Back on
 * the first page closes it with no result. The setup reads the private webView field by reflection
 * so that the tests can drive its WebViewClient and its key handling.
 */
package com.brivotor.lib.sns;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalbeza.avenger.TestStartActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebLoginDialogTest {
    private final List<String> completed = new ArrayList<String>();
    private WebLoginDialog dialog;
    private WebView webView;

    @Before
    public void show() throws Exception {
        Activity activity = Robolectric.buildActivity(TestStartActivity.class).setup().get();
        // Set before show, so the first test can see that showing the dialog removed it.
        CookieManager.getInstance().setCookie("https://login.example.com", "session=old");
        dialog = new WebLoginDialog(activity, "https://login.example.com/auth", "http://game.example.com/done",
                completed::add);
        dialog.show();
        Field field = WebLoginDialog.class.getDeclaredField("webView");
        field.setAccessible(true);
        webView = (WebView) field.get(dialog);
    }

    @Test
    public void pageAtTheRedirectClosesTheDialogAndHandsOverTheUrl() {
        assertNull(CookieManager.getInstance().getCookie("https://login.example.com"));
        assertEquals("https://login.example.com/auth", shadowOf(webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A page away from the redirect address keeps the dialog open and reports nothing.
        client.onPageStarted(webView, "https://login.example.com/next", null);
        assertTrue(dialog.isShowing());
        // The redirect is given as http, yet the test expects this https page with a query to
        // match it and close the dialog.
        client.onPageStarted(webView, "https://game.example.com/done?code=1", null);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("https://game.example.com/done?code=1"), completed);
    }

    @Test
    public void backOnTheFirstPageClosesTheDialog() {
        // There is no page history yet, so LoginWebView dismisses the dialog instead of going
        // back.
        webView.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertTrue(completed.isEmpty());
    }
}
