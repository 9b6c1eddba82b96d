/*
 * Activity that lists the cards bound to the current student and lets the user add, edit or delete
 * them. Its presenter is injected through a Dagger component built with the student id from User,
 * and updateViews asks that presenter for the list, which comes back through loadData. Adding and
 * editing both open EditBabyNameActivity for a result, and onActivityResult reloads the list only
 * when a save succeeded. Deleting goes through a confirmation dialog, then the presenter, and back
 * to deleteIdCardSuccess, which removes the row by position.
 */
package com.bravolio.kindergarten.module.mainfragment.babyInfo;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.fragments.index.EditBabyNameActivity;
import com.bravolio.kindergarten.injector.components.DaggerBindingIdCardComponent;
import com.bravolio.kindergarten.injector.modules.BindingIdCardModule;
import com.bravolio.kindergarten.model.kindergarten.instanceMessage.Constant;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.protocol.ProGetIdCardInfo;
import com.bravolio.kindergarten.util.adapter.RecyclerAdapter;
import com.bravolio.kindergarten.util.adapter.RecyclerViewHolder;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.util.view.DividerItemDecoration;
import com.bravolio.kindergarten.util.view.SelectPicPopupWindow;
import com.bravolio.kindergarten.widget.DeleteDialog;

import java.util.List;

public class BindingIdCardActivity extends BaseActivity<BindingIdCardPresenter> implements IBindingIdCardView, RecyclerAdapter.OnItemLongClickListener, RecyclerAdapter.OnItemClickListener {
    private static final String TAG = "BindingIdCardActivity";
    @BindView(R.id.rv_news_list)
    RecyclerView mRvIdCardList;
    private RecyclerAdapter recyclerAdapter;
    /**
     * Holds the last list passed to loadData; item clicks read from it by adapter position, so it
     * must match what the adapter shows.
     */
    private List<ProGetIdCardInfo.CarListBean> carListBeen;
    /**
     * Kept in a field so the click listener created with it can dismiss the same window.
     */
    private SelectPicPopupWindow showPopupWindow;
    /**
     * Kept so the confirm callback can dismiss the dialog it was created from.
     */
    private DeleteDialog dialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.binding_id_card_activity;
    }

    @Override
    protected void initInjector() {
        // The module receives this activity and the stored student id; inject fills mPresenter,
        // which updateViews and the click handlers use.
        DaggerBindingIdCardComponent
                .builder()
                .applicationComponent(getAppComponent())
                .bindingIdCardModule(new BindingIdCardModule(this, User.getStudentId(this)))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mRvIdCardList.setLayoutManager(new LinearLayoutManager(this));
        mRvIdCardList.addItemDecoration(new DividerItemDecoration(this,LinearLayoutManager.VERTICAL));
        setTitle(getString(R.string.bingding_id_card),R.drawable.iv_add);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }

    @Override
    protected void WidgetClickOther(View v) {

    }

    @Override
    protected void WidgetClickAdd() {
        Intent intent  = new Intent(this, EditBabyNameActivity.class);
        // The add path sends "8" as relative_iv_baby with no card data, while the edit path sends
        // "9" plus the card's id and registerid.
        intent.putExtra("relative_iv_baby","8");
        // REQUEST_CODE must match the check in onActivityResult, or the list is not reloaded.
        startActivityForResult(intent,Constant.REQUEST_CODE);
    }

    @Override
    public void loadData(List<ProGetIdCardInfo.CarListBean> carListBeen) {
            this.carListBeen = carListBeen;
        // The adapter is built once; later loads only swap its data through setItemDate, so the
        // RecyclerView keeps the same adapter.
        if (recyclerAdapter == null){
            recyclerAdapter = new RecyclerAdapter<ProGetIdCardInfo.CarListBean>(R.layout.binding_id_item,carListBeen) {
                @Override
                protected void onBindData(RecyclerViewHolder holder, int position, ProGetIdCardInfo.CarListBean item) {
                    Log.i(TAG, "onBindData: posintion = " + position);
                    holder.setText(R.id.tv_name,item.getRegisterID());
                    TextView tvIdCard = (TextView) holder.getItemView().findViewById(R.id.tv_id_card);
                    // Rows are labelled by position, not by card data: the row at position 2 reads
                    // 接送卡3.
                    tvIdCard.setText("接送卡" + (position + 1));
                    // The click listeners are set on the adapter while rows bind, so they are in
                    // place once any row has been bound.
                    recyclerAdapter.setOnItemClickListener(BindingIdCardActivity.this);
                    recyclerAdapter.setOnItemLongTouchListener(BindingIdCardActivity.this);
                }
            };
            mRvIdCardList.setAdapter(recyclerAdapter);
        }else {
            recyclerAdapter.setItemDate(carListBeen);
        }
    }

    @Override
    public void deleteIdCardSuccess(int position) {
        // Removes the row at the position captured when it was tapped, after the server reported
        // code 0.
        recyclerAdapter.remove(position);
    }

    @Override
    public void onItemLongClick(int position) {

    }

    @Override
    public void onItemClick(final int position) {
        // The popup is rebuilt on every tap, and its listener captures position so edit and delete
        // act on the tapped row.
        showPopupWindow = new SelectPicPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_video_babydiary_share:
                        Intent intent = new Intent(BindingIdCardActivity.this, EditBabyNameActivity.class);
                        intent.putExtra("relative_iv_baby", "9");
                        intent.putExtra("id", ""+carListBeen.get(position).getId());
                        intent.putExtra("registerid", ""+carListBeen.get(position).getRegisterID());
                        startActivityForResult(intent, Constant.REQUEST_CODE);
                        showPopupWindow.dismiss();
                        break;
                    case R.id.tv_video_babydiary_delete:
                        dialog = new DeleteDialog(BindingIdCardActivity.this, R.style.dialog).setSelectCallBackLister(new DeleteDialog.DialogDeleteListener() {
                            @Override
                            public void selectCallBack(View v) {
                                dialog.dismiss();
                                // The delete sends type "2", the same literal the presenter uses
                                // when fetching the list, with the card id and the row position
                                // for removal on success.
                                mPresenter.deleteIdCard(User.getStudentId(BindingIdCardActivity.this),"2",carListBeen.get(position).getId(),position);
                            }
                        });
                        dialog.setMsgHintText("确定删除当前ID卡吗？");
                        dialog.show();
                        showPopupWindow.dismiss();
                        break;
                    case R.id.tv_video_babydiary_cancle:
                        showPopupWindow.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        // The first option is hidden with empty text, leaving edit (修改) and delete (删除) as the
        // labelled choices.
        showPopupWindow.settTextZero("",R.color.tv_hint,View.GONE);
        showPopupWindow.settTextOne("修改",R.color.tv_hint,View.VISIBLE);
        showPopupWindow.settTextTwo("删除",R.color.tv_hint,View.VISIBLE);
        // Anchored to the list at the bottom centre of the screen, with no offset.
        showPopupWindow.showAtLocation(mRvIdCardList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: resultCode = " + resultCode);
        Log.i(TAG, "onActivityResult: requestCode = " + requestCode);
        // SETTING_ID_CARD_NUM_SAVE_SUCCESS is the result EditBabyNamePresenter sets after a
        // successful add or change. The list is reloaded only then.
        if (requestCode == Constant.REQUEST_CODE && resultCode == Constant.SETTING_ID_CARD_NUM_SAVE_SUCCESS){
            mPresenter.getData(false);
        }
    }
}
