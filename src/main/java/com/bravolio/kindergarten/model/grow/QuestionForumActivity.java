/*
 * Shows a paged list of forum questions that loads more on scrolling and reloads on
 * pull-to-refresh or after posting. A tap opens a question, and a confirmed long press deletes
 * one. initViews builds the adapter and requests page 1, and updateViews wires the click,
 * long-click, refresh and scroll listeners. showPage is the single loader and fills two parallel
 * lists, mRecyclerBeans and the adapter's items. These must keep the same length and order,
 * because binding and clicks read mRecyclerBeans by adapter position. The loader, the scroll
 * listener, refresh and delete all share page and totalpages.
 */
package com.bravolio.kindergarten.model.grow;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.model.kindergarten.instanceMessage.Constant;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.network.BaseProtocol;
import com.bravolio.kindergarten.network.NetworkUtil;
import com.bravolio.kindergarten.network.PostAdapter;
import com.bravolio.kindergarten.protocol.parent.ProDeleteBaby;
import com.bravolio.kindergarten.protocol.parent.ProQuestionList;
import com.bravolio.kindergarten.util.adapter.RecyclerAdapter;
import com.bravolio.kindergarten.util.adapter.RecyclerViewHolder;
import com.bravolio.kindergarten.util.bean.RecyclerBean;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.utils.ToastUtils;
import com.dl7.recycler.divider.DividerItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class QuestionForumActivity extends BaseActivity {


    private static final String TAG = "QuestionForumActivity";
    RecyclerView rv_forum_recyle;
    private LinearLayout loading_main;
        SwipeRefreshLayout srl_question_forum_list;
    /**
     * The last page number requested; the scroll listener raises it, and refresh, delete and a
     * successful post reset it to 1.
     */
    private int page=1;
    /**
     * Stays 0 until the first successful response. Until then scroll loading never advances.
     */
    int totalpages;
    RecyclerAdapter mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Bound source for every row: onBindData and the click handler index it by adapter position,
     * so it is changed only together with the adapter.
     */
    private ArrayList<RecyclerBean> mRecyclerBeans;
    /**
     * Also sent by showPage to redraw the list once a page is added.
     */
    private static final int DELETE_SUCCESS = 2;
    /**
     * Created with the Looper of the thread that constructs the activity, so redraws run there;
     * any other message code is ignored.
     */
    private Handler mHandler =  new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case DELETE_SUCCESS:
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * Asks the server to delete the question at position, sending the user id and that row's id to
     * the test or live host chosen by User.isTest. A code of 0 shows a toast and reloads; any
     * other code only shows a refusal toast. Errors and cancels are ignored, so the list stays as
     * it was.
     */
    private void deleteRelativeForum(final int position) {
        final String url;

        if (User.isTest) {
            url = "http://www.forumhost.example:8085/bzb/parent/QuestionDel";

        } else {
            url = "https://www.forumhost.example/bzb/parent/QuestionDel";
        }
        RequestParams params = BaseProtocol.getRequestParams(url);
        params.addParameter("userid", User.getInstance().getUserId(this));
        // The id is read when the request is built, so a later change to the list does not change
        // which question is sent.
        params.addParameter("questionid", mRecyclerBeans.get(position).getId()+"");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The response is parsed with the ProDeleteBaby shape and only its code is read.
                ProDeleteBaby mProDeleteBaby = new Gson().fromJson(result, ProDeleteBaby.class);
                Log.i(TAG, "onSuccess: code"+mProDeleteBaby.getCode());
                if(mProDeleteBaby.getCode()==0)
                    {
                        ToastUtils.showToast(getString(R.string.delete_success));
                        // Reloads from page 1, which clears both lists; later pages load again
                        // on scrolling.
                        page = 1;
                        showPage(page);
                    }   else{
                             ToastUtils.showToast("不是本人发布的不能进行删除操作");
                        }
                // Runs in both branches at once, before the reload from page 1 has answered.
                mAdapter.notifyDataSetChanged();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {            }
            @Override
            public void onFinished() {
            }
        });

    }


    /**
     * Requests page count and, for code 0, appends its questions to both lists; count 1 first
     * clears them, so a reload replaces the rows instead of repeating them. Every response stops
     * the refresh spinner, but a non-zero code leaves the lists and the loading view untouched.
     */
    private void showPage(final int count) {
        NetworkUtil.getInstance().requestASyncDialogFg(new ProQuestionList("" + count), new PostAdapter() {
            @Override
            public void onEndWhileMainThread(BaseProtocol pro) {
                super.onEndWhileMainThread(pro);
                ProQuestionList.ProQuestionListResp resp = (ProQuestionList.ProQuestionListResp) pro.resp;

                srl_question_forum_list.setRefreshing(false);
                if (resp.code == 0) {
                    if(count==1){
                        mRecyclerBeans.clear();
                        mAdapter.clear();
                    }
                    // Taken from every successful page, so the scroll limit follows the server's
                    // latest count; the server sends it as a string.
                    totalpages = Integer.parseInt(resp.totalpages);

                    List<ProQuestionList.QuestionInfo> requestionInfos = resp.questions;
                    for (ProQuestionList.QuestionInfo requestInfo : requestionInfos) {
                        // The poster's phone is stored as the bean's name, which onBindData shows
                        // in the phone view.
                        RecyclerBean recyclerBean = new RecyclerBean().setTitle(requestInfo.title).setLastTime(requestInfo.lasttime).setId(requestInfo.id).setName(requestInfo.phone);
                        mRecyclerBeans.add(recyclerBean);
                        mAdapter.addItem(recyclerBean);
                    }
                    // The loading overlay is hidden only after a successful page.
                    loading_main.setVisibility(View.GONE);
                    mHandler.sendEmptyMessage(DELETE_SUCCESS);

                }
            }

            @Override
            public void onExceptionWhileMainThread(BaseProtocol pro) {
                // Errors also stop the spinner, so a failed pull-to-refresh does not keep
                // spinning.
                srl_question_forum_list.setRefreshing(false);
                super.onExceptionWhileMainThread(pro);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only PUBLISH_BABYDIARY_SUCCESS for REQUEST_CODE, the request made in WidgetClickAdd,
        // reloads from page 1.
        if (resultCode == Constant.PUBLISH_BABYDIARY_SUCCESS && requestCode == Constant.REQUEST_CODE) {
            mAdapter.clear();
            page = 1;
            showPage(page);
        }
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_question_forum;
    }

    @Override
    protected void initInjector() {

    }
    /**
     * Creates the empty bean list before the adapter that binds from it, then requests page 1
     * right after the adapter exists.
     */
    @Override
    protected void initViews() {
        mRecyclerBeans = new ArrayList<>();
        rv_forum_recyle = (RecyclerView) findViewById(R.id.rv_forum_recyle);
        rv_forum_recyle.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        loading_main = (LinearLayout) findViewById(R.id.loading_main);
        srl_question_forum_list = (SwipeRefreshLayout) findViewById(R.id.srl_question_forum_list);
        mAdapter = new RecyclerAdapter() {
            @Override
            protected void onBindData(final RecyclerViewHolder holder, final int position, Object item) {
                TextView tv_forum_item_time = (TextView) holder.findViewById(R.id.tv_forum_item_time);
                TextView tv_forum_item_content = (TextView) holder.findViewById(R.id.tv_forum_item_content);
                TextView phone = (TextView) holder.findViewById(R.id.textView_phone);
                // Reads mRecyclerBeans rather than item, so that list must hold a bean for every
                // adapter position.
                RecyclerBean recyclerBean = mRecyclerBeans.get(position);
                // Only the display is formatted here; the raw lasttime value is passed on when a
                // row is opened.
                tv_forum_item_time.setText(DateUtil.getDate_Two(recyclerBean.getLastTime()));
                tv_forum_item_content.setText(""+recyclerBean.getTitle());
                phone.setText(recyclerBean.getName());
            }
            @Override
            public int getItemLayout(int viewType) {
                return R.layout.question_forum_item;
            }
        };
        showPage(page);
        rv_forum_recyle.setAdapter(mAdapter);
        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        rv_forum_recyle.setLayoutManager(linearLayoutManager);
        setTitle("成长论坛", R.drawable.iv_add);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // A long press opens a confirm dialog. Only its OK button deletes, first dismissing the
        // dialog and then passing the position captured at the press.
        mAdapter.setOnItemLongListener(new RecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final int position) {
                final Dialog dialog = new Dialog(QuestionForumActivity.this, R.style.dialog);
                View contentView = LayoutInflater.from(QuestionForumActivity.this).inflate(R.layout.dialog_delete, null);
                dialog.setContentView(contentView);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                TextView text = (TextView) contentView.findViewById(R.id.textView_contact);
                text.setText("确定删除该帖子吗?");
                TextView ok = (TextView) contentView.findViewById(R.id.button_ok);
                TextView cacel = (TextView) contentView.findViewById(R.id.button_cacel);

                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        deleteRelativeForum(position);
                    }
                });

                cacel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                            }
                        });

        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Passes id, title and last time as strings; QuestionForumItemActivity reads them
                // back by these keys and parses lasttime with Long.valueOf.
                Intent intent = new Intent(QuestionForumActivity.this,QuestionForumItemActivity.class);
                intent.putExtra("questionId",""+mRecyclerBeans.get(position).getId());
                intent.putExtra("title",""+mRecyclerBeans.get(position).getTitle());
                intent.putExtra("lasttime",""+mRecyclerBeans.get(position).getLastTime());
                startActivity(intent);


            }
        });
        srl_question_forum_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.clear();
                // Reloads page 1 alone, also when no load has succeeded yet. Its response clears
                // both lists before its items are added; later pages load again on scrolling.
                page = 1;
                showPage(page);

            }
        });

        // Loads the next page once each time the last row becomes fully visible; isShowTop stops
        // repeats while the bottom stays in view, and scrolling away resets it. Example: with 3
        // total pages, reaching the bottom loads page 2, then page 3, and at page 3 the check 3 <
        // 3 stops further requests. On an empty list both sides are -1, but a totalpages of 0
        // still blocks the load.
        rv_forum_recyle.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isShowTop = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == mRecyclerBeans.size() - 1) {
                    if (!isShowTop) {
                        if (page < totalpages) {
                            page++;
                            showPage(page);
                        }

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

    @Override
    protected void WidgetClickOther(View view) {

    }

    @Override
    protected void WidgetClickAdd() {
        // Opens the editor with "2" as the type extra.
        Intent intent = new Intent(QuestionForumActivity.this, BabyNoteFabuActivity.class);
        intent.putExtra("type", "2");
        // The request code onActivityResult checks for.
        startActivityForResult(intent, Constant.REQUEST_CODE);
    }
}
