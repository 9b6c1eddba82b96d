/*
 * Shows a student's weight records in a paged list, and lets the user add or delete records. It is
 * wired the same way as the height screen: updateViews asks the presenter for page one, which
 * arrives in loadData. The load-more listener calls getMoreData, which answers with loadMoreData
 * or loadNoData. The add button opens SetHWeightActivity with tag "2" for a result, and result 8
 * reloads page one. A long press confirms in a dialog, then has the presenter delete the record
 * and removes the row at once.
 */
package com.bravolio.kindergarten.module.growfragment.wheight.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.DaggerWeightFragmentComponent;
import com.bravolio.kindergarten.injector.modules.WeightFragmentModule;
import com.bravolio.kindergarten.module.adapter.WeightFragmentItemsAdapter;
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
 体重记录fragment 界面
 */
public class WeightFragment extends BaseFragment<IWHeightFragmentPresenter> implements ILoadDataView<List<ProWHeight.AlistEntity>>, OnRecyclerViewItemLongClickListener {

    /**
     * WeightFragment's injector sets this before it is used to wire the list and its listeners.
     */
    @Inject
    WeightFragmentItemsAdapter mAdapter;

    @BindView(R.id.rv_weight_list)
    RecyclerView mRvWeightList;
    /**
     * Kept so the confirm callback can dismiss the dialog it was built with; each long press
     * creates a new one.
     */
    private DeleteDialog dialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_weight;
    }

    @Override
    protected void initInjector() {
        // Builds the presenter around this fragment and the student and school ids read from User
        // when injection runs.
        DaggerWeightFragmentComponent.builder()
                .applicationComponent(getAppComponent())
                .weightFragmentModule(new WeightFragmentModule(this,
                        User.getStudentId(mContext),
                        User.getSchoolId(mContext)))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        RecyclerViewHelper.initRecyclerViewV(mContext, mRvWeightList, true, mAdapter);
        // 上拉加载更多监听
        mAdapter.setRequestDataListener(new OnRequestDataListener() {
            @Override
            public void onLoadMore() {
                // The presenter chooses the page number and advances it only after a non-empty
                // page.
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
        // With false the loading view shows during the fetch; true reloads quietly.
        mPresenter.getData(isRefresh);
    }

    @OnClick({R.id.iv_add_weight})
    @Override
    protected void WidgetClickOther(View v) {
        switch (v.getId()) {
            case R.id.iv_add_weight:
                //添加体重信息
                Intent intent = new Intent(mContext, SetHWeightActivity.class);
                // Tag "2" matches the type argument that the weight presenter sends; the height
                // fragment passes "1".
                intent.putExtra("tag", "2");
                // Request code 7 is paired with result code 8 in onActivityResult.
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
        // Stores the test value of the first entry as the student's weight; the list is never
        // empty here because the presenter skips loadData for an empty page.
        User.setWeight(mContext, data.get(0).getTest());
        // Replaces every row, discarding pages that were appended earlier.
        mAdapter.updateItems(data);
    }

    @Override
    public void loadMoreData(List<ProWHeight.AlistEntity> data) {
        // Ends the adapter's load-more state before the new rows are added.
        mAdapter.loadComplete();
        mAdapter.addItems(data);
    }

    @Override
    public void loadNoData() {
        // Called for an empty next page and also when load-more fails.
        mAdapter.noMoreData();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 7 with result 8 triggers a reload; other results leave the list unchanged.
        if (requestCode == 7 && resultCode == 8) {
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
                        // The id is read before removeItem shifts positions in the adapter.
                        mPresenter.deleteStudentWHeight(mAdapter.getItem(position).getId(), User.getStudentId(mContext));
                        // The row is removed at once; the presenter reloads page one when the
                        // server reports success.
                        mAdapter.removeItem(position);
                    }
                });
        dialog.setMsgHintText("确定要删除当前体重么?");
        dialog.show();
        return false;
    }
}
