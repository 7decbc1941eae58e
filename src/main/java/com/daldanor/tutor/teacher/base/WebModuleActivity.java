/*
 * Base screen that shows a web page under a toolbar and hands a fully configured WebView to
 * subclasses through onWebViewReady. onCreate sets the layout, binds the toolbar views, configures
 * the WebView and its clients, calls onWebViewReady, and only then calls initView. The back key
 * first steps back through the page history and closes the screen once there is none.
 */
package com.daldanor.tutor.teacher.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldanor.tutor.teacher.R;

import butterknife.ButterKnife;

/**
 * Subclasses must implement onWebViewReady, and the layout must contain the toolbar, webview and
 * progress views that the injector and initWebView look up.
 */
public abstract class WebModuleActivity extends BaseActivity
{
    public Toolbar   toolbar;
    ImageView        ivBack;
    TextView         tvCenter;
    protected WebView     webView;
    protected ProgressBar progressBar;

    /**
     * Delegates to goBackIfPossible, and the default back handling runs only when that returns
     * false. By then the screen has already been asked to finish.
     */
    public void onBackPressed()
    {
        if (!goBackIfPossible())
        {
            super.onBackPressed();
        }
    }

    /**
     * Views can be found only after setContentView, and initWebView runs before initView, so
     * webView and progressBar are already assigned when the subclass hook and initView run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webmodule_base);
        ButterKnife.inject(this);
        initWebView();
        initView();
    }

    /**
     * Returns true after stepping the WebView one page back; with no WebView or no history it
     * calls finish and returns false.
     */
    private boolean goBackIfPossible()
    {
        boolean result = false;
        if ((null != webView) && webView.canGoBack())
        {
            webView.goBack();
            result = true;
        } else
        {
            finish();
        }
        return result;
    }

    /**
     * Called once at the end of initWebView, after the settings and both clients are in place and
     * before initView.
     */
    protected abstract void onWebViewReady();

    @JavascriptInterface
    public void initWebView()
    {
        progressBar = ((ProgressBar) findViewById(R.id.progress));

        webView = ((WebView) findViewById(R.id.webview));

        // The settings allow scripts, turn off zoom, fit wide pages to the screen width and always
        // load from the network instead of the cache.
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webView.setWebChromeClient(new WebChromeClient()
        {
            // A JavaScript alert is shown as a native dialog with the page's message as its body.
            // Returning true tells the WebView the alert was handled here; the button confirms it
            // and a cancel (back key) cancels it, so the page's script goes on.
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
            {
                new android.app.AlertDialog.Builder(WebModuleActivity.this).setTitle("提示").setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        result.confirm();
                        dialog.dismiss();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    public void onCancel(DialogInterface dialog)
                    {
                        result.cancel();
                    }
                }).create().show();
                return true;
            }

            public void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // At 100 the bar is hidden; a later load shows it again.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.setWebViewClient(new WebViewClient()
        {
            // Every link the page follows is loaded in this same WebView rather than handed to
            // another app. Returning true tells the WebView that the URL was handled here.
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                view.loadUrl(url);
                return true;
            }
        });
        onWebViewReady();
    }
}
