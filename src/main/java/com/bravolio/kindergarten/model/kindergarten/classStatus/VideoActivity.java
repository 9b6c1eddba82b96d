/*
 * Shows a class's videos as a pull-to-refresh list that loads pages from the server and appends
 * them. Each request goes through showVideo, whose response adds the page to cd, records
 * totalpages, rebuilds recyclerBeans from all of cd and posts a flag to mHandler. mHandler then
 * ends the pull, sets up or notifies the adapter and picks the toast. Pulling down clears cd and
 * starts again at page 1, and pulling up asks for the next page until totalpages is passed. The
 * activity is handed to its broadcast receiver as a BroadListener, and its showVideo() and
 * showVideoZan() reload pages 1 to curpage.
 */
package com.bravolio.kindergarten.model.kindergarten.classStatus;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.model.kindergarten.BroadListener;
import com.bravolio.kindergarten.model.kindergarten.adapter.VideoItemAdapter;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.network.BaseProtocol;
import com.bravolio.kindergarten.network.NetworkUtil;
import com.bravolio.kindergarten.network.PostAdapter;
import com.bravolio.kindergarten.protocol.parent.ProVideoList;
import com.bravolio.kindergarten.util.bean.RecyclerBean;
import com.bravolio.kindergarten.util.bean.User;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级视频列表接口
 */
public class VideoActivity extends BaseActivity implements View.OnClickListener ,BroadListener{

    /**
     * These flags are sent as Message.what values to mHandler; each one picks how the list is
     * redrawn and which toast, if any, follows.
     */
    private static final int FLUSH_ZAN = 1;
    private static final int FLUSH_SUCCEED = 2;
    private static final int ADD_SUCCEED = 3;
    private static final int FIRST_IN = 4;
    private static final int NO_MORE = 5;
    /**
     * Created and registered in initViews and unregistered in onDestroy; it is built with this
     * activity, which implements BroadListener.
     */
    private MyBroadCastReceiver myBroadCastReceiver;

    public static final int QUESTPIC = 6;

    TextView tv;
    ListView listview_video;
    VideoItemAdapter videoItemAdapter;
    /**
     * Page count from the latest successful response. It stays 0 until one arrives, so an earlier
     * pull-up finds curpage 2 above it and gets NO_MORE.
     */
    int totalpages;
    /**
     * Raw video entries of every page fetched so far, in the order the pages arrived;
     * recyclerBeans is rebuilt from it after each response.
     */
    List<ProVideoList.VideoInfo> cd = new ArrayList<>();
    List<RecyclerBean> recyclerBeans = new ArrayList<>();
    RecyclerBean recyclerBean;
    PullToRefreshListView pull_refresh_list;
    /**
     * Highest page loaded into the list, counted from 1. showVideo's parameter of the same name
     * hides this field, so the callbacks reach it as VideoActivity.this.curpage.
     */
    int curpage = 1;
    private LinearLayout loading_main;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_video;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        //动态注册广播接收器
        myBroadCastReceiver = new MyBroadCastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jyq.broad");
        intentFilter.addAction("com.jyq.broad_zan");
        registerReceiver(myBroadCastReceiver, intentFilter);
        // initView must run first, because initData and initListener use pull_refresh_list; the
        // first request is sent only once the views and the refresh listener exist.
        initView();
        initData();
        initListener();
        showVideo(curpage, 1, FIRST_IN);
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

    private void initData() {
        setTitle(getString(R.string.ClassVideo), 0);
        pull_refresh_list.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pull_refresh_list.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
    }

    private void initListener() {
        //刷新监听
        pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The response appends to cd, so the old pages have to go before page 1 is fetched
                // again.
                cd.clear();           //清空之前存储的数据
                curpage = 1;
                showVideo(curpage, 1, FLUSH_SUCCEED);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with totalpages 3 and curpage 3, curpage becomes 4, exceeds 3 and is
                // set back to 3, and NO_MORE only ends the pull with a toast.
                curpage++;
                if (curpage > totalpages) {
                    curpage--;
                    mHandler.sendEmptyMessage(NO_MORE);
                } else {
                    showVideo(curpage, 1, ADD_SUCCEED);
                }
            }
        });

    }

    /**
     * Built with no Looper argument while the activity is constructed, so messages are handled on
     * the main thread's looper, where the views can be touched.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FLUSH_ZAN:
                    judge();
                    break;

                case FLUSH_SUCCEED:
                    judge();
                    Toast.makeText(VideoActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
                    break;

                case ADD_SUCCEED:
                    judge();
                    Toast.makeText(VideoActivity.this, "加载成功", Toast.LENGTH_SHORT).show();
                    break;

                case NO_MORE:
                    pull_refresh_list.onRefreshComplete();
                    Toast.makeText(VideoActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    break;

                case FIRST_IN:
                    // The first load builds the adapter and hides the loading view; if the first
                    // load fails, onExceptionWhileMainThread hides the loading view instead.
                    videoItemAdapter = new VideoItemAdapter(VideoActivity.this, recyclerBeans);
                    listview_video.setAdapter(videoItemAdapter);
                    loading_main.setVisibility(View.GONE);
                    videoItemAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };


    /**
     * Ends the pull animation. It then builds the adapter if no load has made one yet, or else
     * asks the existing one to redraw.
     */
    private void judge() {
        pull_refresh_list.onRefreshComplete();
        if (videoItemAdapter == null) {
            videoItemAdapter = new VideoItemAdapter(this, recyclerBeans);
            listview_video.setAdapter(videoItemAdapter);
        } else {
            videoItemAdapter.notifyDataSetChanged();
        }
    }


    private void initView() {
        loading_main = (LinearLayout) findViewById(R.id.loading_main);
        pull_refresh_list = (PullToRefreshListView) findViewById(R.id.ptr_listview);
        listview_video = pull_refresh_list.getRefreshableView();

        tv=(TextView)findViewById(R.id.tv_video_zan_number);
    }

    /**
     * If there is no class id, a toast is shown and no request is sent. On a nonzero response code
     * or a failed request nothing is posted to the handler; the pull ends, the loading view goes
     * away and a pull-up's page is asked for again on the next pull-up.
     */
    private void showVideo(int curpage, int type, final int flag) {
        if (User.getClassId(this) == null) {
            Toast toast = Toast.makeText(this, "你的宝宝还没有加入班级", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        NetworkUtil.getInstance().requestASyncDialogFg(new ProVideoList(curpage, type, User.getClassId(this), User.getInstance().getUserId(this)), new PostAdapter() {
            @Override
            public void onEndWhileMainThread(BaseProtocol pro) {
                super.onEndWhileMainThread(pro);

                ProVideoList.ProVideoListResp resp = (ProVideoList.ProVideoListResp) pro.resp;
                if (resp.code == 0) {
                    // The page is appended, not swapped in, so each caller that restarts at page 1
                    // clears cd first.
                    cd.addAll(resp.mvlist);
                    totalpages = resp.totalpages;
                    // A reload (FLUSH_ZAN) goes on page by page up to the page the list had reached.
                    if (flag == FLUSH_ZAN && curpage < VideoActivity.this.curpage) {
                        // Example: with the field curpage at 3, pages 1, 2 and 3 are requested one
                        // after another; only the third response rebuilds recyclerBeans and posts
                        // FLUSH_ZAN.
                        showVideo(curpage + 1, type, FLUSH_ZAN);
                        return;
                    }
                    // recyclerBeans is cleared and refilled in place and never reassigned, so the
                    // handler only has to notify an existing adapter.
                    recyclerBeans.clear();
                    // An empty result still goes on to post the flag, so the pull ends and the
                    // list is drawn empty.
                    if (cd==null || cd.size()==0){
                        Toast.makeText(VideoActivity.this, "还没有视频呦", Toast.LENGTH_SHORT).show();
                    }
                    //制作数据放到适配器中
                    for (int i = 0; i < cd.size(); i++) {
                        ProVideoList.VideoInfo c = cd.get(i);
                        recyclerBean = new RecyclerBean().setTitle(c.title).setLastTime(c.lasttime).setId(c.mvid)
                                .setCount(c.count).setIsCount(c.iscount).setName(c.name).setLogo(c.logo)
                                .setCommentNum(c.commentNum).setMv_url(c.mv_url).setDetail(c.detail)
                                .setImage(c.img_url);
                        recyclerBeans.add(recyclerBean);

                    }
                    mHandler.sendEmptyMessage(flag);
                }
            }

            @Override
            public void onExceptionWhileMainThread(BaseProtocol pro) {
                super.onExceptionWhileMainThread(pro);
                if (flag == ADD_SUCCEED) {
                    VideoActivity.this.curpage--;
                }
                pull_refresh_list.onRefreshComplete();
                loading_main.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Releases every JCVideoPlayer video, so playback stops once the activity leaves the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //在activity中的onPause方法加入
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the single registerReceiver call in initViews.
        unregisterReceiver(myBroadCastReceiver);
    }

    @Override
    public void showVideo() {
        // cd is cleared first because the response appends. Pages 1 to curpage are fetched
        // again, one after another.
        cd.clear();
        showVideo(1, 1, FLUSH_ZAN);
    }


    /**
     * Same reload as showVideo(): cd is emptied and pages 1 to curpage are fetched again with
     * FLUSH_ZAN, which redraws without a toast.
     */
    @Override
    public void showVideoZan() {
        cd.clear();
        showVideo(1, 1, FLUSH_ZAN);
    }
}
