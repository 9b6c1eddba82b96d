/*
 * Runs the photo picker end to end under Robolectric. A fake media content provider serves three
 * empty files from the cache dir, and GalleryHelper builds the start intent on a plain activity.
 * The test then starts GalleryActivity with that intent by hand, taps grid cells and a button, and
 * reads the picker's result. The provider must be registered before the picker is built, because
 * the grid already holds all three photos right after setup. The expected paths come from calling
 * photo() again, which returns the same absolute paths because it names the same files.
 */
package com.bravolio.kindergarten.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dalnofen.gallery.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

/**
 * Recording growth: "相册选择" opens the picker, which lists the device's photos and hands the picked
 * ones back as "PHOTOS", at most limitPickPhoto of them.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryHelperTest {

    /**
     * The device's photo index: three photo files, newest first.
     */
    public static class Photos extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the DATA column is filled, with absolute paths. The URI, projection, selection
            // and sort arguments are ignored, so every query gets the same three rows in the order
            // c, b, a.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            for (String name : new String[]{"c.jpg", "b.jpg", "a.jpg"}) {
                cursor.addRow(new Object[]{photo(name)});
            }
            return cursor;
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

    /**
     * Creates the empty file if it is missing and returns its path; createNewFile just returns
     * false when the file exists, so repeated calls are harmless. I/O failures are rethrown
     * unchecked so that query can call this.
     */
    private static String photo(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try {
            file.createNewFile();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void picksPhotosUpToTheLimitAndReturnsTheirPaths() {
        // Registers the provider under the media authority, which MediaStore content URIs use, so
        // the picker's queries reach this class.
        Robolectric.setupContentProvider(Photos.class, "media");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 0, request code 12 and a limit of 2 go into the intent. Robolectric does not start
        // the picker, so the shadow only records the intent for the test to replay.
        GalleryHelper.with(caller).type(0).requestCode(12).limitPickPhoto(2).execute();
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(12, started.requestCode);
        Intent intent = started.intent;

        GalleryActivity picker = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // Reaches into the picker's layout by position: child 0 of the root is taken as the grid
        // and child 2 as the view whose click returns the result. Changing that child order breaks
        // these casts.
        ViewGroup content = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) content.getChildAt(0);
        assertEquals(3, grid.getAdapter().getCount());
        // Clicks with a null view pick positions 0 and 2, which are c.jpg and a.jpg given the
        // provider's row order.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 1, 1); // over the limit of 2: not taken
        content.getChildAt(2).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result order follows the taps, not the grid, and the third tap is missing from the
        // list.
        assertEquals(Arrays.asList(photo("c.jpg"), photo("a.jpg")),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("PHOTOS"));
    }
}
