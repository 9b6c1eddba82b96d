/*
 * Draws one calendar day cell: the day number, or 今 for today, a selection background, a today
 * background and one of two marker images. refreshContent runs renderToday, renderSelect and
 * renderMarker in that order, and each step sets visibilities that a later step may override, so
 * renderMarker settles the final marker state. Marker data is looked up in Utils.loadMarkData() by
 * the date's string form, and dates after the current DateUtil date get no marker. copy builds a
 * fresh cell from the same context and layout.
 */
package com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.dynamic;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;

import java.util.HashMap;

public class CustomDayView extends DayView {
  private static final String TAG = "CustomDayView";
  /**
   * A static map shared by every cell; setMarkData replaces it for all instances at once.
   */
  private static HashMap<String,String> markData= new HashMap<>();
  /**
   * Fixed when the cell is built; renderToday compares it with equals, while renderMarker compares
   * it by toString.
   */
  private final CalendarDate today = new CalendarDate();
  private TextView dateTv;
  private ImageView marker;
  private ImageView makerDefault;
  private View selectedBackground;
  private View todayBackground;
  /**
   * The layout must contain the date, maker, selected_background, today_background and
   * maker_default views, because the render methods use each looked-up view without a null check.
   */
  public CustomDayView(Context context, int layoutResource) {
    super(context, layoutResource);
    dateTv=(TextView)findViewById(R.id.date);
    marker=(ImageView)findViewById(R.id.maker);
    selectedBackground = findViewById(R.id.selected_background);
    todayBackground = findViewById(R.id.today_background);
    makerDefault = (ImageView) findViewById(R.id.maker_default);
  }

  @Override
  public void refreshContent() {
    // Order matters: renderSelect hides both markers and renderMarker runs last. Moving
    // renderMarker earlier would let renderSelect hide the marker it had just shown.
    renderToday(day.getDate());
    renderSelect(day.getState());
    renderMarker(day.getDate(),day.getState());
    super.refreshContent();
  }
  /**
   * 设置标记数据，可设置异步或者其他
   * @param marks
   */
  public static void setMarkData(HashMap<String,String> marks) {
    markData = marks;
  }
  private void renderMarker(CalendarDate date,State state) {
    // Keys are date.toString(). A value of "0" leaves the marker enabled and any other value
    // disables it; for example, "1" on a normal unselected day gives a visible but disabled
    // marker.
    if(Utils.loadMarkData().containsKey(date.toString())) {
      //有数据
      if(state==State.SELECT || date.toString().equals(today.toString())) {
       //选中或者今天，隐藏标记
        marker.setVisibility(View.GONE);
        makerDefault.setVisibility(View.GONE);
      } else {
        //其他情况展示已经设置过的颜色
          marker.setVisibility(View.VISIBLE);
          makerDefault.setVisibility(View.GONE);
          if (Utils.loadMarkData().get(date.toString()).equals("0")) {
            marker.setEnabled(true);
          } else {
            marker.setEnabled(false);
          }
      }
    } else { //没有数据
      // For an unmarked day, the default marker appears only on a current-month day that is
      // neither selected nor today; hideNextData can still hide it afterwards if the day lies in
      // the future.
      if(state==State.SELECT || state==State.NEXT_MONTH || state==State.PAST_MONTH
          ||date.toString().equals(today.toString())) {
        //选中则隐藏，非本月，或者是今日
        marker.setVisibility(View.GONE);
        makerDefault.setVisibility(View.GONE);
      } else {
        marker.setVisibility(View.GONE);
        makerDefault.setVisibility(View.VISIBLE);
      }

      hideNextData(date);
    }
  }

  /**
   * 隐藏日期控件获取超过当前日期的数据
   */
  private void hideNextData(CalendarDate calendarDate) {
      // Compares the year first, then the month, then the day against DateUtil. A cell in a later
      // year or month loses both markers whatever its day is, while in the current month only a
      // day number above today's is hidden, so a day two past today is hidden and yesterday keeps
      // its marker.
      if(calendarDate.getYear()> DateUtil.getYear())
      {
        marker.setVisibility(View.GONE);
        makerDefault.setVisibility(View.GONE);
      }
      else if(calendarDate.getYear()== DateUtil.getYear())
      {
        if(calendarDate.getMonth()>DateUtil.getMonth()){
          marker.setVisibility(View.GONE);
          makerDefault.setVisibility(View.GONE);
        }else if(calendarDate.getMonth()==DateUtil.getMonth()){
          if (calendarDate.getDay() > DateUtil.getDay()) {
            marker.setVisibility(View.GONE);
            makerDefault.setVisibility(View.GONE);
          }
        }
      }
  }

  private void renderSelect(State state) {
    if(state == State.SELECT) {
      selectedBackground.setVisibility(View.VISIBLE);
      dateTv.setTextColor(Color.WHITE);
      marker.setVisibility(View.GONE);
      makerDefault.setVisibility(View.GONE);
    } else if(state==State.NEXT_MONTH || state==State.PAST_MONTH ){
      selectedBackground.setVisibility(View.GONE);
      dateTv.setTextColor(Color.WHITE);
      marker.setVisibility(View.GONE);
      makerDefault.setVisibility(View.GONE);
    } else {
      marker.setVisibility(View.GONE);
      selectedBackground.setVisibility(View.GONE);
      dateTv.setTextColor(Color.BLACK);
      makerDefault.setVisibility(View.GONE);
    }
  }
  /**
   * A null date leaves the text and the today background unchanged.
   */
  private void renderToday(CalendarDate visitDate) {
    if(visitDate!=null) {
      if (visitDate.equals(today)) {
        //今天显示“今”和今日背景
        dateTv.setText("今");
        marker.setVisibility(View.GONE);
        todayBackground.setVisibility(View.VISIBLE);
      } else {
        // Appending "" turns the day number into text, for example 7 becomes "7".
        dateTv.setText(visitDate.day + "");
        marker.setVisibility(GONE);
        todayBackground.setVisibility(View.GONE);
        makerDefault.setVisibility(View.GONE);
      }
    }
  }
  @Override
  public IDayRenderer copy() {
    // The new cell shares only the static mark map with this one; its own constructor looks up its
    // views afresh.
    return new CustomDayView(context,layoutResource);
  }
}
