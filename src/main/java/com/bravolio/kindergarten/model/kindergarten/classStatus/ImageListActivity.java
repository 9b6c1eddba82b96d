/*
 * Shows one class album: its memo text, an image grid, the uploader's name, upload time, view
 * count and like state, and a paged comment list inside a scroll view. Setup binds views, reads
 * the album id and memo, then starts the image, comment and viewer requests, whose replies may
 * arrive in any order. Replies fill the shared lists and post UPIMG or FINSH to the handler, which
 * attaches or refreshes the adapters. The fields page and totalpage connect the scroll listener to
 * comment paging, and the like icon toggles local state before its request is sent.
 */
package com.bravolio.kindergarten.model.kindergarten.classStatus;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.model.kindergarten.adapter.ImageGridAdapter;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.network.BaseProtocol;
import com.bravolio.kindergarten.network.NetworkUtil;
import com.bravolio.kindergarten.network.PostAdapter;
import com.bravolio.kindergarten.protocol.parent.ProAlbumCommentPublish;
import com.bravolio.kindergarten.protocol.parent.ProImageList;
import com.bravolio.kindergarten.protocol.parent.ProRecordList;
import com.bravolio.kindergarten.protocol.parent.ProShowClickGood;
import com.bravolio.kindergarten.protocol.parent.ProShowCommentList;
import com.bravolio.kindergarten.util.adapter.CommonBaseAdapter;
import com.bravolio.kindergarten.util.adapter.ViewHolder;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.util.view.ListGridView;
import com.bravolio.kindergarten.utils.UmengShareUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ImageListActivity extends BaseActivity implements View.OnTouchListener, AdapterView.OnItemClickListener {
    private static final String TAG="ImageListActivity";
    /**
     * Message codes for the handler: UPIMG installs a new image grid adapter, and FINSH attaches
     * the comment adapter or refreshes it.
     */
    private static final int UPIMG = 1;
    private static final int FINSH = 3;
    private ScrollView img_scrollView;
    private EditText et_lun;
    private Button btn_lun;
    private ImageGridAdapter gridAdapter;
    private Bitmap bitmap;
    private ListGridView img_gridView;
    private ListView lun_listview;
    private TextView content;
    private TextView tv_upcount;
    private TextView tv_peoples;
    private ImageView iv_upcount;
    private ImageView iv_logo;
    private TextView tv_name;
    private TextView tv_time;
    /**
     * Images backing the grid; cleared and refilled on each successful image reply, and its first
     * entry is the share thumbnail.
     */
    private List<ProImageList.ImagesBean> recyclerBeans;
    private String album_id;
    private String memo;
    private List<ProImageList.ImagesBean> imagesBean;
    private List<ProImageList.UserBean> userBean;
    private List<ProShowCommentList.CommentsBean> commentsBeanList;
    /**
     * Comments from every loaded page, in load order; the comment adapter holds this same
     * instance, so it is changed in place and never replaced, or notifyDataSetChanged would show
     * nothing new.
     */
    private ArrayList<ProShowCommentList.CommentsBean> commentsBeanLists = new ArrayList<>();
    /**
     * Image paths handed to the browser activity, indexed by grid position; showImg appends to it
     * without clearing.
     */
    private ArrayList<String> imgpath_list = new ArrayList<>();
    private String targeturl;
    private String imglist_content;
    private CommonBaseAdapter mCommonBaseAdapter;
    /**
     * 1 when this user has liked the album and 0 otherwise; set from the image reply and flipped
     * by each tap on the like icon.
     */
    private int islook; //点赞情况
    private int goodCount;//点赞人数
    /**
     * One map per viewer record with keys "name" and "flag", passed to ShowLookPeopleActivity.
     */
    private List<Map<String, Object>> user_list = new ArrayList<>();
    /**
     * Highest comment page requested so far, starting at 1; it steps back by one when the latest
     * request fails or is refused.
     */
    private int page = 1;
    /**
     * Page count from the latest comment reply; it stays 0 until a reply arrives, so scrolling
     * requests no further page before then.
     */
    private int totalpage;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_image_list;
    }

    @Override
    protected void initInjector() {
        // Views must be bound before initData writes the memo into the content view, and listeners
        // are attached last.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View v) {
        switch (v.getId()) {
            case R.id.imageView_upcount:
               // The icon and count change at once, before the request's reply; e.g. goodCount 5
               // with islook 0 becomes 6 with islook 1, and a second tap returns to 5 and 0.
               if(islook==0){
                   showClickGood(album_id);
                   iv_upcount.setImageResource(R.drawable.iszan);
                   goodCount +=1;
                   tv_upcount.setText(""+goodCount);
                   islook=1;
               }else{
                   showClickGoodCancle(album_id);
                   iv_upcount.setImageResource(R.drawable.zan);
                   goodCount -=1;
                   tv_upcount.setText(""+goodCount);
                   islook=0;
               }
              break;
            case R.id.tv_peoples:
                Log.i(TAG, "WidgetClickOther: user_list = "+user_list);
                Intent intent = new Intent(this, ShowLookPeopleActivity.class);
                // The list is passed as a Serializable extra and is read back under the key
                // "user_list"; it holds only the records whose reply has already arrived.
                intent.putExtra("user_list", (Serializable) user_list);
                startActivity(intent);
                break;
            case R.id.button_lun:
                showlun();
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {
        // Falls back to the fixed album title when the memo is empty, or when it stayed null.
        if (TextUtils.isEmpty(imglist_content)) {
            imglist_content = "班级相册";
        }
        // The first loaded image is the thumbnail; an album without one is shared without an image.
        String url = recyclerBeans.isEmpty() ? null : "https://img.photo-host.example/images/" + recyclerBeans.get(0).getPath();
        // Shares the album title, the memo text, the thumbnail URL and the album page link built
        // in initData.
        UmengShareUtil.shareUrl(this, "班级相册", imglist_content, url, targeturl);
    }

    private void initView() {
        img_scrollView = (ScrollView) findViewById(R.id.scrollView_img);
        content = (TextView) findViewById(R.id.textView_conent);
        img_gridView = (ListGridView) findViewById(R.id.gridView_phone);
        lun_listview = (ListView) findViewById(R.id.lun_listview);
        tv_upcount = (TextView) findViewById(R.id.tv_upcount);
        tv_peoples = (TextView) findViewById(R.id.tv_peoples);
        iv_upcount = (ImageView) findViewById(R.id.imageView_upcount);
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        tv_name = (TextView) findViewById(R.id.tv_teachername);
        tv_time = (TextView) findViewById(R.id.tv_teachertime);
        // A transparent selector draws no pressed highlight on grid or list rows.
        img_gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        lun_listview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        et_lun = (EditText) findViewById(R.id.editText_lun);
        btn_lun = (Button) findViewById(R.id.button_lun);
        // Title bar shows the detail label and a share icon.
        setTitle(getString(R.string.detail), R.drawable.iv_share);
    }


    private void initListener() {
        // This activity listens to all three views; their ids are the cases handled in
        // WidgetClickOther.
        btn_lun.setOnClickListener(this);
        iv_upcount.setOnClickListener(this);
        tv_peoples.setOnClickListener(this);
        // Touch events on the scroll view drive comment paging in onTouch.
        img_scrollView.setOnTouchListener(this);
        img_gridView.setOnItemClickListener(this);
    }


    private void initData() {
        recyclerBeans = new ArrayList<>();
        // Album id and memo come from the intent extras "id" and "memo"; the memo arrives
        // URL-encoded.
        album_id = getIntent().getStringExtra("id");
        memo = getIntent().getStringExtra("memo");
        // Public page link for the album, used as the share target.
        targeturl = "https://www.photo-host.example/soldiery/photos.htm?albumid=" + album_id;
        try {
            imglist_content = URLDecoder.decode(memo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // On a decoding error imglist_content stays null, and the content view shows no text.
            e.printStackTrace();
        }
        content.setText(imglist_content);
        // All three requests start together; nothing below waits for another's reply.
        showAlbumCommentList(page);
        showImg();
        getUserData();
    }

    /**
     * Returns user_list at once, before the reply fills it; each record is appended when the reply
     * has code 0, and the list is never cleared.
     */
    private List<Map<String, Object>> getUserData(){
        ProRecordList proClassRecord=new ProRecordList(album_id,"1");
        NetworkUtil.getInstance().requestASyncDialogFg(proClassRecord, new PostAdapter() {
            @Override
            public void onEndWhileMainThread(BaseProtocol pro) {
                super.onEndWhileMainThread(pro);
                ProRecordList.ProRecordListResp Resp =
                        (ProRecordList.ProRecordListResp) pro.resp;
                if (Resp.code == 0) {
                    List<ProRecordList.RecordItem> cs = Resp.data;
                    for (ProRecordList.RecordItem c : cs) {
                        Map<String, Object> map=new LinkedHashMap<>();
                        map.put("name",c.name);
                        map.put("flag",c.flag);
                        user_list.add(map);
                    }
                }
            }
        });
        return user_list;
    }

    private void showImg() {
        String url;
        // User.isTest picks the test endpoint over the production one.
        if (User.isTest) {
            url = "http://www.photo-host.example:8085/bzb/teacher/ImageList";
        } else {
            url = "https://www.photo-host.example/bzb/teacher/ImageList";
        }
        RequestParams params = BaseProtocol.getRequestParams(url);
        params.addParameter("userid", User.getInstance().getUserId(this));
        params.addParameter("albumid", album_id);
        // Posts userid and albumid; on code 0 it rebuilds recyclerBeans, appends paths, fills the
        // header from the user entries and then posts UPIMG.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ProImageList proImageList = new Gson().fromJson(result, ProImageList.class);
                if (proImageList != null) {
                    if (proImageList.getCode() == 0) {
                        recyclerBeans.clear();
                        imagesBean = proImageList.getImages();
                        userBean = proImageList.getUser();
                        for (int i = 0; i < imagesBean.size(); i++) {
                             imgpath_list.add(imagesBean.get(i).getPath());
                            recyclerBeans.add(imagesBean.get(i));
                        }
                        // Each user entry overwrites the same header views, so with several
                        // entries the last one is what shows.
                        for (int i = 0; i < userBean.size(); i++) {
                            tv_name.setText(userBean.get(i).getName());
                            // The time string is parsed as a long before formatting, so a
                            // non-numeric value throws NumberFormatException here.
                            tv_time.setText(DateUtil.getDate(Long.valueOf(userBean.get(i).getTime())) + " 上传");
                            tv_peoples.setText(userBean.get(i).getLook()+"人看过");
                            goodCount = userBean.get(i).getGood();
                            tv_upcount.setText(goodCount+"");
                            // The server's like state replaces any local toggle made before this
                            // reply.
                            islook = userBean.get(i).getIslook();
                            if(islook==1){
                                iv_upcount.setImageResource(R.drawable.iszan);
                            }else{
                                iv_upcount.setImageResource(R.drawable.zan);
                            }
                            Log.i(TAG, "onSuccess: islook = "+islook);
                            // Logo path is appended to the image host; a failed load shows
                            // default_head.
                            Glide.with(ImageListActivity.this).load("https://img.photo-host.example/images/" + userBean.get(i).getLogo()).error(R.drawable.default_head).into(iv_logo);
                        }

                        // The grid adapter is built only after the lists above are filled.
                        handler.sendEmptyMessage(UPIMG);
                    }
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Parameter page shadows the field; page 1 clears the comments before appending, while any
     * other page appends. E.g. with totalpage 3, page 1 brings 10 comments and page 2 brings 10
     * more, giving 20 in the list.
     */
    private void showAlbumCommentList(final int page) {
        String url;
        if (User.isTest) {
            url = "http://www.photo-host.example:8085/bzb//teacher/AlbumCommentList";
        } else {
            url = "https://www.photo-host.example/bzb//teacher/AlbumCommentList";
        }
        RequestParams params = BaseProtocol.getRequestParams(url);
        params.addParameter("albumid", album_id);
        // Page numbers sent to the server start at 1.
        params.addParameter("curpage", page);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ProShowCommentList proShowCommentList = new Gson().fromJson(result, ProShowCommentList.class);
                if (proShowCommentList.getCode() == 0) {
                    totalpage = proShowCommentList.getTotalpages();
                    if(page==1){
                        commentsBeanLists.clear();
                    }
                    commentsBeanList = proShowCommentList.getComments();
                    for (int i = 0; i < commentsBeanList.size(); i++) {
                        commentsBeanLists.add(commentsBeanList.get(i));
                    }
                    // FINSH attaches the adapter on the first reply and refreshes it on later
                    // ones.
                    handler.sendEmptyMessage(FINSH);
                } else if (page == ImageListActivity.this.page) {
                    // A refused page is asked for again on the next move at the bottom.
                    ImageListActivity.this.page--;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed page is asked for again on the next move at the bottom.
                if (page == ImageListActivity.this.page) {
                    ImageListActivity.this.page--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void showlun() {
        // Input is trimmed, then URL-encoded for sending; comments are decoded the same way for
        // display.
        String content = et_lun.getText().toString().trim();
        String emocontent = "";
        try {
            emocontent = URLEncoder.encode(content, "UTF-8");
        } catch (Exception e) {
        }
        // Empty or blank input shows a toast and sends nothing.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(ImageListActivity.this, "评论不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            // The user id is turned into a string for the protocol object.
            String uid = User.getInstance().getUserId(this) + "";
            String alberid = album_id;
            ProAlbumCommentPublish proShowLun = new ProAlbumCommentPublish(uid, alberid, emocontent);
            NetworkUtil.getInstance().requestASyncDialogFg(proShowLun, new PostAdapter() {
                @Override
                public void onEndWhileMainThread(BaseProtocol pro) {
                    super.onEndWhileMainThread(pro);
                    ProAlbumCommentPublish.ProAlbumCommentPublishResp sendPhotoLunResp =
                            (ProAlbumCommentPublish.ProAlbumCommentPublishResp) pro.resp;
                    if (sendPhotoLunResp.code == 0) {
                        Toast.makeText(ImageListActivity.this, "成功发送评论", Toast.LENGTH_SHORT).show();
                        // Reloads from page 1, which clears the list when its reply arrives and
                        // holds the new comment; scrolling pages in the rest again.
                        page = 1;
                        showAlbumCommentList(page);
                    }
                }
            });
            // The field clears as soon as the request starts, whatever its outcome.
            et_lun.setText("");

        }
    }


    /**
     * Created with the activity on the main thread, so messages run there and may touch views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPIMG:
                        // Each UPIMG builds a new adapter over the same recyclerBeans.
                        gridAdapter = new ImageGridAdapter(ImageListActivity.this,recyclerBeans);
                        img_gridView.setAdapter(gridAdapter);
                    break;
                case FINSH:
                    // The comment adapter is made once over commentsBeanLists; later pages and
                    // reloads only notify it.
                    if (mCommonBaseAdapter == null) {
                        mCommonBaseAdapter = new CommonBaseAdapter(ImageListActivity.this,commentsBeanLists,R.layout.class_status_item) {
                            @Override
                            public void convert(ViewHolder holder, int position) {
                                holder.setText(R.id.tv_name, commentsBeanLists.get(position).getName());
                                holder.setText(R.id.tv_time, DateUtil.getDate(commentsBeanLists.get(position).getLasttime()));
                                String emocontent = "";
                                try {
                                    // Stored content is URL-encoded, and if decoding throws, the
                                    // row shows empty text.
                                    emocontent = URLDecoder.decode(commentsBeanLists.get(position).getContent(), "UTF-8");
                                } catch (Exception e) {
                                }
                                holder.setText(R.id.tv_comment,emocontent);
                                // Avatar loads from the image host, with default_head when the
                                // load fails.
                                Glide.with(ImageListActivity.this).load("https://img.photo-host.example/images/"+commentsBeanLists.get(position).getLogo())
                                        .error(R.drawable.default_head)
                                        .into((ImageView) holder.getView(R.id.iv_circle_pic));
                            }
                        };
                        lun_listview.setAdapter(mCommonBaseAdapter);
                    }else {
                        mCommonBaseAdapter.notifyDataSetChanged();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                //当前截到底
                if(img_scrollView.getChildAt(0).getMeasuredHeight() <= v.getHeight()+v.getScrollY()){
                    //加载下页数据
                    if(page < totalpage)
                    {
                        page +=1;
                        showAlbumCommentList(page);
                    }
                }
                break;
        }

        // Returning false leaves the event to the scroll view, so scrolling still works.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the browser at the tapped position with the memo and the full path list.
        Intent intent = new Intent(this,AlbumImageBrowserActivity.class);
        intent.putExtra("pos", position);
        intent.putExtra("content", imglist_content);
        intent.putStringArrayListExtra("list", imgpath_list);
        startActivity(intent);
    }


    /**
     *  点赞接口
     */
    private void showClickGood(String joinid) {
        // Posts albumid, a fixed type of 2 and userid to AlbumLook; code 0 is only logged, and
        // failures leave the already-toggled icon and count unchanged.
        String url;
        if (User.isTest) {
            url = "http://www.photo-host.example:8085/bzb//teacher/AlbumLook";
        } else {
            url = "https://www.photo-host.example/bzb//teacher/AlbumLook";
        }
        RequestParams params = BaseProtocol.getRequestParams(url);
        params.addParameter("albumid", joinid);
        params.addParameter("type", 2);
        params.addParameter("userid",User.getInstance().getUserId(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ProShowClickGood proShowClickGood = new Gson().fromJson(result, ProShowClickGood.class);
                if(proShowClickGood.getCode() == 0){
                    Log.i(TAG, "onSuccess: 点赞成功");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }
    /**
     *  取消点赞接口
     */
    private void showClickGoodCancle(String joinid) {
        // Posts albumid and userid to AlbumCancel with no type; code 0 is only logged, and
        // failures change nothing on screen.
        String url;
        if (User.isTest) {
            url = "http://www.photo-host.example:8085/bzb//teacher/AlbumCancel";
        } else {
            url = "https://www.photo-host.example/bzb//teacher/AlbumCancel";
        }
        RequestParams params = BaseProtocol.getRequestParams(url);
        params.addParameter("albumid", joinid);
        params.addParameter("userid",User.getInstance().getUserId(this));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ProShowClickGood proShowClickGoodCancle = new Gson().fromJson(result, ProShowClickGood.class);
                if(proShowClickGoodCancle.getCode() == 0){
                    Log.i(TAG, "onSuccess: 取消点赞成功");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

}
