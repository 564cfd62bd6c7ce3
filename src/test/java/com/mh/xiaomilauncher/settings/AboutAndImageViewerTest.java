package com.mh.xiaomilauncher.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.activity.HomeScreenAboutActivity;
import com.mh.xiaomilauncher.activity.ImageViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The About screen's buttons and the image viewer's "set as wallpaper". */
@RunWith(RobolectricTestRunner.class)
public class AboutAndImageViewerTest {

    @Test
    public void aboutOpensAppDetailsAndPlayStore() {
        HomeScreenAboutActivity about = Robolectric.buildActivity(HomeScreenAboutActivity.class).setup().get();
        about.findViewById(R.id.iv_about_share).performClick();
        Intent details = shadowOf(about).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + about.getPackageName(), details.getData().toString());

        about.findViewById(R.id.tv_about_rate).performClick();
        Intent rate = shadowOf(about).getNextStartedActivity();
        assertEquals("market://details?id=" + about.getPackageName(), rate.getData().toString());

        about.findViewById(R.id.iv_about_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void imageViewerSetsTheShownImageAsWallpaper() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pics");
        dir.mkdirs();
        File image = new File(dir, "b.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        new File(dir, "a.txt").createNewFile();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class)
                .putExtra("image_path", image.getAbsolutePath());
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        assertEquals(1, viewer.imagePaths.size());
        assertEquals("b.png", ((TextView) viewer.findViewById(R.id.tv_name)).getText().toString());

        viewer.findViewById(R.id.iv_set_wallpaper).performClick();
        HomeTest.waitFor(() -> shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertNotNull(shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
