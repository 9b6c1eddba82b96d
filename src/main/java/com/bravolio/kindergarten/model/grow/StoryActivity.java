/*
 * Shows a remote web page in a WebView under a title taken from string resources. Unlike similar
 * screens, view lookup and page setup run from updateViews, not initViews, which is left empty.
 * Followed links load in place. A loading panel hides when a page finishes. Back steps through web
 * history before it leaves, and onDestroy stops and releases the WebView.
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

public class StoryActivity extends BaseActivity {


    private static final String TAG = StoryActivity.class.getSimpleName();

    private LinearLayout loading_main;
    public WebView show_wv;
    public TextView tv_title;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sleep_story;
    }


    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Because setup lives here, show_wv stays unassigned until the base class calls
        // updateViews. Each further call looks the views up again, replaces the client and reloads
        // the start page.
        initView();
        initData();
    }

    @Override
    protected void WidgetClickOther(View view) {

    }


    @Override
    protected void WidgetClickAdd() {

    }



    private void initView(){
        show_wv = (WebView) findViewById(R.id.show_wv);
        tv_title = (TextView) findViewById(R.id.tv_title);
        loading_main = (LinearLayout) findViewById(R.id.loading_main);
    }

    private void initData(){
        // The second argument to setTitle is passed as 0 here, as on the sibling screen.
        setTitle(getString(R.string.Story),0);
        WebSettings mWebSettings = show_wv.getSettings();
        mWebSettings.setJavaScriptEnabled(true);// 设置js可用
        // Zoom support and built-in zoom controls are both off, so the page keeps its own scale.
        mWebSettings.setSupportZoom(false);
        mWebSettings.setBuiltInZoomControls(false);
        showStoryContent();
    }

    private void showStoryContent(){
        show_wv.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//当点击链接时,希望覆盖而不是打开新窗口
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Fires for every page that finishes; the panel is only ever hidden, so later
                // navigations show no loading panel.
                loading_main.setVisibility(View.GONE);
            }
        });
        final String mUrl = "http://t.m.beva.com/gushi/";
        show_wv.loadUrl(mUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDown = false;
        // The key is consumed only when the WebView has a page to go back to. Otherwise the
        // superclass handles it, so Back leaves the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && show_wv.canGoBack()) {
            onKeyDown = true;
            show_wv.goBack();// 返回前一个页面
        }
        return onKeyDown || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stopping before destroy ends any load in progress; both happen before the superclass
        // teardown.
        show_wv.stopLoading();
        show_wv.destroy();
        super.onDestroy();
    }
}
