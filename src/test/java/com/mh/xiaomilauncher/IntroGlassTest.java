package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.PrefsHelper;

/** DeferredAction 11 and CameraTask 9: the intro's previews show the applied wallpaper blurred behind their glass. */
@RunWith(RobolectricTestRunner.class)
public class IntroGlassTest {

    @Test
    public void previewsShowTheBlurredWallpaper() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File file = new File(context.getFilesDir(), "wallpaper.png");
        Bitmap picture = Bitmap.createBitmap(80, 120, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PrefsHelper.getPreferences(context).edit().putString("local_wallpaper_path", file.getAbsolutePath())
                .putBoolean("launcherShowsWallpaper", true).apply();

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        HomeTest.await(() -> intro.glassBitmap != null);
        // 360 px wide, the screen's aspect, as WallpaperUtils.blurredWallpaper makes it
        assertEquals(360, intro.glassBitmap.getWidth());
        View preview = (View) intro.previewItems.get(0);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.preview_drawer_glass).getVisibility());
    }
}
