/*
 * Drives the About screen and the image viewer and checks what each button does. The About buttons
 * are judged by the intents they start and by the screen finishing. The viewer is judged by the
 * wallpaper that ends up in the shadowed WallpaperManager. The viewer tests write a real PNG into
 * the app's files directory and pass its path in the "image_path" extra. RecordingWallpaperManager
 * replaces the stock shadow only in the test that asks for it, and its static field carries the
 * writing thread from the wallpaper call back to the assertion.
 */
package com.mh.xiaomilauncher.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.activity.HomeScreenAboutActivity;
import com.mh.xiaomilauncher.activity.ImageViewerActivity;
import com.mh.xiaomilauncher.explorer.FileActionsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.io.FileOutputStream;

/** The About screen's buttons and the image viewer's "set as wallpaper". */
@RunWith(RobolectricTestRunner.class)
public class AboutAndImageViewerTest {

    @Test
    public void aboutOpensAppDetailsAndPlayStore() {
        HomeScreenAboutActivity about = Robolectric.buildActivity(HomeScreenAboutActivity.class).setup().get();
        // Each click queues one started intent, and getNextStartedActivity takes them off in
        // order, so this check reads the details-settings intent from this click and not from a
        // later one.
        about.findViewById(R.id.iv_about_share).performClick();
        Intent details = shadowOf(about).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + about.getPackageName(), details.getData().toString());

        about.findViewById(R.id.tv_about_rate).performClick();
        Intent rate = shadowOf(about).getNextStartedActivity();
        assertEquals("market://details?id=" + about.getPackageName(), rate.getData().toString());

        // Back is expected to call finish on the About screen, and isFinishing turns true as soon
        // as it has.
        about.findViewById(R.id.iv_about_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void imageViewerSetsTheShownImageAsWallpaper() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pics");
        dir.mkdirs();
        File image = new File(dir, "b.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // An 8 by 8 blank ARGB bitmap, compressed as PNG, is enough for the viewer to decode a
            // real image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The text file beside the image lets the check below show that the viewer keeps only the
        // image: one path out of the directory's two files.
        new File(dir, "a.txt").createNewFile();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class)
                .putExtra("image_path", image.getAbsolutePath());
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        assertEquals(1, viewer.imagePaths.size());
        assertEquals("b.png", ((TextView) viewer.findViewById(R.id.tv_name)).getText().toString());

        viewer.findViewById(R.id.iv_set_wallpaper).performClick();
        // The wallpaper is not set within the click, so the test polls until the shadow holds a
        // system bitmap.
        HomeTest.waitFor(() -> shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertNotNull(shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    /** Notes the thread that writes the wallpaper. */
    @Implements(WallpaperManager.class)
    public static class RecordingWallpaperManager extends ShadowWallpaperManager {
        /**
         * Written on the thread that runs setBitmap and read by the test thread, hence volatile;
         * static because Robolectric creates the shadow instance itself.
         */
        static volatile Thread writer;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int which) {
            // Records the caller first and then passes on to the stock shadow, so the wallpaper is
            // still stored as in the other test.
            writer = Thread.currentThread();
            return super.setBitmap(bitmap, visibleCrop, allowBackup, which);
        }
    }

    @Test
    @Config(shadows = RecordingWallpaperManager.class)
    public void imageViewerWritesTheWallpaperOffTheUiThread() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pics");
        dir.mkdirs();
        File image = new File(dir, "b.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class,
                new Intent().putExtra("image_path", image.getAbsolutePath())).setup().get();
        // The toast with the applied text marks the end of the work, so once it shows, writer has
        // been set.
        FileActionsTest.tap(viewer.findViewById(R.id.iv_set_wallpaper));
        String applied = viewer.getString(R.string.wallpaper_applied);
        HomeTest.await(() -> applied.equals(ShadowToast.getTextOfLatestToast()));
        // The UI thread only shows the dialog and, afterwards, the toast.
        assertNotSame(Looper.getMainLooper().getThread(), RecordingWallpaperManager.writer);
        // The progress dialog shown while the wallpaper is written must be gone by the time the
        // toast appears.
        assertFalse(viewer.progressDialog.dialog.isShowing());
    }
}
