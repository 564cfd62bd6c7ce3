/*
 * Opens the depth wallpaper editor, picks the "glow" effect, and shows that the preview frame is
 * brighter with that effect than without it. The preview is laid out at 480×800 and drawn once,
 * the clock moves on two seconds, and then the frame is measured. The effect is then cleared and
 * the frame measured again. Native graphics mode is on so that pixels drawn into the bitmaps can
 * be read back.
 */
package com.mh.xiaomilauncher.depth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertTrue;

/** The editor's "glow" effect: the preview draws a soft glow (GlowParticle) drifting behind the clock. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DepthGlowTest {

    @Test
    public void glowChipDrawsAGlowInThePreview() {
        DepthSettingsActivity editor = Robolectric.buildActivity(DepthSettingsActivity.class,
                new Intent().setClassName("com.mh.apps.m.launcher", "com.mh.xiaomilauncher.depth.DepthSettingsActivity")).setup().get();
        // The preview's parent is a vertical layout whose second child is a ScrollView, and that
        // ScrollView's only child holds the editor's controls.
        LinearLayout controls = (LinearLayout) ((ScrollView) ((LinearLayout) editor.preview.getParent()).getChildAt(1)).getChildAt(0);
        com.mh.xiaomilauncher.HomeTest.findText(controls, "glow").performClick();
        DepthWallpaperView preview = editor.preview;
        preview.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        preview.layout(0, 0, 480, 800);
        preview.recycleBitmaps();
        preview.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        // Moves the shadow clock two seconds forward before the measured draw.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        long glowing = brightness(preview);
        // Clears the effect on the same view, so the second measurement differs from the first
        // only by the glow.
        preview.wallpaper.effect = null;
        assertTrue(glowing > brightness(preview));
    }

    /**
     * Draws the view over black and adds up the red channel of every fourth pixel in both
     * directions: 120 × 200 = 24000 samples, at most 24000 × 255 = 6,120,000, well within a long.
     */
    private static long brightness(View view) {
        Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        view.draw(new Canvas(frame));
        long sum = 0;
        for (int y = 0; y < 800; y += 4)
            for (int x = 0; x < 480; x += 4) sum += Color.red(frame.getPixel(x, y));
        return sum;
    }
}
