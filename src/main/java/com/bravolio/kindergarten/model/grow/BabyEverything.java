/*
 * Shows a shopping web page inside a WebView with a title bar, a loading overlay and an error
 * overlay. initViews finds the views and then configures and loads the page; the WebViewClient
 * hides the loading overlay when a page finishes and shows the error overlay when the main page
 * fails. Back steps through the WebView history before leaving, and onDestroy stops and destroys
 * the WebView.
 */
package com.bravolio.kindergarten.model.grow;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;

/**
 * 描述：宝宝无忧，购物网页
 */
public class BabyEverything extends BaseActivity implements View.OnClickListener {

    private WebView show_wv;
    private TextView tv_title;
    private LinearLayout loading_main;
    private LinearLayout loading_no_recourse;

    @Override
    protected int attachLayoutRes() {
        return R.layout.baby_everything;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // initView must run first, because initData and the WebViewClient use the views it looks
        // up.
        initView();
        initData();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);

        show_wv = (WebView) findViewById(R.id.web_view);

        loading_main = (LinearLayout) findViewById(R.id.loading_main);

        loading_no_recourse = (LinearLayout) findViewById(R.id.loading_no_recourse);

    }

    private void initData() {
        tv_title.setText(getString(R.string.BabyEverything));

        WebSettings settings = show_wv.getSettings();
        // JavaScript is on so the page's scripts run; zooming and its on-screen controls are both
        // off.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);

        showBabyEverything();
    }

    private void showBabyEverything() {
        // The client is set before loadUrl so the first page's callbacks already reach it.
        show_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView, and returning true tells it the load
                // is handled, so no other app opens the link.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Also runs for pages reached by links; nothing shows the overlay again once it is
                // hidden.
                loading_main.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload takes a WebResourceRequest, which exists only from API 23, so
                // older devices never reach this branch. Only a failed page shows the error view,
                // not a failed image or script on it.
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    loading_main.setVisibility(View.GONE);
                    loading_no_recourse.setVisibility(View.VISIBLE);
                }
            }
        });
        show_wv.loadUrl("https://shop.example/");
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View view) {

    }

    @Override
    protected void WidgetClickAdd() {

    }

//返回上一页

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果返回键按下,并且是点击的返回键，并且webview可以返回
        if (keyCode == KeyEvent.KEYCODE_BACK && show_wv.canGoBack()) {
            show_wv.goBack();//返回上一页面
            return true;

        }

        // Other keys, and back with no page history, go to the superclass, so Back leaves the screen.
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        // Stops any load in progress and frees the WebView before the activity itself is torn
        // down.
        show_wv.stopLoading();
        show_wv.destroy();
        super.onDestroy();
    }
}
