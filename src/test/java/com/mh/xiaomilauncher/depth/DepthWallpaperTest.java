/*
 * Drives the depth wallpaper editor from start to finish. It changes a slider, picks an effect,
 * opens the full preview activity that the editor's last control starts, waits for the layers to
 * load, and applies. Each step checks that the value reached the saved preferences, the live
 * preview, or the next activity.
 */
package com.mh.xiaomilauncher.depth;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.mh.xiaomilauncher.HomeTest;

import unnamed.PrefsHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The depth wallpaper editor as the settings open it: edit a value, preview, apply. */
@RunWith(RobolectricTestRunner.class)
public class DepthWallpaperTest {

    @Test
    public void editPreviewAndApply() throws Exception {
        DepthSettingsActivity editor = Robolectric.buildActivity(DepthSettingsActivity.class,
                new Intent().setClassName("com.mh.apps.m.launcher", "com.mh.xiaomilauncher.depth.DepthSettingsActivity")).setup().get();
        // Controls live in the only child of the ScrollView that is the second child of the
        // preview's parent layout.
        LinearLayout controls = (LinearLayout) ((ScrollView) ((LinearLayout) editor.preview.getParent()).getChildAt(1)).getChildAt(0);
        SeekBar spacing = null;
        // Takes the SeekBar tagged with the Integer 11. If more than one carries that tag, the
        // last one wins, and if none does, spacing stays null and the next line fails.
        for (int i = 0; i < controls.getChildCount(); i++)
            if (controls.getChildAt(i) instanceof SeekBar && Integer.valueOf(11).equals(controls.getChildAt(i).getTag()))
                spacing = (SeekBar) controls.getChildAt(i);
        // Calls the listener directly with fromUser true, since the shadow SeekBar does not move
        // its own progress. Progress 25 must land both in the "depth_wallpaper" preferences under
        // "spacing" and in the preview.
        shadowOf(spacing).getOnSeekBarChangeListener().onProgressChanged(spacing, 25, true);
        assertEquals(25, editor.getSharedPreferences("depth_wallpaper", 0).getInt("spacing", 0));
        assertEquals(25, editor.preview.wallpaper.spacing);
        // An effect chip (ClickHandler kind 1) marks itself and sets the effect.
        com.mh.xiaomilauncher.HomeTest.findText(controls, "glow").performClick();
        // The glow chip must choose entry 2 of DepthStyles.effects.
        assertEquals(com.mh.xiaomilauncher.depth.DepthStyles.effects[2], editor.settings.effect);

        // The last child of the controls is the button that starts the full-screen preview.
        controls.getChildAt(controls.getChildCount() - 1).performClick();
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(DepthPreviewActivity.class.getName(), next.getComponent().getClassName());

        DepthPreviewActivity preview = Robolectric.buildActivity(DepthPreviewActivity.class, next).setup().get();
        // The spacing of 25 reaches the preview activity, through the started intent or the saved
        // preferences.
        assertEquals(25, preview.wallpaperView.wallpaper.spacing);
        // The layers decode off the UI thread and come in through BackgroundTask3 1.
        HomeTest.await(() -> preview.loadingView.getVisibility() == android.view.View.GONE);
        assertTrue(preview.wallpaperView.layerBitmaps[0] != null);
        // Applying ends the activity with RESULT_OK and sets "is_depth_active" in the app
        // preferences.
        preview.applyButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertTrue(PrefsHelper.getPreferences(preview).getBoolean("is_depth_active", false));
    }
}
