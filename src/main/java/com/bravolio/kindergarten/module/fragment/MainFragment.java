/*
 * Home screen for one student: an eight-entry shortcut grid, six time slots shown as filled or
 * empty, the student's photo and name, and a scrolling latest-notice line. Dagger fills the
 * presenter and the grid adapter in initInjector, using the student and school IDs stored by User.
 * updateViews asks the presenter for data, and the results come back through loadDynamicRecoder,
 * loadStudentInfo and loadNewMessageNotice. Grid taps are handled by position in onItemClick and
 * header taps in WidgetClickOther. Returning from the student info screen with request code 7 and
 * the expected result code triggers a reload.
 */
package com.bravolio.kindergarten.module.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.DaggerMainFragmentComponent;
import com.bravolio.kindergarten.injector.modules.MainFragmentModule;
import com.bravolio.kindergarten.model.kindergarten.classStatus.ClassStatusActivity;
import com.bravolio.kindergarten.model.kindergarten.instanceMessage.Constant;
import com.bravolio.kindergarten.model.kindergarten.instanceMessage.InstanceMessageActivity;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.module.BabyListActivity;
import com.bravolio.kindergarten.module.adapter.SelectIItemsAdapter;
import com.bravolio.kindergarten.module.base.BaseFragment;
import com.bravolio.kindergarten.module.mainfragment.askLeave.AskLeaveActivity;
import com.bravolio.kindergarten.module.mainfragment.babyInfo.BabyInfoActivity;
import com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.ComeOrgGoStatusActivity;
import com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.dynamic.DynamicActivity;
import com.bravolio.kindergarten.module.mainfragment.monitoring.MonitoringListActivity;
import com.bravolio.kindergarten.module.mainfragment.notice.SchoolNoticeActivity;
import com.bravolio.kindergarten.module.mainfragment.todayStudy.TodayLearnActivity;
import com.bravolio.kindergarten.protocol.parent.ProCurDayKaoqin;
import com.bravolio.kindergarten.protocol.parent.ProStudentDetail;
import com.bravolio.kindergarten.util.bean.RecyclerBean;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.widget.MarqueenTextView;
import com.bumptech.glide.Glide;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;

import java.util.ArrayList;

import javax.inject.Inject;

public class MainFragment extends BaseFragment<IMainFragmentPresenter>
        implements IMainFragmentView, OnRecyclerViewItemClickListener {
    private static final String TAG = "MainFragment";


    @BindView(R.id.tv_move_word)
    MarqueenTextView mTvMoreWord;
    @BindView(R.id.tv_person_name)
    TextView mTvPersonName;
    @BindView(R.id.tv_class_name)
    TextView mTvClassName;

    /**
     * Each of the six slots has a time label, a name label and a status icon. Only five mVtime
     * views exist: each helper recolors the one passed with its slot, and slot 6 reuses mVtime_5.
     */
    @BindView(R.id.tv_time_1)
    TextView mTvTime_1;
    @BindView(R.id.tv_time_2)
    TextView mTvTime_2;
    @BindView(R.id.tv_time_3)
    TextView mTvTime_3;
    @BindView(R.id.tv_time_4)
    TextView mTvTime_4;
    @BindView(R.id.tv_time_5)
    TextView mTvTime_5;
    @BindView(R.id.tv_time_6)
    TextView mTvTime_6;
    @BindView(R.id.tv_name_1)
    TextView mTvName_1;
    @BindView(R.id.tv_name_2)
    TextView mTvName_2;
    @BindView(R.id.tv_name_3)
    TextView mTvName_3;
    @BindView(R.id.tv_name_4)
    TextView mTvName_4;
    @BindView(R.id.tv_name_5)
    TextView mTvName_5;
    @BindView(R.id.tv_name_6)
    TextView mTvName_6;
    @BindView(R.id.iv_time_1)
    ImageView iv_time_1;
    @BindView(R.id.iv_time_2)
    ImageView iv_time_2;
    @BindView(R.id.iv_time_3)
    ImageView iv_time_3;
    @BindView(R.id.iv_time_4)
    ImageView iv_time_4;
    @BindView(R.id.iv_time_5)
    ImageView iv_time_5;
    @BindView(R.id.iv_time_6)
    ImageView iv_time_6;
    @BindView(R.id.tv_index_status)
    TextView tv_index_status;
    @BindView(R.id.v_time_1)
    View mVtime_1;
    @BindView(R.id.v_time_2)
    View mVtime_2;
    @BindView(R.id.v_time_3)
    View mVtime_3;
    @BindView(R.id.v_time_4)
    View mVtime_4;
    @BindView(R.id.v_time_5)
    View mVtime_5;
    @BindView(R.id.liner_state)
    LinearLayout state;


    @BindView(R.id.riv_logo)
    ImageView riv_logo;
    /**
     * Built once in addData and handed to the adapter through addItems.
     */
    private ArrayList<RecyclerBean> recyclerBeans;
    @BindView(R.id.rv_select)
    RecyclerView mRvSelect;

    /**
     * Set by the component built in initInjector. addData and initListener dereference it, so
     * injection has to be done before they run.
     */
    @Inject
    SelectIItemsAdapter selectIItemsAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_index;
    }

    /**
     * The student and school IDs are read from User at this moment and handed to
     * MainFragmentModule, so the module holds the values stored at injection time.
     */
    @Override
    protected void initInjector() {
        DaggerMainFragmentComponent.builder()
                .applicationComponent(getAppComponent())
                .mainFragmentModule(new MainFragmentModule(this, User.getStudentId(
                        mContext), User.getSchoolId(mContext)))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        //初始化示例数据
        addData();
    }

    private void addData() {


        // Eight entries. onItemClick's positions 0 to 7 depend on exactly this order, so reorder
        // both together.
        recyclerBeans = new ArrayList<>();
        recyclerBeans.add(new RecyclerBean().setTitle("学校公告").setType(R.drawable.school_notice));
        recyclerBeans.add(new RecyclerBean().setTitle(getString(R.string.class_notice)).setType(R.drawable.class_notice));
        recyclerBeans.add(new RecyclerBean().setTitle("今日所学").setType(R.drawable.today_learn));
        recyclerBeans.add(new RecyclerBean().setTitle(getString(R.string.class_status)).setType(R.drawable.class_status));
        recyclerBeans.add(new RecyclerBean().setTitle("实时视频").setType(R.drawable.instance_video));
        recyclerBeans.add(new RecyclerBean().setTitle((getString(R.string.come_or_go_status))).setType(R.drawable.come_and_go_status));
        recyclerBeans.add(new RecyclerBean().setTitle("请假").setType(R.drawable.garden_holiday));
        recyclerBeans.add(new RecyclerBean().setTitle(getString(R.string.home_communication)).setType(R.drawable.home_communication));

        RecyclerViewHelper.initRecyclerViewG(mContext, mRvSelect, selectIItemsAdapter, 5);
        selectIItemsAdapter.addItems(recyclerBeans);
    }

    @Override
    protected void initListener() {
        // The fragment itself handles grid taps, so item positions arrive in onItemClick.
        selectIItemsAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Forwards the refresh flag unchanged. The view is filled later, by the callbacks below,
        // once the responses arrive.
        mPresenter.getData(isRefresh);
    }

    @Override
    @OnClick({R.id.riv_logo, R.id.tv_change_baby, R.id.relative_notice, R.id.tv_information_more})
    protected void WidgetClickOther(View v) {
        // Each header control opens one screen. Only riv_logo uses startActivityForResult, with
        // request code 7, which onActivityResult matches to reload data; the others expect no
        // result.
        switch (v.getId()) {
            case R.id.riv_logo:
                //跳转到宝贝信息
                startActivityForResult(new Intent(mContext, BabyInfoActivity.class), 7);
                break;
            case R.id.tv_change_baby:
                //跳转到选择宝贝界面
                Intent intent = new Intent(mContext, BabyListActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.relative_notice:
                //跳转到学校公告
                intent = new Intent(mContext, SchoolNoticeActivity.class);
                // Same screen and type "4" as grid position 0, so this header and that grid entry
                // lead to the same notice list.
                intent.putExtra("type", "4");
                mContext.startActivity(intent);

                break;

            case R.id.tv_information_more:
                //  跳转到动态界面
                startActivity(new Intent(mContext, DynamicActivity.class));
                break;
        }
    }

    @Override
    protected void WidgetClickAdd() {


    }

    @Override
    public void loadDynamicRecoder(ProCurDayKaoqin recoder) {
        // A state of 2 sets only the status text; the six slots keep whatever they showed before.
        if (recoder.getState() == 2) {
            tv_index_status.setText("请假");
        } else {
            // A time of 0 means the slot has no record. Any other value is formatted by
            // DateUtil.getDateT and shown in the filled style.
            if (recoder.getTime1() == 0) {
                showDakaStatus(mTvTime_1, mTvName_1, iv_time_1, mVtime_1);
            } else {
                showDakaStatusSuccess(mTvTime_1, mTvName_1, iv_time_1, mVtime_1, recoder.getTime1());
            }
            if (recoder.getTime2() == 0) {
                showDakaStatus(mTvTime_2, mTvName_2, iv_time_2, mVtime_2);
            } else {
                showDakaStatusSuccess(mTvTime_2, mTvName_2, iv_time_2, mVtime_2, recoder.getTime2());
            }
            // The status text is written here and may be overwritten by the time4 branch below.
            // For example, with time3 = 0 and time4 non-zero, the text ends as the one set for
            // time4. Slots 1, 2, 5 and 6 never change it.
            if (recoder.getTime3() == 0) {
                showDakaStatus(mTvTime_3, mTvName_3, iv_time_3, mVtime_3);
                tv_index_status.setText("未入园");
            } else {
                showDakaStatusSuccess(mTvTime_3, mTvName_3, iv_time_3, mVtime_3, recoder.getTime3());
                tv_index_status.setText("已入园");
            }
            if (recoder.getTime4() == 0) {
                showDakaStatus(mTvTime_4, mTvName_4, iv_time_4, mVtime_4);
            } else {
                showDakaStatusSuccess(mTvTime_4, mTvName_4, iv_time_4, mVtime_4, recoder.getTime4());
                tv_index_status.setText("已出园");
            }
            if (recoder.getTime5() == 0) {
                showDakaStatus(mTvTime_5, mTvName_5, iv_time_5, mVtime_5);
            } else {
                showDakaStatusSuccess(mTvTime_5, mTvName_5, iv_time_5, mVtime_5, recoder.getTime5());
            }
            // Slot 6 is handled inline. Its empty branch touches no mVtime view, while its filled
            // branch recolors mVtime_5, the same view slot 5 uses.
            if (recoder.getTime6() == 0) {
                mTvTime_6.setText(getString(R.string.no_daka));
                mTvTime_6.setTextColor(getResources().getColor(R.color.login_hint_color));
                mTvName_6.setTextColor(getResources().getColor(R.color.login_hint_color));
                iv_time_6.setImageResource(R.drawable.not_clocking);
            } else {
                mTvTime_6.setText(DateUtil.getDateT(recoder.getTime6()));
                mVtime_5.setBackgroundColor(getResources().getColor(R.color.tv_hint));
                mTvTime_6.setTextColor(getResources().getColor(R.color.tv_hint));
                mTvName_6.setTextColor(getResources().getColor(R.color.tv_hint));
                iv_time_6.setImageResource(R.drawable.already_clocking);
            }
        }
    }

    /**
     * Filled style: the formatted time, tv_hint colour on the time, name and the passed mVtime
     * view, and the already_clocking icon.
     */
    private void showDakaStatusSuccess(TextView tv_time, TextView tv_name, ImageView iv_time,
                                       View v_time, long time) {
        tv_time.setText(DateUtil.getDateT(time));
        v_time.setBackgroundColor(getResources().getColor(R.color.tv_hint));
        tv_time.setTextColor(getResources().getColor(R.color.tv_hint));
        tv_name.setTextColor(getResources().getColor(R.color.tv_hint));
        iv_time.setImageResource(R.drawable.already_clocking);
    }

    /**
     * Empty style, the mirror of showDakaStatusSuccess: no_daka text, login_hint_color on all
     * three views, and the not_clocking icon.
     */
    private void showDakaStatus(TextView tv_time, TextView tv_name, ImageView iv_time, View v_time) {
        v_time.setBackgroundColor(getResources().getColor(R.color.login_hint_color));
        tv_time.setText(getString(R.string.no_daka));
        tv_time.setTextColor(getResources().getColor(R.color.login_hint_color));
        tv_name.setTextColor(getResources().getColor(R.color.login_hint_color));
        iv_time.setImageResource(R.drawable.not_clocking);
    }

    /**
     * The logo name is appended to a fixed image base path, and Glide shows default_head when
     * loading fails. The class line comes from User's stored names, not from student.
     */
    @Override
    public void loadStudentInfo(ProStudentDetail.StudentEntity student) {
        //头像
        Glide.with(getActivity())
                .load("https://img.photo-host.example/images/" + student.getLogo()).centerCrop()
                .error(R.drawable.default_head)
                .into(riv_logo);
        //姓名
        mTvPersonName.setText(student.getName());
        //班级信息
        mTvClassName.setText(User.getSchoolname(mContext) + "-" + User.getClassname(mContext));
    }

    @Override
    public void loadNewMessageNotice(String notice) {
        // The notice text goes to the MarqueenTextView bound to tv_move_word.
        mTvMoreWord.setText(notice);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions follow the order of recyclerBeans in addData, 0 to 7; any other position falls
        // to default and does nothing.
        switch (position) {
            case 0:
                //跳转到学校公告
                Intent intent = new Intent(mContext, SchoolNoticeActivity.class);
                // SchoolNoticeActivity gets type "4" here and "5" at position 1, which is how the
                // one activity serves both grid entries. AskLeaveActivity at position 6 also
                // receives "4".
                intent.putExtra("type", "4");
                mContext.startActivity(intent);
                break;
            case 1:
                //跳转到班级通知
                intent = new Intent(mContext, SchoolNoticeActivity.class);
                intent.putExtra("type", "5");
                mContext.startActivity(intent);
                break;
            case 2:
                //今日所学
                intent = new Intent(mContext, TodayLearnActivity.class);
                mContext.startActivity(intent);
                break;
            case 3:
                //班级动态
                intent = new Intent(mContext, ClassStatusActivity.class);
                mContext.startActivity(intent);
                break;
            case 4:
                //实时视频
                intent = new Intent(mContext, MonitoringListActivity.class);
                mContext.startActivity(intent);
                break;
            case 5:
                //到离园动态
                intent = new Intent(mContext, ComeOrgGoStatusActivity.class);
                mContext.startActivity(intent);
                break;
            case 6:
                //请假
                intent = new Intent(mContext, AskLeaveActivity.class);
                intent.putExtra("type", "4");
                mContext.startActivity(intent);
                break;
            case 7:
                //家园沟通
                intent = new Intent(mContext, InstanceMessageActivity.class);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 7 comes only from the riv_logo tap. Data is reloaded, with isRefresh false,
        // only when the returned code equals Constant.SETTING_LOGO.
        super.onActivityResult(requestCode, resultCode, data);
        //编辑宝贝成功
        if (requestCode == 7 && resultCode == Constant.SETTING_LOGO) {
            //更新宝贝信息
            mPresenter.getData(false);
        }


    }
}
