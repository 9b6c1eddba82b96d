/*
 * Shows a remote web page inside a WebView under a fixed title. initViews first looks up the views
 * and then configures and loads the page, so initView must run before initData, which reads
 * show_wv. Links stay inside the same WebView. A loading panel hides once a page finishes. Back
 * walks through the web history before it leaves the screen, and onDestroy stops and releases the
 * WebView.
 */
package com.bravolio.kindergarten.model.grow;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;

public class SongActivity extends BaseActivity {



    private LinearLayout loading_main;
    public WebView show_wv;
    public TextView tv_title;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_song;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // Must come first: initData and the page callbacks use show_wv and loading_main, which are
        // assigned here.
        initView();
        initData();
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

    private void initView(){
        loading_main = (LinearLayout) findViewById(R.id.loading_main);
        show_wv = (WebView) findViewById(R.id.show_wv);
        tv_title = (TextView) findViewById(R.id.tv_title);

    }
    private void initData(){
        setTitle("儿歌",0);
        WebSettings mWebSettings = show_wv.getSettings();
        mWebSettings.setJavaScriptEnabled(true);// 设置js可用
        // Zoom is off, so the page shows at its own scale with neither pinch nor on-screen
        // controls.
        mWebSettings.setSupportZoom(false);
        mWebSettings.setBuiltInZoomControls(false);
        showSongContent();
    }

    private void showSongContent(){
        show_wv.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//当点击链接时,希望覆盖而不是打开新窗口
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, later links included; nothing here shows the
                // panel again, so it covers only the first load.
                loading_main.setVisibility(View.GONE);
            }
        });
       final String mUrl = "http://t.m.beva.com/mp3/";
        show_wv.loadUrl(mUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDown = false;
        // Back steps through the web history first. The key is consumed only when there is a
        // previous page; otherwise the superclass handles it, so Back leaves the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && show_wv.canGoBack()) {
                show_wv.goBack();// 返回前一个页面
                onKeyDown = true;
        }
        return onKeyDown || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The page is stopped and the WebView destroyed before the superclass tears the activity
        // down.
        show_wv.stopLoading();
        show_wv.destroy();
        super.onDestroy();
    }
}
