/*
 * Shows one forum question with its answers and lets the user post a new answer or share the
 * question's link. initViews reads the extras from the list screen, loads the question body into a
 * WebView and requests the first page of answers. updateViews replaces the answer list and
 * adapter, requests page 1 again and wires refresh and scroll paging. Answers live in two parallel
 * lists, mRecyclerBeans and the adapter's items, and every row is bound from mRecyclerBeans by
 * position. Answer text is kept URL-encoded in the beans and decoded only when a row is bound.
 */
package com.bravolio.kindergarten.model.grow;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.network.BaseProtocol;
import com.bravolio.kindergarten.network.NetworkUtil;
import com.bravolio.kindergarten.network.PostAdapter;
import com.bravolio.kindergarten.protocol.parent.ProAnswerAdd;
import com.bravolio.kindergarten.protocol.parent.ProAnswerListList;
import com.bravolio.kindergarten.protocol.parent.ProQuestionDetail;
import com.bravolio.kindergarten.util.adapter.RecyclerAdapter;
import com.bravolio.kindergarten.util.adapter.RecyclerViewHolder;
import com.bravolio.kindergarten.util.bean.RecyclerBean;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.utils.ToastUtils;
import com.bravolio.kindergarten.utils.UmengShareUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QuestionForumItemActivity extends BaseActivity {
    RecyclerAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    private int page = 1;
    private ArrayList<RecyclerBean> mRecyclerBeans;
    @BindView(R.id.wv_forum_item_first_content)
    WebView wv_forum_item_first_content;
    @BindView(R.id.rv_question_forum_item_recycler)
    RecyclerView rv_question_forum_item_recycler;
    @BindView(R.id.et_forum_content)
    EditText et_forum_content;
    @BindView(R.id.srl_question_forum_list)
    SwipeRefreshLayout srl_question_forum_list;
    private String questionId;
    /**
     * URL-encoded form of the last typed answer. discuss sets it, and its callback reads it when
     * the response arrives, not when the request was sent.
     */
    String emocontent = "";
    String title;
    Long time;
    /**
     * CSS header built in initViews and placed before the question body.
     */
    String setting;
    /**
     * Link shared by WidgetClickAdd, built from questionId.
     */
    String targeturl;
    String content;
    /**
     * Appends the answers for one page; the page 1 response first clears both lists, so a repeated
     * request for it does not show its answers twice. Page 1 stops the spinner when the request is
     * sent, not when it returns.
     */
    private void showPage(int page) {
        if (page == 1) {
            srl_question_forum_list.setRefreshing(false);
        }
        NetworkUtil.getInstance().requestASyncDialogFg(new ProAnswerListList("" + questionId, "" + page), new PostAdapter() {
            @Override
            public void onEndWhileMainThread(BaseProtocol pro) {
                super.onEndWhileMainThread(pro);
                ProAnswerListList.ProAnswerListListResp resp = (ProAnswerListList.ProAnswerListListResp) pro.resp;
                Log.i("json", "code:" + resp.code);
                if (resp.code == 0) {
                    // Uses the parameter, which hides the field, so the check matches the page
                    // this response belongs to.
                    if (page == 1) {
                        mRecyclerBeans.clear();
                        mAdapter.clear();
                    }
                    List<ProAnswerListList.QuestionInfo> proQuestionLists = resp.questions;
                    Log.i("json", "" + proQuestionLists);
                    // A null answer list counts as no answers; the page 1 clear above still
                    // applies.
                    if (proQuestionLists != null) {
                        for (ProAnswerListList.QuestionInfo questionInfo : proQuestionLists) {
                            Log.i("json", "" + questionInfo.content);
                            RecyclerBean recyclerBean = new RecyclerBean().setContent(questionInfo.content).setLastTime(questionInfo.lasttime);
                            mRecyclerBeans.add(recyclerBean);
                            mAdapter.addItem(recyclerBean);
                        }
                    }
                }
            }
        });
    }
    /**
     * Encodes the typed text as UTF-8 URL form and, if it is not empty, sends it with questionId
     * and the user id. On code 0 it appends a bean with the current time and the encoded text,
     * which onBindData decodes back; for example "a b" is stored as "a+b" and shown as "a b". If
     * encoding throws, emocontent keeps its earlier value.
     */
    public void discuss(View view) {
        String content  = et_forum_content.getText().toString();
        try {
            emocontent = URLEncoder.encode(content,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Checks the raw text, which counts only null or zero length as empty, so whitespace-only
        // input is still sent.
        if(TextUtils.isEmpty(content)){
            ToastUtils.showToast("评论不能为空");
        }else{
        NetworkUtil.getInstance().requestASyncDialogFg(new ProAnswerAdd(questionId, "" + emocontent,"" + User.getInstance().getUserId(this)), new PostAdapter() {
            @Override
            public void onEndWhileMainThread(BaseProtocol pro) {
                super.onEndWhileMainThread(pro);
                ProAnswerAdd.ProAnswerAddResp resp = (ProAnswerAdd.ProAnswerAddResp) pro.resp;
                if(resp.code == 0){
                    ToastUtils.showToast("发送成功");
                    // The new answer goes to the end of both lists without a reload.
                    RecyclerBean recyclerBean = new RecyclerBean().setLastTime(new Date().getTime()).setContent(emocontent);
                    mRecyclerBeans.add(recyclerBean);
                    mAdapter.addItem(recyclerBean);
                }
            }
        });
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_question_forum_item;
    }

    @Override
    protected void initInjector() {



    }

    @Override
    protected void initViews() {
        // The extras come from the list screen's item click; lasttime must be a decimal number
        // string or Long.valueOf throws.
        questionId = getIntent().getStringExtra("questionId");
        title = getIntent().getStringExtra("title");
        setTitle(title,R.drawable.iv_share);
        time = Long.valueOf(getIntent().getStringExtra("lasttime"));
        targeturl = "https://www.forumhost.example/soldiery/qustion.htm?questionid="+questionId;
        final DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;     // 屏幕宽度（像素）
        float density = metric.density;
        // Sets every image's width to the screen width in density-independent units: 1080 pixels
        // at density 3.0 gives img{width:360.0 !important;}, so images are no wider than the
        // screen.
        setting = "<head><style>img{width:" + width / density + " !important;}</style></head>";
        WebSettings settings = wv_forum_item_first_content.getSettings();
        // Script, zoom and the zoom controls are all off for the loaded body.
        settings.setJavaScriptEnabled(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        NetworkUtil.getInstance().requestASyncDialogFg(new ProQuestionDetail("" + questionId), new PostAdapter() {
            @Override
            public void onEndWhileMainThread(BaseProtocol pro) {
                super.onEndWhileMainThread(pro);
                ProQuestionDetail.ProQuestionDetailResp resp = (ProQuestionDetail.ProQuestionDetailResp) pro.resp;
                srl_question_forum_list.setRefreshing(false);
                if (resp.code == 0) {
                    String emocontent = "";
                    try {
                        // Uses the one-argument URLDecoder form; if it throws, only the style
                        // header is loaded.
                        emocontent = URLDecoder.decode(resp.content);
                    } catch (Exception e) {
                    }

                    wv_forum_item_first_content.loadDataWithBaseURL(null, setting + emocontent, "text/html", "utf-8", null);
                }

            }
        });
        mRecyclerBeans = new ArrayList<>();
        // Binds each row from mRecyclerBeans and decodes its stored text as UTF-8; the time goes
        // through DateUtil.getDate.
        mAdapter = new RecyclerAdapter() {
            private static final int FIRSTPOSITION = 0x0111;

            @Override
            protected void onBindData(RecyclerViewHolder holder, int position, Object item) {
                RecyclerBean recyclerBean = mRecyclerBeans.get(position);

                TextView tv_forum_item_next_time = (TextView) holder.findViewById(R.id.tv_forum_item_next_time);
                TextView tv_forum_item_next_content = (TextView) holder.findViewById(R.id.tv_forum_item_next_content);
                tv_forum_item_next_time.setText(DateUtil.getDate(recyclerBean.getLastTime()));
                String content = "";
                try {
                    content = URLDecoder.decode(recyclerBean.getContent(),"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                tv_forum_item_next_content.setText(content);
            }

            @Override
            public int getItemLayout(int viewType) {
                return R.layout.question_forum_item_next;
            }
        };
        showPage(page);
        rv_question_forum_item_recycler.setAdapter(mAdapter);
        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        rv_question_forum_item_recycler.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Replaces the list and adapter built in initViews with new ones that bind the same way,
        // and requests page 1 again. Callbacks read mRecyclerBeans and mAdapter when they run, so
        // an earlier page 1 response that arrives now fills these new lists. Each page 1 response
        // clears them first.
        mRecyclerBeans = new ArrayList<>();

        mAdapter = new RecyclerAdapter() {
            private static final int FIRSTPOSITION = 0x0111;

            @Override
            protected void onBindData(RecyclerViewHolder holder, int position, Object item) {
                RecyclerBean recyclerBean = mRecyclerBeans.get(position);

                TextView tv_forum_item_next_time = (TextView) holder.findViewById(R.id.tv_forum_item_next_time);
                TextView tv_forum_item_next_content = (TextView) holder.findViewById(R.id.tv_forum_item_next_content);
                tv_forum_item_next_time.setText(DateUtil.getDate(recyclerBean.getLastTime()));
                String content = "";
                try {
                    content = URLDecoder.decode(recyclerBean.getContent(),"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                tv_forum_item_next_content.setText(content);
            }

            @Override
            public int getItemLayout(int viewType) {
                return R.layout.question_forum_item_next;
            }
        };
        showPage(page);
        rv_question_forum_item_recycler.setAdapter(mAdapter);
        srl_question_forum_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.clear();
                // keep the bound list in step with the adapter before reloading
                mRecyclerBeans.clear();
                // Reloads page 1 alone, so the answers come back in order; later pages load again
                // on scrolling.
                page = 1;
                showPage(page);
            }
        });
        // Requests the next page each time the last row becomes fully visible after not being so;
        // isShowTop stops repeats while the bottom stays in view. No page count is checked, so
        // each arrival at the bottom raises page by one, for example from 1 to 2 to 3. On an empty
        // list both sides are -1.
        rv_question_forum_item_recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isShowTop = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == mRecyclerBeans.size() - 1) {
                    if (!isShowTop) {
                        page++;
                        showPage(page);
                    }
                    isShowTop = true;
                } else {
                    isShowTop = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


    }

    /**
     * ButterKnife routes clicks on the send icon here. The input is cleared right after discuss
     * returns, since discuss has already copied the text.
     */
    @Override
    @OnClick(R.id.iv_forum_discuss)
    protected void WidgetClickOther(View view) {

        switch (view.getId()) {
            case R.id.iv_forum_discuss:
                discuss(view);
                et_forum_content.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {
        // Shares the title, a fixed caption, a fixed image URL and targeturl through the share
        // helper.
        String imageUrl = "https://img.forumhost.example/images/";
        UmengShareUtil.shareUrl(this,title,"成长论坛",imageUrl,targeturl);
    }
}
