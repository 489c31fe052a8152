/*
 * Shows a web page in a WebView inside this app. startAction puts the address under the "url"
 * extra, and onCreate reads it back from the intent and loads it. The back bar's title follows
 * each page that finishes loading. The system back key and the bar's back arrow both go through
 * onBackPressed, so they step back through the page history first and close the screen only when
 * there is no earlier page.
 */
package com.welvonex.framework.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvonex.framework.R;
import com.welvonex.framework.interfaces.OnBackBarActionClickListener;
import com.welvonex.framework.widget.AppBackBar;

/**
 * 网页：opens the given url (a lender's page, the agreement) in a WebView; the bar shows the
 * page title, and back goes back in the page history before closing.
 */
public class UWebActivity extends BaseActivity
{

    private WebView webView;

    /**
     * Any Context works here, but a non-activity context may need FLAG_ACTIVITY_NEW_TASK to start
     * an activity, and none is added.
     */
    public static void startAction(Context context, String url)
    {
        Intent intent = new Intent(context, UWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uweb);
        // Declared final so the WebViewClient below can set the title on it.
        final AppBackBar backBar = (AppBackBar) findViewById(R.id.line_top);
        backBar.setOnBackBarActionClickListener(new OnBackBarActionClickListener()
        {
            @Override
            public void onBackClick()
            {
                onBackPressed();
            }

            @Override
            public void onTextClick()
            {

            }
        });

        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // Pages that use scripts or localStorage need these two settings.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                // The title is only known once the page has loaded, so it is set here rather than
                // in onCreate.
                backBar.setTitle(view.getTitle());
            }
        });
        // A missing "url" extra gives null here.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed()
    {
        // webView is set in onCreate, so back must not be handled before onCreate has run.
        if (webView.canGoBack())
        {
            webView.goBack();
        } else
        {
            super.onBackPressed();
        }
    }
}
