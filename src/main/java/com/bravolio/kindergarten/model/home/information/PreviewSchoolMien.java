/*
 * Shows the web page named by the "url" intent extra, with a share action in the title bar. The
 * two view fields are injected by PreviewSchoolMien_ViewBinding before initViews runs. initViews
 * reads url, img and title from the intent, sets the title, configures the WebView and loads the
 * page. The share icon leads to WidgetClickAdd, which shares the same url with an image and text
 * built from the stored school name. onDestroy releases the WebView.
 */
package com.bravolio.kindergarten.model.home.information;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.utils.UmengShareUtil;

public class PreviewSchoolMien extends BaseActivity{

    private static final String TAG = PreviewSchoolMien.class.getSimpleName();


    @BindView(R.id.loading_main)
    LinearLayout loading_main;
    @BindView(R.id.show_wv)
    WebView show_wv;

    private String url;
    private String img;
    private String title;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_school_mien;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // All three extras may be absent. Only title has a fallback; img and url are used as
        // received.
        url=getIntent().getStringExtra("url");
        img=getIntent().getStringExtra("img");
        title=getIntent().getStringExtra("title");
        if (title==null){
            setTitle("校园风采", R.drawable.iv_share);
        }else {
            setTitle(title, R.drawable.iv_share);
        }
        // JavaScript and DOM storage are on so that scripted pages and localStorage work.
        WebSettings webSettings = show_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //支持javascript
        webSettings.setDomStorageEnabled(true);
        // 设置可以使用localStorage
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(true);
        // 设置出现缩放工具
        webSettings.setUseWideViewPort(true);
        //扩大比例的缩放
        webSettings.setSupportZoom(true);
        //设置是否支持缩放
        webSettings.setDisplayZoomControls(false);
        // With the wide viewport, the page is laid out at its declared width and zoomed out to fit
        // the screen.
        webSettings.setLoadWithOverviewMode(true);
        // The media setting exists only from API 17. Without the guard the call would fail on
        // older devices. With it, media may start without a tap.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        showWebView();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View view) {

    }

    @Override
    protected void WidgetClickAdd() {
        // The share text is the school name read through User plus a fixed suffix. The image link
        // is a fixed prefix joined with the img extra, so a null img becomes the literal text
        // "null".
        String con=User.getSchoolname(this)+"正在招生";
        String q_url="https://img.app-images.example/images/";
        UmengShareUtil.shareUrl(this,"校园风采",con,q_url+img,url);
    }

    private void showWebView() {
        show_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Followed links load in this WebView; returning true stops the system from
                // opening them elsewhere.
                view.loadUrl(url);//当点击链接时,希望覆盖而不是打开新窗口
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading_main.setVisibility(View.GONE);
            }
        });
        show_wv.loadUrl(url);
    }


    @Override
    protected void onDestroy() {
        // The superclass teardown runs first here, and the WebView is stopped and destroyed after
        // it.
        super.onDestroy();
        show_wv.stopLoading();
        show_wv.destroy();
    }
}
