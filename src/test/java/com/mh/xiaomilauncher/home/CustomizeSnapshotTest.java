/*
 * Checks that picking the dark look in the Customize panel puts a picture of the home into the
 * panel's container while the look changes, and then takes it out again and recycles its bitmap. A
 * hierarchy listener on the container collects the bitmap of each ImageView added there. The test
 * then waits for the stored style to turn dark and for the panel to drop its snapshotView. The
 * child count must come back to where it started. Static fields set by the test are reset after
 * it, because they outlive a single test.
 */
package com.mh.xiaomilauncher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import unnamed.ImageLoader;
import unnamed.PremiumStatus;
import unnamed.ThemeCustomizer;

/** A look picked in Customize: the home's picture lies over it while the look changes, then goes (DeferredAction2 16). */
@RunWith(RobolectricTestRunner.class)
public class CustomizeSnapshotTest {
    /**
     * Clears the static premium flag and the panel's static instance, so the next test starts with
     * no panel and no pro look.
     */
    @After
    public void reset() {
        PremiumStatus.active = false;
        ThemeCustomizer.instance = null;
    }

    @Test
    public void snapshotGoesAndItsBitmapIsRecycled() throws InterruptedException {
        // Set before the home starts, so the panel opens with the dark look usable.
        PremiumStatus.active = true;
        MainActivity home = HomeTest.startHomeWith("com.example.alpha").get();
        ThemeCustomizer panel = ThemeCustomizerTest.openPanel(home);
        // Filled from the listener below; the listener is attached before the click, so the
        // snapshot's add is seen.
        ArrayList<Bitmap> shots = new ArrayList<>();
        panel.container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Only an ImageView that holds a BitmapDrawable counts as a snapshot; any other
                // child added to the container is ignored.
                if (child instanceof ImageView && ((ImageView) child).getDrawable() instanceof BitmapDrawable) {
                    shots.add(((BitmapDrawable) ((ImageView) child).getDrawable()).getBitmap());
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        // Taken before the click, so the test can show the snapshot was removed rather than left
        // as an extra child.
        int children = panel.container.getChildCount();
        ((View) HomeTest.findText(panel.panel, home.getString(R.string.look_dark)).getParent()).performClick();
        HomeTest.await(() -> ImageLoader.getStoredConfig(home).isDarkStyle());
        // Both halves are needed: at least one picture was added, and the panel has since cleared
        // its reference to it.
        HomeTest.await(() -> !shots.isEmpty() && panel.snapshotView == null);
        assertEquals(children, panel.container.getChildCount());
        // The first picture collected is the snapshot; its bitmap must be recycled once the view
        // is gone.
        assertTrue(shots.get(0).isRecycled());
        assertNull(panel.snapshotView);
        // Stops the home's background work so it does not keep running after the test.
        home.executor.shutdownNow();
    }
}
