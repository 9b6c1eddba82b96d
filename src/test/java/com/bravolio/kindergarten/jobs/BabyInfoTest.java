/*
 * Covers the child's profile and pick-up cards. Each test goes sign-in, then the class tab's
 * photo, then BabyInfoActivity. A field is changed through EditBabyNameActivity, and returnTo
 * hands its result back before the profile's fill_add saves everything; the tests then read the
 * students, cards and files tables to see what was stored. A gallery pick is played by returning a
 * result to the pick intent: either a content uri answered by a Gallery provider registered for
 * MediaStore, or a bare file uri. The class runs in native graphics mode, so the Bitmap calls
 * produce real JPEG bytes for upload.
 */
package com.bravolio.kindergarten.jobs;

import static com.bravolio.kindergarten.Screens.find;
import static com.bravolio.kindergarten.Screens.last;
import static com.bravolio.kindergarten.Screens.open;
import static com.bravolio.kindergarten.Screens.returnTo;
import static com.bravolio.kindergarten.Screens.signIn;
import static com.bravolio.kindergarten.Screens.text;
import static com.bravolio.kindergarten.Screens.waitFor;
import static com.bravolio.kindergarten.Screens.waitForRow;
import static com.bravolio.kindergarten.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.ScreenTest;
import com.bravolio.kindergarten.fragments.index.EditBabyNameActivity;
import com.bravolio.kindergarten.module.MainActivity;
import com.bravolio.kindergarten.module.mainfragment.babyInfo.BabyInfoActivity;
import com.bravolio.kindergarten.module.mainfragment.babyInfo.BindingIdCardActivity;
import com.bravolio.kindergarten.standin.StandInServer;
import com.bravolio.kindergarten.util.bean.StudentInfo;

import java.io.File;
import java.io.FileOutputStream;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The child's profile and pick-up cards (J28-J30). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BabyInfoTest extends ScreenTest {

    /**
     * J28: the child's name, sex and birthday are edited and saved; an empty name is not saved. The home address, not
     * edited, stays as it was.
     */
    @Test
    public void editsTheChildsProfile() {
        // Gives the seeded child a workPlace value before the profile loads from the server.
        StandInServer.table("students").get(0).put("workPlace", "阳光科技园");
        BabyInfoActivity info = babyInfo();
        // A single space as the name.
        edit(info, R.id.relative_iv_baby_name, " ");
        info.findViewById(R.id.fill_add).performClick();
        // The blank name is refused at save, and the server keeps the old name.
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals("李小明", StandInServer.table("students").get(0).get("name"));
        edit(info, R.id.relative_iv_baby_name, "李明明");
        // The sex row set to 女 is saved as gender "0" (checked below).
        edit(info, R.id.relative_iv_baby_sexy, "女");
        assertEquals("李明明", text(info, R.id.tv_baby_name));
        // tap idles after the click, so the date dialog is showing when it is fetched.
        tap(info.findViewById(R.id.relative_iv_baby_birthday));
        Dialog birthday = ShadowDialog.getLatestDialog();
        ((DatePicker) birthday.findViewById(R.id.dp_change_birth)).updateDate(2020, 5, 5);
        // DatePicker months count from 0, so updateDate(2020, 5, 5) is June 5 and shows as
        // 20200605.
        birthday.findViewById(R.id.tv_change_birth_ok).performClick();
        assertEquals("20200605", text(info, R.id.tv_baby_birthday));

        info.findViewById(R.id.fill_add).performClick();
        // The screen closes itself once the save succeeds.
        waitFor(info::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The save hands result code 38 back to the screen that opened the profile.
        assertEquals(38, shadowOf(info).getResultCode());
        Map<String, Object> st = StandInServer.table("students").get(0);
        assertEquals("李明明", st.get("name"));
        assertEquals("0", st.get("gender"));
        // birthDate is stored as epoch milliseconds; formatted back in the default time zone, it
        // reads 20200605.
        assertEquals("20200605", new SimpleDateFormat("yyyyMMdd").format(new Date((Long) st.get("birthDate"))));
        // With no new photo the logo stays as it was, and the untouched address keeps its seeded
        // value.
        assertEquals("s101.jpg", st.get("logo"));
        assertEquals("幸福路1号", st.get("address"));
    }

    /** J28: a save that the server fails, with or without a new photo, is told, and the screen stays with the edits. */
    @Test
    public void failedSaveIsTold() throws Exception {
        BabyInfoActivity info = babyInfo();
        edit(info, R.id.relative_iv_baby_name, "李明明");
        StandInServer.failNext("parent/StudentModify");
        // Reset so that the wait below can only be met by the toast from this save.
        ShadowToast.reset();
        info.findViewById(R.id.fill_add).performClick();
        waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the screen stays open with the edit still shown, and the server keeps the old
        // name.
        assertFalse(info.isFinishing());
        assertEquals("李明明", text(info, R.id.tv_baby_name));
        assertEquals("李小明", StandInServer.table("students").get(0).get("name"));

        // With a new photo, the save uploads the image before it changes the record.
        pickAsFileUri(info, photo());
        StandInServer.failNext("parent/ImageUpload");
        // Reset again, otherwise the first failure's toast would meet the wait at once.
        ShadowToast.reset();
        info.findViewById(R.id.fill_add).performClick();
        waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());
        // The failed upload leaves the logo unchanged.
        assertEquals("s101.jpg", StandInServer.table("students").get(0).get("logo"));
    }

    /** J28: a photo picked from the gallery is uploaded and saved as the child's logo. */
    @Test
    public void changesTheChildsPhoto() throws Exception {
        // Writes a real 300x400 JPEG that the app can read and compress.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFCC6633);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The gallery's answer: a cursor with one DATA column holding the file's path.
        MatrixCursor gallery = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
        gallery.addRow(new Object[]{photo.getAbsolutePath()});
        // Registers Gallery under the MediaStore authority, so the app's query on the picked
        // content uri gets this cursor.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Gallery(gallery));

        BabyInfoActivity info = babyInfo();
        // Tapping the photo opens a popup whose entry with this id starts the gallery pick.
        tap(info.findViewById(R.id.riv_add_logo));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_video_babydiary_delete).performClick();
        // The intent started for a result; receiveResult below answers it with the same intent, so
        // the request matches.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Gallery answers any query with the same cursor, so the id 7 only completes the uri.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));

        info.findViewById(R.id.fill_add).performClick();
        waitFor(info::isFinishing);
        // The upload gave the child a new logo name.
        String logo = (String) StandInServer.table("students").get(0).get("logo");
        assertNotEquals("s101.jpg", logo);
        // Uploaded files are kept in the server's files map under images/ plus the name.
        assertNotNull(((Map<?, ?>) StandInServer.db().get("files")).get("images/" + logo));
        // The app's cached StudentInfo is updated to the new logo as well.
        assertEquals(logo, StudentInfo.get().getLogo());
    }

    /** J28: a photo that the gallery hands back as a bare file uri is uploaded as well. */
    @Test
    public void changesTheChildsPhotoFromAFileUri() throws Exception {
        BabyInfoActivity info = babyInfo();
        // Same save path, but the picked uri is file: with no authority, so no provider query is
        // involved.
        pickAsFileUri(info, photo());
        info.findViewById(R.id.fill_add).performClick();
        waitFor(info::isFinishing);
        String logo = (String) StandInServer.table("students").get(0).get("logo");
        assertNotEquals("s101.jpg", logo);
        assertNotNull(((Map<?, ?>) StandInServer.db().get("files")).get("images/" + logo));
    }

    /** J29: a new 10-digit card is added and listed. */
    @Test
    public void addsAPickUpCard() {
        // The card list opens with the one seeded card.
        BindingIdCardActivity cards = cards();
        cards.findViewById(R.id.fill_add).performClick();
        EditBabyNameActivity edit = open(cards, EditBabyNameActivity.class);
        // The editor's title shows it is adding a card rather than changing one.
        assertEquals(cards.getString(R.string.add_card), text(edit, R.id.tv_title));
        // Ten digits, the length the editor requires.
        submit(edit, "0098765432");
        waitFor(edit::isFinishing);
        assertEquals(cards.getString(R.string.add_success), ShadowToast.getTextOfLatestToast());
        // Hands the editor's result to the list, which then shows the new card from the server.
        returnTo(cards, edit);
        waitForRow((RecyclerView) cards.findViewById(R.id.rv_news_list), "0098765432");
        // The new card is labelled by its position, 接送卡2.
        assertNotNull(find(cards.findViewById(R.id.rv_news_list), "接送卡2"));
        // last reads the newest row while holding the server's lock.
        Map<String, Object> card = last(StandInServer.table("cards"));
        // String.valueOf compares the ids whatever number or string type the row holds.
        assertEquals("101", String.valueOf(card.get("myid")));
        assertEquals("2", String.valueOf(card.get("mytype")));
    }

    /** J29: a number that is not 10 digits, or that is taken, is not added. */
    @Test
    public void wrongOrTakenCardNumberIsRefused() {
        BindingIdCardActivity cards = cards();
        cards.findViewById(R.id.fill_add).performClick();
        EditBabyNameActivity edit = open(cards, EditBabyNameActivity.class);
        // Nine digits: the refusal is checked right after the click, so it is made without a
        // server reply.
        submit(edit, "123456789");
        assertEquals("卡号不为10位,请重新输入", ShadowToast.getTextOfLatestToast());
        // The seeded card's number; the server refuses it as taken.
        submit(edit, "0012345678");
        waitFor(() -> cards.getString(R.string.id_card_already_exist).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, edit.isFinishing());
        // The editor stays open and the table still holds only the seeded card.
        assertEquals(1, StandInServer.table("cards").size());
    }

    /** J30: a card's number is changed through its popup. */
    @Test
    public void changesAPickUpCard() {
        BindingIdCardActivity cards = cards();
        // The popup entry with this id opens the editor to change the tapped card.
        popupItem(cards, R.id.tv_video_babydiary_share);
        EditBabyNameActivity edit = open(cards, EditBabyNameActivity.class);
        // The editor opens filled with the card's current number.
        assertEquals("0012345678", text(edit, R.id.et_add));
        submit(edit, "0011112222");
        waitFor(edit::isFinishing);
        assertEquals(cards.getString(R.string.change_id_success), ShadowToast.getTextOfLatestToast());
        returnTo(cards, edit);
        waitForRow((RecyclerView) cards.findViewById(R.id.rv_news_list), "0011112222");
        assertEquals("0011112222", StandInServer.table("cards").get(0).get("registerID"));
    }

    /** J30: a card is deleted after the confirm dialog. */
    @Test
    public void deletesAPickUpCard() {
        BindingIdCardActivity cards = cards();
        RecyclerView rv = (RecyclerView) cards.findViewById(R.id.rv_news_list);
        // The popup entry with this id asks to delete the card.
        popupItem(cards, R.id.tv_video_babydiary_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(find(confirm.getWindow().getDecorView(), "确定删除当前ID卡吗？"));
        confirm.findViewById(R.id.button_ok).performClick();
        waitFor(() -> cards.getString(R.string.delete_id_success).equals(ShadowToast.getTextOfLatestToast()));
        // The row leaves the list only after the reply, so the test polls.
        waitFor(() -> find(rv, "0012345678") == null);
        // The table is empty, so the seeded card itself was removed.
        assertEquals(0, StandInServer.table("cards").size());
    }

    /** Class tab → the child's photo → the profile, filled from the server. */
    private static BabyInfoActivity babyInfo() {
        MainActivity main = signIn();
        tap(main.findViewById(R.id.riv_logo));
        BabyInfoActivity info = open(main, BabyInfoActivity.class);
        // Waits until the reply has filled in the child's name, so callers start from a loaded
        // profile.
        waitForText(info, "李小明");
        return info;
    }

    private static BindingIdCardActivity cards() {
        BabyInfoActivity info = babyInfo();
        tap(info.findViewById(R.id.relative_iv_baby_card));
        BindingIdCardActivity cards = open(info, BindingIdCardActivity.class);
        // Waits for the seeded card's row before returning.
        waitForRow((RecyclerView) cards.findViewById(R.id.rv_news_list), "接送卡1");
        return cards;
    }

    /** A photo in the app's cache, as a camera or gallery app leaves one. */
    private static File photo() throws Exception {
        // Overwrites face.jpg in the cache with a blank 300x400 JPEG.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /** Picks photo from the gallery, which hands it back as a bare file uri with no authority. */
    private static void pickAsFileUri(BabyInfoActivity info, File photo) {
        tap(info.findViewById(R.id.riv_add_logo));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_video_babydiary_delete).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        // Answers the pick with file: and the absolute path, which gives a uri with no authority.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:" + photo.getAbsolutePath())));
    }

    /** Opens the field editor from the profile row, types the value, saves and hands the result back. */
    private static void edit(BabyInfoActivity info, int row, String value) {
        // Opens the editor for that row, saves value and hands the result back, so the profile
        // shows it before saving.
        tap(info.findViewById(row));
        EditBabyNameActivity edit = open(info, EditBabyNameActivity.class);
        submit(edit, value);
        // Without returnTo the profile never receives the edited value.
        returnTo(info, edit);
    }

    /**
     * Types value into the editor and taps save; any check on the outcome is left to the caller.
     */
    private static void submit(EditBabyNameActivity edit, String value) {
        ((EditText) edit.findViewById(R.id.et_add)).setText(value);
        edit.findViewById(R.id.fill_add).performClick();
    }

    /** Taps the first card row and then the popup entry. */
    private static void popupItem(BindingIdCardActivity cards, int item) {
        // The row labelled 接送卡1 is the first card; tapping it opens the popup.
        waitForRow((RecyclerView) cards.findViewById(R.id.rv_news_list), "接送卡1").performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
    }

    /** The gallery app's side of a pick: the picked image's file. */
    private static class Gallery extends ContentProvider {
        /**
         * The cursor handed back for every query, whatever uri or selection is asked.
         */
        private final Cursor picked;

        Gallery(Cursor picked) {
            this.picked = picked;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            return picked;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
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

    /** A click as a user makes it, with the main thread let run after it. */
    private static void tap(View view) {
        // Idling after the click lets any dialog or popup it posted show before the test looks for
        // it.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
