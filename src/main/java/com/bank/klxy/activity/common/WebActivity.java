/*
 * Hosts a general WebView screen that loads either a URL or an inline HTML string passed through
 * intent extras by the two static launchers. initIntent stores the extras, and initViews shows a
 * loading title. initConstants configures the view, starts the load and installs a client that
 * keeps only http and https links inside the view and restores the passed title once a page
 * finishes. The WebView is paused and resumed along with the activity, and back presses step
 * through its history before the screen is left.
 */
package com.bank.klxy.activity.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;

public class WebActivity extends BaseActivity {
    /**
     * Not bound by annotation; it stays null until initConstants looks it up, and onResume guards
     * against that case.
     */
    WebView webView;

    private String url;
    private String title;
    private String from;
    private String htmlData;

    /**
     * Launches the screen for a remote page; the extra keys must match the ones initIntent reads.
     */
    public static void newIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Passes raw HTML instead of a URL; it is ignored when a url extra is also present.
     */
    public static void newIntent2(Context context, String htmlData, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("htmlData", htmlData);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected String statisticsPageName() {
        return title;
    }

    @Override
    public int bringContentViewId() {
        return R.layout.base_html5;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initIntent() {
        // Missing extras come back as null; initConstants tests url and htmlData with
        // TextUtils.isEmpty, which treats null and "" alike.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        from = getIntent().getStringExtra("from");
        htmlData = getIntent().getStringExtra("htmlData");
        String url = this.url;
    }

    @SuppressWarnings({"AlibabaUndefineMagicConstant", "deprecation", "all"})
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initConstants() {

        webView = (WebView) findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings(); //获取webview的配置对象

        webView.setInitialScale(25);//为25%，最小缩放等级

        // 硬件加速器的使用,使页面有更好的表现
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);//支持Javascript
        webSettings.setSupportZoom(true);//设置是否能够缩放
        webSettings.setUseWideViewPort(true);//设置加载进来的页面自适应手机屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置布局的算法
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // LOAD_NO_CACHE sends each load to the network instead of to cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.requestFocus(View.FOCUS_DOWN);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //5.0以上开启混合模式
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets https pages load some http subresources; the setter exists only from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // url takes precedence over htmlData; when both are empty nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if(!TextUtils.isEmpty(htmlData)){
            // A null base URL loads the content as about:blank, so relative links in htmlData do
            // not resolve against any site.
            webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8",null);
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("intent")) {
                    return true;
                } else if (url.startsWith("youku")) {
                    return true;
                } else {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        return false;
                    }
                    // 非 http/https 链接不加载
                    else {
                        return true;
                    }
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate error, so the page is not shown.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, final String s) {
                super.onPageFinished(webView, s);
                // Hides the progress dialog and replaces the loading title set in initViews with
                // the title extra.
                dismissProgressDialog();
                setTitle(title);
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String s,
                                     String s1, final JsResult jsResult) {
                // The outer webView field is made focusable before the alert goes to the default
                // handling.
                webView.setFocusable(true);
                return super.onJsAlert(view, s, s1, jsResult);
            }

        });
    }

    @Override
    public void initViews() {
        // Placeholder shown while the page loads; onPageFinished overwrites it with the title
        // extra.
        setTitle("正在加载……");
        setBack(true);
    }

    @Override
    public void setupData() {
    }

    @Override
    protected void onPause() {
        // Every pause pauses the WebView; onResume resumes it, keeping scroll and form input.
        webView.onPause();
        // The WebView is paused before the activity's own pause work, while onResume runs super
        // first and resumes the view afterwards.
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the call while webView has not yet been assigned by initConstants.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onBackPressed() {
// 先退出内部的html链接
        if (webView.canGoBack()) {
            // Each press steps back one page in the WebView history; super closes the screen only
            // when there is no history left.
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getKeyCode();
        return super.onKeyDown(keyCode, event);
    }


}
