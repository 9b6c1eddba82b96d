/*
 * Drives the profile tab: it loads the user's name and avatar and routes each row tap to a
 * settings screen or to logout. initInjector builds the Dagger component with the stored user id
 * and device token, which supplies mPresenter. updateViews asks the presenter for data, and the
 * presenter calls back loadUserInfoData. Logout runs through a confirm dialog, the presenter's
 * getMoreData and then logoutSuccess. Returning from the person-info screen with SETTING_LOGO
 * reloads the profile.
 */
package com.bravolio.kindergarten.module.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.DaggerMyFragmentComponent;
import com.bravolio.kindergarten.injector.modules.MyFragmentModule;
import com.bravolio.kindergarten.model.kindergarten.instanceMessage.Constant;
import com.bravolio.kindergarten.model.user.UpdateUserPwdActivity;
import com.bravolio.kindergarten.module.base.BaseFragment;
import com.bravolio.kindergarten.module.login.LoginActivity;
import com.bravolio.kindergarten.module.myfragment.AboutUsActivity;
import com.bravolio.kindergarten.module.myfragment.PersonInfoActivity;
import com.bravolio.kindergarten.module.myfragment.UpdateVersionActivity;
import com.bravolio.kindergarten.module.myfragment.UseHelpActivity;
import com.bravolio.kindergarten.protocol.parent.ProUserInfo;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.util.image.CircleImageView;
import com.bravolio.kindergarten.util.tool.ActivityStackUtil;
import com.bravolio.kindergarten.widget.DeleteDialog;
import com.bumptech.glide.Glide;

public class MyFragment extends BaseFragment implements IMyFragmentView {

    private static final String TAG = "MyFragment";
    /**
     * Both bound fields are filled by MyFragment_ViewBinding and are null again after unbind.
     */
    @BindView(R.id.tv_person_name)
    TextView tv_person_name;
    @BindView(R.id.iv_my_logo_back)
    CircleImageView iv_my_logo_back;

    /**
     * Held in a field so the confirm callback can dismiss it; each tap on the close row replaces
     * it with a new dialog.
     */
    private DeleteDialog deleteDialog;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initInjector() {
        // The user id and device token are read once here; the presenter keeps them in final
        // fields, so a later logout uses these values.
        DaggerMyFragmentComponent.builder()
                .applicationComponent(getAppComponent())
                .myFragmentModule(new MyFragmentModule(this, User.getUserId(mContext), User.getInstance()
                        .getDevicetoken()))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The presenter's getData ignores isRefresh, so an initial load and a refresh send the
        // same request.
        mPresenter.getData(isRefresh);
    }

    /**
     * These six ids match the listeners set in MyFragment_ViewBinding, and the switch has a case
     * for each, so default is not reached for them.
     */
    @OnClick({R.id.iv_my_logo_back, R.id.rb_my_pwd, R.id.rb_my_help, R.id.rb_my_about, R.id.rb_my_new, R.id.rb_my_close})
    @Override
    protected void WidgetClickOther(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_my_logo_back://个人信息
                intent = new Intent(mContext, PersonInfoActivity.class);
                // REQUEST_CODE is matched in onActivityResult. A SETTING_LOGO result from this screen
                // reloads the user info.
                startActivityForResult(intent, Constant.REQUEST_CODE);
                break;
            case R.id.rb_my_pwd:
                //修改密码
                intent = new Intent(mContext, UpdateUserPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.rb_my_help:
                //使用帮助
                intent = new Intent(mContext, UseHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.rb_my_about:
                //关于我们
                intent = new Intent(mContext, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.rb_my_new:
                //版本更新
                intent = new Intent(mContext, UpdateVersionActivity.class);
                startActivity(intent);
                break;
            case R.id.rb_my_close:
                //退出登录
                deleteDialog = new DeleteDialog(mContext, R.style.dialog)
                        .setSelectCallBackLister(new DeleteDialog.DialogDeleteListener() {
                            @Override
                            public void selectCallBack(View v) {
                                deleteDialog.dismiss();
                                // Logout completes only when the server answers code 0. Otherwise
                                // the dialog is closed, a toast says so and the user stays logged in.
                                mPresenter.getMoreData();
                            }
                        });
                deleteDialog.setMsgHintText("确定退出登陆吗?");
                deleteDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code or result code are ignored, and the profile is not
        // reloaded.
        if (requestCode == Constant.REQUEST_CODE && resultCode == Constant.SETTING_LOGO) {
            mPresenter.getData(false);
        }
    }


    @Override
    public void loadUserInfoData(ProUserInfo proUserInfo) {
        // The logo value is appended to a fixed image base path, so a null logo becomes the text
        // "null" in the path; if the load fails, default_head is shown.
        Glide.with(getActivity())
                .load("https://img.school-media.example/images/" + proUserInfo.getLogo())
                .error(R.drawable.default_head)
                .into(iv_my_logo_back);

        tv_person_name.setText(proUserInfo.getName());
        // The fresh name is also saved through User, so the stored name follows the server's
        // value.
        User.setUsername(mContext, proUserInfo.getName());
    }

    @Override
    public void logoutSuccess() {
        // Stored user data is cleared first. Login is started before finishAll, so the new screen
        // is launched while this fragment's activity still exists.
        User.logout(mContext);
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        ActivityStackUtil.finishAll();
    }
}
