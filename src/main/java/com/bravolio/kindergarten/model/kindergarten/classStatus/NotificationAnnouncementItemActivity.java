/*
 * Shows one course or homework detail as HTML in a WebView. It reads the id, the detail type and
 * the title from the intent. Then it requests the detail from the protocol chosen by the type: "1"
 * for courses, "2" for homework. It URL-decodes the returned text and loads either the raw text or
 * the decoded text, after a style header that fits images to the screen width. The loading view is
 * hidden once the WebView reports that the page has finished.
 */
package com.bravolio.kindergarten.model.kindergarten.classStatus;

import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.network.BaseProtocol;
import com.bravolio.kindergarten.network.NetworkUtil;
import com.bravolio.kindergarten.network.PostAdapter;
import com.bravolio.kindergarten.protocol.parent.ProCoursekDetial;
import com.bravolio.kindergarten.protocol.parent.ProHomeworkDetail;

import java.net.URLDecoder;

public class NotificationAnnouncementItemActivity extends BaseActivity {
    private LinearLayout loading_main;
    WebView show_wv;
    String home_couse_id,type;
    String title, setting;
    /**
     * time comes from the intent's "lasttime". lastTime comes from DateUtil.changeTime(). Their
     * comparison decides which form of the detail is loaded.
     */
    Long time, lastTime;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_notificationannouncement_tem;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        loading_main = (LinearLayout)findViewById(R.id.loading_main);

        home_couse_id = getIntent().getStringExtra("homecouseid");
        // Only "1" and "2" send a request. Any other value leaves the WebView empty.
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        setTitle(title, 0);

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        show_wv = (WebView) findViewById(R.id.webView_notification);
        // Falls back to 0 when the extra is missing or was not put as a long.
        time = getIntent().getLongExtra("lasttime",0);
        lastTime = DateUtil.changeTime();
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int mWidth = metric.widthPixels;  // 屏幕宽度（像素）
        float mDensity = metric.density;  // 屏幕密度（0.75 / 1.0 / 1.5）
        // The image width is the screen width in density-independent pixels. For a screen 1080
        // pixels wide with density 3.0, the int-by-float division gives 360.0, so the header reads
        // img{width:360.0 !important;}.
        setting = "<head>" + "<style>img{width:" + mWidth / mDensity + " !important;}</style>" + "</head>";
        WebSettings webSetting = show_wv.getSettings();
        // Turns off caching, allows pinch zoom without the on-screen zoom buttons, and turns on
        // DOM storage.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setSupportZoom(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setDomStorageEnabled(true);
        if("1".equals(type)){
            NetworkUtil.getInstance().requestASyncDialogFg(new ProCoursekDetial(home_couse_id),new PostAdapter(){
                @Override
                public void onEndWhileMainThread(BaseProtocol pro) {
                    super.onEndWhileMainThread(pro);
                    ProCoursekDetial.ProCoursekDetialResp resp = (ProCoursekDetial.ProCoursekDetialResp)pro.resp;
                    if(resp.code == 0){
                        String emocontent = "";
                        // If decoding throws, emocontent stays empty. indexOf then returns -1, and
                        // the choice below falls to the time comparison alone.
                        try {
                            emocontent= URLDecoder.decode(resp.detail, "UTF-8");
                        }catch (Exception e){

                        }
                        int isIos = emocontent.indexOf("background-color");
                        // The raw, still-encoded detail is loaded only when time is below lastTime
                        // and the decoded text has no "background-color". For example, with time
                        // 100, lastTime 200 and no such text, the raw detail is shown. With time
                        // 300, the decoded text is shown.
                        if(time<lastTime && isIos==-1){
                            show_wv.loadDataWithBaseURL(null, setting+ resp.detail, "text/html", "utf-8",null);

                        }else{
                            show_wv.loadDataWithBaseURL(null, setting+ emocontent, "text/html", "utf-8",null);
                        }
                    }
                }
            });
        }
        // Same steps as the course branch, using the homework detail request. A nonzero code loads
        // nothing and leaves the loading view up.
        if("2".equals(type)){
            NetworkUtil.getInstance().requestASyncDialogFg(new ProHomeworkDetail(home_couse_id),new PostAdapter(){
                @Override
                public void onEndWhileMainThread(BaseProtocol pro) {
                    super.onEndWhileMainThread(pro);
                    ProHomeworkDetail.ProHomeworkDetailResp resp = (ProHomeworkDetail.ProHomeworkDetailResp)pro.resp;
                    if(resp.code == 0){
                        String emocontent = "";
                        try {
                            emocontent= URLDecoder.decode(resp.detail,"UTF-8");
                        }catch (Exception e){

                        }
                        int isIos = emocontent.indexOf("background-color");
                        if(time<lastTime && isIos==-1){
                            show_wv.loadDataWithBaseURL(null, setting+ resp.detail, "text/html", "utf-8",null);
                        }else{
                            show_wv.loadDataWithBaseURL(null, setting+ emocontent, "text/html", "utf-8",null);
                        }
                    }
                }
            });
        }

        // The loading view is hidden only when a page load finishes, so it stays up if nothing is
        // ever loaded.
        show_wv.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading_main.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void WidgetClickOther(View view) {

    }

    @Override
    protected void WidgetClickAdd() {

    }

}
