/*
 * Shows a web page in a WebView. attachLayoutRes supplies the layout, and initViews reads the
 * "title" and "web" intent extras, configures the view and starts loading. The client keeps every
 * link inside the same view and hides the loading panel when a page finishes. The back key walks
 * the page history before leaving, and onDestroy stops and destroys the WebView before the
 * activity goes away.
 */
package com.bravolio.kindergarten.module.mainfragment.todayStudy;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;

/**
 * 今日所学详情：在WebView中打开 "web" 传入的链接，标题为 "title"
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Loading panel; the only change this class makes to it is hiding it in onPageFinished, so
     * later navigations show no loading state.
     */
    private LinearLayout loading_main;
    private WebView show_wv;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_song;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        loading_main = (LinearLayout) findViewById(R.id.loading_main);
        show_wv = (WebView) findViewById(R.id.show_wv);
        setTitle(getIntent().getStringExtra("title"), 0);

        // JavaScript and DOM storage are both switched on so that pages using scripts or
        // localStorage work inside the view.
        WebSettings mWebSettings = show_wv.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        show_wv.setWebViewClient(new WebViewClient() {
            // Loading the URL here and returning true keeps every followed link in this WebView
            // instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading_main.setVisibility(View.GONE);
            }
        });
        // Loading starts only after the client is attached, so the first page's onPageFinished
        // reaches the handler above.
        show_wv.loadUrl(getIntent().getStringExtra("web"));
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View v) {

    }

    @Override
    protected void WidgetClickAdd() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先回退网页历史
        if (keyCode == KeyEvent.KEYCODE_BACK && show_wv.canGoBack()) {
            // The event is consumed while there is page history; with none left, the base handling
            // runs and the screen can close.
            show_wv.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The WebView is stopped and destroyed before super.onDestroy, so show_wv must not be
        // touched after this point.
        show_wv.stopLoading();
        show_wv.destroy();
        super.onDestroy();
    }
}
