/*
 * Shows a student's attendance: a month calendar marked with attendance flags and a count of
 * attended days, plus the chosen day's six clock-in slots or, on a leave day, the leave reason.
 * The presenter answers through loadDynamicRecoder for one day and loadData for one month. A tap
 * on a calendar day asks for that day's record, and a page change asks for the new month's marks.
 * initViews must create the date listener before the calendar adapter is built. The photo clicks
 * on slots 3 and 4 depend on the record and URL fields that loadDynamicRecoder fills in.
 */
package com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.dynamic;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.DaggerDynamicComponent;
import com.bravolio.kindergarten.injector.modules.DynamicModule;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.module.mainfragment.askLeave.AskLeaveActivity;
import com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.ObserveBigPicActivity;
import com.bravolio.kindergarten.protocol.parent.ProCurDayKaoqin;
import com.bravolio.kindergarten.protocol.parent.ProCurMonthKaoqin;
import com.bravolio.kindergarten.util.bean.User;
import com.bumptech.glide.Glide;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicActivity extends BaseActivity<IDynamicPresenter> implements IDynamicView {
    private static final String TAG = "DynamicActivity";
    /**
     * Day sent to both presenter requests in updateViews, as formatted by DateUtil.getDateY at
     * creation. It is never reassigned, so later requests take their dates from the calendar
     * instead.
     */
    private String date = DateUtil.getDateY(System.currentTimeMillis());
    @BindView(R.id.tv_ask_reason)
    TextView tv_ask_reason;//请假原因
    @BindView(R.id.tv_status)
    LinearLayout tv_status;
    @BindView(R.id.include_daka)
    LinearLayout mDakaView;
    @BindView(R.id.tv_content_day)
    TextView tv_content_day;
    //头像
    @BindView(R.id.iv_time_1)
    ImageView iv_time_1;//第一次打卡
    @BindView(R.id.iv_time_2)
    ImageView iv_time_2;//第二次
    @BindView(R.id.iv_time_3)
    ImageView iv_time_3;//第三次
    @BindView(R.id.iv_time_4)
    ImageView iv_time_4;//第四次
    @BindView(R.id.iv_time_5)
    ImageView iv_time_5;//第五次
    @BindView(R.id.iv_time_6)
    ImageView iv_time_6;//第六次
    //打卡时间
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
    //状态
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
    //横线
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
    /**
     * Last day record given to loadDynamicRecoder. It is null until the first one arrives, which
     * the photo click cases check before using it.
     */
    ProCurDayKaoqin pro_class_status;
    @BindView(R.id.calendar_view)
    MonthPager monthPager;

    /**
     * Built in initListener and passed to the calendar adapter, so it has to exist before
     * initCalendarView runs.
     */
    private OnSelectDateListener onSelectDateListener;
    @BindView(R.id.currentMonth_Year)
    TextView mCurrentMothYear;
    private CalendarViewAdapter calendarAdapter;
    /**
     * Date whose year and month the header shows. It is replaced both on a page change and on a
     * day tap.
     */
    private CalendarDate currentDate;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_activity_dynamic;
    }

    @Override
    protected void initInjector() {
        // Builds the component with this view and the stored student id, then injects mPresenter.
        // All requests in this activity therefore concern that one student.
        DaggerDynamicComponent.builder().
                applicationComponent(getAppComponent())
                .dynamicModule(new DynamicModule(this, User.getStudentId(this)))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.kaoqin_recoder), 0);
        // initCurrentDate creates onSelectDateListener, which initCalendarView then hands to the
        // adapter. Swapping these two calls would give the adapter a null listener.
        initCurrentDate();
        initCalendarView();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Asks for the day record and the month marks for the stored date. The answers come back
        // in loadDynamicRecoder and loadData.
        mPresenter.getDynamicRecoder(date);
        mPresenter.getDynamic(date);//获取日历数据
    }




    /************************************
     * 初始化日期
     ******************************************/
    CustomDayView customDayView;
    private void initCurrentDate() {
        initListener();
        //初始化当前日期
        currentDate = new CalendarDate();
        mCurrentMothYear.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
    }
    private void initCalendarView() {
        // The adapter works in month mode and draws its cells with customDayView, sending taps to
        // onSelectDateListener.
        customDayView = new CustomDayView(DynamicActivity.this, R.layout.custom_day);
        //初始化calendarAdapter，传入参数,选择模式为月
        calendarAdapter = new CalendarViewAdapter(DynamicActivity.this, onSelectDateListener,
                CalendarAttr.CalendayType.MONTH, customDayView);
        initMonthPager();
    }
    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        // Starts on MonthPager.CURRENT_DAY_INDEX, the same value mCurrentPage starts with.
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Fades pages by their distance from the centre, with alpha = sqrt(1 -
                // |position|). Position 0 gives 1, 0.75 gives 0.5, and 1 gives 0.
                page.setAlpha((float) Math.sqrt((1 - Math.abs(position))));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "onPageSelected: position = "  + position);
                mCurrentPage = position;
                currentCalendars = calendarAdapter.getPagers();
                // The position is reduced modulo the number of pagers. For example, with 3 pagers
                // position 1000 uses index 1. Only a Calendar page supplies the seed date used
                // below.
                if (currentCalendars.get(position %  currentCalendars.size()) instanceof Calendar) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    currentDate = date;
                    // Asks for the month's marks using day 1, built as year-month-1 by plain
                    // string joining of the numbers.
                    mPresenter.getDynamic(currentDate.getYear()+"-"+currentDate.getMonth()+"-"+1);//获取日历数据
                    mCurrentMothYear.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }
    private void initListener() {
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                Log.i(TAG, "onSelectDate: date = "  + date);
                // Fetches the tapped day's record using CalendarDate.toString as the date text,
                // then moves the header to that date's month.
                mPresenter.getDynamicRecoder(date.toString());
                refreshClickDate(date);
            }
            @Override
            public void onSelectOtherMonth(int offset) {
                //偏移量 -1表示上个月 ，1表示下个月
                monthPager.selectOtherMonth(offset);
            }
        };
    }
    /**
     * Only updates currentDate and the header. Unlike a page change, it does not fetch month
     * marks.
     */
    private void refreshClickDate(CalendarDate date) {
        currentDate = date;
        mCurrentMothYear.setText(currentDate.getYear() + "年" + currentDate.getMonth() + "月");
    }
    /**
     * Pager list from the adapter, captured on each page selection. mCurrentPage keeps the
     * selected position.
     */
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;



    @Override
    @OnClick({R.id.btn_apply_leave, R.id.nextMonth, R.id.prevMonth,
            R.id.iv_time_3, R.id.iv_time_4})
    protected void WidgetClickOther(View view) {
        // Prev and next move the pager one page from its current position. If that selects a new
        // page, onPageSelected updates the header and fetches that month.
        switch (view.getId()) {
            case R.id.prevMonth:
                monthPager.setCurrentItem(monthPager.getCurrentPosition() - 1);
                break;
            case R.id.nextMonth:
                monthPager.setCurrentItem(monthPager.getCurrentPosition() + 1);
                break;
            case R.id.btn_apply_leave:
                Intent intent = new Intent(DynamicActivity.this, AskLeaveActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_time_3:
                // Until the day's record has loaded there is no photo to open.
                if (pro_class_status == null) {
                    break;
                }
                Log.i(TAG, "onClick: time3" + pro_class_status.getTime3());
                // A time of 0 means the slot was not clocked, so no photo opens. Otherwise the
                // slot 3 URL built in loadDynamicRecoder goes out as big_img_url.
                if (pro_class_status.getTime3() != 0) {
                    intent = new Intent(this, ObserveBigPicActivity.class);
                    intent.putExtra("big_img_url",head_url+head_1_url);
                    startActivity(intent);
                }
                break;
            case R.id.iv_time_4:
                if (pro_class_status == null) {
                    break;
                }
                Log.i(TAG, "onClick: time4" + pro_class_status.getTime4());
                // Same rule as slot 3, using the slot 4 time and the slot 4 photo name.
                if (pro_class_status.getTime4() != 0) {
                    intent = new Intent(this, ObserveBigPicActivity.class);
                    intent.putExtra("big_img_url",  head_url+head_2_url);
                    startActivity(intent);
                }
                break;
        }

    }
    @Override
    protected void WidgetClickAdd() {

    }





    /**
     * Base address for slot photos. loadDynamicRecoder builds the file names that are appended to
     * it.
     */
    String head_url = "https://img.photos.example/stuImg/";
    /**
     * Scratch fields that changeData overwrites on every call.
     */
    String day = null;
    String month = null;
    @Override
    public void loadDynamicRecoder(ProCurDayKaoqin pro_class_status) {
        this.pro_class_status = pro_class_status;
        // Photo names join the student id and the slot time divided by 1000 with integer division,
        // so a time of 1500 gives _1.jpg. The names are built even when a time is 0.
        head_1_url = User.getStudentId(this) + "_" + pro_class_status.getTime3() / 1000 + ".jpg";
        head_2_url = User.getStudentId(this) + "_" + pro_class_status.getTime4() / 1000 + ".jpg";
        // State 2 hides the slots and shows the leave reason. Any other state shows the six slots.
        if (pro_class_status.getState() == 2) {
            mDakaView.setVisibility(View.GONE);
            tv_ask_reason.setVisibility(View.VISIBLE);
            tv_status.setVisibility(View.VISIBLE);
            tv_ask_reason.setText("请假原因 :" + this.pro_class_status.getReason());
        } else {
            tv_ask_reason.setVisibility(View.GONE);
            tv_status.setVisibility(View.GONE);
            // Each slot below treats a time of 0 as not clocked. Any other value is shown as a
            // time through DateUtil.getDateT.
            mDakaView.setVisibility(View.VISIBLE);
            //第一次打卡
            if (pro_class_status.getTime1() == 0) {
                showDakaStatus(mTvTime_1, mTvName_1, iv_time_1, mVtime_1);
            } else {
                showDakaStatusSuccess(mTvTime_1, mTvName_1, iv_time_1, mVtime_1, pro_class_status.getTime1());
            }
            //第二次打卡
            if (pro_class_status.getTime2() == 0) {
                showDakaStatus(mTvTime_2, mTvName_2, iv_time_2, mVtime_2);
            } else {
                showDakaStatusSuccess(mTvTime_2, mTvName_2, iv_time_2, mVtime_2, pro_class_status.getTime2());
            }
            //第三次打卡
            if (pro_class_status.getTime3() == 0) {
                showDakaStatus(mTvTime_3, mTvName_3, iv_time_3, mVtime_3);
            } else {
                // Only slots 3 and 4 load a photo into their icon, after the clocked-in look so
                // that a photo from the memory cache is not replaced. Until it comes, or if the
                // load fails, the already_clocking drawable is shown.
                showDakaStatusSuccess(mTvTime_3, mTvName_3, iv_time_3, mVtime_3, pro_class_status.getTime3());
                Glide.with(DynamicActivity.this)
                        .load(head_url + head_1_url)
                        .placeholder(R.drawable.already_clocking)
                        .error(R.drawable.already_clocking)
                        .into(iv_time_3);
            }
            //第四次打卡
            if (pro_class_status.getTime4() == 0) {
                showDakaStatus(mTvTime_4, mTvName_4, iv_time_4, mVtime_4);
            } else {
                showDakaStatusSuccess(mTvTime_4, mTvName_4, iv_time_4, mVtime_4, pro_class_status.getTime4());
                Glide.with(DynamicActivity.this)
                        .load(head_url + head_2_url)
                        .placeholder(R.drawable.already_clocking)
                        .error(R.drawable.already_clocking)
                        .into(iv_time_4);
            }
            //第五次打卡
            if (pro_class_status.getTime5() == 0) {
                showDakaStatus(mTvTime_5, mTvName_5, iv_time_5, mVtime_5);
            } else {
                showDakaStatusSuccess(mTvTime_5, mTvName_5, iv_time_5, mVtime_5, pro_class_status.getTime5());
            }
            //第六次打卡
            if (pro_class_status.getTime6() == 0) {
                // Slot 6 has no line view of its own, so it is styled here instead of through the
                // two helper methods.
                mTvTime_6.setText(getString(R.string.no_daka));
                mTvTime_6.setTextColor(getResources().getColor(R.color.login_hint_color));
                mTvName_6.setTextColor(getResources().getColor(R.color.login_hint_color));
                iv_time_6.setImageResource(R.drawable.not_clocking);
            } else {
                mTvTime_6.setText(DateUtil.getDateT(pro_class_status.getTime6()));
                mVtime_5.setBackgroundColor(getResources().getColor(R.color.tv_hint));
                mTvTime_6.setTextColor(getResources().getColor(R.color.tv_hint));
                mTvName_6.setTextColor(getResources().getColor(R.color.tv_hint));
                iv_time_6.setImageResource(R.drawable.already_clocking);
            }
        }

    }

    private String head_1_url;
    private String head_2_url;

    @Override
    public void loadData(List<ProCurMonthKaoqin.DataBean> mData) {
        //放入数据做标记
        HashMap<String, String> markData = new HashMap<>();
        //考勤天数
        List<String> areadyDaySize = new ArrayList<>();
        // Flag 1 marks the day "0", and flag 2 marks it "1" and counts it. Any other flag leaves
        // the day unmarked. Keys pass through changeData, so they have no leading zeros.
        for (int i=0; i<mData.size(); i++) {
            String everyData = mData.get(i).getDate();
            //没打卡
            if (mData.get(i).getFlag() == 1) {
                //前面是日期，后面是标记的类型
                markData.put(changeData(everyData), "0");
            } else if (mData.get(i).getFlag() == 2) {//考勤了
                areadyDaySize.add(everyData);
                markData.put(changeData(everyData), "1");
            }

        }
        Log.i(TAG, "loadData: markData = " + markData);
        // Shows the number of flag-2 entries. A date repeated in mData is counted each time, while
        // the map keeps a single key for it.
        tv_content_day.setText(areadyDaySize.size() + "");
        calendarAdapter.setMarkData(markData);
        //说明一下这个方法只会刷新当前显示的日历，左右滑动后的日历不会更新，标记也不会有所改变。
        calendarAdapter.invalidateCurrentCalendar();
    }

    /**
     * Expects at least ten characters laid out as yyyy-MM-dd; shorter text throws
     * StringIndexOutOfBoundsException. It strips one leading zero from the month and the day.
     * Characters 5 to 9 reading 03-05 give the first five characters plus 3-5, while 11-25 stays
     * 11-25.
     */
    private String changeData(String everyData) {
        if (everyData.substring(5, 6).equals("0")) {
            month = everyData.substring(6, 7);
        } else {
            month = everyData.substring(5, 7);
        }
        if (everyData.substring(8, 9).equals("0")) {
            day = everyData.substring(9, 10);
        } else {
            day = everyData.substring(8, 10);
        }
        return everyData.substring(0, 5) + month + "-" + day;
    }


    //打卡成功使用的状态
    private void showDakaStatusSuccess(TextView tv_time, TextView tv_name, ImageView iv_time, View v_time, long time) {
        // Clocked look: shows the time, colours the line and both texts with tv_hint, and sets the
        // already_clocking icon.
        tv_time.setText(DateUtil.getDateT(time));
        v_time.setBackgroundColor(getResources().getColor(R.color.tv_hint));
        tv_time.setTextColor(getResources().getColor(R.color.tv_hint));
        tv_name.setTextColor(getResources().getColor(R.color.tv_hint));
        iv_time.setImageResource(R.drawable.already_clocking);
    }

    private void showDakaStatus(TextView tv_time, TextView tv_name, ImageView iv_time, View v_time) {
        // Not-clocked look: shows the no_daka text, colours the line and both texts with
        // login_hint_color, and sets the not_clocking icon.
        v_time.setBackgroundColor(getResources().getColor(R.color.login_hint_color));
        tv_time.setText(getString(R.string.no_daka));
        tv_time.setTextColor(getResources().getColor(R.color.login_hint_color));
        tv_name.setTextColor(getResources().getColor(R.color.login_hint_color));
        iv_time.setImageResource(R.drawable.not_clocking);
    }
}
