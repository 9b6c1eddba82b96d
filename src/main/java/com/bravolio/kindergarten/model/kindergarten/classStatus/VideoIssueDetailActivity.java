/*
 * Shows the comments on one video, chosen by the tag extra, as a pull-to-refresh list and lets the
 * user post a new one. showIssue fetches a page, appends it to cs, rebuilds recyclerBeans from all
 * of cs and posts a flag to mHandler. mHandler then ends the pull and sets up or notifies the
 * adapter. Pulling down restarts at page 1, and pulling up moves to the next page until totalpages
 * is passed. A posted comment is URL-encoded and sent, and on success the list reloads from page
 * 1.
 */
package com.bravolio.kindergarten.model.kindergarten.classStatus;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.network.BaseProtocol;
import com.bravolio.kindergarten.network.NetworkUtil;
import com.bravolio.kindergarten.network.PostAdapter;
import com.bravolio.kindergarten.protocol.parent.ProIssueList;
import com.bravolio.kindergarten.protocol.parent.ProVideoCommentPublish;
import com.bravolio.kindergarten.util.bean.RecyclerBean;
import com.bravolio.kindergarten.util.bean.User;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 班级视频评论列表接口
 */
public class VideoIssueDetailActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Message.what values for mHandler. FLUSH_ZAN is posted here only by the reload that follows a
     * successful comment.
     */
    private static final int FLUSH_ZAN = 1;
    private static final int FLUSH_SUCCEED = 2;
    private static final int ADD_SUCCEED = 3;
    private static final int FIRST_IN = 4;
    private static final int NO_MORE = 5;
    private static final String TAG = "VideoIssueDetailActivit";

    /**
     * Page count from the latest successful response. It is 0 until then, so an early pull-up gets
     * NO_MORE.
     */
    int totalpages;
    EditText editText_lun;
    Button button_issue;
    ListView lv_videodetail;
    VideoIssueDetailItemAdapter videoIssueDetailItemAdapter;
    /**
     * Comments of every page fetched so far, in arrival order; each successful response appends to
     * it.
     */
    List<ProIssueList.Comment> cs = new ArrayList<>();
    List<RecyclerBean> recyclerBeans = new ArrayList<>();
    PullToRefreshListView pull_refresh_list;
    /**
     * Id of the video whose comments are shown; it is sent with every page request and with each
     * posted comment.
     */
    int mvid;
    /**
     * Highest comment page loaded, counted from 1. showIssue's parameter of the same name hides
     * it, so the callbacks use VideoIssueDetailActivity.this.curpage.
     */
    int curpage = 1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.video_detail_list_item;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // Without a tag extra, mvid falls back to 64.
        mvid = getIntent().getIntExtra("tag", 64);
        initView();
        initData();
        initListener();
        showIssue(curpage, FIRST_IN);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View view) {
        //获取xml中的按钮
        switch (view.getId()) {
            //返回
            case R.id.tv_back:
                // VideoActivity registers its receiver for this same action; the broadcast is sent
                // before finish().
                Intent i = new Intent("com.jyq.broad");
                sendBroadcast(i);
                finish();
                break;
            //发表评论
            case R.id.button_issue:
                sendIssue();
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {

    }

    private void initView() {
        editText_lun = (EditText) findViewById(R.id.editText_issue);
        button_issue = (Button) findViewById(R.id.button_issue);
        pull_refresh_list = (PullToRefreshListView) findViewById(R.id.lv_videodetail);
        lv_videodetail = pull_refresh_list.getRefreshableView();
    }

    private void initListener() {
        button_issue.setOnClickListener(this);
        //刷新监听
        pull_refresh_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Responses append to cs, so it must be emptied before page 1 is fetched again.
                cs.clear();           //清空之前存储的数据
                curpage = 1;
                showIssue(curpage, FLUSH_SUCCEED);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: with totalpages 2 and curpage 2, curpage goes to 3 and back to 2, and
                // NO_MORE ends the pull with a toast. Otherwise the new page is requested, and a
                // failed request takes curpage back down.
                curpage++;
                if (curpage > totalpages) {
                    curpage--;
                    mHandler.sendEmptyMessage(NO_MORE);
                } else {
                    showIssue(curpage, ADD_SUCCEED);
                }
            }
        });
    }

    private void initData() {
        setTitle(getString(R.string.comment_detail), 0);
        pull_refresh_list.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pull_refresh_list.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载...");
    }

    /**
     * Built with no Looper argument during construction, so messages are handled on the main
     * thread's looper, where the list views can be touched.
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
                    Toast.makeText(VideoIssueDetailActivity.this, "刷新成功", Toast.LENGTH_SHORT).show();
                    break;

                case ADD_SUCCEED:
                    judge();
                    Toast.makeText(VideoIssueDetailActivity.this, "加载成功", Toast.LENGTH_SHORT).show();
                    break;

                case NO_MORE:
                    pull_refresh_list.onRefreshComplete();
                    Toast.makeText(VideoIssueDetailActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    break;

                // The first load always builds a fresh adapter, and later loads reuse it through
                // judge(). This screen has no loading view to hide.
                case FIRST_IN:
                    videoIssueDetailItemAdapter = new VideoIssueDetailItemAdapter(VideoIssueDetailActivity.this, recyclerBeans);
                    lv_videodetail.setAdapter(videoIssueDetailItemAdapter);
                    videoIssueDetailItemAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Ends the pull animation. It then builds the adapter if none exists yet, or else has the
     * existing one redraw recyclerBeans.
     */
    private void judge() {
        pull_refresh_list.onRefreshComplete();
        if (videoIssueDetailItemAdapter == null) {
            videoIssueDetailItemAdapter = new VideoIssueDetailItemAdapter(this, recyclerBeans);
            lv_videodetail.setAdapter(videoIssueDetailItemAdapter);
        } else {
            videoIssueDetailItemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * On a zero code the page is appended to cs and recyclerBeans is rebuilt from all of cs. A
     * nonzero code or a failed request posts nothing; the pull ends and a pull-up's page is asked
     * for again on the next pull-up.
     */
    private void showIssue(int curpage, final int flag) {
        Log.i(TAG, "showIssue: mvid = " + mvid);
        NetworkUtil.getInstance().requestASyncDialogFg(new ProIssueList(curpage, mvid), new PostAdapter() {
            @Override
            public void onEndWhileMainThread(BaseProtocol pro) {
                super.onEndWhileMainThread(pro);
                ProIssueList.ProIssueListResp resp = (ProIssueList.ProIssueListResp) pro.resp;
                if (resp.code == 0) {
                    // Pages are appended, so each caller that restarts at page 1 clears cs
                    // beforehand.
                    cs.addAll(resp.comments);
                    totalpages = resp.totalpages;

                    // recyclerBeans is refilled in place and never reassigned, so notifying the
                    // adapter is enough to show the new contents.
                    recyclerBeans.clear();
                    // With no comments at all, the flag is still posted, so the pull ends and
                    // the list is redrawn empty.
                    if (cs==null || cs.size()==0){
                        mHandler.sendEmptyMessage(flag);
                        return;
                    }
                    //制作数据放到适配器中
                    for (ProIssueList.Comment c : cs) {
                        RecyclerBean recyclerBean = new RecyclerBean().setContent(c.content).setName(c.name)
                                .setId(c.id).setLastTime(c.lasttime).setLogo(c.logo);
                        recyclerBeans.add(recyclerBean);
                    }
                    mHandler.sendEmptyMessage(flag);
                }
            }

            @Override
            public void onExceptionWhileMainThread(BaseProtocol pro) {
                super.onExceptionWhileMainThread(pro);
                if (flag == ADD_SUCCEED) {
                    VideoIssueDetailActivity.this.curpage--;
                }
                pull_refresh_list.onRefreshComplete();
            }
        });
    }

    /**
     * Sends the trimmed text of the input box as a comment on mvid, together with the user id.
     * Empty text is refused with a toast and no request is made.
     */
    private void sendIssue() {
        String content = editText_lun.getText().toString().trim();
        String emocontent = "";

        try {
            // Example: "hi there" is sent as "hi+there". The emptiness test below looks at the
            // unencoded text.
            emocontent = URLEncoder.encode(content, "UTF-8");
        } catch (Exception ex) {
        }

        if (TextUtils.isEmpty(content)) {
            Toast toast = Toast.makeText(this, "评论不能为空！", Toast.LENGTH_LONG);
            toast.show();
        } else {
            String userId = User.getInstance().getUserId(this) + "";
            ProVideoCommentPublish req = new ProVideoCommentPublish(userId, mvid, emocontent);
            NetworkUtil.getInstance().requestASyncDialogFg(req, new PostAdapter() {
                @Override
                public void onEndWhileMainThread(BaseProtocol pro) {
                    super.onEndWhileMainThread(pro);
                    ProVideoCommentPublish.ProVideoCommentPublishResp resp = (ProVideoCommentPublish.ProVideoCommentPublishResp) pro.resp;
                    if (resp.code == 0) {
                        Toast.makeText(VideoIssueDetailActivity.this, "成功发送评论", Toast.LENGTH_SHORT).show();
                        // After a successful post, the list is cleared and loaded again from page
                        // 1, where the new comment is. FLUSH_ZAN redraws without a second toast.
                        cs.clear();
                        // curpage is reset along with cs, so a later pull-up carries on from page
                        // 2.
                        curpage = 1;
                        showIssue(curpage, FLUSH_ZAN);
                    }
                }
            });
            // The box is cleared as soon as the request is sent, without waiting for the response.
            editText_lun.setText("");
        }
    }

}
