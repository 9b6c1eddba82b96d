/*
 * Shows a student's height records in a paged list, and lets the user add or delete records.
 * Dagger injects the adapter and the presenter. updateViews asks the presenter for page one, which
 * comes back through loadData. Scrolling to the end calls getMoreData, which answers with
 * loadMoreData or loadNoData. The add button opens SetHWeightActivity for a result, and a matching
 * result reloads page one. A long press asks for confirmation, then has the presenter delete the
 * record on the server and removes the row from the adapter at once.
 */
package com.bravolio.kindergarten.module.growfragment.wheight.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.DaggerHeightFragmentComponent;
import com.bravolio.kindergarten.injector.modules.HeightFragmentModule;
import com.bravolio.kindergarten.module.adapter.HeightFragmentItemsAdapter;
import com.bravolio.kindergarten.module.base.BaseFragment;
import com.bravolio.kindergarten.module.base.ILoadDataView;
import com.bravolio.kindergarten.module.growfragment.wheight.SetHWeightActivity;
import com.bravolio.kindergarten.protocol.parent.ProWHeight;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.widget.DeleteDialog;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRecyclerViewItemLongClickListener;
import com.dl7.recycler.listener.OnRequestDataListener;

import java.util.List;

import javax.inject.Inject;

/**
 <p>
 身高记录fragment 界面
 */
public class HeightFragment extends BaseFragment<IWHeightFragmentPresenter> implements ILoadDataView<List<ProWHeight.AlistEntity>>,OnRecyclerViewItemLongClickListener {

    /**
     * HeightFragment_MembersInjector sets this field from its provider, writing to it directly.
     */
    @Inject
    HeightFragmentItemsAdapter mAdapter;

    @BindView(R.id.rv_height_list)
    RecyclerView mRvHeightList;
    /**
     * Kept in a field so the confirm callback can dismiss the dialog it belongs to; each long
     * press replaces it with a new one.
     */
    DeleteDialog dialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_height;
    }

    @Override
    protected void initInjector() {
        // The module gets this fragment as the view, plus the student and school ids read from
        // User, so the presenter stays tied to that student.
        DaggerHeightFragmentComponent.builder()
                .applicationComponent(getAppComponent())
                .heightFragmentModule(new HeightFragmentModule(this,
                        User.getStudentId(mContext),
                        User.getSchoolId(mContext)))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        RecyclerViewHelper.initRecyclerViewV(mContext, mRvHeightList, true, mAdapter);
        // 上拉加载更多监听
        mAdapter.setRequestDataListener(new OnRequestDataListener() {
            @Override
            public void onLoadMore() {
                // The presenter tracks which page to request and moves to the next one only after
                // a non-empty page.
                mPresenter.getMoreData();
            }
        });
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemLongClickListener(this);

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Passing false shows the loading view while page one is fetched; true reloads without it.
        mPresenter.getData(isRefresh);
    }

    @OnClick({R.id.iv_add_height})
    @Override
    protected void WidgetClickOther(View v) {
        switch (v.getId()) {
            case R.id.iv_add_height:
                //添加身高信息
                Intent intent = new Intent(mContext, SetHWeightActivity.class);
                // Tag "1" matches the type argument that the height presenter sends with its
                // requests; the weight fragment passes "2".
                intent.putExtra("tag", "1");
                // Request code 7 is checked together with result code 8 in onActivityResult.
                startActivityForResult(intent, 7);
                break;
            default:
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {

    }

    @Override
    public void loadData(List<ProWHeight.AlistEntity> data) {
        // Stores the test value of the first entry as the student's height; the presenter calls
        // loadData only with a non-empty list, so get(0) has an entry.
        User.setHeight(mContext, data.get(0).getTest());
        // Replaces every row, so a reload after an add or a delete drops any extra pages that were
        // appended earlier.
        mAdapter.updateItems(data);
    }

    @Override
    public void loadMoreData(List<ProWHeight.AlistEntity> data) {
        // Ends the adapter's load-more state before the new rows are appended.
        mAdapter.loadComplete();
        mAdapter.addItems(data);
    }

    @Override
    public void loadNoData() {
        // The presenter calls this both for an empty next page and for a failed load-more request.
        mAdapter.noMoreData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 7 together with result 8 reloads; any other result leaves the list as it
        // is.
        if (requestCode == 7 && resultCode == 8) {
            // Passes true so the list reloads without the loading view.
            mPresenter.getData(true);
        }
    }

    @Override
    public boolean onItemLongClick(View view, final int position) {
        dialog = new DeleteDialog(mContext, R.style.dialog)
                .setSelectCallBackLister(new DeleteDialog.DialogDeleteListener() {
                    @Override
                    public void selectCallBack(View v) {
                        dialog.dismiss();
                        // The server id is read from the adapter before removeItem shifts
                        // positions, so this call has to come first.
                        mPresenter.deleteStudentWHeight(mAdapter.getItem(position).getId(), User.getStudentId(mContext));
                        // The row is removed without waiting for the server; when the server
                        // reports success, the presenter reloads page one.
                        mAdapter.removeItem(position);
                    }
                });
        dialog.setMsgHintText("确定要删除当前身高么?");
        dialog.show();
        return false;
    }
}
