/*
 * Shows one web page under a title bar. startActivity packs the title and URL as extras, and
 * onCreate sets the title and loads the URL once the WebView is set up with JavaScript on.
 */
package com.prinero.xiaofang.phone.view.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.prinero.xiaofang.phone.R;
import com.prinero.xiaofang.phone.app.BaseActivity;

/**
 * A web page with a title bar: extras app_webview_title and app_webview_url.
 */
public class WebViewActivity extends BaseActivity {

    public static void startActivity(Context context, String title, String url, String type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("app_webview_title", title);
        intent.putExtra("app_webview_url", url);
        context.startActivity(intent);
    }

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initView();
        initData();
    }

    @Override
    public void initView() {
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.top_title_text)).setText(getIntent().getStringExtra("app_webview_title"));
        // The settings and client are set in initView, which onCreate calls first, so they apply
        // to this load.
        mWebView.loadUrl(getIntent().getStringExtra("app_webview_url"));
    }

    @Override
    public void onClick(View v) {
    }
}
