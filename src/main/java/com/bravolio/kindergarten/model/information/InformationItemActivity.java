/*
 * Loads the HTML detail of a notice or information item into a WebView and lets the user share a
 * link to it. initViews reads the intent extras and builds a style header that caps image width.
 * It then configures the WebView and, by the "type" extra, starts either the notice request or the
 * info request. That request's callback loads the returned HTML into the WebView, and the
 * WebViewClient hides the loading layout once a page finishes. WidgetClickAdd shares the title, an
 * image URL built from imgpath, and the targeturl chosen in initViews.
 */
package com.bravolio.kindergarten.model.information;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.network.BaseProtocol;
import com.bravolio.kindergarten.network.NetworkUtil;
import com.bravolio.kindergarten.network.PostAdapter;
import com.bravolio.kindergarten.protocol.parent.ProInfoDetail;
import com.bravolio.kindergarten.protocol.parent.ProNoticeDetail;
import com.bravolio.kindergarten.utils.UmengShareUtil;

import java.net.URLDecoder;

public class InformationItemActivity extends BaseActivity{

	private static final String TAG = "InformationItemActivity";
	@BindView(R.id.show_wv)
	WebView show_wv;
	/**
	 * Filled from intent extras in initViews; targeturl is only assigned for types "2" and "3", so
	 * it stays null for type "1".
	 */
	String type,noticeid,title,imgpath;
	String targeturl;
	/**
	 * HTML head prefix; only doProNoticeDetail prepends it to the loaded content.
	 */
	String setting;
	@BindView(R.id.loading_main)
	LinearLayout loading_main;
	@Override
	protected int attachLayoutRes() {
		return R.layout.activity_school_announcement_item;
	}
	
	@Override
	protected void WidgetClickOther(View v) {
		
	}
	@Override
	protected void initInjector() {
		
	}
	@Override
	protected void initViews() {
		//设置界面名字
		type = getIntent().getStringExtra("type");
		title = getIntent().getStringExtra("noticeTitle");
		noticeid = getIntent().getStringExtra("noticeId");
		setTitle(title, R.drawable.iv_share);
		imgpath = getIntent().getStringExtra("imgpath");
		DisplayMetrics m = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(m);
		int width = m.widthPixels;
		float density = m.density;
		Log.i(TAG, "initData: density"+density);
		// 限制图片宽度为屏幕宽度
		setting = "<head><style>img{width:"+ width/ density +" !important;}</style></head>";
		WebSettings webSettings = show_wv.getSettings();
        //设置WebView的缓存模式
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        // These are separate ifs on the same string; a type other than "1", "2" or "3" starts no
        // request, so the WebView stays empty and the loading layout stays visible.
        if ("1".equals(type)) {
        	mTvAdd.setVisibility(View.GONE);
        	doProNoticeDetail(noticeid, this);
		}
        if ("2".equals(type)) {
        	targeturl = "https://www.app-host.example/soldiery/news.htm?infoid="+noticeid;
        	doProInfoDetail(noticeid, this);
        	mTvAdd.setVisibility(View.VISIBLE);
		}
        if ("3".equals(type)) {
        	targeturl="https://www.app-host.example/soldiery/notice.htm?noticeid="+noticeid;
			doProNoticeDetail(noticeid, this);
		}
        // The loading layout is hidden on every finished page load, including the HTML loaded by
        // either request callback.
        show_wv.setWebViewClient(new WebViewClient(){
        	@Override
        	public void onPageFinished(WebView view, String url) {
        		super.onPageFinished(view, url);
        		loading_main.setVisibility(View.GONE);
        	}
        });
	}
	@Override
	protected void updateViews(boolean isRefresh) {}

	
	@Override
	protected void WidgetClickAdd() {
		// imgpath is appended as given, so a missing "imgpath" extra yields a URL ending in
		// "null".
		String url = "https://img.app-host.example/images/"+imgpath;
		UmengShareUtil.shareUrl(this, title, "宝宝日记",url,targeturl);
	}
	/**
	 * On response code 0 the detail is URL-decoded as UTF-8 and loaded after the style header; any
	 * other code leaves the WebView untouched.
	 */
	public void doProNoticeDetail(String noticeId,final InformationItemActivity context){
		ProNoticeDetail request = new ProNoticeDetail(noticeId);
		// 显示等待框
		NetworkUtil.getInstance().requestASyncDialogFg(request, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				super.onEndWhileMainThread(req);
				ProNoticeDetail.ProNoticeDetailResp resc = 
						(ProNoticeDetail.ProNoticeDetailResp) req.resp;
				if (resc.code == 0) {
					String emocontent = "";
					
					try {
						// A decode failure, including a null detail, is swallowed and leaves
						// emocontent empty, so only the style header is loaded.
						emocontent = URLDecoder.decode(resc.detail, "UTF-8");
					} catch (Exception e) {
					}
					show_wv.loadDataWithBaseURL(null, setting + emocontent, "text/html", "utf-8", null);
				}
			}
		});
	}
	/**
	 * Unlike the notice path, the detail is loaded as received: no URL decoding and no image-width
	 * style header.
	 */
	public void doProInfoDetail(String infoid,final InformationItemActivity context){
		ProInfoDetail request = new ProInfoDetail(infoid);
		Log.i(TAG, "doProInfoDetail: 详情id"+infoid);
		// 显示等待框
		NetworkUtil.getInstance().requestASyncDialogFg(request, new PostAdapter() {
			@Override
			public void onEndWhileMainThread(BaseProtocol req) {
				super.onEndWhileMainThread(req);
				ProInfoDetail.ProInfoDetailResp resc = (ProInfoDetail.ProInfoDetailResp) req.resp;
				if (resc.code == 0) {
					context.show_wv.loadDataWithBaseURL(null, resc.detail, "text/html", "utf-8", null);
					Log.i(TAG, "onEndWhileMainThread: 内容"+resc.detail);
				}
			}
		});
	}
}
