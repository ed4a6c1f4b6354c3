package com.bellavex.darness.mysol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows one web app's page inside the app, with its name as title and its icon on the action bar.
 */
public class TextMSGFreeAppActivity extends BaseActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ICON = "icon";

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so context should be an activity; Android requires that
     * flag from other contexts.
     */
    public static void start(Context context, String url, String name, int iconRes, int from) {
        Intent intent = new Intent(context, TextMSGFreeAppActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_ICON, iconRes);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra(EXTRA_NAME));
        // getActionBar() gives null under a theme without an action bar, and this line then
        // throws; a missing icon extra gives 0.
        getActionBar().setIcon(intent.getIntExtra(EXTRA_ICON, 0));
        getActionBar().setDisplayShowHomeEnabled(true);
        // Built in code and set as the whole content view, so it is the content frame's only
        // child.
        WebView webView = new WebView(this);
        // keeps the site's redirects and links inside the app
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(intent.getStringExtra(EXTRA_URL));
    }
}
