/*
 * Shows one of two fixed web pages in a WebView, chosen by the "type" string extra from the
 * launching screen. initData reads the type, sets the matching title, configures the WebView and
 * loads the page, so initWidget must have assigned the views first. Followed links stay in the
 * WebView. The loading panel hides when a page finishes. Back walks the web history before it
 * closes the screen, and onDestroy stops and releases the WebView.
 */
package com.bravolio.kindergarten.model.grow.onlineducation;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.base.activity.BaseActivity;

public class PublicSourceActivity extends BaseActivity {
    private TextView tv_back, tv_title;
    private LinearLayout loading_main;
    public WebView show_wv;
    private String type;

    @Override
    public void onRoot(Bundle savedInstanceState) {
        setContentView(R.layout.activity_public_source);
    }

    @Override
    public void initWidget() {
        loading_main = (LinearLayout) findViewById(R.id.loading_main);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        show_wv = (WebView) findViewById(R.id.show_wv);
    }

    @Override
    public void initData() {
        // Stored in a field because showPublicSource checks it again to pick the URL.
        type = getIntent().getStringExtra("type");
        // The checks are written constant-first, so a missing (null) type matches neither branch
        // instead of throwing. The title then keeps its layout text.
        if ("1".equals(type)) {
            tv_title.setText(getString(R.string.public_source));
        } else if ("2".equals(type)) {
            tv_title.setText(getString(R.string.school_myself));
        }

        // Zoom is disabled and JavaScript enabled before any page loads, so the settings apply
        // from the first request.
        WebSettings mWebSettings = show_wv.getSettings();
        mWebSettings.setJavaScriptEnabled(true);// 设置js可用
        mWebSettings.setSupportZoom(false);
        mWebSettings.setBuiltInZoomControls(false);
        showPublicSource();
    }

    @Override
    public void initWidgetClick() {
        tv_back.setOnClickListener(this);
    }

    @Override
    public void WidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    private void showPublicSource() {
        show_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading here keeps links in this WebView rather than
                // sending them to an external browser.
                view.loadUrl(url);//当点击链接时,希望覆盖而不是打开新窗口
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page; nothing shows the panel again, so only the first
                // load displays it.
                loading_main.setVisibility(View.GONE);
            }
        });
        // For "1" or "2" a page loads. Any other value, null included, loads nothing, so
        // onPageFinished never fires and the loading panel stays visible.
        if ("1".equals(type)) {
            //公共资源
            final String mUrl = "http://appweb.babaxiong.com/android/index_n.html?v=1487656360608";
            show_wv.loadUrl(mUrl);
        } else if ("2".equals(type)) {
            //园所自助
            final String mUrl = "http://m.tom61.com/";
            show_wv.loadUrl(mUrl);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDown = false;
        // Back is consumed only while web history exists. Otherwise the superclass handles it, so
        // Back leaves the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && show_wv.canGoBack()) {
            show_wv.goBack();// 返回前一个页面
            onKeyDown = true;
        }
        // When nothing was consumed, the superclass decides, so Back with no web history reaches
        // the normal handling and leaves.
        return onKeyDown || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Teardown of the WebView comes before the superclass's onDestroy.
        show_wv.stopLoading();
        show_wv.destroy();
        super.onDestroy();
    }
}
