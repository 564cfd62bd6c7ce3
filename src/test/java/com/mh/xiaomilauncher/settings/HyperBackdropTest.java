package com.mh.xiaomilauncher.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;

import androidx.test.core.app.ApplicationProvider;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.PrefsHelper;

/** The home-screen settings' look (LauncherViewUtils): the page over the blurred applied wallpaper, the bar's title fading in. */
@RunWith(RobolectricTestRunner.class)
public class HyperBackdropTest {

    @Test
    public void withoutAnAppliedWallpaperThePageIsPlain() {
        HomeScreenSettingsActivity settings = Robolectric.buildActivity(HomeScreenSettingsActivity.class).setup().get();
        assertEquals(settings.getColor(R.color.hyper_page), ((ColorDrawable) settings.binding.root.getBackground()).getColor());
        // The bar's small title waits hidden until the large title scrolls away.
        assertEquals(0f, settings.binding.titleView.getAlpha(), 0f);
    }

    @Test
    public void anAppliedWallpaperShowsBlurredAndWashedBehindThePage() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        File file = new File(context.getFilesDir(), "wallpaper.png");
        Bitmap picture = Bitmap.createBitmap(80, 120, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PrefsHelper.getPreferences(context).edit().putString("local_wallpaper_path", file.getAbsolutePath())
                .putBoolean("launcherShowsWallpaper", true).apply();

        HomeScreenSettingsActivity settings = Robolectric.buildActivity(HomeScreenSettingsActivity.class).setup().get();
        HomeTest.await(() -> settings.binding.root.getBackground() instanceof LayerDrawable);
        LayerDrawable backdrop = (LayerDrawable) settings.binding.root.getBackground();
        assertEquals(2, backdrop.getNumberOfLayers());
        assertEquals(settings.getColor(R.color.hyper_wash), ((ColorDrawable) backdrop.getDrawable(1)).getColor());
        assertTrue(((String) settings.binding.root.getTag(R.id.hyper_backdrop_key)).startsWith(file.getAbsolutePath() + ":"));
    }
}
