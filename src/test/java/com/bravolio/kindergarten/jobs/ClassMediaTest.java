/*
 * Robolectric tests that walk a signed-in user through the class status screens: albums, their
 * comments, likes and viewers, the full-screen photo browser, and the class video list with its
 * likes and comments. Each test seeds or edits the StandInServer tables first, because every
 * screen loads its data when it opens. It then reaches its screen through the helpers at the end
 * of the class, which sign in, open the class tab and open the album or video list. It drives the
 * views with clicks and synthetic touch events, then checks both the widgets and the server
 * tables. Toasts come from ShadowToast, which keeps only the latest one, so some tests reset it
 * before waiting for a toast with the same text.
 */
package com.bravolio.kindergarten.jobs;

import static com.bravolio.kindergarten.Screens.find;
import static com.bravolio.kindergarten.Screens.findRow;
import static com.bravolio.kindergarten.Screens.layOut;
import static com.bravolio.kindergarten.Screens.open;
import static com.bravolio.kindergarten.Screens.waitFor;
import static com.bravolio.kindergarten.Screens.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.ScreenTest;
import com.bravolio.kindergarten.Screens;
import com.bravolio.kindergarten.model.kindergarten.classStatus.AlbumActivity;
import com.bravolio.kindergarten.model.kindergarten.classStatus.AlbumImageBrowserActivity;
import com.bravolio.kindergarten.model.kindergarten.classStatus.ClassStatusActivity;
import com.bravolio.kindergarten.model.kindergarten.classStatus.ImageListActivity;
import com.bravolio.kindergarten.model.kindergarten.classStatus.ShowLookPeopleActivity;
import com.bravolio.kindergarten.model.kindergarten.classStatus.VideoActivity;
import com.bravolio.kindergarten.model.kindergarten.classStatus.VideoIssueDetailActivity;
import com.bravolio.kindergarten.module.MainActivity;
import com.bravolio.kindergarten.standin.StandInServer;
import com.bravolio.kindergarten.util.bean.User;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ClassMediaTest extends ScreenTest {

    /** J14: class tab, 班级动态, 班级相册, an album's detail; then share the album. */
    @Test
    public void browseAlbumAndShareIt() {
        // album() has already asserted the baseline of three viewers and one like, so the counts
        // checked below start from known values.
        ImageListActivity album = album();
        assertEquals("香山秋游", ((TextView) album.findViewById(R.id.textView_conent)).getText().toString());
        // The seeded album has three images, one grid cell each.
        assertEquals(3, ((AdapterView<?>) album.findViewById(R.id.gridView_phone)).getAdapter().getCount());
        assertEquals("王老师", ((TextView) album.findViewById(R.id.tv_teachername)).getText().toString());
        // Comments arrive by a separate request after the album detail, so the test waits for the
        // row instead of reading the list at once.
        waitForRow((ListView) album.findViewById(R.id.lun_listview), "孩子们玩得真开心");

        album.findViewById(R.id.fill_add).performClick();
        // The share is read right after the click, so the click must build the ShareAction
        // synchronously.
        ShareAction share = UMShareAPI.get(album).getLastShare();
        // The URL ends with the album id 461, which records() also filters on.
        assertEquals("https://www.photo-host.example/soldiery/photos.htm?albumid=461", share.getWeb().getUrl());
        assertEquals("香山秋游", share.getWeb().getDescription());
        // A thumb is present because the album has images; shareAlbumWithoutPhotos checks the
        // opposite case.
        assertNotNull(share.getWeb().getThumb());
    }

    /** J14: an album without photos is shared without an image. */
    @Test
    public void shareAlbumWithoutPhotos() {
        // Copying the first album keeps its teacher and class fields, so the new album shows up in
        // the same class list; the copy is a new map, so the original row is left unchanged.
        Map<String, Object> empty = new HashMap<>(StandInServer.table("albums").get(0));
        // A new id keeps the copy apart from album 461 in the list and in the share URL.
        empty.put("id", 464L);
        empty.put("name", "新相册");
        empty.put("images", new ArrayList<>());
        // The row must be added before album(name) opens the list, because the list is fetched
        // when the screen opens.
        StandInServer.table("albums").add(empty);
        ImageListActivity album = album("新相册");
        assertEquals(0, ((AdapterView<?>) album.findViewById(R.id.gridView_phone)).getAdapter().getCount());
        album.findViewById(R.id.fill_add).performClick();
        ShareAction share = UMShareAPI.get(album).getLastShare();
        assertEquals("https://www.photo-host.example/soldiery/photos.htm?albumid=464", share.getWeb().getUrl());
        assertNull(share.getWeb().getThumb());
    }

    /** J15: like the album, then take the like back. */
    @Test
    public void likeAndUnlikeAlbum() {
        ImageListActivity album = album();
        TextView count = (TextView) album.findViewById(R.id.tv_upcount);
        // The count goes from "1" to "2" with no wait, so the screen updates it locally before the
        // server answers.
        album.findViewById(R.id.imageView_upcount).performClick();
        assertEquals("2", count.getText().toString());
        // The server row is written asynchronously, so the test polls until a type-2 record for
        // user "1" appears.
        waitFor(() -> records(2).contains("1"));
        album.findViewById(R.id.imageView_upcount).performClick();
        assertEquals("1", count.getText().toString());
        // Taking the like back must remove the same record, not just lower the displayed number.
        waitFor(() -> !records(2).contains("1"));
    }

    /** J16: write a comment under the album, shown with the others in full; an empty one is refused. */
    @Test
    public void commentOnAlbum() {
        ImageListActivity album = album();
        EditText input = (EditText) album.findViewById(R.id.editText_lun);
        // Whitespace alone counts as empty, so the input is trimmed before the check.
        input.setText("   ");
        album.findViewById(R.id.button_lun).performClick();
        assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());

        input.setText("照片真好看");
        album.findViewById(R.id.button_lun).performClick();
        // The input is cleared right after the click, before the server confirms with the toast.
        assertEquals("", input.getText().toString());
        waitFor(() -> "成功发送评论".equals(ShadowToast.getTextOfLatestToast()));
        ListView comments = (ListView) album.findViewById(R.id.lun_listview);
        waitForRow(comments, "照片真好看");
        // One seeded comment plus the new one.
        assertEquals(2, StandInServer.table("albumComments").size());
        // A ListView creates child views only during layout, so the screen is laid out before
        // counting them; two children means every comment is drawn, not just the rows that fit.
        layOut(album.getWindow().getDecorView());
        assertEquals(2, comments.getChildCount());
    }

    /**
     * J16: a comment written once the second page of comments is in: the first page, which holds it, comes again
     * (here answered after the second), and scrolling brings the rest back, none missing.
     */
    @Test
    public void commentAfterSecondPageOfAlbumComments() {
        // Ten older copies give 11 comments; the first page ends at old9, and old10 comes only
        // with the second page.
        Screens.addOlderCopies("albumComments", "id", "content", "old", 10);
        ImageListActivity album = album();
        ListView comments = (ListView) album.findViewById(R.id.lun_listview);
        waitForRow(comments, "old9");
        scrollToEnd(album);
        waitForRow(comments, "old10");
        // Delaying page 1 by 1000 makes the refetched first page land after the second, so the
        // list must merge answers that arrive out of order.
        Screens.slowPage("teacher/AlbumCommentList", 1, 1000);
        ((EditText) album.findViewById(R.id.editText_lun)).setText("照片真好看");
        album.findViewById(R.id.button_lun).performClick();
        waitForRow(comments, "照片真好看");
        scrollToEnd(album);
        waitForRow(comments, "old10");
        // 12 is the seeded comment, the ten copies and the new one; a duplicated page would raise
        // the count and a lost page would lower it.
        assertEquals(12, comments.getAdapter().getCount());
    }

    /** J17: "N人看过" lists who viewed the album, parents as 学生 and teachers as 老师. */
    @Test
    public void seeWhoViewedAlbum() {
        ImageListActivity album = album();
        // Waits until the viewing record for user "1" exists and the network is idle, then drains
        // the main looper so every answer is applied before the viewer list opens.
        waitFor(() -> records(1).contains("1") && Screens.networkIdle());
        shadowOf(Looper.getMainLooper()).idle();
        album.findViewById(R.id.tv_peoples).performClick();
        ShowLookPeopleActivity people = open(album, ShowLookPeopleActivity.class);
        assertEquals("浏览记录", ((TextView) people.findViewById(R.id.tv_title)).getText().toString());
        ListView viewers = (ListView) people.findViewById(R.id.listview_lookpeople);
        // Both roles must appear, so the list maps each viewer to a role suffix.
        waitForRow(viewers, "李强(学生)");
        assertNotNull(findRow(viewers, "王老师(老师)"));
    }

    /** J17: a parent whose name has a "g" in it is still listed as 学生. */
    @Test
    public void viewerWithGInNameKeepsRole() {
        // The user at index 1 is renamed before sign-in; the suffix must still read (学生) for a
        // name containing "g".
        StandInServer.table("users").get(1).put("name", "Wang Qiang");
        ImageListActivity album = album();
        waitFor(() -> records(1).contains("1") && Screens.networkIdle());
        shadowOf(Looper.getMainLooper()).idle();
        album.findViewById(R.id.tv_peoples).performClick();
        ShowLookPeopleActivity people = open(album, ShowLookPeopleActivity.class);
        ListView viewers = (ListView) people.findViewById(R.id.listview_lookpeople);
        waitForRow(viewers, "Wang Qiang(学生)");
        assertNotNull(findRow(viewers, "王老师(老师)"));
    }

    /** J18: a photo full screen, swipe, share it, then save it with a long press. */
    @Test
    public void viewPhotoShareAndSave() {
        ImageListActivity album = album();
        AdapterView<?> grid = (AdapterView<?>) album.findViewById(R.id.gridView_phone);
        // Position 1 and id 1 open the browser on the second photo, as the current item check
        // confirms.
        grid.performItemClick(null, 1, 1);
        AlbumImageBrowserActivity browser = open(album, AlbumImageBrowserActivity.class);
        ViewPager pager = (ViewPager) browser.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Moving to the third photo makes the share below use the current page, not the one that
        // was opened.
        pager.setCurrentItem(2);
        browser.findViewById(R.id.fill_add).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        ShareAction share = UMShareAPI.get(browser).getLastShare();
        // The photo share goes straight to WEIXIN, with the image URL in both the text and the
        // image.
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals("图片分享 https://img.photos.example/images/a3.jpg", share.getText());
        assertEquals("https://img.photos.example/images/a3.jpg", share.getImage().getUrl());

        // ViewPager creates its page views during layout; the last child is taken as the page of
        // the third photo.
        layOut(pager);
        View photo = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.iv_photo);
        photo.performLongClick();
        Dialog save = ShadowDialog.getLatestDialog();
        Screens.withoutWaitingForServer(() -> save.findViewById(R.id.tv_save).performClick());
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Saving writes the file under AppPhotos with the image's own file name; a nonzero length
        // shows the bytes were written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "AppPhotos/a3.jpg").length() > 0);
    }

    /** J19: the class videos; share one. */
    @Test
    public void watchVideosAndShareOne() {
        VideoActivity videos = videos();
        // videoRow waits until the row with this title exists and returns the whole row, so the
        // teacher name is searched inside it.
        View row = videoRow(videos, "大一班合唱");
        assertNotNull(find(row, "王老师"));
        row.findViewById(R.id.iv_video_share).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        UMWeb web = UMShareAPI.get(videos).getLastShare().getWeb();
        // The web share points at the video page for mvid 481, with the video's image as the
        // thumb.
        assertEquals("https://www.app-host.example/soldiery/video.htm?vid=481", web.getUrl());
        assertEquals("视频分享", web.getTitle());
        assertEquals("https://img.app-host.example/mvimg/v481.jpg", web.getThumb().getUrl());
    }

    /** J19: pulling the list up at its end loads the next page of videos, then says there are no more. */
    @Test
    public void pullUpLoadsTheNextPageOfVideos() {
        // Nine copies plus the seeded videos make one more than the first page's 10 rows, as the
        // counts below show.
        moreVideos(9);
        VideoActivity videos = videos();
        PullToRefreshListView pull = (PullToRefreshListView) videos.findViewById(R.id.ptr_listview);
        ListView list = pull.getRefreshableView();
        videoRow(videos, "大一班合唱");
        // Header and footer views are subtracted so that only video rows are counted.
        assertEquals(10, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        pullUp(pull);
        waitFor(() -> "加载成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        pullUp(pull);
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // After the final pull the seeded video that was not copied is still listed.
        assertNotNull(findRow(list, "每天的早操"));
    }

    /** J19: a next page the server refuses ends the pull, and the next pull-up asks for that page again. */
    @Test
    public void refusedNextPageOfVideosIsAskedAgain() {
        moreVideos(9);
        VideoActivity videos = videos();
        PullToRefreshListView pull = (PullToRefreshListView) videos.findViewById(R.id.ptr_listview);
        ListView list = pull.getRefreshableView();
        videoRow(videos, "大一班合唱");
        String classId = User.getClassId(videos);
        // A blank class id makes the next-page request fail; the real id is kept so it can be
        // restored.
        User.setClassId(videos, "");
        pullUp(pull);
        waitFor(() -> !pull.isRefreshing());
        // The failed pull must stop refreshing and add no rows.
        assertEquals(10, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        User.setClassId(videos, classId);
        pullUp(pull);
        waitFor(() -> "加载成功".equals(ShadowToast.getTextOfLatestToast()));
        // The retry loads page two, so a failed request must not advance the page counter.
        assertEquals(11, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    /** J20: like a video, then take the like back. */
    @Test
    public void likeAndUnlikeVideo() {
        VideoActivity videos = videos();
        videoRow(videos, "每天的早操").findViewById(R.id.iv_video_zan).performClick();
        // likes() counts the server rows for user "1", so the wait confirms the like reached the
        // server before the number on screen is checked.
        waitFor(() -> likes(482) == 1);
        // The row is looked up again each time because the list may rebuild its rows when the
        // answer arrives.
        waitFor(() -> "1".equals(((TextView) videoRow(videos, "每天的早操").findViewById(R.id.tv_video_zan_number)).getText().toString()));
        videoRow(videos, "每天的早操").findViewById(R.id.iv_video_zan).performClick();
        waitFor(() -> likes(482) == 0);
        waitFor(() -> "0".equals(((TextView) videoRow(videos, "每天的早操").findViewById(R.id.tv_video_zan_number)).getText().toString()));
    }

    /** J20: a like once the next page of videos is in keeps every video listed. */
    @Test
    public void likeAfterNextPageKeepsEveryVideo() {
        moreVideos(9);
        VideoActivity videos = videos();
        PullToRefreshListView pull = (PullToRefreshListView) videos.findViewById(R.id.ptr_listview);
        ListView list = pull.getRefreshableView();
        videoRow(videos, "大一班合唱");
        pullUp(pull);
        waitFor(() -> "加载成功".equals(ShadowToast.getTextOfLatestToast()));
        // A like here must not reload the list back to its first page; the 11 rows checked below
        // would drop to 10 if it did.
        videoRow(videos, "每天的早操").findViewById(R.id.iv_video_zan).performClick();
        waitFor(() -> "1".equals(((TextView) videoRow(videos, "每天的早操").findViewById(R.id.tv_video_zan_number)).getText().toString()));
        assertEquals(11, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    /** J21: read a video's comments and write one; an empty one is refused. */
    @Test
    public void readAndWriteVideoComments() {
        VideoActivity videos = videos();
        videoRow(videos, "大一班合唱").findViewById(R.id.iv_video_pinglun).performClick();
        VideoIssueDetailActivity detail = open(videos, VideoIssueDetailActivity.class);
        ListView list = ((PullToRefreshListView) detail.findViewById(R.id.lv_videodetail)).getRefreshableView();
        waitForRow(list, "唱得真好");

        EditText input = (EditText) detail.findViewById(R.id.editText_issue);
        // The input was never filled, so this click tests the empty case.
        detail.findViewById(R.id.button_issue).performClick();
        assertEquals("评论不能为空！", ShadowToast.getTextOfLatestToast());
        input.setText("宝贝们唱得好");
        detail.findViewById(R.id.button_issue).performClick();
        waitFor(() -> "成功发送评论".equals(ShadowToast.getTextOfLatestToast()));
        waitForRow(list, "宝贝们唱得好");
        assertEquals(2, StandInServer.table("videoComments").size());
        detail.findViewById(R.id.tv_back).performClick();
        // The back button finishes the detail screen.
        assertTrue(detail.isFinishing());
        // The video list must pick up the new comment count, one seeded and one new.
        waitFor(() -> "2".equals(((TextView) videoRow(videos, "大一班合唱").findViewById(R.id.tv_video_pinglun_number)).getText().toString()));
    }

    /**
     * J21: a comment written once the second page of comments is in: the list comes again from the first page, which
     * holds it, and the next page follows on a pull-up, none missing.
     */
    @Test
    public void commentAfterSecondPageOfVideoComments() {
        // Ten older copies of the first video comment give 11 comments, so a second page exists.
        Screens.addOlderCopies("videoComments", "id", "content", "old", 10);
        VideoActivity videos = videos();
        videoRow(videos, "大一班合唱").findViewById(R.id.iv_video_pinglun).performClick();
        VideoIssueDetailActivity detail = open(videos, VideoIssueDetailActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) detail.findViewById(R.id.lv_videodetail);
        ListView list = pull.getRefreshableView();
        waitForRow(list, "唱得真好");
        pullUp(pull);
        waitFor(() -> "加载成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) detail.findViewById(R.id.editText_issue)).setText("宝贝们唱得好");
        detail.findViewById(R.id.button_issue).performClick();
        // Scrolling to the top lets the refetched first page, which holds the new comment, be
        // seen.
        list.setSelection(0);
        waitForRow(list, "宝贝们唱得好");
        // The earlier "加载成功" toast is still the latest one, so it is cleared; otherwise the next
        // wait would pass at once.
        ShadowToast.reset();
        pullUp(pull);
        waitFor(() -> "加载成功".equals(ShadowToast.getTextOfLatestToast()));
        // 12 is the seeded comment, the ten copies and the new one, with no page missing or
        // doubled.
        assertEquals(12, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    /** J21: pulling down the comments of a video without any ends with the empty list refreshed. */
    @Test
    public void pullDownOnVideoWithoutComments() {
        VideoActivity videos = videos();
        videoRow(videos, "每天的早操").findViewById(R.id.iv_video_pinglun).performClick();
        VideoIssueDetailActivity detail = open(videos, VideoIssueDetailActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) detail.findViewById(R.id.lv_videodetail);
        // The first load must finish before the pull, so the pull-down's answer is not confused
        // with it.
        waitFor(Screens::networkIdle);
        shadowOf(Looper.getMainLooper()).idle();
        pullDown(pull);
        waitFor(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pull.isRefreshing());
        ListView list = pull.getRefreshableView();
        // After the refresh, only header and footer views remain.
        assertEquals(0, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    /** J14, J19: without a class the albums and videos ask for none and say so. */
    @Test
    public void noClassNoRequest() {
        ClassStatusActivity status = classStatus();
        // The class id is cleared after the class tab opens, so only the album and video screens
        // see it missing.
        User.setClassId(status, null);
        status.findViewById(R.id.relativelayout_class_pic).performClick();
        AlbumActivity albums = open(status, AlbumActivity.class);
        assertEquals("你的宝宝还没有加入班级", ShadowToast.getTextOfLatestToast());
        ListView list = (ListView) albums.findViewById(R.id.listview_imglist);
        // The adapter holds nothing but header and footer views, so no album rows were loaded.
        assertEquals(list.getHeaderViewsCount() + list.getFooterViewsCount(), list.getAdapter().getCount());
        // Resetting makes the next check see a toast from the video screen, not the one left by
        // the album screen.
        ShadowToast.reset();
        status.findViewById(R.id.relativelayout_class_video).performClick();
        open(status, VideoActivity.class);
        assertEquals("你的宝宝还没有加入班级", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Signs in anew on each call, taps the class status entry in the main menu and returns the
     * screen it opens.
     */
    private static ClassStatusActivity classStatus() {
        MainActivity main = Screens.signIn();
        waitForRow((RecyclerView) main.findViewById(R.id.rv_select), "班级动态").performClick();
        return open(main, ClassStatusActivity.class);
    }

    /**
     * Opens the album whose row holds "秋游" and asserts its starting counts of three viewers and
     * one like, which the like and viewer tests build on.
     */
    private static ImageListActivity album() {
        ImageListActivity album = album("秋游");
        assertEquals("3人看过", ((TextView) album.findViewById(R.id.tv_peoples)).getText().toString());
        assertEquals("1", ((TextView) album.findViewById(R.id.tv_upcount)).getText().toString());
        return album;
    }

    /** Opens the album named name, by 王老师, from the class tab. */
    private static ImageListActivity album(String name) {
        // Each call signs in again, so it can be used after the tables have been edited.
        ClassStatusActivity status = classStatus();
        status.findViewById(R.id.relativelayout_class_pic).performClick();
        AlbumActivity albums = open(status, AlbumActivity.class);
        View cell = find(waitForRow((ListView) albums.findViewById(R.id.listview_imglist), name), name);
        // The matching text view may sit inside the clickable cell, so the loop climbs to the
        // nearest ancestor, or the view itself, that has a click listener.
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        ImageListActivity album = open(albums, ImageListActivity.class);
        // The teacher name shows up only once the album detail has loaded, so waiting for it means
        // the returned screen holds data.
        waitFor(() -> "王老师".equals(((TextView) album.findViewById(R.id.tv_teachername)).getText().toString()));
        return album;
    }

    /**
     * Opens the class video list and checks its title before returning.
     */
    private static VideoActivity videos() {
        ClassStatusActivity status = classStatus();
        status.findViewById(R.id.relativelayout_class_video).performClick();
        VideoActivity videos = open(status, VideoActivity.class);
        assertEquals("班级视频", ((TextView) videos.findViewById(R.id.tv_title)).getText().toString());
        return videos;
    }

    /**
     * Waits until the list inside the pull-to-refresh view has a row containing text and returns
     * that row.
     */
    private static View videoRow(Activity videos, String text) {
        ListView list = ((PullToRefreshListView) videos.findViewById(R.id.ptr_listview)).getRefreshableView();
        return waitForRow(list, text);
    }

    /** Scrolls the list to its last video, then drags it up there as a finger does, past the footer, and lets go. */
    private static void pullUp(PullToRefreshListView pull) {
        ListView list = pull.getRefreshableView();
        // Selects the last video row, skipping footers, so the list sits at its end, where a
        // pull-up is accepted.
        list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        // Measuring and laying out again at the current size applies the selection before the
        // touches are handled.
        pull.measure(View.MeasureSpec.makeMeasureSpec(pull.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pull.getHeight(), View.MeasureSpec.EXACTLY));
        pull.layout(pull.getLeft(), pull.getTop(), pull.getRight(), pull.getBottom());
        long now = SystemClock.uptimeMillis();
        // Starting one pixel above the bottom edge keeps the touch inside the view.
        int y = pull.getHeight() - 1;
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0));
        // Moves up in 20-pixel steps; with a height of 500, y goes 499, 479 and on to 19, whose
        // move goes to -1, and the loop ends with y at -1.
        for (; y > 0; y -= 20) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y - 20, 0));
        }
        // Letting go at the last move's position, -1 in that example, so no jump is added at
        // release.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, y, 0));
    }

    /** Drags the list down at its top as a finger does, past the header, and lets go. */
    private static void pullDown(PullToRefreshListView pull) {
        pull.getRefreshableView().setSelection(0);
        // Measuring and laying out again applies the scroll to the top before the touches are
        // handled.
        pull.measure(View.MeasureSpec.makeMeasureSpec(pull.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pull.getHeight(), View.MeasureSpec.EXACTLY));
        pull.layout(pull.getLeft(), pull.getTop(), pull.getRight(), pull.getBottom());
        long now = SystemClock.uptimeMillis();
        int y = 1;
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, y, 0));
        // Moves down in 20-pixel steps; with a height of 500, y goes 1, 21 and on to 481, whose
        // move goes to 501, and the loop ends with y at 501.
        for (; y < pull.getHeight() - 1; y += 20) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y + 20, 0));
        }
        // Letting go where the last move ended, 501 in that example.
        pull.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, y, 0));
    }

    /** Scrolls the album screen to its end and moves a finger there, which asks for the next page of comments. */
    private static void scrollToEnd(ImageListActivity album) {
        ScrollView scroll = (ScrollView) album.findViewById(R.id.scrollView_img);
        // Laying out first gives the scroll view's child a measured height to scroll to.
        layOut(album.getWindow().getDecorView());
        // ScrollView clamps scrollTo to its range, so scrolling by the whole content height lands
        // at the end.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        long now = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 100, 0));
    }

    /** Adds n copies of the first video, each newer than the last. */
    private static void moreVideos(int n) {
        // The new mvids run from 901 to 900 + n, each distinct; lasttime grows by i, so each copy
        // is newer than the one before.
        for (long i = 1; i <= n; i++) {
            Map<String, Object> copy = new HashMap<>(StandInServer.table("videos").get(0));
            copy.put("mvid", 900 + i);
            // The cast requires lasttime to be stored as a Long in the videos table.
            copy.put("lasttime", (Long) copy.get("lasttime") + i);
            StandInServer.table("videos").add(copy);
        }
    }

    /** Users with an albumRecords row of type for album 461. */
    private static List<String> records(long type) {
        // albumid and userid are compared as strings, and type through Number, so the check holds
        // whichever numeric type the table stores.
        return StandInServer.table("albumRecords").stream()
                .filter(r -> "461".equals(String.valueOf(r.get("albumid"))) && ((Number) r.get("type")).longValue() == type)
                .map(r -> String.valueOf(r.get("userid"))).collect(Collectors.toList());
    }

    private static long likes(long mvid) {
        // Counts the videoLikes rows of user "1" for this mvid; 0 or 1 is expected after a like or
        // its removal.
        return StandInServer.table("videoLikes").stream()
                .filter(l -> ((Number) l.get("mvid")).longValue() == mvid && "1".equals(String.valueOf(l.get("userid")))).count();
    }
}
