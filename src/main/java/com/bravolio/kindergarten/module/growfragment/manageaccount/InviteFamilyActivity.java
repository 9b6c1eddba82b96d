/*
 * Shows the family accounts linked to the current student and lets the user add or delete one.
 * Dagger injects the presenter and adapter through InviteFamilyModule, which gets this activity
 * and the stored student id, user id and phone. Loading runs updateViews, then the presenter's
 * getData, then loadData, which fills the adapter. The add button opens AddAccountNumActivity with
 * request 7, and a result of 4 reloads the list. Tapping a row opens a DeleteDialog, and
 * confirming it asks the presenter to delete that entry.
 */
package com.bravolio.kindergarten.module.growfragment.manageaccount;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.DaggerInviteFamilyComponent;
import com.bravolio.kindergarten.injector.modules.InviteFamilyModule;
import com.bravolio.kindergarten.module.adapter.InviteFamilyAdapter;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.module.base.ILoadDataView;
import com.bravolio.kindergarten.protocol.parent.ProAccountInfo;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.widget.DeleteDialog;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;

import java.util.List;

import javax.inject.Inject;

public class InviteFamilyActivity extends BaseActivity<IInviteFamilyPresenter> implements ILoadDataView<List<ProAccountInfo.RelistEntity>>, OnRecyclerViewItemClickListener {

    @BindView(R.id.rv_news_list)
    RecyclerView mRvFamilyList;

    /**
     * Set by InviteFamilyActivity_MembersInjector; it must be present before initViews attaches it
     * to the RecyclerView.
     */
    @Inject InviteFamilyAdapter inviteFamilyAdapter;
    /**
     * Kept in a field so the confirm callback, created before the assignment completes, can reach
     * the dialog to dismiss it.
     */
    private DeleteDialog dialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_invite_family;
    }

    @Override
    protected void initInjector() {
        DaggerInviteFamilyComponent.builder()
                .applicationComponent(getAppComponent())
                .inviteFamilyModule(new InviteFamilyModule(this, User.getStudentId(this), User.getUserId(this), User.getPhone(this)))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        setTitle("邀请家人", R.drawable.iv_add);
        RecyclerViewHelper.initRecyclerViewV(this, mRvFamilyList, true, inviteFamilyAdapter);
        inviteFamilyAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Both first load and pull-to-refresh go through here. isRefresh decides whether the
        // presenter uses the loading view or the refresh indicator.
        mPresenter.getData(isRefresh);
    }

    @Override
    protected void WidgetClickOther(View view) {

    }

    @Override
    protected void WidgetClickAdd() {
        // Request code 7 is matched with result 4 in onActivityResult.
        Intent intent = new Intent(this, AddAccountNumActivity.class);
        startActivityForResult(intent,7);
    }

    @Override
    public void loadData(List<ProAccountInfo.RelistEntity> data) {
        // Replaces the displayed rows with the server's list on each successful load.
        inviteFamilyAdapter.updateItems(data);
    }

    @Override
    public void loadMoreData(List<ProAccountInfo.RelistEntity> data) {

    }

    @Override
    public void loadNoData() {

    }

    @Override
    public void onItemClick(View view, final int position) {
        // position is captured when the dialog opens. The row leaves the adapter at once, before
        // the server answers; a failed delete reloads the list, which brings it back.
        dialog = new DeleteDialog(this, R.style.dialog)
                .setSelectCallBackLister(new DeleteDialog.DialogDeleteListener() {
                    @Override
                    public void selectCallBack(View v) {
                        dialog.dismiss();
                        // The reid is read before removeItem; after removal the same position
                        // points at the next row.
                        mPresenter.deleteStudent(inviteFamilyAdapter.getItem(position).getReid());
                        inviteFamilyAdapter.removeItem(position);
                    }
                });
        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 4 comes from AddAccountModulePresenter after a successful add. Passing false
        // reloads with the full loading view instead of the refresh indicator.
        if (requestCode == 7 && resultCode == 4){
            mPresenter.getData(false);
        }
    }

}
