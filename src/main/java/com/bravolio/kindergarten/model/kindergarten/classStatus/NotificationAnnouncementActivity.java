/*
 * Shows one page-by-page list of a class's timetable entries or homework items, picked by the
 * "type" intent extra: "3" loads courses and "4" loads homework. initViews sets the title, builds
 * the adapter and asks for page 1. The scroll listener asks for the next page each time the last
 * row becomes fully visible, and pull-to-refresh clears the list and starts again from page 1.
 * Each response callback appends rows to both mRecyclerBeans and the adapter, in the same order.
 * mRecyclerBeans is the list used for binding and for clicks. A tapped row opens
 * NotificationAnnouncementItemActivity with the row's id and a detail type of "1" for courses or
 * "2" for homework.
 */
package com.bravolio.kindergarten.model.kindergarten.classStatus;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.network.BaseProtocol;
import com.bravolio.kindergarten.network.NetworkUtil;
import com.bravolio.kindergarten.network.PostAdapter;
import com.bravolio.kindergarten.protocol.parent.ProCoursekList;
import com.bravolio.kindergarten.protocol.parent.ProHomeworkList;
import com.bravolio.kindergarten.util.adapter.RecyclerAdapter;
import com.bravolio.kindergarten.util.adapter.RecyclerViewHolder;
import com.bravolio.kindergarten.util.bean.RecyclerBean;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.util.view.DividerItemDecoration;
import com.bravolio.kindergarten.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationAnnouncementActivity extends BaseActivity {

    private LinearLayoutManager linearLayoutManager;
    private LinearLayout loading_main;
    private LinearLayout loading_no_recourse;
    /**
     * Filled through addItem in step with mRecyclerBeans. Binding and clicks read rows by position
     * from mRecyclerBeans, so the two lists must keep the same length and order.
     */
    RecyclerAdapter mAdapter;
    RecyclerView rv_notification_recyler;
    SwipeRefreshLayout srl_notification_list;

    private ArrayList<RecyclerBean> mRecyclerBeans = new ArrayList<>();
    /**
     * The highest page requested so far, starting at 1. A pull-to-refresh starts again from page 1,
     * and a page whose request fails is requested again on the next scroll to the bottom.
     */
    int page = 1;
    /**
     * Only "3" and "4" do anything. Any other value, including null from a missing extra, sets no
     * title, adds no click listener and sends no request.
     */
    private String type = "";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_notification_announcement;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        type = getIntent().getStringExtra("type");

        loading_main = (LinearLayout) findViewById(R.id.loading_main);
        loading_no_recourse = (LinearLayout) findViewById(R.id.loading_no_recourse);

        rv_notification_recyler = (RecyclerView) findViewById(R.id.rv_notification_recyler);
        srl_notification_list = (SwipeRefreshLayout) findViewById(R.id.srl_notification_list);

        if ("3".equals(type)) {
            setTitle("课程表", 0);
        } else if ("4".equals(type)) {
            setTitle("班级作业", 0);
        }


        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // onBindData ignores the item it is passed and reads mRecyclerBeans at the same position
        // instead.
        mAdapter = new RecyclerAdapter() {
            @Override
            protected void onBindData(RecyclerViewHolder holder, int position, Object item) {
                RecyclerBean recyclerBean = mRecyclerBeans.get(position);
                TextView tv_class_title = (TextView) holder.findViewById(R.id.tv_class_title);
                TextView tv_class_time = (TextView) holder.findViewById(R.id.tv_class_time);
                TextView tv_class_name = (TextView) holder.findViewById(R.id.tv_class_name);
                // Concatenating with "" shows a null title or reply as the text "null" rather than
                // failing.
                tv_class_title.setText("" + recyclerBean.getTitle());
                tv_class_name.setText("" + recyclerBean.getReply());
                tv_class_time.setText(DateUtil.getDate_Two(recyclerBean.getLastTime()));
            }

            @Override
            public int getItemLayout(int viewType) {
                return R.layout.class_announcement_item;
            }
        };
        // Runs before the layout manager and adapter are attached to the RecyclerView. Rows arrive
        // only through the response callback, which adds them to the adapter.
        page(page);

        rv_notification_recyler.setLayoutManager(linearLayoutManager);
        rv_notification_recyler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        rv_notification_recyler.setAdapter(mAdapter);

        if ("3".equals(type)) {
            // Courses open the detail screen with type "1", and homework with type "2", at the
            // branch below. The detail screen reads "lasttime" with getLongExtra, so it sees 0
            // unless the value put here is a long.
            mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(getApplicationContext(), NotificationAnnouncementItemActivity.class);
                    intent.putExtra("username", mRecyclerBeans.get(position).getReply());
                    intent.putExtra("title", mRecyclerBeans.get(position).getTitle());
                    intent.putExtra("lasttime", mRecyclerBeans.get(position).getLastTime());
                    intent.putExtra("homecouseid", mRecyclerBeans.get(position).getId());
                    intent.putExtra("type", "1");
                    startActivity(intent);
                }
            });
        } else if ("4".equals(type)) {
            mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(getApplicationContext(), NotificationAnnouncementItemActivity.class);
                    intent.putExtra("username", mRecyclerBeans.get(position).getReply());
                    intent.putExtra("title", mRecyclerBeans.get(position).getTitle());
                    intent.putExtra("lasttime", mRecyclerBeans.get(position).getLastTime());
                    intent.putExtra("type", "2");
                    intent.putExtra("homecouseid", mRecyclerBeans.get(position).getId());
                    startActivity(intent);

                }
            });

        }

        srl_notification_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both lists are cleared first so reloaded pages are not shown twice. Only page 1
                // is loaded again; scrolling to the bottom pages in the rest in order.
                mAdapter.clear();
                mRecyclerBeans.clear();
                page = 1;
                page(page);
            }
        });



        rv_notification_recyler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // A latch that allows one page request for each arrival at the bottom. Take 10 rows on
            // screen. When row 9 becomes fully visible, page goes from 1 to 2 and page 2 is
            // requested. Later scroll events that still show row 9 request nothing. Once row 9 is
            // no longer fully visible the latch resets, and the next arrival asks for page 3.
            boolean isShowTop = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Is NO_POSITION (-1) when no row is fully visible, which never matches the last
                // index of a non-empty list.
                int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // An empty list, before its first page arrives or just after a refresh, asks for
                // no next page, so that pages are requested one after another and arrive in order.
                if (!mRecyclerBeans.isEmpty() && lastItemPosition == mRecyclerBeans.size() - 1) {
                    if (!isShowTop) {
                        page++;
                        page(page);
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
     * The parameter shadows the field. Each callback keeps the page number it was sent for, so it
     * can compare that number with the field when the response comes back. With no class id
     * stored, no request is sent and only a toast is shown.
     */
    private void page(int page) {

        if (TextUtils.isEmpty(User.getClassId(this))) {
            ToastUtils.showToast("你的宝宝还没有加入班级!");
        } else {
            if ("3".equals(type)) {
                NetworkUtil.getInstance().requestASyncDialogFg(
                        new ProCoursekList(User.getClassId(this), page + ""),
                        new PostAdapter() {
                            @Override
                            public void onEndWhileMainThread(BaseProtocol pro) {
                                super.onEndWhileMainThread(pro);
                                ProCoursekList.ProCoursekListResp resp = (ProCoursekList.ProCoursekListResp) pro.resp;
                                // Runs on every answer, whatever its code, so that the
                                // pull-to-refresh spinner stops.
                                srl_notification_list.setRefreshing(false);
                                // A nonzero code adds no rows and leaves the loading view as it
                                // was.
                                if (resp.code == 0) {
                                    List<ProCoursekList.Course> coursekInfos = resp.courses;
                                    // An empty page hides the loading view but adds nothing. The
                                    // page counter stays where it is, so the next arrival at the
                                    // bottom asks for the following page number.
                                    if (coursekInfos == null || coursekInfos.size() == 0) {
                                        loading_main.setVisibility(View.GONE);
                                    } else {
                                        for (ProCoursekList.Course coursekInfo : coursekInfos) {
                                            // The course's username is stored as the reply.
                                            // Binding shows it as the row's name, and a click
                                            // passes it on as "username".
                                            RecyclerBean recyclerBean = new RecyclerBean()
                                                    .setId(coursekInfo.id + "")
                                                    .setReply(coursekInfo.username)
                                                    .setContent(coursekInfo.detail)
                                                    .setTitle(coursekInfo.title)
                                                    .setLastTime(coursekInfo.lasttime);
                                            mRecyclerBeans.add(recyclerBean);
                                            mAdapter.addItem(recyclerBean);
                                        }
                                        loading_main.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void onExceptionWhileMainThread(BaseProtocol pro) {
                                super.onExceptionWhileMainThread(pro);
                                srl_notification_list.setRefreshing(false);
                                // Steps the counter back only if no other page number was set
                                // since this request was sent. Say page 3 fails while the field is
                                // still 3: the field goes back to 2. But if a refresh has set the
                                // field to 1 in the meantime, the failure leaves the field alone.
                                if (page == NotificationAnnouncementActivity.this.page) {
                                    NotificationAnnouncementActivity.this.page--;
                                }
                            }
                        });
            } else if ("4".equals(type)) {
                // Mirrors the course branch, using the homework request and its homeworks list.
                NetworkUtil.getInstance().requestASyncDialogFg(
                        new ProHomeworkList(User.getClassId(this),page+""),

                        new PostAdapter() {
                            @Override
                            public void onEndWhileMainThread(BaseProtocol pro) {
                                super.onEndWhileMainThread(pro);
                                ProHomeworkList.ProHomeworkListResp resp = (ProHomeworkList.ProHomeworkListResp) pro.resp;
                                srl_notification_list.setRefreshing(false);
                                if (resp.code == 0) {
                                    List<ProHomeworkList.Homework> homeworkInfos = resp.homeworks;
                                    if (homeworkInfos == null || homeworkInfos.size() == 0) {
                                        loading_main.setVisibility(View.GONE);
                                    } else {
                                        for (ProHomeworkList.Homework homeworkInfo : homeworkInfos) {
                                            RecyclerBean recyclerBean = new RecyclerBean()
                                                    .setId(homeworkInfo.id + "")
                                                    .setReply(homeworkInfo.username)
                                                    .setContent(homeworkInfo.detail)
                                                    .setTitle(homeworkInfo.title)
                                                    .setLastTime(homeworkInfo.lasttime);
                                            mRecyclerBeans.add(recyclerBean);
                                            mAdapter.addItem(recyclerBean);
                                        }
                                        loading_main.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void onExceptionWhileMainThread(BaseProtocol pro) {
                                super.onExceptionWhileMainThread(pro);
                                srl_notification_list.setRefreshing(false);
                                // Same guard as the course branch: roll back only while the field
                                // still holds this request's page.
                                if (page == NotificationAnnouncementActivity.this.page) {
                                    NotificationAnnouncementActivity.this.page--;
                                }
                            }
                        });
            }
        }
    }

    /**
     * Left empty. This screen does all of its loading from initViews.
     */
    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void WidgetClickOther(View view) {

    }

    @Override
    protected void WidgetClickAdd() {

    }

}
