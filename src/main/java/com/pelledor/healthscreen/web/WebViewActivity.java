/*
 * Shows a web page under a white title bar. startWebActivity puts the url and an optional id into
 * the intent. initData enables JavaScript, keeps navigation inside the WebView, copies each page
 * title into tv_title and loads the address built from those extras. The back button reaches
 * onClick through the view binding and closes the screen.
 */
package com.pelledor.healthscreen.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fy.baselibrary.aop.annotation.StatusBar;
import com.fy.baselibrary.application.IBaseActivity;
import com.fy.baselibrary.statusbar.StatusBarContentColor;
import com.pelledor.healthscreen.R;
import com.pelledor.healthscreen.base.BaseActivity;

/**
 * 网页：标题栏加 WebView，显示 url 对应 id 的页面（id 为空时就是 url 本身）。
 */
public class WebViewActivity extends BaseActivity implements IBaseActivity, View.OnClickListener {

    /**
     * These fields are filled by WebViewActivity_ViewBinding before initData reads them.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.Rl_base_bg)
    RelativeLayout Rl_base_bg;
    @BindView(R.id.web_view)
    WebView mWebView;

    public static void startWebActivity(Context context, String url, String id) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public boolean isShowHeadView() {
        return false;
    }

    @Override
    public int setView() {
        return R.layout.activity_web_view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @StatusBar(navColor = R.color.white, statusColor = R.color.white)
    @Override
    public void initData(Activity activity, Bundle savedInstanceState) {
        StatusBarContentColor.setStatusTextColor(this, true, true);
        Rl_base_bg.setBackgroundResource(R.color.white);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links load inside this view rather than being handed to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title follows the page, so it changes as the user navigates.
                tv_title.setText(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        String id = getIntent().getStringExtra("id");
        // An empty or null id loads url unchanged. An id of 7 on a url of page loads page?id=7.
        // Since "?" is appended, url must not already carry a query.
        mWebView.loadUrl(TextUtils.isEmpty(id) ? url : url + "?id=" + id);
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        // iv_back is the only view bound to this listener.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
