/*
 * Exercises the Find tab (pager page 2) and the screens that its article rows and header tiles
 * open. The helpers chain together: findList selects page 2 and lays out the articles list, tile
 * taps a tile in that list's header grid, forum opens the forum through its tile, and openQuestion
 * opens a question row and checks its title. Tests then check web view loads, recorded share
 * actions, toasts and the rows in StandInServer's tables. Web view failures are fed straight to
 * the page's WebViewClient through request and LoadError. pressBack sends the Back key. The class
 * runs with native graphics, so Bitmap drawing and JPEG compression produce real image bytes.
 */
package com.bravolio.kindergarten.jobs;

import static com.bravolio.kindergarten.Screens.assertToast;
import static com.bravolio.kindergarten.Screens.find;
import static com.bravolio.kindergarten.Screens.last;
import static com.bravolio.kindergarten.Screens.layOut;
import static com.bravolio.kindergarten.Screens.networkIdle;
import static com.bravolio.kindergarten.Screens.open;
import static com.bravolio.kindergarten.Screens.pullToRefresh;
import static com.bravolio.kindergarten.Screens.signIn;
import static com.bravolio.kindergarten.Screens.text;
import static com.bravolio.kindergarten.Screens.waitFor;
import static com.bravolio.kindergarten.Screens.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.ScreenTest;
import com.bravolio.kindergarten.model.grow.BabyEverything;
import com.bravolio.kindergarten.model.grow.BabyNoteFabuActivity;
import com.bravolio.kindergarten.model.grow.QuestionForumActivity;
import com.bravolio.kindergarten.model.grow.QuestionForumItemActivity;
import com.bravolio.kindergarten.model.grow.SongActivity;
import com.bravolio.kindergarten.model.grow.StoryActivity;
import com.bravolio.kindergarten.model.grow.onlineducation.OnlineEducationActivity;
import com.bravolio.kindergarten.model.grow.onlineducation.PublicSourceActivity;
import com.bravolio.kindergarten.model.information.InformationItemActivity;
import com.bravolio.kindergarten.module.MainActivity;
import com.bravolio.kindergarten.standin.StandInServer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Find tab: articles, the growth forum, songs, stories, the baby shop and online education (J41-J49). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FindTabTest extends ScreenTest {

    /** J41: an article row opens its text; the share icon shares its page. */
    @Test
    public void readsAndSharesAnArticle() {
        // The sign-in happens before page 2 is selected. The article row is tapped once the
        // asynchronous list load has shown it.
        MainActivity main = signIn();
        waitForRow(findList(main), "亲子阅读的好处").performClick();
        InformationItemActivity item = open(main, InformationItemActivity.class);
        WebView wv = (WebView) item.findViewById(R.id.show_wv);
        // The article's HTML arrives asynchronously, so the test waits until loadDataWithBaseURL
        // has been called.
        waitFor(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>每天读一本绘本。</p>", shadowOf(wv).getLastLoadDataWithBaseURL().data);
        assertEquals("亲子阅读的好处", text(item, R.id.tv_title));

        item.findViewById(R.id.fill_add).performClick();
        // The share icon records the share on the share API. Its link carries the article's infoid
        // and its title is the article's.
        ShareAction share = UMShareAPI.get(item).getLastShare();
        assertEquals("https://www.app-host.example/soldiery/news.htm?infoid=452", share.getWeb().getUrl());
        assertEquals("亲子阅读的好处", share.getWeb().getTitle());
    }

    /** J42: the forum tile lists the questions; a row shows the question and its answers, and shares it. */
    @Test
    public void readsAForumQuestion() {
        QuestionForumItemActivity item = openQuestion(forum(signIn()), "孩子挑食怎么办");
        WebView wv = (WebView) item.findViewById(R.id.wv_forum_item_first_content);
        waitFor(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
        // The loaded HTML has content before the question's text, so only its end is compared.
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.endsWith("<p>不爱吃青菜，有什么办法？</p>"));
        waitForRow((RecyclerView) item.findViewById(R.id.rv_question_forum_item_recycler), "把青菜切碎做成饺子馅");
        item.findViewById(R.id.fill_add).performClick();
        // The question's share link carries its questionid, 501.
        assertEquals("https://www.forumhost.example/soldiery/qustion.htm?questionid=501",
                UMShareAPI.get(item).getLastShare().getWeb().getUrl());
    }

    /**
     * J43: a question with a title, text and a picked photo is posted with the photo uploaded; one without a title is
     * not, nor one whose photo fails to upload, which a second publish then posts as written.
     */
    @Test
    public void postsAQuestionWithAPhoto() throws Exception {
        QuestionForumActivity forum = forum(signIn());
        forum.findViewById(R.id.fill_add).performClick();
        BabyNoteFabuActivity post = open(forum, BabyNoteFabuActivity.class);
        assertEquals("发贴", text(post, R.id.tv_title));
        // Publishing without a title still asks for confirmation, then refuses with a toast; the
        // questions table stays at two rows.
        post.findViewById(R.id.fill_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertEquals(2, StandInServer.table("questions").size());
        // The content editor's first child holds the post's pieces. At first its only piece is the
        // body EditText, and adding one photo grows it from one piece to three.
        ViewGroup pieces = (ViewGroup) ((ViewGroup) post.findViewById(R.id.et_fabu_content)).getChildAt(0);
        EditText body = (EditText) pieces.getChildAt(0);
        body.setText("哪里有好的绘本");
        // Moves the cursor to the end of the text before the photo is added.
        body.setSelection(body.length());
        ((EditText) post.findViewById(R.id.et_fabu_title)).setText("推荐绘本");

        post.findViewById(R.id.iv_take).performClick();
        // The photo button starts a pick for result, and its intent is captured so the result can
        // be delivered to it.
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Writes a real 400×300 JPEG into the cache directory and returns its file URI as the pick
        // result.
        File photo = new File(post.getCacheDir(), "book.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> pieces.getChildCount() == 3);

        // The photo upload fails, so publishing must report failure, keep the screen open and add
        // no question.
        StandInServer.failNext("parent/ImageUpload");
        post.findViewById(R.id.fill_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(post.isFinishing());
        assertEquals(2, StandInServer.table("questions").size());

        // Publishing again after the failure posts the same title, text and photo.
        post.findViewById(R.id.fill_add).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(find(confirm.getWindow().getDecorView(), "确定要发布吗？"));
        confirm.findViewById(R.id.button_ok).performClick();
        waitFor(post::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The finished screen reports result code 39.
        assertEquals(39, shadowOf(post).getResultCode());

        Map<String, Object> q = last(StandInServer.table("questions"));
        assertEquals("推荐绘本", q.get("title"));
        assertEquals("1", String.valueOf(q.get("userid")));
        // The content is stored URL-encoded. Decoded, it must be the text, a line break, an img
        // tag under the images path and another line break.
        String html = URLDecoder.decode((String) q.get("content"), "UTF-8");
        assertTrue(html, html.matches("哪里有好的绘本<br><img src=https://img.example/images/[^>]+><br>"));
        // Takes the file name between "images/" (7 characters) and the closing "><br>". The
        // server's files map must hold that name, which proves the photo was uploaded.
        String name = html.substring(html.indexOf("images/") + 7, html.lastIndexOf("><br>"));
        assertNotNull(((Map<?, ?>) StandInServer.db().get("files")).get("images/" + name));
    }

    /**
     * J43: a photo the camera did not save is refused with a message; a photo from an app that shares no file path is
     * read through its address and added.
     */
    @Test
    public void addsOnlyPhotosItCanRead() {
        // Builds the post screen directly with type "2" instead of going through the forum.
        Intent question = new Intent(RuntimeEnvironment.getApplication(), BabyNoteFabuActivity.class).putExtra("type", "2");
        BabyNoteFabuActivity post = Robolectric.buildActivity(BabyNoteFabuActivity.class, question).setup().get();
        ViewGroup pieces = (ViewGroup) ((ViewGroup) post.findViewById(R.id.et_fabu_content)).getChildAt(0);
        // Mounts external storage and registers MediaScanner under the MediaStore authority before
        // the camera button is pressed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(MediaScanner.class).create(media);
        post.findViewById(R.id.iv_photo).performClick();
        Intent shot = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The camera returns OK with no data and writes nothing to the output file, so the photo
        // is refused with a toast and the pieces stay at one.
        shadowOf(post).receiveResult(shot, Activity.RESULT_OK, null);
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pieces.getChildCount());

        // Runs the main looper's pending tasks before the second attempt starts.
        shadowOf(Looper.getMainLooper()).idle();
        post.findViewById(R.id.iv_take).performClick();
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        // A content URI with no file path behind it. The content resolver is given the JPEG bytes
        // to serve for it, so the photo can only be read through the URI.
        Uri photo = Uri.parse("content://com.example.photos/photo/7");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] bytes = jpeg.toByteArray();
        shadowOf(post.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(bytes));
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        waitFor(() -> pieces.getChildCount() == 3);
    }

    /** The device's media scanner, which a camera request's output file is handed to before the camera opens. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Answers any call with EXTRA_STREAM set to the file URI of the path passed as arg.
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        /**
         * Returning true reports the provider as created. Every other method below returns null or
         * 0.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** J44: an answer is sent, shown under the question and stored; an empty one is not sent. */
    @Test
    public void answersAQuestion() throws Exception {
        QuestionForumItemActivity item = openQuestion(forum(signIn()), "冬天穿几件衣服合适");
        // assertToast taps send with the input empty and expects the toast; the answers table
        // keeps its single row.
        assertToast(item, R.id.iv_forum_discuss, "评论不能为空");
        assertEquals(1, StandInServer.table("answers").size());
        EditText input = (EditText) item.findViewById(R.id.et_forum_content);
        input.setText("洋葱式穿法");
        item.findViewById(R.id.iv_forum_discuss).performClick();
        // The input is cleared right after sending.
        assertEquals("", input.getText().toString());
        waitForRow((RecyclerView) item.findViewById(R.id.rv_question_forum_item_recycler), "洋葱式穿法");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> a = last(StandInServer.table("answers"));
        // The stored answer points at question 502, the question opened above, and its content is
        // URL-encoded.
        assertEquals(502L, a.get("questionid"));
        assertEquals("洋葱式穿法", URLDecoder.decode((String) a.get("content"), "UTF-8"));
    }

    /** J45: a long press deletes my own question; another parent's stays with the server's refusal. */
    @Test
    public void deletesOnlyMyOwnQuestion() {
        QuestionForumActivity forum = forum(signIn());
        RecyclerView rv = (RecyclerView) forum.findViewById(R.id.rv_forum_recyle);

        // This question belongs to another parent. The server refuses to delete it, and both
        // questions remain.
        waitForRow(rv, "孩子挑食怎么办").performLongClick();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除该帖子吗?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        waitFor(() -> "不是本人发布的不能进行删除操作".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, StandInServer.table("questions").size());

        waitForRow(rv, "冬天穿几件衣服合适").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        waitFor(() -> forum.getString(R.string.delete_success).equals(ShadowToast.getTextOfLatestToast()));
        // The deleted row must leave the list.
        waitFor(() -> find(rv, "冬天穿几件衣服合适") == null);
        assertEquals(1, StandInServer.table("questions").size());
        // Only question 501 remains.
        assertEquals(501L, StandInServer.table("questions").get(0).get("id"));
    }

    /** J45: deleting my question once the second page is loaded leaves each other question listed once. */
    @Test
    public void deletesMyQuestionFromTheSecondPage() {
        // Adds ten questions from userid "2" with increasing lasttime values. With the two
        // existing questions, that makes twelve rows.
        for (int i = 1; i <= 10; i++) {
            Map<String, Object> q = new HashMap<>();
            q.put("id", 600L + i);
            q.put("userid", "2");
            q.put("title", "问题" + i);
            q.put("content", "");
            q.put("lasttime", 1766000000000L + i);
            StandInServer.table("questions").add(q);
        }
        QuestionForumActivity forum = forum(signIn());
        RecyclerView rv = (RecyclerView) forum.findViewById(R.id.rv_forum_recyle);
        waitForRow(rv, "问题10");
        // All twelve rows appear only once the second page has loaded. The first user's question
        // is expected at index 10.
        waitFor(() -> titles(rv).size() == 12);
        assertEquals("冬天穿几件衣服合适", titles(rv).get(10));

        // Scrolls to the last position so that row has a view to long-press.
        rv.scrollToPosition(11);
        waitForRow(rv, "冬天穿几件衣服合适").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        waitFor(() -> forum.getString(R.string.delete_success).equals(ShadowToast.getTextOfLatestToast()));
        // Waits for the row to disappear and for the network to go idle, so any reload has
        // finished before the titles are counted.
        waitFor(() -> !titles(rv).contains("冬天穿几件衣服合适") && networkIdle());
        List<String> shown = titles(rv);
        // The set and list sizes match only if no title repeats; the assertion message shows the
        // titles.
        assertEquals(shown.toString(), new HashSet<>(shown).size(), shown.size());
    }

    /** J42 error path: when the forum's first load fails, pulling the list down loads it and ends the refresh. */
    @Test
    public void refreshesTheForumAfterAFailedLoad() {
        MainActivity main = signIn();
        // The forum's first list request fails.
        StandInServer.failNext("parent/QuestionList");
        QuestionForumActivity forum = forum(main);
        // Waits until that failure has been used and no request is pending, then runs the main
        // looper so its callbacks have run. The list must then be empty.
        waitFor(() -> !StandInServer.failPending("parent/QuestionList") && networkIdle());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = (RecyclerView) forum.findViewById(R.id.rv_forum_recyle);
        assertEquals(0, rv.getAdapter().getItemCount());
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) forum.findViewById(R.id.srl_question_forum_list);
        pullToRefresh(refresh);
        // The pull starts the refresh at once. It must end after the rows load.
        assertTrue(refresh.isRefreshing());
        waitForRow(rv, "冬天穿几件衣服合适");
        waitFor(() -> !refresh.isRefreshing());
    }

    /** J46: the songs tile opens the songs site in the web view; Back on its first page leaves the screen. */
    @Test
    public void opensChildrenSongs() {
        MainActivity main = signIn();
        tile(main, "儿歌");
        SongActivity song = open(main, SongActivity.class);
        assertEquals("儿歌", text(song, R.id.tv_title));
        // The songs tile loads the songs site's URL into the web view.
        assertEquals("http://t.m.beva.com/mp3/", shadowOf((WebView) song.findViewById(R.id.show_wv)).getLastLoadedUrl());
        // On the first page, Back finishes the screen instead of going back in the web view.
        pressBack(song);
        assertTrue(song.isFinishing());
    }

    /** J47: the stories tile opens the stories site in the web view; Back on its first page leaves the screen. */
    @Test
    public void opensBedtimeStories() {
        MainActivity main = signIn();
        tile(main, "睡前故事");
        StoryActivity story = open(main, StoryActivity.class);
        assertEquals(story.getString(R.string.Story), text(story, R.id.tv_title));
        assertEquals("http://t.m.beva.com/gushi/", shadowOf((WebView) story.findViewById(R.id.show_wv)).getLastLoadedUrl());
        pressBack(story);
        assertTrue(story.isFinishing());
    }

    /** A request of the web view: for its page itself, or for something on the page. */
    private static WebResourceRequest request(String url, boolean page) {
        // Builds a GET request for url. The page flag sets isForMainFrame; there is no redirect,
        // no gesture and there are no headers.
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return page;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return new HashMap<>();
            }
        };
    }

    /** The web view's report of a request the host did not answer. */
    private static class LoadError extends WebResourceError {
        @Override
        public int getErrorCode() {
            // Always reports a failed host lookup, with its matching description.
            return WebViewClient.ERROR_HOST_LOOKUP;
        }

        @Override
        public CharSequence getDescription() {
            return "net::ERR_NAME_NOT_RESOLVED";
        }
    }

    /** The hardware Back key, pressed and released. */
    private static void pressBack(Activity activity) {
        // Sends the key's press and release as a pair, since Back is acted on when a pressed key
        // is released.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * J48: the find tab shows five tiles; the baby shop tile opens the shop's page, which shows its notice only when the
     * page itself fails to load, not a picture on it; Back on it leaves the screen.
     */
    @Test
    public void opensBabyShop() {
        MainActivity main = signIn();
        RecyclerView tiles = (RecyclerView) findList(main).findViewById(R.id.rv_grow_recycler);
        // The header grid shows five tiles.
        assertEquals(5, tiles.getAdapter().getItemCount());
        tile(main, "宝宝无忧");
        BabyEverything shop = open(main, BabyEverything.class);
        assertEquals("宝宝无忧", text(shop, R.id.tv_title));
        WebView page = (WebView) shop.findViewById(R.id.web_view);
        assertEquals("https://shop.example/", shadowOf(page).getLastLoadedUrl());
        View notice = shop.findViewById(R.id.loading_no_recourse);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // A failed picture on the page leaves the notice hidden; only a failure of the page itself
        // shows it.
        client.onReceivedError(page, request("https://shop.example/banner.png", false), new LoadError());
        assertEquals(View.GONE, notice.getVisibility());
        client.onReceivedError(page, request("https://shop.example/", true), new LoadError());
        assertEquals(View.VISIBLE, notice.getVisibility());
        pressBack(shop);
        assertTrue(shop.isFinishing());
    }

    /** J49: the online education tile opens its menu; each entry opens its own page; Back on one leaves it. */
    @Test
    public void opensOnlineEducation() {
        MainActivity main = signIn();
        tile(main, "在线教育");
        OnlineEducationActivity menu = open(main, OnlineEducationActivity.class);
        assertEquals("在线教育", text(menu, R.id.tv_title));
        menu.findViewById(R.id.relativelayout_school_myself).performClick();
        PublicSourceActivity school = open(menu, PublicSourceActivity.class);
        assertEquals("园所自助", text(school, R.id.tv_title));
        // Reads the screen's show_wv field directly to get its web view.
        assertEquals("http://m.tom61.com/", shadowOf(school.show_wv).getLastLoadedUrl());
        // Both entries open from the same menu screen, each with its own title and URL.
        menu.findViewById(R.id.relativelayout_public_source).performClick();
        PublicSourceActivity pub = open(menu, PublicSourceActivity.class);
        assertEquals("公共资源", text(pub, R.id.tv_title));
        assertEquals("http://appweb.babaxiong.com/android/index_n.html?v=1487656360608",
                shadowOf(pub.show_wv).getLastLoadedUrl());
        pressBack(pub);
        assertTrue(pub.isFinishing());
    }

    /** The Find tab's list: the tiles as its header, then the articles. */
    private static RecyclerView findList(MainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        // Page 2 is the Find tab. Its fragment's list is laid out so that its rows have views.
        pager.setCurrentItem(2);
        View tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        RecyclerView rv = (RecyclerView) tab.findViewById(R.id.rv_information_recyle);
        layOut(rv);
        return rv;
    }

    /** The titles of all the forum's rows, laid out on a screen tall enough for them. */
    private static List<String> titles(RecyclerView rv) {
        // Measures and lays out the list at exactly 1080×20000, so every row has a child view.
        // Each child's tv_forum_item_content text is then read in child order.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            titles.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_forum_item_content)).getText().toString());
        }
        return titles;
    }

    private static void tile(MainActivity main, String title) {
        // The tiles live in rv_grow_recycler, the header of the Find tab's list. The tile whose
        // row shows title is tapped once it appears.
        RecyclerView list = findList(main);
        waitForRow((RecyclerView) list.findViewById(R.id.rv_grow_recycler), title).performClick();
    }

    private static QuestionForumActivity forum(MainActivity main) {
        // Opens the forum through its tile and returns its screen.
        tile(main, "成长论坛");
        return open(main, QuestionForumActivity.class);
    }

    private static QuestionForumItemActivity openQuestion(QuestionForumActivity forum, String title) {
        // Taps the row titled title. The opened screen must show the same title.
        waitForRow((RecyclerView) forum.findViewById(R.id.rv_forum_recyle), title).performClick();
        QuestionForumItemActivity item = open(forum, QuestionForumItemActivity.class);
        assertEquals(title, text(item, R.id.tv_title));
        return item;
    }
}
