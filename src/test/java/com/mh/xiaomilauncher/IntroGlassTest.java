package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;

import android.view.View;


import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;



/** DeferredAction 11 and CameraTask 9: the intro's previews show the applied wallpaper blurred behind their glass. */
@RunWith(RobolectricTestRunner.class)
public class IntroGlassTest {

    @Test
    public void previewsShowTheBlurredWallpaper() throws Exception {
        HomeTest.applyBlueWallpaper();

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        HomeTest.await(() -> intro.glassBitmap != null);
        // 360 px wide, the screen's aspect, as WallpaperUtils.blurredWallpaper makes it
        assertEquals(360, intro.glassBitmap.getWidth());
        View preview = (View) intro.previewItems.get(0);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.preview_drawer_glass).getVisibility());
    }
}
