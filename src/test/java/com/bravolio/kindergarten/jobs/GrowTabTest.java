/*
 * Drives the Grow tab of a signed-in MainActivity under Robolectric and checks each user action
 * against both the screen and the rows StandInServer keeps. setUp writes a birth date into the
 * first student row before signIn. It then selects the pager's second page and keeps that page's
 * root view and timeline list in fields that every test reads. Tests act through clicks, popups
 * and activity results, wait for the screen to catch up, and then compare toasts, list rows and
 * server tables. header, popupRow, text and likes are the shared lookups, and the asserted counts
 * (3 growth rows, 1 comment, 4 measures) assume the tables start at those sizes.
 */
package com.bravolio.kindergarten.jobs;

import static com.bravolio.kindergarten.Screens.assertToast;
import static com.bravolio.kindergarten.Screens.find;
import static com.bravolio.kindergarten.Screens.findRow;
import static com.bravolio.kindergarten.Screens.last;
import static com.bravolio.kindergarten.Screens.layOut;
import static com.bravolio.kindergarten.Screens.open;
import static com.bravolio.kindergarten.Screens.pullToRefresh;
import static com.bravolio.kindergarten.Screens.signIn;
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
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.ScreenTest;
import com.bravolio.kindergarten.module.MainActivity;
import com.bravolio.kindergarten.module.growfragment.recoderGrow.RecoderGrowAcitivity;
import com.bravolio.kindergarten.module.growfragment.wheight.SetHWeightActivity;
import com.bravolio.kindergarten.module.growfragment.wheight.ShowHWeightAcitivity;
import com.bravolio.kindergarten.standin.StandInServer;
import com.bravolio.kindergarten.widget.EmptyLayout;
import com.dalnofen.gallery.GalleryActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Grow tab: the timeline, posting, likes, comments, sharing, height and weight (J31-J38). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GrowTabTest extends ScreenTest {
    /**
     * Set by signIn in setUp. It is the context for getString and for the share lookup.
     */
    private MainActivity main;
    /**
     * Root view of the Grow page's fragment. The comment bar, refresh layout, empty cover and
     * title are all found under it.
     */
    private View tab;
    /**
     * The timeline list. The header views live inside it, which is why header() lays it out before
     * searching.
     */
    private RecyclerView timeline;

    @Before
    public void setUp() {
        // The birth date must be in the student row before signIn so the age header is built from
        // it. It is stored as epoch milliseconds for the start of born()'s day in the system zone,
        // the same zone LocalDate.now() uses when the test recomputes the age.
        StandInServer.table("students").get(0)
                .put("birthDate", born().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        main = signIn();
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        // Index 1 selects the Grow page, and the same index fetches its fragment on the next line.
        pager.setCurrentItem(1);
        // The view is read at once, so setUp needs the fragment at index 1 to already have a view
        // here. A null fails the next line with a NullPointerException.
        tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        timeline = tab.findViewById(R.id.rv_baby_grow);
    }

    /** J31: the header with the child's age, the family row and the posts with their likers and comments. */
    @Test
    public void showsTheTimeline() {
        // Waiting for a post row first means the timeline has loaded before the header and family
        // rows are checked.
        View park = waitForRow(timeline, "周末去公园");
        assertEquals("李小明的成长", ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        // Period.between counts whole years, then months, then days, matching the header's
        // wording. On 2026-12-31, born() gives 2020-12-01, so the text reads 6岁0个月30天.
        Period age = Period.between(born(), LocalDate.now());
        assertEquals("今天我" + age.getYears() + "岁" + age.getMonths() + "个月" + age.getDays() + "天啦！",
                this.<TextView>header(R.id.tv_date).getText().toString());
        // A comment row is matched by its author and its text joined with a colon.
        assertNotNull(find(park, "爸爸:玩得真开心"));
        assertEquals("爸爸", text(park, R.id.tv_zan_personal_name));
        // The like count is shown as text, so it is compared as the string 1.
        assertEquals("1", text(park, R.id.tv_zan));
        assertNotNull(findRow(timeline, "唱儿歌"));
        // The family list sits in the timeline header and fills on its own, so it gets its own
        // wait. It must hold an invite row beside the members.
        RecyclerView family = header(R.id.rv_add_account);
        waitForRow(family, "爸爸");
        assertNotNull(findRow(family, "邀请家人"));
    }

    /** J31 error path: a pull whose timeline load fails ends the refresh and offers a retry, which shows the posts. */
    @Test
    public void retriesAFailedTimelineLoad() {
        // The first load must finish before the failure is armed, so the failure falls on the
        // pull's reload and not on the initial load.
        waitForRow(timeline, "周末去公园");
        StandInServer.failNext("parent/growthList");
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) tab.findViewById(R.id.swipe_refresh);
        pullToRefresh(refresh);
        // Right after the pull the spinner is running. The failed load must later stop it, so both
        // states are checked.
        assertTrue(refresh.isRefreshing());
        EmptyLayout cover = (EmptyLayout) tab.findViewById(R.id.empty_layout);
        TextView notice = (TextView) cover.findViewById(R.id.empty_layout_text);
        String netError = main.getString(R.string.empty_layout_net_error);
        // The retry cover counts as ready only when the spinner has stopped and the cover's text
        // equals the app's network-error string from resources.
        waitFor(() -> !refresh.isRefreshing() && netError.equals(notice.getText().toString()));
        // Clicking the cover asks for the timeline again. No failure is armed now, so the cover
        // hides and the posts return.
        cover.performClick();
        waitFor(() -> cover.getVisibility() == View.GONE);
        waitForRow(timeline, "周末去公园");
    }

    /**
     * J32: a record with text and a photo from the picker is uploaded, posted and listed; one without text is
     * refused before anything is sent, a video beside a photo still picked is refused, and a failed photo upload is
     * reported and uploaded by the next submit.
     */
    @Test
    public void postsARecordWithAPhoto() throws Exception {
        RecoderGrowAcitivity record = openRecord();
        ((EditText) record.findViewById(R.id.edt_content)).setText("  ");
        // Text of only spaces counts as empty. The unchanged count of 3 growth rows shows that
        // nothing was posted.
        assertToast(record, R.id.fill_add, "输入内容不能为空");
        assertEquals(3, StandInServer.table("growth").size());
        ((EditText) record.findViewById(R.id.edt_content)).setText("画了一幅画");
        RecyclerView media = (RecyclerView) record.findViewById(R.id.rv_photo_video);
        // The media grid has no children until it is laid out, so layOut must come before
        // getChildAt.
        layOut(media);
        // Child 0 is the add tile. On this screen its popup row tv_video_babydiary_share opens the
        // photo picker.
        media.getChildAt(0).performClick();
        popupRow(R.id.tv_video_babydiary_share).performClick();
        Intent pick = shadowOf(record).getNextStartedActivityForResult().intent;
        assertEquals(GalleryActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is asked for at most 9 photos.
        assertEquals(9, pick.getIntExtra(GalleryActivity.EXTRA_LIMIT, 0));

        // A real 1200x900 JPEG is written for each picked name, so the app gets decodable image
        // files from the cache directory to upload.
        Bitmap bitmap = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF33AA66);
        ArrayList<String> picked = new ArrayList<>();
        for (String name : new String[]{"drawing.jpg", "sketch.jpg"}) {
            File photo = new File(record.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            picked.add(photo.getAbsolutePath());
        }
        // The picker's answer is fed back through the shadow as RESULT_OK, with the paths under
        // the PHOTOS key.
        shadowOf(record).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("PHOTOS", picked));
        layOut(media);
        // Two photos plus the add tile make 3 items.
        assertEquals(3, media.getAdapter().getItemCount());
        // Long-pressing the first photo and confirming the dialog removes it, which leaves one
        // photo.
        media.getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        // With a photo still picked, a VIDEOS result is refused with a toast. The grid stays at 2
        // items: the remaining photo and the add tile.
        shadowOf(record).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("VIDEOS", "/sdcard/clip.mp4"));
        assertEquals("已经选择了图片,不能再选择视频", ShadowToast.getTextOfLatestToast());
        layOut(media);
        assertEquals(2, media.getAdapter().getItemCount());

        // The photo upload fails once, and the next submit succeeds.
        submitAfterAFailedUpload(record, "parent/ImageUpload");
        Map<String, Object> post = last(StandInServer.table("growth"));
        // Type 2 marks a photo post; the video test expects 1.
        assertEquals(2, ((Number) post.get("type")).intValue());
        // The content arrives URL-encoded, so it is decoded as UTF-8 before the comparison.
        assertEquals("画了一幅画", URLDecoder.decode((String) post.get("content"), "UTF-8"));
        List<?> urls = (List<?>) post.get("urls");
        // Only the photo left after the delete is uploaded, so there is exactly one URL.
        assertEquals(1, urls.size());
        // The URL names a file the server keeps under images/ in its files map.
        assertNotNull(((Map<?, ?>) StandInServer.db().get("files")).get("images/" + urls.get(0)));
        waitForRow(timeline, "画了一幅画");
    }

    /** J32: a video that fails to upload is reported and not posted; the next submit uploads and posts it. */
    @Test
    public void postsAVideoAfterAFailedUpload() throws Exception {
        RecoderGrowAcitivity record = openRecord();
        ((EditText) record.findViewById(R.id.edt_content)).setText("第一次骑车");
        RecyclerView media = (RecyclerView) record.findViewById(R.id.rv_photo_video);
        layOut(media);
        media.getChildAt(0).performClick();
        // On this screen the tv_look_big_pic popup row starts the video capture, whose result is
        // fed back below.
        popupRow(R.id.tv_look_big_pic).performClick();
        Intent shoot = shadowOf(record).getNextStartedActivityForResult().intent;
        File clip = new File(record.getCacheDir(), "bike.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // 4096 zero bytes give the upload a non-empty file. Its content is never checked.
            out.write(new byte[4096]);
        }
        shadowOf(record).receiveResult(shoot, Activity.RESULT_OK, new Intent().putExtra("VIDEOS", clip.getAbsolutePath()));

        // This is the same fail-then-retry path as for photos, against the video upload path.
        submitAfterAFailedUpload(record, "mv/MvUpload");
        Map<String, Object> post = last(StandInServer.table("growth"));
        // Type 1 marks a video post.
        assertEquals(1, ((Number) post.get("type")).intValue());
        assertEquals("第一次骑车", URLDecoder.decode((String) post.get("content"), "UTF-8"));
    }

    /** J33: the heart likes a post, a second tap takes the like back. */
    @Test
    public void likesAndUnlikesAPost() {
        View row = waitForRow(timeline, "今天第一次自己穿鞋子");
        // iv_Agree toggles: the first tap likes the post and the second takes the like back.
        row.findViewById(R.id.iv_Agree).performClick();
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // 301 is this post's gid. likes() counts only rows by user 1, so the count is 1 after the
        // like and 0 after the unlike.
        assertEquals(1, likes(301));
        // The row is looked up again instead of reusing row, so the check reads whatever view the
        // list now shows for the post.
        assertEquals("1", text(findRow(timeline, "今天第一次自己穿鞋子"), R.id.tv_zan));

        findRow(timeline, "今天第一次自己穿鞋子").findViewById(R.id.iv_Agree).performClick();
        waitFor(() -> "取消点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, likes(301));
        assertEquals("0", text(findRow(timeline, "今天第一次自己穿鞋子"), R.id.tv_zan));
    }

    /** J34: a comment is sent from the comment bar and shown; tapping it and confirming deletes it. */
    @Test
    public void commentsOnAPostAndDeletesTheComment() {
        View row = waitForRow(timeline, "今天第一次自己穿鞋子");
        // tv_dissuss opens the comment bar shared by the whole tab. The post it is opened from
        // becomes the comment's target.
        row.findViewById(R.id.tv_dissuss).performClick();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.relative_comment).getVisibility());
        EditText input = tab.findViewById(R.id.edt_comment);
        input.setText("真棒");
        tab.findViewById(R.id.btn_send).performClick();
        // The input is emptied as soon as send is pressed.
        assertEquals("", input.getText().toString());
        RecyclerView comments = (RecyclerView) row.findViewById(R.id.rv_comment);
        // The comment list inside this post's row is watched for its one new entry.
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        Map<String, Object> sent = last(StandInServer.table("growthComments"));
        assertEquals("真棒", sent.get("ctext"));
        // gid ties the comment to the post the bar was opened from, 301.
        assertEquals(301, ((Number) sent.get("gid")).intValue());

        layOut(comments);
        // The entry starts with the author and a colon, so only its ending is checked.
        assertTrue(((TextView) comments.getChildAt(0)).getText().toString().endsWith(":真棒"));
        comments.getChildAt(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(find(confirm.getWindow().getDecorView(), "确定要删除当前评论么？"));
        confirm.findViewById(R.id.button_ok).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The table is back to 1 row: the new comment is gone and the earlier one remains.
        assertEquals(1, StandInServer.table("growthComments").size());
        assertEquals(0, comments.getAdapter().getItemCount());
    }

    /** J34: an empty comment closes the bar and is not sent. */
    @Test
    public void emptyCommentIsRefused() {
        waitForRow(timeline, "周末去公园").findViewById(R.id.tv_dissuss).performClick();
        // With nothing typed, send shows a toast, hides the bar and leaves the single comment row
        // in place.
        tab.findViewById(R.id.btn_send).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, tab.findViewById(R.id.relative_comment).getVisibility());
        assertEquals(1, StandInServer.table("growthComments").size());
    }

    /**
     * J35: the share popup shares the post's page, a text-only post's without an image; its delete row removes the
     * post.
     */
    @Test
    public void sharesAndDeletesAPost() {
        // The share icon opens a popup. Its tv_video_babydiary_share row shares the post's web
        // page.
        waitForRow(timeline, "周末去公园").findViewById(R.id.iv_share).performClick();
        popupRow(R.id.tv_video_babydiary_share).performClick();
        UMWeb web = UMShareAPI.get(main).getLastShare().getWeb();
        // The shared page's URL ends with the post's gid, 302 here.
        assertEquals("https://www.growth.example/soldiery/growth.htm?gid=302", web.getUrl());
        assertEquals("周末去公园", web.getDescription());
        // This post carries a picture, so its share has a thumbnail.
        assertNotNull(web.getThumb());
        findRow(timeline, "今天第一次自己穿鞋子").findViewById(R.id.iv_share).performClick();
        popupRow(R.id.tv_video_babydiary_share).performClick();
        web = UMShareAPI.get(main).getLastShare().getWeb();
        assertEquals("https://www.growth.example/soldiery/growth.htm?gid=301", web.getUrl());
        // The text-only post 301 is shared without a thumbnail.
        assertNull(web.getThumb());

        findRow(timeline, "周末去公园").findViewById(R.id.iv_share).performClick();
        // The delete row of the same popup removes the post on the server and in the list.
        popupRow(R.id.tv_video_babydiary_delete).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(findRow(timeline, "周末去公园"));
        // Three posts less the deleted one leave 2, and none of them has gid 302.
        assertEquals(2, StandInServer.table("growth").size());
        assertTrue(StandInServer.table("growth").stream().noneMatch(g -> ((Number) g.get("gid")).intValue() == 302));
    }

    /** J36: the weight label opens the history on its tab; both lists load, to their end, and the labels follow. */
    @Test
    public void showsHeightAndWeightHistory() {
        // Opening from the weight label puts the pager on page 1, the weight tab.
        ShowHWeightAcitivity show = openHistory(R.id.tv_add_weight);
        ViewPager pager = (ViewPager) show.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        TabLayout tabs = (TabLayout) show.findViewById(R.id.tab_layout);
        assertEquals("身高", tabs.getTabAt(0).getText().toString());
        assertEquals("体重", tabs.getTabAt(1).getText().toString());
        RecyclerView weights = (RecyclerView) show.findViewById(R.id.rv_weight_list);
        waitForRow(weights, "17kg");
        assertNotNull(findRow(weights, "16kg"));
        // The footer row appears once the list has loaded all its pages.
        waitForRow(weights, "没有更多数据了");
        RecyclerView heights = (RecyclerView) show.findViewById(R.id.rv_height_list);
        waitForRow(heights, "105cm");
        waitForRow(heights, "没有更多数据了");
        TextView height = header(R.id.tv_add_height), weight = header(R.id.tv_add_weight);
        // After both lists load, the timeline header labels show 105cm and 17kg, the top rows of
        // each list.
        waitFor(() -> "身高:105cm".equals(height.getText().toString()) && "体重:17kg".equals(weight.getText().toString()));
    }

    /** J37: a height typed on SetHWeightActivity is saved and the history reloads with it. */
    @Test
    public void recordsAHeight() {
        ShowHWeightAcitivity show = openHistory(R.id.tv_add_height);
        RecyclerView heights = (RecyclerView) show.findViewById(R.id.rv_height_list);
        waitForRow(heights, "105cm");
        // Robolectric records a started activity instead of launching it, so SetHWeightActivity is
        // built below from the recorded intent.
        show.findViewById(R.id.iv_add_height).performClick();
        ShadowActivity.IntentForResult add = shadowOf(show).getNextStartedActivityForResult();
        SetHWeightActivity set = Robolectric.buildActivity(SetHWeightActivity.class, add.intent).setup().get();
        // The intent's tag makes the screen a height form, with the height title and the unit cm.
        assertEquals("记录身高", text(set.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("cm", text(set.getWindow().getDecorView(), R.id.tv_unit));
        ((EditText) set.findViewById(R.id.edt_num)).setText("110");
        set.findViewById(R.id.fill_add).performClick();
        waitFor(set::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> saved = last(StandInServer.table("measures"));
        // Type "1" is height, since emptyMeasureIsRefused pairs "2" with weight. The value is sent
        // as the typed string in test.
        assertEquals("1", saved.get("type"));
        assertEquals("110", saved.get("test"));
        // String.valueOf accepts the student id whether it is stored as a number or as text.
        assertEquals("101", String.valueOf(saved.get("studentid")));

        // Handing the set screen's result code back to the history screen is what makes it reload,
        // so 110cm appears.
        shadowOf(show).receiveResult(add.intent, shadowOf(set).getResultCode(), null);
        waitForRow(heights, "110cm");
        TextView label = header(R.id.tv_add_height);
        waitFor(() -> "身高:110cm".equals(label.getText().toString()));
    }

    /** J37: an empty height or weight is refused with its own message. */
    @Test
    public void emptyMeasureIsRefused() {
        // Tag 1 is height and tag 2 is weight, each with its own empty-field message. The screen
        // stays open after each refusal.
        for (String[] tag : new String[][]{{"1", "身高不能为空"}, {"2", "体重不能为空"}}) {
            SetHWeightActivity set = Robolectric.buildActivity(SetHWeightActivity.class,
                    new Intent(main, SetHWeightActivity.class).putExtra("tag", tag[0])).setup().get();
            set.findViewById(R.id.fill_add).performClick();
            assertEquals(tag[1], ShadowToast.getTextOfLatestToast());
            assertFalse(set.isFinishing());
        }
        // Neither refusal adds a row, so the table keeps its 4.
        assertEquals(4, StandInServer.table("measures").size());
    }

    /** J38: long-pressing a weight and confirming deletes it; the list and the label reload. */
    @Test
    public void deletesAWeightRecord() {
        ShowHWeightAcitivity show = openHistory(R.id.tv_add_weight);
        RecyclerView weights = (RecyclerView) show.findViewById(R.id.rv_weight_list);
        // Long-pressing the 17kg row asks whether to delete it.
        waitForRow(weights, "17kg").performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(find(confirm.getWindow().getDecorView(), "确定要删除当前体重么?"));
        confirm.findViewById(R.id.button_ok).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The 17kg record, id 334, is gone from the server.
        assertTrue(StandInServer.table("measures").stream().noneMatch(m -> ((Number) m.get("id")).intValue() == 334));
        // After the reload, 16kg is the top row and the label follows it.
        waitFor(() -> findRow(weights, "17kg") == null && findRow(weights, "16kg") != null);
        TextView label = header(R.id.tv_add_weight);
        waitFor(() -> "体重:16kg".equals(label.getText().toString()));
    }

    /**
     * The child's birthday, tomorrow five years back, so the leap day counts the birthday as reached while the days
     * borrow the previous month and the months the year (2021-12-18 on 2026-12-17: 4 years, 11 months, 29 days);
     * on December 31st, whose tomorrow is in another year, the first of the month six years back.
     */
    private static LocalDate born() {
        // getDayOfYear equals lengthOfYear only on December 31st. Every other day takes the
        // five-years-back branch.
        LocalDate today = LocalDate.now();
        return today.getDayOfYear() < today.lengthOfYear() ? today.minusYears(5).plusDays(1)
                : today.minusYears(6).withDayOfMonth(1);
    }

    /**
     * Opens the record screen through the timeline header's iv_recoder_grow view and checks its
     * title before returning it.
     */
    private RecoderGrowAcitivity openRecord() {
        header(R.id.iv_recoder_grow).performClick();
        RecoderGrowAcitivity record = open(main, RecoderGrowAcitivity.class);
        assertEquals("记录成长", text(record.getWindow().getDecorView(), R.id.tv_title));
        return record;
    }

    /** Submits while the server fails the upload (上传失败, nothing posted), then again: posted, the screen closes. */
    private static void submitAfterAFailedUpload(RecoderGrowAcitivity record, String upload) {
        // The failure is armed before the click, so the first submit's upload is the one that
        // fails.
        StandInServer.failNext(upload);
        record.findViewById(R.id.fill_add).performClick();
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(record.isFinishing());
        // There are still 3 growth rows, because a failed upload posts nothing.
        assertEquals(3, StandInServer.table("growth").size());

        // The second submit needs no new picking: the media already chosen is uploaded and posted,
        // and then the screen finishes.
        record.findViewById(R.id.fill_add).performClick();
        waitFor(record::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the height and weight history from a header label. The label clicked decides the
     * starting tab; the weight label gives page 1.
     */
    private ShowHWeightAcitivity openHistory(int label) {
        header(label).performClick();
        return open(main, ShowHWeightAcitivity.class);
    }

    /** A view of the timeline's header, once the list is laid out. */
    @SuppressWarnings("unchecked")
    private <T extends View> T header(int id) {
        // A one-slot array lets the lambda hand the view back, since a lambda cannot assign a
        // local variable.
        View[] found = new View[1];
        waitFor(() -> {
            // The header is a child of the timeline, so it can be found only after a layout pass.
            // layOut is repeated on every check until the view appears.
            layOut(timeline);
            return (found[0] = timeline.findViewById(id)) != null;
        });
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller uses
        // the result.
        return (T) found[0];
    }

    private static View popupRow(int id) {
        // Reads from the most recent popup window the application shadow has seen, so it must be
        // called right after the click that opened the popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static String text(View parent, int id) {
        // Fails with ClassCastException if the view is not a TextView, and with
        // NullPointerException if no view has that id.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static long likes(int gid) {
        // The count runs while holding the lock on StandInServer.db(), the same object the other
        // tests synchronize on when they read tables.
        synchronized (StandInServer.db()) {
            // userid goes through String.valueOf, so a numeric 1 and the string "1" both count.
            return StandInServer.table("growthLikes").stream()
                    .filter(l -> ((Number) l.get("gid")).intValue() == gid && "1".equals(String.valueOf(l.get("userid"))))
                    .count();
        }
    }
}
