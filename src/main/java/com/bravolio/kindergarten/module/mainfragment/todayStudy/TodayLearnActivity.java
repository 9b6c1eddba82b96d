/*
 * Shows a paged list of today's learning items for the user's class and opens a tapped item in
 * WebViewActivity. Dagger fills mAdapter and the presenter from TodayLearnModule, which is built
 * with this activity and the class id read from User. initViews wires the adapter to the
 * RecyclerView and its load-more callback to mPresenter.getMoreData, and updateViews starts the
 * first fetch through mPresenter.getData. The presenter then calls back loadData, loadMoreData or
 * loadNoData, which feed the adapter and keep mData for click lookups.
 */
package com.bravolio.kindergarten.module.mainfragment.todayStudy;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.DaggerTodayLearnComponent;
import com.bravolio.kindergarten.injector.modules.TodayLearnModule;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.module.base.ILoadDataView;
import com.bravolio.kindergarten.protocol.parent.ProFindLearnToday;
import com.bravolio.kindergarten.util.bean.User;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;
import com.dl7.recycler.listener.OnRequestDataListener;

import java.util.List;

import javax.inject.Inject;

public class TodayLearnActivity extends BaseActivity implements ILoadDataView<List<ProFindLearnToday.DataEntity>>, OnRecyclerViewItemClickListener {
    /**
     * Entries that the click handler indexes by position; after a load-more this is the adapter's
     * whole list, so positions match the rows on screen.
     */
    private List<ProFindLearnToday.DataEntity> mData;
    @BindView(R.id.rv_news_list)
    RecyclerView rv_today_learn_recycler;

    @Inject
    BaseQuickAdapter mAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_today_learn;
    }

    @Override
    protected void initInjector() {
        // The module gets this activity as the view and the class id, so the presenter only asks
        // for that class's items; mAdapter stays null until this runs, and initViews uses it.
        DaggerTodayLearnComponent.builder()
                .applicationComponent(getAppComponent())
                .todayLearnModule(new TodayLearnModule(this, User.getClassId(this)))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        setTitle("今日所学",0);
        mAdapter.setOnItemClickListener(this);
        RecyclerViewHelper.initRecyclerViewV(this, rv_today_learn_recycler, mAdapter);

        // Reaching the end of the list asks the presenter for the next page; the page counter
        // lives in the presenter, not here.
        mAdapter.setRequestDataListener(new OnRequestDataListener() {
            @Override
            public void onLoadMore() {
                mPresenter.getMoreData();
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }

    @Override
    protected void WidgetClickOther(View view) {

    }

    @Override
    protected void WidgetClickAdd() {

    }

    @Override
    public void loadData(List<ProFindLearnToday.DataEntity> data) {
        mData = data;
        mAdapter.addItems(data);
    }

    @Override
    public void loadMoreData(List<ProFindLearnToday.DataEntity> data) {
        // loadComplete ends the adapter's loading-more state before the new page is appended to
        // the rows already shown.
        mAdapter.loadComplete();
        mAdapter.addItems(data);
        mData = mAdapter.getData();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void loadNoData() {
        // Reached when a first load or a load-more returns an empty page; the adapter then stops
        // offering further pages.
        mAdapter.noMoreData();
    }

    @Override
    public void onItemClick(View view, int position) {

        // The link and title go to WebViewActivity under the "web" and "title" keys; prefixing ""
        // turns a null link or title into the text "null" instead of passing null.
        Intent intent=new Intent(getApplicationContext(),WebViewActivity.class);
        intent.putExtra("web",""+mData.get(position).getLink());
        intent.putExtra("title",""+mData.get(position).getTitle());
        startActivity(intent);
    }
}
