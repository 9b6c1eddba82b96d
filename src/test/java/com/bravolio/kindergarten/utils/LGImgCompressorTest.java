/*
 * Writes a large noisy JPEG to the cache dir, runs LGImgCompressor on it with 600 by 800 bounds
 * and a 100 KB target, and checks the output file's size and decoded bounds. The compressor
 * singleton reports through a registered listener, so the test stores the result in a field and
 * polls it with waitFor. The listener is removed afterwards. Native graphics mode makes Bitmap
 * compress and decode work on real pixels.
 */
package com.bravolio.kindergarten.utils;

import static com.bravolio.kindergarten.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Random;

/**
 * A photo picked for upload is shrunk to the screen's limits before it is sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LGImgCompressorTest {

    /**
     * Stays null until onCompressEnd fires, which is the condition waitFor polls.
     */
    private LGImgCompressor.CompressResult mResult;

    @Test
    public void shrinksALargePhotoWithinTheLimits() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A noisy landscape photo: 2000x1500, far over 100 KB as a JPEG.
        Bitmap photo = Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888);
        // The fixed seed gives the same image on every run.
        Random random = new Random(1);
        // Only every fourth pixel in each direction gets a random opaque colour; the rest stay
        // zero. As the size check below requires, this is still enough noise to push a quality-100
        // JPEG past 100 KB.
        for (int y = 0; y < 1500; y += 4) {
            for (int x = 0; x < 2000; x += 4) {
                photo.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        File src = new File(context.getCacheDir(), "photo.jpg");
        FileOutputStream out = new FileOutputStream(src);
        photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        assertTrue(src.length() > 100 * 1024);

        LGImgCompressor.CompressListener listener = new LGImgCompressor.CompressListener() {
            @Override
            public void onCompressStart() {
            }

            @Override
            public void onCompressEnd(LGImgCompressor.CompressResult compressResult) {
                mResult = compressResult;
            }
        };
        LGImgCompressor.getInstance(context).withListener(listener)
                .starCompress(Uri.fromFile(src).toString(), 600, 800, 100);
        waitFor(() -> mResult != null);
        LGImgCompressor.getInstance(context).removeCompressListener(listener);

        // Any status other than 1 passes this check.
        assertNotEquals(1, mResult.getStatus());
        File outFile = new File(mResult.getOutPath());
        assertNotEquals(src.getAbsolutePath(), outFile.getAbsolutePath());
        assertTrue(outFile.length() <= 100 * 1024);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        FileInputStream in = new FileInputStream(outFile);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        // the long side fits 800 and the short side 600, with the aspect kept
        assertEquals(800, options.outWidth);
        // Worked example: fitting 2000x1500 into 800x600 gives a factor of 0.4 on both sides, so
        // the result is exactly 800x600.
        assertEquals(600, options.outHeight);
    }
}
