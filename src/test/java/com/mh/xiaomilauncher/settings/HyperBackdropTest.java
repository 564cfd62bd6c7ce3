/*
 * Robolectric tests that start the home-screen settings activity and check its root background.
 * With no wallpaper applied, the background is the plain hyper_page colour. Once a wallpaper has
 * been applied, it becomes a two-layer drawable with the hyper_wash colour on top. That layered
 * backdrop arrives after setup, so the second test polls for it before reading the layers and the
 * view's tag.
 */
package com.mh.xiaomilauncher.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;


import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;



/** The home-screen settings' look (LauncherViewUtils): the page over the blurred applied wallpaper, the bar's title fading in. */
@RunWith(RobolectricTestRunner.class)
public class HyperBackdropTest {

    @Test
    public void withoutAnAppliedWallpaperThePageIsPlain() {
        HomeScreenSettingsActivity settings = Robolectric.buildActivity(HomeScreenSettingsActivity.class).setup().get();
        // The cast to ColorDrawable only holds while no wallpaper is applied; with one, the same
        // call returns a LayerDrawable.
        assertEquals(settings.getColor(R.color.hyper_page), ((ColorDrawable) settings.binding.root.getBackground()).getColor());
        // The bar's small title waits hidden until the large title scrolls away.
        assertEquals(0f, settings.binding.titleView.getAlpha(), 0f);
    }

    @Test
    public void anAppliedWallpaperShowsBlurredAndWashedBehindThePage() throws Exception {
        java.io.File file = HomeTest.applyBlueWallpaper();

        HomeScreenSettingsActivity settings = Robolectric.buildActivity(HomeScreenSettingsActivity.class).setup().get();
        // setup() returns before the layered background is set, so reading it at once could still
        // find the plain colour; await polls until the background type changes.
        HomeTest.await(() -> settings.binding.root.getBackground() instanceof LayerDrawable);
        LayerDrawable backdrop = (LayerDrawable) settings.binding.root.getBackground();
        // Exactly two layers: the wallpaper layer at index 0 and the wash at index 1, drawn above
        // it.
        assertEquals(2, backdrop.getNumberOfLayers());
        assertEquals(settings.getColor(R.color.hyper_wash), ((ColorDrawable) backdrop.getDrawable(1)).getColor());
        // Only the prefix is checked: the tag under hyper_backdrop_key starts with the applied
        // file's absolute path and a colon, and whatever follows the colon is left free.
        assertTrue(((String) settings.binding.root.getTag(R.id.hyper_backdrop_key)).startsWith(file.getAbsolutePath() + ":"));
    }
}
