/*
 * Lists the user's children and lets the user pick or delete one. Dagger injects the presenter and
 * adapter, and updateViews asks the presenter for the list, which comes back through loadData or
 * loadNoData. A tap saves the child's student, class, guardian-flag and school data through User
 * and requests the student's details. When those arrive in loadStudentInfo, they fill StudentInfo
 * and MainActivity opens. A long press confirms through DeleteDialog and requests deletion, and
 * studentParent records the chosen child so callBackIsSuccess knows which item to remove.
 */
package com.bravolio.kindergarten.module;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.DaggerBabyListComponent;
import com.bravolio.kindergarten.injector.modules.BabyListModule;
import com.bravolio.kindergarten.module.adapter.BabyListAdapter;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.network.HomeApplication;
import com.bravolio.kindergarten.protocol.parent.ProBabyList;
import com.bravolio.kindergarten.protocol.parent.ProStudentDetail;
import com.bravolio.kindergarten.protocol.parent.ProSuccess;
import com.bravolio.kindergarten.util.bean.StudentInfo;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.utils.ToastUtils;
import com.bravolio.kindergarten.widget.DeleteDialog;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;
import com.dl7.recycler.listener.OnRecyclerViewItemLongClickListener;

import java.util.List;

import javax.inject.Inject;

/**
 * 宝宝列表
 */

public class BabyListActivity extends BaseActivity<IBabyListPresenter> implements IBabyListView
        ,OnRecyclerViewItemClickListener,OnRecyclerViewItemLongClickListener{
    private static final String TAG = "BabyListActivity";
    @BindView(R.id.rv_news_list)
    RecyclerView mRvBabyRecyle;
    @Inject
    BabyListAdapter mBabyListAdapter;
    private List<ProBabyList.StudentsEntity> mData;
    /**
     * Child chosen by the latest tap or confirmed delete; callBackIsSuccess reads it to remove the
     * item or to pick the failure message.
     */
    private ProBabyList.StudentsEntity studentParent;
    private DeleteDialog deteleDialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_baby_list;
    }

    @Override
    protected void initInjector() {
        // initViews dereferences mBabyListAdapter, so it depends on this injection having run
        // first.
        DaggerBabyListComponent.builder()
                .applicationComponent(getAppComponent())
                .babyListModule(new BabyListModule(this, User.getUserId(this)))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        setTitle("选择宝宝",0);
        RecyclerViewHelper.initRecyclerViewV(HomeApplication.mContext,
                mRvBabyRecyle, mBabyListAdapter);
        mBabyListAdapter.setOnItemClickListener(this);
        mBabyListAdapter.setOnItemLongClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // isRefresh is passed through so that the presenter ends a pull-to-refresh only when one
        // was started.
        mPresenter.getData(isRefresh);
    }

    @Override
    protected void WidgetClickOther(View view) {

    }

    @Override
    protected void WidgetClickAdd() {

    }

    @Override
    public void loadData(List<ProBabyList.StudentsEntity> data) {
        mData = data;
        mBabyListAdapter.updateItems(data);
    }

    @Override
    public void loadNoData() {
        showNoData();
    }

    @Override
    public void loadStudentInfo(ProStudentDetail.StudentEntity student) {
        // Stores the selected child's details in the shared StudentInfo object returned by get()
        // before leaving for MainActivity.
        StudentInfo.get().setAddress(student.getAddress())
                .setBirthday(student.getBirthDate())
                .setGender(student.getGender())
                .setLogo(student.getLogo())
                .setName(student.getName())
                .setNation(student.getNation())
                .setResidence(student.getResidence())
                .setPlnumber(student.getPlnumber());
        //设置头像
        User.setUserlogo(this, student.getLogo());

        // 跳转到主页面
        Intent intent = new Intent(BabyListActivity.this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Code 0 removes studentParent from the list. Otherwise, a non-zero guardian flag on that
     * child shows a message that children the user added cannot be deleted, and any other case
     * shows a generic failure.
     */
    @Override
    public void callBackIsSuccess(ProSuccess success) {
        //0代表成功
        if (success.getCode() == 0) {
            ToastUtils.showToast("删除成功");
            mBabyListAdapter.removeItem(studentParent);
        } else if (studentParent.getGuardianflag() != 0) {
            ToastUtils.showToast("您自己添加的宝宝不能被删除");
        } else {
            ToastUtils.showToast("删除失败");
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // 保存所选宝宝的信息，再获取学生详情
        studentParent = mBabyListAdapter.getItem(position);

        // Numeric ids are turned into strings by concatenation before User stores them.
        User.setStudentId(this,"" + studentParent.getStudentid());
        User.setClassId(this,"" + studentParent.getClassid());
        User.setGuardianflag(this,"" + studentParent.getGuardianflag());
        User.setSchoolId(this,"" + studentParent.getSchoolid());
        User.setSchoolname(this,studentParent.getSchoolname());
        User.setClassname(this,studentParent.getClassname());

        // The id is read back from User, so the detail request uses exactly the value just stored.
        mPresenter.getStudentInfo(User.getStudentId(this));
    }

    @Override
    public boolean onItemLongClick(View view, final int position) {
        // A new dialog is created on every long press, and its confirm callback captures the
        // pressed position.
        deteleDialog = new DeleteDialog(this, R.style.dialog);
        deteleDialog.setMsgHintText("确定删除学生");
        deteleDialog.show();
        deteleDialog.setSelectCallBackLister(new DeleteDialog.DialogDeleteListener() {
            @Override
            public void selectCallBack(View view) {
                // 执行删除请求
                deteleDialog.dismiss();
                // studentParent must be set before the delete request, because callBackIsSuccess
                // uses it when the response arrives.
                studentParent = mBabyListAdapter.getItem(position);
                mPresenter.deleteStudent(mBabyListAdapter.getItem(position).getStudentid());
            }
        });
        return true;
    }
}
