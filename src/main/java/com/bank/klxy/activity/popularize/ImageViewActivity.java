/*
 * Shows either a web page from a url extra or an HTML string from an htmlData extra in a WebView,
 * with zoom enabled and a 25 percent starting scale. initIntent copies the extras into fields, and
 * initConstants configures the WebView and loads from those fields, so initIntent has to run
 * first. Back presses step through the WebView history before leaving the screen.
 */
package com.bank.klxy.activity.popularize;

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

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;

public class ImageViewActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    private String url;
    private String from;
    private String htmlData;

    /**
     * Opens a remote page, while newIntent2 passes raw HTML instead. Each puts only one of the two
     * extras on the intent.
     */
    public static void newIntent(Context context, String url) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void newIntent2(Context context, String htmlData){
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putExtra("htmlData", htmlData);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        setTitle("");
        setBack(true);
    }
    @Override
    public void initIntent() {
        this.url = getIntent().getStringExtra("url");
        from = getIntent().getStringExtra("from");
        htmlData = getIntent().getStringExtra("htmlData");
        String url = this.url;
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initConstants() {
        webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // Starts at 25 percent zoom. With the wide viewport and overview mode set below, wide
        // content first appears zoomed out.
        webView.setInitialScale(25);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //缩放操作
        settings.setBuiltInZoomControls(true); //支持缩放
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true); //设置此属性，可任意比例缩放。大视图模式
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 支持内容重新布局
        settings.setLoadWithOverviewMode(true);
        //其他操作
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network rather than the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.requestFocus(View.FOCUS_DOWN);//对于焦距问题，失去焦距软键盘会不见的问题。
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        settings.setPluginState(WebSettings.PluginState.ON);
        //设置https跟http混搭。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // A url extra wins when both extras are present. With neither set, nothing is loaded and
        // the view stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if(!TextUtils.isEmpty(htmlData)){
            // With a null base URL, relative links and resources in the HTML have no real origin
            // to resolve against. The text is decoded as UTF-8.
            webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        }
        //WebViewClient客户端监控操作。
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //防止点击网页中的链接后，跳转系统默认浏览器
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Returning false lets this WebView load http and https links itself.
                    return false;
                }
                // Any other scheme, such as tel: or mailto:, is consumed here: it is neither
                // loaded nor passed to another app.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // dismissProgressDialog runs after every finished page, including pages reached by
                // following links.
                dismissProgressDialog();
            }

        });
        //WebChromeClient
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                //设置焦距为true
                webView.setFocusable(true);
                // The default handling shows the alert as usual; only the WebView's focusability
                // is changed first.
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // If the WebView has earlier pages in its history, Back returns to the previous page. On
        // the first page it falls through to normal Back handling.
        if (webView.canGoBack()) {
            webView.goBack();  //goBack()表示返回webView的上一页面
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getKeyCode();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setupData() {
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_partition_details;
    }

}
