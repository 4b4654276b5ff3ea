/*
 * Opens a URL in a full-screen WebView. Every start, open and launch overload ends in the
 * four-argument start, which puts url, show_title and is_pay into the intent. onCreate builds the
 * WebView with JavaScript on and loads the url if there is one. Back moves through the page
 * history before it closes the activity.
 */
package com.quavizo.app.core.view.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page (extra "url") full-screen; links open inside it and back goes back in its history.
 * The callers' extra flags (title bar, closing on pay pages) are kept as extras for the page.
 */
public class BrowserActivity extends Activity {
    private WebView webView;

    public static void start(Context context, String url) {
        start(context, url, true, false);
    }

    public static void start(Context context, String url, boolean showTitle) {
        start(context, url, showTitle, false);
    }

    public static void start(Context context, String url, boolean showTitle, boolean isPay) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("show_title", showTitle);
        intent.putExtra("is_pay", isPay);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void open(Context context, String url) {
        start(context, url);
    }

    public static void open(Context context, String url, boolean showTitle, boolean isPay) {
        start(context, url, showTitle, isPay);
    }

    public static void launch(Context context, String url) {
        start(context, url);
    }

    public static void openWithOptions(Context context, String url, boolean showTitle, String title, String shareUrl, boolean isPay) {
        start(context, url, showTitle, isPay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links load inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        // Without a url the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps back one page at a time and closes the activity only at the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
