/*
 * Full-screen pager over a list of image paths passed in by the caller, opened at a chosen
 * position, with a title-bar button that shares the image currently shown. The page listener keeps
 * imagpath in step with the selected page, so the share action uses the visible image. Results
 * from the share screens are forwarded to the Umeng SDK.
 */
package com.bravolio.kindergarten.model.kindergarten.classStatus;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.model.kindergarten.adapter.PhotoPagerAdapter;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.utils.UmengShareUtil;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

public class AlbumImageBrowserActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private static final String TAG = "AlbumImageBroActivity";

    /**
     * Index of the first image shown, read from the "pos" extra; it defaults to 0.
     */
    private int pos = 0;
    private List<String> list;
    String imagpath;

    @Override
    protected int attachLayoutRes() {
        return R.layout.image_browser;
    }

    @Override
    protected void initInjector() {
        viewpager.setOnPageChangeListener(this);
        setTitle("图片", R.drawable.iv_share);

        // The intent must carry a string list under "list" and a pos within its bounds, because
        // the first path is read from it directly.
        list = getIntent().getStringArrayListExtra("list");
        pos = getIntent().getIntExtra("pos", 0);
        imagpath=list.get(pos);

        PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(this, list);
        viewpager.setAdapter(photoPagerAdapter);
        viewpager.setCurrentItem(pos);

    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected void WidgetClickOther(View v) {
    }

    @Override
    protected void WidgetClickAdd() {
        // Appends the current relative path to a fixed image base address and passes that address
        // as the shared content.
        String url="https://img.photos.example/images/"+imagpath;
        UmengShareUtil.share(this,"图片分享",url,url,url);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the Umeng share API receive results from the share screens it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the share target on the page the user swiped to.
        imagpath=list.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
