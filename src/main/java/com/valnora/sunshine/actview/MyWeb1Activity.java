/*
 * Opens the web address passed in the "content" extra in a WebView. The header shows the "title"
 * extra, or is hidden when that extra is empty. onCreate sets the layout, then calls initView,
 * initData and initConrtol in that order. initConrtol needs both the WebView found by initView and
 * the URL read by initData. Page scripts can close the activity through
 * appInterface.registerFinish().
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

public class MyWeb1Activity extends BaseActivity {
    private ProgressBar progressBar;
    private WebView webView_link;
    private String loadUrl;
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
        loadUrl = intent.getStringExtra("content");
        title = intent.getStringExtra("title");
        // TextUtils.isEmpty treats a missing extra (null) and an empty string the same, so either
        // one hides the header.
        if (TextUtils.isEmpty(title)) {
            setHeadVisibility(View.GONE);
        } else {
            setHeadVisibility(View.VISIBLE);
            setTitle(title);
        }

    }


    public void initConrtol() {
        webView_link.loadUrl(loadUrl);
        WebSettings webSettings = webView_link.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView_link.getSettings().setBlockNetworkImage(false);
        webView_link.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, this lets an HTTPS page load HTTP subresources; older versions
            // skip the call.
            webView_link.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView_link.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the clicked URL here and returning true keeps navigation inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        // Exposes WebAppInterface to page JavaScript as window.appInterface; scripts can reach
        // only methods marked @JavascriptInterface.
        webView_link.addJavascriptInterface(new WebAppInterface(mContext), "appInterface");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_web1);

        initView();
        initData();
        initConrtol();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView_link != null) {
            // Frees the WebView's resources when the activity is destroyed; nulling the field
            // keeps the destroyed view from being used again.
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
            // Finishes the enclosing activity, so a script in the loaded page can close this
            // screen.
            finish();
        }
    }
}
