/*
 * Renders the HTML markup passed in the "content" extra in a WebView, instead of opening a URL.
 * The header shows the "title" extra, or is hidden when that extra is empty. onCreate sets
 * activity_my_web, then calls initView, initData and initConrtol in that order, because the last
 * one needs both the WebView and the markup. Links followed from the rendered page open in the
 * same WebView. Page scripts can close the screen through appInterface.registerFinish().
 */
package com.valnora.sunshine.actview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.valnora.sunshine.R;
import com.valnora.sunshine.base.BaseActivity;

/**
 * 网页浏览
 */
public class MyWeb2Activity extends BaseActivity {

    private ProgressBar progressBar;
    private WebView webView_link;

    private String content;
    private String title;
    private Spanned spanned;

    @Override
    public void initView() {
        webView_link = (WebView) findViewById(R.id.webView_link);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        content = intent.getStringExtra("content");
        title = intent.getStringExtra("title");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string, so either one
        // hides the header.
        if (TextUtils.isEmpty(title)) {
            setHeadVisibility(View.GONE);
        } else {
            setHeadVisibility(View.VISIBLE);
            setTitle(title);
        }
    }


    public void initConrtol() {
        // A null base URL makes the markup load against about:blank, so relative links and image
        // paths in it have nothing to resolve against. The markup is read as UTF-8 text/html.
        webView_link.loadDataWithBaseURL(null, content, "text/html", "UTF-8",null);
        WebSettings webSettings = webView_link.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView_link.getSettings().setBlockNetworkImage(false);
        webView_link.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, this lets the page load HTTP subresources from an HTTPS
            // context; older versions skip the call.
            webView_link.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView_link.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the clicked URL here and returning true keeps every followed link inside
                // this WebView.
                view.loadUrl(url);
                return true;
            }
        });
        // Page JavaScript sees WebAppInterface as window.appInterface; only its
        // @JavascriptInterface methods are callable.
        webView_link.addJavascriptInterface(new WebAppInterface(mContext), "appInterface");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web);

        initView();
        initData();
        initConrtol();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView_link != null) {
            // Frees the WebView's resources on destroy; nulling the field keeps the destroyed view
            // from being reused.
            webView_link.destroy();
            webView_link = null;
        }
    }

    // 自定义的JS 接口
    class WebAppInterface {
        private Context mContext;
        /** Instantiate the interface and set the context */
        public WebAppInterface(Context c) {
            mContext = c;
        }
        @JavascriptInterface
        public void registerFinish() {
            // Called from page JavaScript; it finishes the enclosing activity.
            finish();
        }
    }

}
