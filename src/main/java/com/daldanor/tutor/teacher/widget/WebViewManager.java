/*
 * Applies one fixed set of settings to a WebView; call it before loading a page so the first load
 * uses them.
 */
package com.daldanor.tutor.teacher.widget;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewManager {

    public static void setup(WebView webView) {
        WebSettings settings = webView.getSettings();
        // Pages that rely on scripts need this on to run them.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Together with the wide viewport below, lays the page out at its declared or desktop
        // width and zooms out to fit the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
    }
}
