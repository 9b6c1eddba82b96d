/*
 * Builds a discovery screen: a header grid of five fixed shortcuts that open other activities,
 * sitting above a vertical news list that the inherited mPresenter fills. initInjector supplies
 * both adapters, and addData and initListener then dereference them. updateViews asks the
 * presenter for the first page, and the presenter answers through loadData, loadMoreData or
 * loadNoData. Scrolling the news list to its end calls onLoadMore, which asks the presenter for
 * the next page. mData mirrors the news items so that clicks can be turned into intent extras.
 */
package com.bravolio.kindergarten.module.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.DaggerFindFragmentComponent;
import com.bravolio.kindergarten.injector.modules.FindFragmentModule;
import com.bravolio.kindergarten.model.grow.BabyEverything;
import com.bravolio.kindergarten.model.grow.QuestionForumActivity;
import com.bravolio.kindergarten.model.grow.SongActivity;
import com.bravolio.kindergarten.model.grow.StoryActivity;
import com.bravolio.kindergarten.model.grow.onlineducation.OnlineEducationActivity;
import com.bravolio.kindergarten.model.information.InformationItemActivity;
import com.bravolio.kindergarten.module.adapter.FindFragmentItemsAdapter;
import com.bravolio.kindergarten.module.adapter.InfomartrionItemsAdapter;
import com.bravolio.kindergarten.module.base.BaseFragment;
import com.bravolio.kindergarten.module.base.ILoadDataView;
import com.bravolio.kindergarten.protocol.parent.ProInformation.NewsEntity;
import com.bravolio.kindergarten.util.bean.RecyclerBean;
import com.bravolio.kindergarten.util.bean.User;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;
import com.dl7.recycler.listener.OnRequestDataListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

//发现页面

public class FindFragment extends BaseFragment implements ILoadDataView<List<NewsEntity>>, OnRecyclerViewItemClickListener, OnRequestDataListener {

    /**
     * Backs the four-column shortcut grid inside the news header; it must be injected before
     * addData runs.
     */
    @Inject
    FindFragmentItemsAdapter fragmentItemsAdapter;
    /**
     * Backs the news list and also holds the header view, so its positions are one greater than
     * the matching mData index.
     */
    @Inject
    InfomartrionItemsAdapter infomartrionItemsAdapter;
    /**
     * Not set by view binding; addData looks it up inside the inflated header layout.
     */
    RecyclerView mRvFindRecycler;
    @BindView(R.id.rv_information_recyle)
    RecyclerView mRvInformation;//资讯页面
    /**
     * The index of each entry is the case number that onItemClick switches on.
     */
    private ArrayList<RecyclerBean> recyclerBeans;//item列表
    public static final String TAG = "FindFragment";
    /**
     * Replaced on each first-page load and re-read from the adapter after each appended page, so
     * it tracks what the list shows.
     */
    List<NewsEntity> mData = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initInjector() {
        // Fills the injected adapters (and the presenter, through the base class) from a module
        // built with this fragment and the student id read from mContext.
        DaggerFindFragmentComponent.builder()
                .applicationComponent(getAppComponent())
                .findFragmentModule(new FindFragmentModule(this,User.getStudentId(mContext)))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        setTitle(0,getString(R.string.find),0);

        addData();
    }

    @Override
    protected void initListener() {
        //设置引导页九宫格监听
        fragmentItemsAdapter.setOnItemClickListener(this);

        //设置资讯item点击监听
        infomartrionItemsAdapter.setOnItemClickListener(this);

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // isRefresh is passed through; it only changes which view callbacks the presenter makes
        // once the request ends.
        mPresenter.getData(isRefresh);
    }

    @Override
    protected void WidgetClickOther(View v) {

    }

    @Override
    protected void WidgetClickAdd() {

    }

    /**
     * 引导页数据初始化
     */
    private void addData() {

        //设置引导page显示main
        recyclerBeans = new ArrayList<RecyclerBean>();

        // Reordering or inserting entries here shifts the positions that onItemClick maps to
        // activities, so the switch must change with it.
        recyclerBeans.add(new RecyclerBean().setTitle("成长论坛").setType(
                R.drawable.grow_forum));//0

        recyclerBeans.add(new RecyclerBean().setTitle("儿歌").setType(
                R.drawable.grow_chlidren_music));//1

        recyclerBeans.add(new RecyclerBean().setTitle("睡前故事").setType(
                R.drawable.grow_sleep_story));//2

        recyclerBeans.add(new RecyclerBean().setTitle(getString(R.string.baby_everything)).setType(
                R.drawable.grow_baby_everthing));//3

        recyclerBeans.add(new RecyclerBean().setTitle(getString(R.string.online_education)).setType(
                R.drawable.grow_online_education));//4

        // The inflated header becomes the first row of the news list, so the grid scrolls together
        // with the news.
        LinearLayout headerView = (LinearLayout) getActivity().getLayoutInflater().inflate(
                R.layout.baby_infomation_header, null);//引导页

        mRvFindRecycler = (RecyclerView) headerView.findViewById(R.id.rv_grow_recycler);

        //设置资讯页面头部引导页
        infomartrionItemsAdapter.addHeaderView(headerView);

        //设置每行 四个item
        RecyclerViewHelper.initRecyclerViewG(mContext, mRvFindRecycler, fragmentItemsAdapter, 4);

        // Fills the grid; the five beans produce rows of four and one.
        fragmentItemsAdapter.updateItems(recyclerBeans);


        //设置资讯页面
        RecyclerViewHelper.initRecyclerViewV(mContext, mRvInformation, false, infomartrionItemsAdapter);


        // Routes the news adapter's load-more requests to onLoadMore.
        infomartrionItemsAdapter.setRequestDataListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Grid items and news items come from different adapters; the item view id decides which
        // branch handles the position.
        if (view.getId() == R.id.item_school_yuan) {//指导页监听
            switch (position) {
                case 0://0--论坛
                    Intent intent0 = new Intent(mContext, QuestionForumActivity.class);
                    startActivity(intent0);
                    break;
                case 1://1--儿歌
                    Intent intent1 = new Intent(mContext, SongActivity.class);
                    startActivity(intent1);
                    break;
                case 2://故事
                    Intent intent2 = new Intent(mContext, StoryActivity.class);
                    startActivity(intent2);
                    break;
                case 3://宝宝一切
                    Intent intent3 = new Intent(mContext, BabyEverything.class);
                    startActivity(intent3);
                    break;
                case 4://在线教育
                    Intent mIntentOnlineEducation = new Intent(mContext, OnlineEducationActivity.class);
                    startActivity(mIntentOnlineEducation);
                    break;

            }
        } else if (view.getId() == R.id.item_information) {//资讯item点击监听
            Intent intent = new Intent(mContext, InformationItemActivity.class);
            // Position 0 is the header, so subtracting one gives the news index: tapping position
            // 3 opens mData.get(2).
            intent.putExtra("noticeId", "" + mData.get(position - 1).getId());
            intent.putExtra("noticeTitle", mData.get(position - 1).getTitle());
            intent.putExtra("imgpath", mData.get(position - 1).getPicturePath());
            intent.putExtra("type", "2");
            startActivity(intent);
        }

    }

    @Override
    public void loadData(List<NewsEntity> data) {
        // The same list handed to the adapter is kept for click lookups.
        mData = data;
        infomartrionItemsAdapter.updateItems(data);
    }

    @Override
    public void loadMoreData(List<NewsEntity> data) {
        // Ends the adapter's loading state before appending; mData is then re-read so it holds
        // earlier pages plus this one.
        infomartrionItemsAdapter.loadComplete();
        infomartrionItemsAdapter.addItems(data);
        mData = infomartrionItemsAdapter.getData();
    }

    @Override
    public void loadNoData() {
        // Tells the adapter the list has ended.
        infomartrionItemsAdapter.noMoreData();
    }

    @Override
    public void onLoadMore() {
        // The presenter requests the page held in its own counter, so no page number is passed
        // here.
        mPresenter.getMoreData();
    }


}
