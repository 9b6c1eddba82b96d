/*
 * Drives the class tab's screens end to end under Robolectric, as a signed-in parent would use
 * them. Each test changes rows in StandInServer tables where it needs to, signs in, taps a
 * dashboard tile or view, and opens the activity that the tap started. It then polls until the
 * screen shows what the server answered. The private helpers at the end wrap recurring steps:
 * tapping a tile by adapter position, finding the first camera row, editing the first camera's
 * opening days, driving the date dialog, confirming the leave dialog and reading today's clock-in
 * time for student 101. Some tests hold the monitor of StandInServer.db() so that the server
 * answers only after the screen has been used.
 */
package com.bravolio.kindergarten.jobs;

import static com.bravolio.kindergarten.Screens.find;
import static com.bravolio.kindergarten.Screens.findRow;
import static com.bravolio.kindergarten.Screens.layOut;
import static com.bravolio.kindergarten.Screens.open;
import static com.bravolio.kindergarten.Screens.pullToRefresh;
import static com.bravolio.kindergarten.Screens.signIn;
import static com.bravolio.kindergarten.Screens.text;
import static com.bravolio.kindergarten.Screens.waitFor;
import static com.bravolio.kindergarten.Screens.waitForRow;
import static com.bravolio.kindergarten.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.ScreenTest;
import com.bravolio.kindergarten.Screens;
import com.bravolio.kindergarten.model.home.information.PreviewSchoolMien;
import com.bravolio.kindergarten.model.information.InformationItemActivity;
import com.bravolio.kindergarten.model.kindergarten.classStatus.ClassStatusActivity;
import com.bravolio.kindergarten.model.kindergarten.classStatus.NotificationAnnouncementActivity;
import com.bravolio.kindergarten.model.kindergarten.classStatus.NotificationAnnouncementItemActivity;
import com.bravolio.kindergarten.model.kindergarten.classStatus.RacipeImageBrowserActivity;
import com.bravolio.kindergarten.model.user.DateUtil;
import com.bravolio.kindergarten.module.MainActivity;
import com.bravolio.kindergarten.module.mainfragment.askLeave.AskLeaveActivity;
import com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.ComeOrgGoStatusActivity;
import com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.ObserveBigPicActivity;
import com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.dynamic.DynamicActivity;
import com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.scanningCodePunchCard.CaptureActivity;
import com.bravolio.kindergarten.module.mainfragment.comeOrGoStatus.schoolCarLocation.SchoolCarLocationActivity;
import com.bravolio.kindergarten.module.mainfragment.everyRecipe.RecipeActivity;
import com.bravolio.kindergarten.module.mainfragment.monitoring.EZRealPlayActivity;
import com.bravolio.kindergarten.module.mainfragment.monitoring.MonitoringListActivity;
import com.bravolio.kindergarten.module.mainfragment.notice.SchoolNoticeActivity;
import com.bravolio.kindergarten.module.mainfragment.todayStudy.TodayLearnActivity;
import com.bravolio.kindergarten.module.mainfragment.todayStudy.WebViewActivity;
import com.bravolio.kindergarten.standin.StandInServer;
import com.bravolio.kindergarten.util.bean.User;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMWeb;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The class tab's jobs (J7-J13, J22-J27) as a parent does them, against the stand-in server. */
public class ClassTabTest extends ScreenTest {

    /** J7: today's clock-ins, the child header and the newest school notice in the marquee. */
    @Test
    public void dashboardShowsTodaysClockInsChildAndNotice() {
        MainActivity main = signIn();
        waitForText(main, "元旦放假通知");
        waitForText(main, "李小明");
        // The status text is filled in after the server answers, so the next line polls for it
        // instead of asserting at once.
        TextView status = (TextView) main.findViewById(R.id.tv_index_status);
        waitFor(() -> "已入园".equals(status.getText().toString()));
        // The expected text comes from today's attendance row, read by todayTime and formatted by
        // DateUtil.getDateT, so the check follows whatever time the table holds.
        assertEquals(DateUtil.getDateT(todayTime("time3")), text(main, R.id.tv_time_3));
        // With no value for the fourth slot, the view falls back to the no_daka string resource.
        assertEquals(main.getString(R.string.no_daka), text(main, R.id.tv_time_4));
        // This uses contains rather than equals, so the label may carry more text around the
        // school and class name.
        assertTrue(text(main, R.id.tv_class_name).contains("阳光幼儿园-大一班"));
    }

    /** J7: a pull to refresh ends when the day's clock-ins can't be had. */
    @Test
    public void refreshEndsWhenClockInsFail() {
        MainActivity main = signIn();
        TextView status = (TextView) main.findViewById(R.id.tv_index_status);
        waitFor(() -> "已入园".equals(status.getText().toString()));
        // This is armed only after the first status has loaded, so the failure hits the
        // pull-to-refresh request and not the sign-in load.
        StandInServer.failNext("kaoqin/StudentStatus");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh);
        // The whole window is laid out first so the pull gesture lands on measured views.
        layOut(swipe.getRootView());
        pullToRefresh(swipe);
        // The spinner must start at once on the pull, and the wait below proves that the failed
        // request still clears it.
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());
    }

    /** J7, J24: a day on leave marks the dashboard "请假" and shows the reason in the history. */
    @Test
    public void leaveDayShowsLeaveOnDashboardAndHistory() {
        // The leave row for today is added before signIn, so the dashboard's first load already
        // sees it; studentid "101" matches the student that todayTime looks up.
        Map<String, Object> leave = new HashMap<>();
        leave.put("id", 901);
        leave.put("studentid", "101");
        leave.put("date", LocalDate.now().toString());
        leave.put("enddate", LocalDate.now().toString());
        leave.put("reason", "发烧");
        StandInServer.table("leaves").add(leave);
        MainActivity main = signIn();
        TextView status = (TextView) main.findViewById(R.id.tv_index_status);
        waitFor(() -> "请假".equals(status.getText().toString()));
        // The "more" view on the dashboard opens the attendance history screen.
        main.findViewById(R.id.tv_information_more).performClick();
        DynamicActivity history = open(main, DynamicActivity.class);
        waitForText(history, "请假原因 :发烧");
        // On a leave day the clock-in block is hidden and only the reason shows.
        assertEquals(View.GONE, history.findViewById(R.id.include_daka).getVisibility());
    }

    /** J8: the school notices list, one notice's page, and sharing it. */
    @Test
    public void readsAndSharesSchoolNotice() {
        MainActivity main = signIn();
        // Tile positions follow the adapter order of the dashboard grid; 0 opens school notices.
        tile(main, 0);
        SchoolNoticeActivity list = open(main, SchoolNoticeActivity.class);
        assertEquals("学校公告", text(list, R.id.tv_title));
        // waitForRow polls until a row holding the text exists and returns that row, which is then
        // tapped.
        waitForRow((RecyclerView) list.findViewById(R.id.rv_news_list), "体检通知").performClick();
        InformationItemActivity item = open(list, InformationItemActivity.class);
        assertEquals("体检通知", text(item, R.id.tv_title));
        WebView page = (WebView) item.findViewById(R.id.show_wv);
        // The notice body arrives as HTML through loadDataWithBaseURL after a server call, so this
        // polls until the shadow records such a call.
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("下周一全园体检"));
        // On this screen fill_add is the share button; the share request it makes is read back
        // through getLastShare.
        item.findViewById(R.id.fill_add).performClick();
        UMWeb shared = UMShareAPI.get(item).getLastShare().getWeb();
        assertEquals("https://www.app-host.example/soldiery/notice.htm?noticeid=402", shared.getUrl());
        assertEquals("体检通知", shared.getTitle());
    }

    /** J9: the marquee opens the school notices, whose banner opens the school's mien page. */
    @Test
    public void bannerOpensSchoolMienPage() {
        MainActivity main = signIn();
        // This view is the dashboard marquee; tapping it opens the same notice list as tile 0.
        main.findViewById(R.id.relative_notice).performClick();
        SchoolNoticeActivity list = open(main, SchoolNoticeActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_news_list);
        waitForRow(rv, "元旦放假通知");
        // The first child of the list is the banner header, and the notice rows follow it.
        View banner = rv.getChildAt(0);
        // The banner is clicked on every poll until a start is recorded, since an early click may
        // do nothing; peekNextStartedActivity leaves the intent in place for open to consume.
        waitFor(() -> {
            banner.performClick();
            return shadowOf(list).peekNextStartedActivity() != null;
        });
        PreviewSchoolMien mien = open(list, PreviewSchoolMien.class);
        assertEquals("校园风采", text(mien, R.id.tv_title));
        String url = "http://www.schoolapp.example/soldiery/website.htm?schoolid=1";
        // Unlike a notice, the mien page loads a URL rather than inline HTML, and the share below
        // reuses that same URL.
        assertEquals(url, shadowOf((WebView) mien.findViewById(R.id.show_wv)).getLastLoadedUrl());
        mien.findViewById(R.id.fill_add).performClick();
        UMWeb shared = UMShareAPI.get(mien).getLastShare().getWeb();
        assertEquals(url, shared.getUrl());
        assertEquals("阳光幼儿园正在招生", shared.getDescription());
    }

    /** J10: the class notices list and one notice, which has no share button. */
    @Test
    public void readsClassNotice() {
        MainActivity main = signIn();
        // Tile 1 reuses SchoolNoticeActivity, but with its own title and data.
        tile(main, 1);
        SchoolNoticeActivity list = open(main, SchoolNoticeActivity.class);
        assertEquals("班级通知", text(list, R.id.tv_title));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_news_list);
        waitForRow(rv, "大一班家长会").performClick();
        // findRow returns null when no row holds the text, which shows that the school-wide notice
        // is left out of the class list.
        assertNull(findRow(rv, "元旦放假通知"));
        InformationItemActivity item = open(list, InformationItemActivity.class);
        // Class notices hide the share button, so there is no share to check.
        assertEquals(View.GONE, item.findViewById(R.id.fill_add).getVisibility());
        WebView page = (WebView) item.findViewById(R.id.show_wv);
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("召开家长会"));
    }

    /** J11: what the class learned today, newest first; a row opens its page. */
    @Test
    public void opensTodaysLesson() {
        MainActivity main = signIn();
        tile(main, 2);
        TodayLearnActivity list = open(main, TodayLearnActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_news_list);
        waitForRow(rv, "学唱儿歌");
        // The newest lesson must sit in the first laid-out child, not merely somewhere in the
        // list.
        assertTrue(find(rv.getChildAt(0), "学唱儿歌") != null);
        // The list has already loaded by now, so findRow is used without waiting.
        findRow(rv, "认识颜色").performClick();
        WebViewActivity page = open(list, WebViewActivity.class);
        assertEquals("认识颜色", text(page, R.id.tv_title));
        assertEquals("https://www.app-host.example/soldiery/news.htm?infoid=451",
                shadowOf((WebView) page.findViewById(R.id.show_wv)).getLastLoadedUrl());
    }

    /** J12: the class timetable and one week's course. */
    @Test
    public void readsTimetable() {
        String html = classStatusItem(R.id.relativelayout_class_List, "课程表", "第二周课程");
        // Passing the HTML as the assertion message shows the loaded page when the check fails.
        assertTrue(html, html.contains("周一：数字"));
    }

    /** J13: the class homework and one assignment. */
    @Test
    public void readsHomework() {
        String html = classStatusItem(R.id.relativelayout_class_homework, "班级作业", "画一幅全家福");
        assertTrue(html, html.contains("周五前交给老师"));
    }

    /**
     * J12: the timetable's pages come in order, newest first, when it opens and when it is pulled down once its second
     * page is in (here the first page is answered after any later one).
     */
    @Test
    public void refreshedTimetableKeepsItsOrder() {
        // This adds nine older timetable rows, titled with the prefix and a number, so the list
        // runs past its first page.
        Screens.addOlderCopies("courses", "id", "title", "旧课程", 9);
        MainActivity main = signIn();
        tile(main, 3);
        ClassStatusActivity menu = open(main, ClassStatusActivity.class);
        // The delay on page 1 is set after sign-in and just before the list opens, so only this
        // screen's first page comes back late, after the later page.
        Screens.slowPage("teacher/CoursekList", 1, 1000);
        menu.findViewById(R.id.relativelayout_class_List).performClick();
        NotificationAnnouncementActivity list = open(menu, NotificationAnnouncementActivity.class);
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_notification_recyler);
        // The awaited row is one of the older copies added above, whose arrival shows that the
        // later page is in.
        waitForRow(rv, "旧课程9");
        // Waiting for no requests in flight, then draining the main looper and laying out, makes
        // sure every page's adapter update has been applied before the order is checked.
        waitFor(Screens::networkIdle);
        shadowOf(Looper.getMainLooper()).idle();
        layOut(rv);
        // The newest course must still be first even though its page answered last.
        assertTrue(find(rv.getChildAt(0), "第二周课程") != null);
        // The list is scrolled to the top and 100 ms are let pass so the pull below starts from
        // the top of the list.
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        pullToRefresh((SwipeRefreshLayout) list.findViewById(R.id.srl_notification_list));
        // After the refresh, both pages load again under the same slow first page, and the order
        // is checked afresh.
        waitForRow(rv, "第二周课程");
        waitFor(Screens::networkIdle);
        shadowOf(Looper.getMainLooper()).idle();
        layOut(rv);
        assertTrue(find(rv.getChildAt(0), "第二周课程") != null);
        // The second row holds the next-newest course, so the refresh kept the order rather than
        // only the first item.
        assertTrue(find(rv.getChildAt(1), "第一周课程") != null);
    }

    /** J12, J13: a child in no class gets a toast and no list. */
    @Test
    public void timetableWithoutClassOnlyToasts() {
        MainActivity main = signIn();
        // The stored class id is changed after sign-in and before the menu opens, so the list
        // screen reads the changed value.
        User.setClassId(main, "");
        tile(main, 3);
        ClassStatusActivity menu = open(main, ClassStatusActivity.class);
        menu.findViewById(R.id.relativelayout_class_List).performClick();
        NotificationAnnouncementActivity list = open(menu, NotificationAnnouncementActivity.class);
        assertEquals("你的宝宝还没有加入班级!", ShadowToast.getTextOfLatestToast());
        // The adapter exists but holds nothing, so no request result was shown.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rv_notification_recyler)).getAdapter().getItemCount());
    }

    /** J22: this week's recipes by day from today's date, an empty Sunday, and the meals of next and last week. */
    @Test
    public void weeklyRecipes() {
        MainActivity main = signIn();
        tile(main, 3);
        ClassStatusActivity menu = open(main, ClassStatusActivity.class);
        menu.findViewById(R.id.relativelayout_class_recipe).performClick();
        RecipeActivity recipes = open(menu, RecipeActivity.class);
        ViewPager pager = (ViewPager) recipes.findViewById(R.id.view_pager);
        // The wait lasts until the adapter holds seven pages, one for each day of the week, Monday
        // first.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 7);
        // The pager opens on today's page; the test expects DateUtil.getDayOfWeek() minus one as
        // the zero-based index.
        assertEquals(DateUtil.getDayOfWeek() - 1, pager.getCurrentItem());
        assertEquals(DateUtil.changeTimeType(LocalDate.now().toString()), text(recipes, R.id.tv_date));
        // with(DayOfWeek.MONDAY) gives the Monday of the same ISO week, so on a Sunday it goes six
        // days back; page titles are that day of the month padded to two digits, for example 5
        // becomes "05".
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        assertEquals(String.format("%02d", monday.getDayOfMonth()), pager.getAdapter().getPageTitle(0));
        pager.setCurrentItem(0);
        // showsText lays out the window and polls, because pager pages are built only on layout.
        showsText(recipes, "牛奶、鸡蛋");
        // Page 6 is Sunday, which has no recipe and shows the empty text.
        pager.setCurrentItem(6);
        showsText(recipes, "暂无食谱!");
        // tv_nextweek reloads the week, and tab 0's custom view must show the day of next Monday,
        // polled because the tabs are rebuilt after the server answers.
        recipes.findViewById(R.id.tv_nextweek).performClick();
        String next = String.format("%02d", monday.plusWeeks(1).getDayOfMonth());
        TabLayout tabs = (TabLayout) recipes.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == 7 && find(tabs.getTabAt(0).getCustomView(), next) != null);
        // Passing false switches pages without smooth scrolling, so the page is current at once.
        pager.setCurrentItem(1, false);
        showsText(recipes, "豆浆、油条");
        // Two presses of tv_onweek step back first to this week and then to last week; each loop
        // waits for tab 0 to show that week's Monday before the next press.
        for (LocalDate week : new LocalDate[]{monday, monday.minusWeeks(1)}) {
            recipes.findViewById(R.id.tv_onweek).performClick();
            String first = String.format("%02d", week.getDayOfMonth());
            waitFor(() -> tabs.getTabCount() == 7 && find(tabs.getTabAt(0).getCustomView(), first) != null);
        }
        // Page 0 now belongs to last week, whose Monday meal is checked.
        pager.setCurrentItem(0, false);
        showsText(recipes, "小米粥、花卷");
    }

    /** J22: a meal's picture full size; the screen comes up without waiting for the download, which then shows. */
    @Test
    public void recipePictureComesWithoutHoldingTheScreen() {
        // The extra names the picture file the screen downloads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RacipeImageBrowserActivity.class)
                .putExtra("ImgPath", "m11.jpg");
        // A one-slot array lets the lambda below hand out the built activity, because a captured
        // local must stay effectively final.
        RacipeImageBrowserActivity[] picture = new RacipeImageBrowserActivity[1];
        // The activity is set up without the helpers waiting for the server, so this returns while
        // the download is still pending.
        Screens.withoutWaitingForServer(
                () -> picture[0] = Robolectric.buildActivity(RacipeImageBrowserActivity.class, intent).setup().get());
        ImageView image = (ImageView) picture[0].findViewById(R.id.iv_recipe_pic);
        // The bitmap width of 96 tells the downloaded picture apart from any placeholder drawable.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 96);
    }

    /** J23: the camera list; a camera open today at this hour plays, with its name over the playing view. */
    @Test
    public void playsOpenCamera() {
        // Opening the camera all day on today's weekday makes the check pass at any hour the test
        // runs.
        openAllDayOn(DateUtil.getWeekOfDate(null));
        MainActivity main = signIn();
        tile(main, 4);
        MonitoringListActivity cams = open(main, MonitoringListActivity.class);
        View row = cameraRow(cams);
        assertTrue(find(row, "周一至周五 8:30-11:30 14:00-17:00") != null);
        // The network must be idle and the looper drained before the click, so the screen holds
        // the camera's loaded data.
        waitFor(Screens::networkIdle);
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewById(R.id.item_play_btn).performClick();
        // This toast is shown on the click itself, before the play screen opens.
        assertEquals("视频加载中,请勿重复点击", ShadowToast.getTextOfLatestToast());
        EZRealPlayActivity play = open(cams, EZRealPlayActivity.class);
        assertEquals("大一班教室", text(play, R.id.tv_title));
        // the window's surface comes up, as the system reports it
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) play.findViewById(R.id.ez_realplay_surface))
                .getFakeSurfaceHolder();
        // Every registered callback gets surfaceCreated, because Robolectric creates no surface on
        // its own.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Once the surface is up and the looper has drained, the status overlay is hidden.
        assertEquals(View.GONE, play.findViewById(R.id.ez_realplay_status).getVisibility());
    }

    /**
     * J23: a closed camera, a camera whose weekdays leave out today and a family member who is not the guardian may
     * not watch.
     */
    @Test
    public void cameraRefusals() {
        // The first seeded camera is closed before sign-in, so the list shows it closed.
        StandInServer.table("cameras").get(0).put("state", 0);
        MainActivity main = signIn();
        tile(main, 4);
        MonitoringListActivity cams = open(main, MonitoringListActivity.class);
        cameraRow(cams).findViewById(R.id.item_play_btn).performClick();
        assertEquals("摄像头权限未开放", ShadowToast.getTextOfLatestToast());

        // Adding one modulo 7 gives tomorrow's weekday and wraps Saturday, 6, to Sunday, 0;
        // openAllDayOn also sets state back to 1, so only the weekday refuses.
        openAllDayOn((DateUtil.getWeekOfDate(null) + 1) % 7);
        // The list is opened again from the same dashboard so that it reloads the changed camera
        // row.
        tile(main, 4);
        cams = open(main, MonitoringListActivity.class);
        cameraRow(cams).findViewById(R.id.item_play_btn).performClick();
        assertEquals("不在开放时间无法观看", ShadowToast.getTextOfLatestToast());

        // This signs in a second account for the same child, a family member who is not the
        // guardian.
        main = signIn("13800000002", "654321", "李小明");
        tile(main, 4);
        cams = open(main, MonitoringListActivity.class);
        // This refusal comes as soon as the list opens, with no tap, and the screen finishes.
        assertEquals("不是本人的宝宝,不能观看呦", ShadowToast.getTextOfLatestToast());
        assertTrue(cams.isFinishing());
    }

    /**
     * J24: attendance history with this month's count, today's timeline and the clock-in photo, which a tap before the
     * day's record has come doesn't open.
     */
    @Test
    public void attendanceHistoryAndPhoto() {
        MainActivity main = signIn();
        tile(main, 5);
        ComeOrgGoStatusActivity menu = open(main, ComeOrgGoStatusActivity.class);
        menu.findViewById(R.id.relativelayout_school_kaoqin).performClick();
        DynamicActivity history;
        // the photos tapped before the day's record has come open nothing (the server answers once the lock is let go)
        synchronized (StandInServer.db()) {
            history = open(menu, DynamicActivity.class);
            history.findViewById(R.id.iv_time_3).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            history.findViewById(R.id.iv_time_4).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Neither early tap started an activity.
        assertNull(shadowOf(history).peekNextStartedActivity());
        long time3 = todayTime("time3");
        waitForText(history, DateUtil.getDateT(time3));
        int attended = 0;
        // This counts today and the two days before it that fall in the current month: on the 2nd
        // it gives 2, and on the 1st it gives 1.
        for (int d = 0; d <= 2; d++) {
            attended += LocalDate.now().minusDays(d).getMonth() == LocalDate.now().getMonth() ? 1 : 0;
        }
        TextView days = (TextView) history.findViewById(R.id.tv_content_day);
        String expected = String.valueOf(attended);
        // The month count is filled in after the server answers, so it is polled.
        waitFor(() -> expected.equals(days.getText().toString()));
        // With the record in, the same tap now opens the full-size photo.
        history.findViewById(R.id.iv_time_3).performClick();
        ObserveBigPicActivity pic = open(history, ObserveBigPicActivity.class);
        // The URL joins the student id with time3 in seconds, so a time3 of 1700000000000 ms gives
        // 1700000000.
        assertEquals("https://img.photos.example/stuImg/101_" + time3 / 1000 + ".jpg",
                pic.getIntent().getStringExtra("big_img_url"));
    }

    /** J24: the clock-in photo still shows once today is chosen again and its record reloads. */
    @Test
    public void clockInPhotoStaysWhenTheDayReloads() {
        MainActivity main = signIn();
        tile(main, 5);
        ComeOrgGoStatusActivity menu = open(main, ComeOrgGoStatusActivity.class);
        menu.findViewById(R.id.relativelayout_school_kaoqin).performClick();
        DynamicActivity history = open(menu, DynamicActivity.class);
        ImageView photo = (ImageView) history.findViewById(R.id.iv_time_3);
        // The test waits until the real photo shows before the day is reloaded, so the later check
        // compares like with like.
        waitFor(() -> showsPhoto(photo));
        MonthPager pager = (MonthPager) history.findViewById(R.id.calendar_view);
        // The pager's current index is reduced modulo 3 to pick the page of the current month from
        // the adapter's pagers.
        Calendar month = ((CalendarViewAdapter) pager.getAdapter()).getPagers().get(MonthPager.CURRENT_DAY_INDEX % 3);
        // the child leaves meanwhile: the reloaded record has a fifth clock-in
        for (Map<String, Object> a : StandInServer.table("attendance")) {
            if ("101".equals(String.valueOf(a.get("studentid"))) && LocalDate.now().toString().equals(a.get("date"))) {
                // This is 17:30 today in the system zone, as epoch milliseconds, the same unit as
                // the other clock-in times.
                a.put("time5", LocalDate.now().atTime(17, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
        }
        // find returns the view holding the text; the loop then climbs to the month view's direct
        // child, which is the day cell that takes the click.
        View today = find(month, "今");
        while (today.getParent() != month) {
            today = (View) today.getParent();
        }
        today.performClick();
        // The reloaded record shows the new fifth time, and the photo must survive that reload.
        waitForText(history, "17:30");
        assertTrue(showsPhoto(photo));
    }

    /**
     * J25: asking for leave with a reason; the server records it and the screen closes. No reason is refused on the
     * screen, a second leave for the same day by the server.
     */
    @Test
    public void asksForLeave() {
        MainActivity main = signIn();
        tile(main, 6);
        AskLeaveActivity ask = open(main, AskLeaveActivity.class);
        // Without a reason the screen shows a toast and opens no dialog.
        ask.findViewById(R.id.fill_add).performClick();
        assertEquals("请填写请假的原因！", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.editText_reason)).setText("感冒");
        ask.findViewById(R.id.fill_add).performClick();
        // confirm asserts the dialog's question and then presses OK.
        confirm();
        // The screen finishes only after the server has answered.
        waitFor(ask::isFinishing);
        assertEquals("请假成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> leaves = StandInServer.table("leaves");
        // The table starts without leaves here, so exactly one new row proves the request, and its
        // date defaults to today.
        assertEquals(1, leaves.size());
        assertEquals("感冒", leaves.get(0).get("reason"));
        assertEquals(LocalDate.now().toString(), leaves.get(0).get("date"));
        assertEquals("101", String.valueOf(leaves.get(0).get("studentid")));

        // A second request for the same day reaches the server, which refuses it.
        tile(main, 6);
        AskLeaveActivity again = open(main, AskLeaveActivity.class);
        ((EditText) again.findViewById(R.id.editText_reason)).setText("还在咳嗽");
        again.findViewById(R.id.fill_add).performClick();
        confirm();
        // The expected toast text ends with a space and must match exactly.
        waitFor(() -> "你的宝宝已经请过假 ".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!again.isFinishing());
        // The refusal added no row.
        assertEquals(1, StandInServer.table("leaves").size());
    }

    /** J25: a start and an end day of next year are taken, though their month comes before this one; last year's are not. */
    @Test
    public void leaveDatesOfNextYearAreTaken() {
        MainActivity main = signIn();
        tile(main, 6);
        AskLeaveActivity ask = open(main, AskLeaveActivity.class);
        // January 1 of next year has a month at or before the current one, which a check on the
        // month alone could reject.
        LocalDate from = LocalDate.now().plusYears(1).withDayOfYear(1);
        // December 31 of last year is a past day in a later month.
        LocalDate past = LocalDate.now().minusYears(1).withMonth(12).withDayOfMonth(31);
        // Both past picks are refused, so the start and end fields keep their shared default,
        // asserted equal.
        pickDate(ask, R.id.iv_apply_leave_date, past);
        pickDate(ask, R.id.iv_apply_leave_enddate, past);
        String today = text(ask, R.id.tv_apply_leave);
        assertEquals(today, text(ask, R.id.tv_apply_leave_endate));
        pickDate(ask, R.id.iv_apply_leave_date, from);
        pickDate(ask, R.id.iv_apply_leave_enddate, from.plusDays(1));
        // The fields show the month and day without zero padding.
        assertEquals(from.getYear() + "-1-1", text(ask, R.id.tv_apply_leave));
        assertEquals(from.getYear() + "-1-2", text(ask, R.id.tv_apply_leave_endate));
        ((EditText) ask.findViewById(R.id.editText_reason)).setText("回老家");
        ask.findViewById(R.id.fill_add).performClick();
        confirm();
        waitFor(ask::isFinishing);
        Map<String, Object> leave = StandInServer.table("leaves").get(0);
        // The server stores the picked days as ISO dates.
        assertEquals(from.toString(), leave.get("date"));
        assertEquals(from.plusDays(1).toString(), leave.get("enddate"));
    }

    /** J26: the scanner shows the text of the QR code in a preview frame and closes; a blank frame shows nothing. */
    @Test
    public void scansAQrCode() throws Exception {
        MainActivity main = signIn();
        tile(main, 5);
        ComeOrgGoStatusActivity menu = open(main, ComeOrgGoStatusActivity.class);
        menu.findViewById(R.id.relativelayout_scan_punch_card).performClick();
        CaptureActivity scan = open(menu, CaptureActivity.class);
        assertEquals("扫码打卡", text(scan, R.id.tv_title));
        SurfaceView preview = (SurfaceView) scan.findViewById(R.id.capture_preview);
        // surfaceCreated is what makes the scanner open its camera.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The camera is read from the private mCamera field, so its parameters and preview
        // callback can be driven.
        Camera camera = ReflectionHelpers.getField(scan, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A YUV 4:2:0 frame is a full-size luminance plane followed by half as many chroma bytes:
        // a 640×480 preview gives 307200 plus 153600, or 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // All-0xFF luminance is a plain white frame with no code in it.
        Arrays.fill(frame, (byte) 0xFF);
        // Clearing earlier toasts makes the null check below mean that this frame alone showed
        // nothing.
        ShadowToast.reset();
        shadowOf(camera).invokePreviewCallback(frame);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());

        // The 400×400 code is drawn into the luminance plane at column 120 and row 40, dark
        // modules as 0 and light ones as 0xFF, so module (0,0) lands at index 40*width+120. This
        // needs a preview at least 520 wide and 440 tall.
        BitMatrix code = new QRCodeWriter().encode("kindergarten-gate-1", BarcodeFormat.QR_CODE, 400, 400);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                frame[(y + 40) * size.width + x + 120] = (byte) (code.get(x, y) ? 0 : 0xFF);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // A decoded frame shows its text, finishes the screen and releases the camera.
        assertEquals("kindergarten-gate-1", ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
        assertTrue(shadowOf(camera).isReleased());
    }

    /** J27: the bus tile shows this morning's track and the bus's position, the afternoon's, and a day without one. */
    @Test
    public void tracksSchoolBus() {
        MainActivity main = signIn();
        tile(main, 5);
        ComeOrgGoStatusActivity menu = open(main, ComeOrgGoStatusActivity.class);
        menu.findViewById(R.id.relativelayout_school_car).performClick();
        SchoolCarLocationActivity bus = open(menu, SchoolCarLocationActivity.class);
        // The morning track loads first, with its point count and the bus position.
        waitForText(bus, "轨迹点 4 个，校车位置：39.915,116.404");
        // The query button switches to the afternoon track.
        bus.findViewById(R.id.btn_trackQuery).performClick();
        waitForText(bus, "轨迹点 3 个，校车位置：39.9065,116.3871");
        bus.findViewById(R.id.btn_select_date).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        ((DatePicker) dialog.findViewById(R.id.dp_change_birth))
                .updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        dialog.findViewById(R.id.tv_change_birth_ok).performClick();
        // Yesterday has no track.
        waitForText(bus, "该时间段没有轨迹");
    }

    /** J27: the bus screen closed before its track list comes sets nothing up when the list does come. */
    @Test
    public void busScreenLeftBeforeTrackListComes() {
        MainActivity main = signIn();
        tile(main, 5);
        ComeOrgGoStatusActivity menu = open(main, ComeOrgGoStatusActivity.class);
        menu.findViewById(R.id.relativelayout_school_car).performClick();
        ActivityController<SchoolCarLocationActivity> bus;
        // the server answers once the lock is let go
        synchronized (StandInServer.db()) {
            // The screen is built from the intent the menu started, rather than through open.
            bus = Robolectric.buildActivity(SchoolCarLocationActivity.class, Screens.nextStarted(menu)).setup();
            bus.get().findViewById(R.id.tv_back).performClick();
            assertTrue(bus.get().isFinishing());
            bus.pause().stop().destroy();
        }
        // infoBeen being set shows that the response arrived after the destroy.
        waitFor(() -> ReflectionHelpers.getField(bus.get(), "infoBeen") != null);
        // Draining the looper runs any work the late response posted.
        shadowOf(Looper.getMainLooper()).idle();
        // Some support library versions return null from getFragments when none were added, so
        // null and empty both count as none.
        assertTrue(bus.get().getSupportFragmentManager().getFragments() == null
                || bus.get().getSupportFragmentManager().getFragments().isEmpty());
    }

    /**
     * Shared by the timetable and homework tests: it opens the class menu through tile 3, taps the
     * entry given by tileId, checks the list title, opens the named row and returns the HTML
     * loaded into that item's WebView.
     */
    private String classStatusItem(int tileId, String title, String row) {
        MainActivity main = signIn();
        tile(main, 3);
        ClassStatusActivity menu = open(main, ClassStatusActivity.class);
        menu.findViewById(tileId).performClick();
        NotificationAnnouncementActivity list = open(menu, NotificationAnnouncementActivity.class);
        assertEquals(title, text(list, R.id.tv_title));
        waitForRow((RecyclerView) list.findViewById(R.id.rv_notification_recyler), row).performClick();
        NotificationAnnouncementItemActivity item = open(list, NotificationAnnouncementItemActivity.class);
        assertEquals(row, text(item, R.id.tv_title));
        WebView page = (WebView) item.findViewById(R.id.webView_notification);
        waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        return shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    static void tile(MainActivity main, int position) {
        RecyclerView tiles = (RecyclerView) main.findViewById(R.id.rv_select);
        // findViewHolderForAdapterPosition finds only bound holders, so the grid is laid out
        // first; a position with no holder would throw here.
        layOut(tiles);
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static View cameraRow(MonitoringListActivity cams) {
        ListView list = (ListView) cams.findViewById(R.id.lv_monitoring);
        // A ListView creates child rows only on layout, so each poll lays it out before counting
        // them.
        waitFor(() -> {
            layOut(list);
            return list.getChildCount() > 0;
        });
        View row = list.getChildAt(0);
        assertTrue(find(row, "大一班教室") != null);
        return row;
    }

    /** Opens the seeded camera on the server all day on one weekday (0 Sunday … 6 Saturday). */
    private static void openAllDayOn(int week) {
        // Only the first row of the cameras table is changed, and it is opened with state 1.
        Map<String, Object> camera = StandInServer.table("cameras").get(0);
        camera.put("state", 1);
        // The same start and end weekday limit watching to that one day.
        camera.put("startWeek", week);
        camera.put("endWeek", week);
        camera.put("startTime", 0);
        camera.put("endTime", 2400);
    }

    /** Picks day in the date dialog that button opens. */
    private static void pickDate(Activity activity, int button, LocalDate day) {
        activity.findViewById(button).performClick();
        // Draining the looper lets the dialog show before it is fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.dp_change_birth))
                .updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // OK hands the picked day to the screen, which may refuse it.
        dialog.findViewById(R.id.tv_change_birth_ok).performClick();
    }

    /** True when the clock-in icon shows the loaded photo, not the drawable of a clock-in without one. */
    private static boolean showsPhoto(ImageView icon) {
        // It compares the resource the drawable was created from; a null drawable counts as no
        // photo.
        return icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.already_clocking;
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This also checks that the latest dialog is the leave confirmation and not some other
        // dialog.
        assertEquals("确定要请假吗？", ((TextView) dialog.findViewById(R.id.textView_dialoag)).getText().toString());
        dialog.findViewById(R.id.button_ok).performClick();
    }

    private static void showsText(Activity activity, String text) {
        // The whole decor view is searched, so the text may be on any pager page that has been
        // laid out.
        View root = activity.getWindow().getDecorView();
        waitFor(() -> {
            layOut(root);
            return find(root, text) != null;
        });
    }

    private static long todayTime(String slot) {
        for (Map<String, Object> a : StandInServer.table("attendance")) {
            // The id is compared as a string, so a number or a string in the table both match.
            if ("101".equals(String.valueOf(a.get("studentid"))) && LocalDate.now().toString().equals(a.get("date"))) {
                // Number covers a slot held as either Integer or Long.
                return ((Number) a.get(slot)).longValue();
            }
        }
        // No row for today fails the test with this message, rather than with a null pointer.
        throw new AssertionError("no clock-in today");
    }
}
