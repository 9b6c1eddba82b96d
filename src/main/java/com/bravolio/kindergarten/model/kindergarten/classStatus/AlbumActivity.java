/*
 * Shows a class's photo albums grouped by day in a pull-to-refresh list, loading one page of days
 * at a time from the server. showpage sends an album-list request for a start date. On a zero
 * response code it appends each day's date, weekday and album entries to three parallel lists,
 * which the adapter reads directly. Pulling down clears the lists and reloads from the stored
 * start date; pulling up requests the next page from the date the last response returned. Both
 * gestures run after a two-second delay on a Handler and then reset the list's indicators.
 */
package com.bravolio.kindergarten.model.kindergarten.classStatus;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import cn.swu.pulltorefresh.PullToRefreshSwipeMenuListView;
import cn.swu.pulltorefresh.RefreshTime;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.network.BaseProtocol;
import com.bravolio.kindergarten.network.NetworkUtil;
import com.bravolio.kindergarten.network.PostAdapter;
import com.bravolio.kindergarten.protocol.parent.ProAlbumList;
import com.bravolio.kindergarten.util.bean.RecyclerBean;
import com.bravolio.kindergarten.util.bean.User;
import com.gary.update.AlbumImageAdapter;
import com.gary.update.RefreshView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AlbumActivity extends BaseActivity implements
        PullToRefreshSwipeMenuListView.IXListViewListener {

    public RefreshView refresh;
    PullToRefreshSwipeMenuListView listView;
    /**
     * Created in initViews; delays the refresh and load-more work by 2000 ms.
     */
    private Handler mHandler;

    AlbumImageAdapter adapter;

    /**
     * Index i of lists, dates and weeks describes the same day, so all three must grow and be
     * cleared together.
     */
    List<List<RecyclerBean>> lists = new ArrayList<>();
    List<String> dates = new ArrayList<>();
    List<String> weeks = new ArrayList<>();

    /**
     * Computed once when the activity is created; every pull-to-refresh restarts from this date,
     * not from the moment of the pull.
     */
    String date = DateUtil.getDateY(System.currentTimeMillis());


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_class_photo;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        listView = (PullToRefreshSwipeMenuListView) findViewById(R.id.listview_imglist);

        setTitle(getString(R.string.ClassAlbum), 0);

        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        // Routes pull-down to onRefresh and pull-up to onLoadMore.
        listView.setXListViewListener(this);
        mHandler = new Handler();
        initData();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    @Override
    protected void WidgetClickOther(View v) {

    }

    @Override
    protected void WidgetClickAdd() {

    }


    /**
     * Starts the first page request, then wraps the same three lists in the adapter. Later appends
     * in the response callback therefore show up through notifyDataSetChanged without replacing
     * the adapter.
     */
    private void initData() {
        showpage(date);
        adapter = new AlbumImageAdapter(this, dates, lists, weeks);
        listView.setAdapter(adapter);
    }

    /**
     * Start date for the next page, taken from the most recent non-empty response; it stays null
     * until one arrives and is left unchanged by empty responses.
     */
    String lastdate;

    private void showpage(String date) {
        // Without a class id no request is sent: a centered toast says the child has not joined a
        // class, and the lists stay as they are.
        if (User.getClassId(this) == null) {
            Toast toast = Toast.makeText(this, "你的宝宝还没有加入班级", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        NetworkUtil.getInstance().requestASyncDialogFg(new ProAlbumList(date, User.getClassId(this)),
                new PostAdapter() {


                    @Override
                    public void onEndWhileMainThread(BaseProtocol pro) {
                        super.onEndWhileMainThread(pro);
                        // The response is cast to the album-list reply type; a nonzero code leaves
                        // every list and lastdate untouched.
                        ProAlbumList.ProAlbumListResp data = (ProAlbumList.ProAlbumListResp) pro.resp;
                        if (data.code == 0) {
                            List<ProAlbumList.DayAlbums> cd = data.data;
                            if (cd != null && cd.size() != 0) {
                                lastdate = data.nextdate;


                                // Each day appends one entry to dates, weeks and lists, keeping
                                // the three aligned; for example, a reply with two days adds two
                                // entries to each.
                                for (int i = 0; i < data.data.size(); i++) {
                                    List<RecyclerBean> recyclerBeans = new ArrayList<>();
                                    List<ProAlbumList.Album> cs = cd.get(i).albums;
                                    dates.add(cd.get(i).date);
                                    weeks.add(cd.get(i).week);
                                    for (ProAlbumList.Album c : cs) {
                                        // The numeric album id becomes a string, and the cover
                                        // image comes from picturePath.
                                        RecyclerBean recyclerBean = new RecyclerBean().setTitle(c.name).setMemo(c.memo).setId(c.id + "").setCount(c.count).setUpCount(c.upCount).setImage(c.picturePath);
                                        // An empty or null memo is replaced by the default caption
                                        // meaning album; otherwise the server memo is kept.
                                        if (TextUtils.isEmpty(c.memo) || c.memo == null) {
                                            recyclerBean.setMemo("相册");
                                        } else {
                                            recyclerBean.setMemo(c.memo);
                                        }
                                        recyclerBeans.add(recyclerBean);
                                    }
                                    lists.add(recyclerBeans);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty page, whether from a refresh or a load-more, only shows
                                // a no-more-data toast.
                                Toast.makeText(AlbumActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });

    }


    /**
     * 停止刷新
     */
    private void onLoad() {
        // Shows the time last saved by onRefresh before hiding both the pull-down and pull-up
        // indicators.
        listView.setRefreshTime(RefreshTime.getRefreshTime(getApplicationContext()));
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());// 设置日期格式
                String date = df.format(new Date());
                RefreshTime.setRefreshTime(AlbumActivity.this.getApplicationContext(), date);
                // Clears all three lists and notifies the adapter before the reload, so the old
                // days disappear and the new page is appended to empty lists.
                dates.clear();
                weeks.clear();
                lists.clear();
                adapter.notifyDataSetChanged();
                // Uses the activity's start-date field as the request date, not the local
                // timestamp string just saved.
                showpage(AlbumActivity.this.date);
                // The indicators are stopped as soon as the request is sent, not when its response
                // arrives.
                onLoad();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Continues from the date the previous page reported; the new days are appended
                // after the ones already shown.
                showpage(lastdate);
                onLoad();
            }
        }, 2000);
    }
}
