/*
 * Drives the home's Customize panel in Robolectric and checks what each choice does to the home.
 * The choices covered are the icon-size toggle reached by real touches, the dark look tinting
 * icons and dock, a locked look kept from non-pro users, the wallpaper dim appearing only in dark
 * mode, and edit mode reopened during its closing fade. Three helpers are shared: icon finds an
 * app's icon, openPanel opens the panel from the desktop menu, and touch sends a finger through
 * the window. CustomizeSnapshotTest reuses icon-free openPanel. Static premium and panel state is
 * reset after each test, and each test stops the home's executor at its end.
 */
package com.mh.xiaomilauncher.home;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import java.util.concurrent.TimeUnit;

import unnamed.EditModeOverlay;
import unnamed.GlowDrawable;
import unnamed.ImageLoader;
import unnamed.PremiumStatus;
import unnamed.ThemeCustomizer;

import static com.mh.xiaomilauncher.HomeTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home → edit menu → Customize: the look panel; a picked look restyles the home's icons and the dock, and the back key closes the panel. */
@RunWith(RobolectricTestRunner.class)
public class ThemeCustomizerTest {

    /**
     * Both fields are static, so without this a pro flag or an open panel would carry into the
     * next test.
     */
    @After
    public void reset() {
        PremiumStatus.active = false;
        ThemeCustomizer.instance = null;
    }

    /**
     * Finds the label that shows the package name in the pager and takes the first child of its
     * parent as the icon. It returns null while no such label exists yet, so await conditions can
     * call it before the home is filled.
     */
    static ImageView icon(MainActivity home) {
        View label = findText(home.viewPager, "com.example.alpha");
        return label == null ? null : (ImageView) ((ViewGroup) label.getParent()).getChildAt(0);
    }

    /**
     * Picks the Customize row from the desktop menu and waits until the panel has set its static
     * instance, which is then returned.
     */
    static ThemeCustomizer openPanel(MainActivity home) throws InterruptedException {
        HomeTest.pickDesktopMenuRow(home, home.getString(R.string.customize));
        HomeTest.await(() -> ThemeCustomizer.instance != null);
        return ThemeCustomizer.instance;
    }

    /** A finger through the window at the view's centre line, yFraction down it, held holdMs; then a second passes. */
    static void touch(MainActivity home, View view, float yFraction, long holdMs) {
        // Screen coordinates are used because the events go to the window, not to the view itself.
        // For example, a view at y 100 with height 400 and yFraction 0.7 gets y = 100 + 280 = 380.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() * yFraction;
        // Dispatched through the activity, so the touch reaches whichever view lies on top at that
        // point, as a real finger would.
        home.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the main looper's clock by the hold, so a long-press timer posted on
        // ACTION_DOWN can fire before ACTION_UP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs));
        home.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // The extra second lets animations and posted work started by the tap finish before the
        // caller checks anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Edit mode, Customize and the icon-size toggle by touches: "Large icons" makes the home's icons 1.2 times larger, "Small icons" brings them back. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void largeIconsToggleResizesTheHomeIcons() throws InterruptedException {
        MainActivity home = HomeTest.startHomeWith("com.example.alpha").get();
        // 168 px is the starting icon width under the w360dp, h640dp, xxhdpi qualifiers of this
        // test.
        assertEquals(168, icon(home).getWidth());
        // Holding 50 ms past the long-press timeout at 70 % down the desktop makes the press count
        // as long, which opens edit mode.
        touch(home, home.desktopView, 0.7f, ViewConfiguration.getLongPressTimeout() + 50);
        // The row is the parent of the Customize text; a zero hold makes a plain tap.
        touch(home, (View) findText(EditModeOverlay.getInstance(home).widgetMenu, home.getString(R.string.customize)).getParent(), 0.5f, 0);
        HomeTest.await(() -> ThemeCustomizer.instance != null);
        touch(home, ThemeCustomizer.instance.sizeToggle, 0.5f, 0);
        // 168 × 1.2 = 201.6, so the expected 201 is the product without its fraction.
        HomeTest.await(() -> icon(home) != null && icon(home).getWidth() == 201);
        // A second tap flips the toggle back, so the width must return to the 168 px start.
        touch(home, ThemeCustomizer.instance.sizeToggle, 0.5f, 0);
        HomeTest.await(() -> icon(home) != null && icon(home).getWidth() == 168);
        home.executor.shutdownNow();
    }

    @Test
    public void darkLookTintsTheDockAndBackCloses() throws InterruptedException {
        // Pro is needed here: without it a look can stay locked, as
        // lockedLookOffersProAndKeepsTheDefault shows.
        PremiumStatus.active = true;
        MainActivity home = HomeTest.startHomeWith("com.example.alpha").get();
        ThemeCustomizer panel = openPanel(home);
        ((View) findText(panel.panel, home.getString(R.string.look_dark)).getParent()).performClick();
        HomeTest.await(() -> ImageLoader.getStoredConfig(home).isDarkStyle());
        // Waits until the icon has a GradientDrawable background, because the next line casts to
        // it.
        HomeTest.await(() -> icon(home) != null && icon(home).getBackground() instanceof GradientDrawable);
        // getColor gives a ColorStateList, so its default colour is what gets compared.
        assertEquals(0xCC000000, ((GradientDrawable) icon(home).getBackground()).getColor().getDefaultColor());
        View dock = home.findViewById(R.id.home_dock);
        HomeTest.await(() -> dock.getBackground() instanceof GlowDrawable);
        assertEquals(0x40FFFFFF, ((GlowDrawable) dock.getBackground()).innerColor);

        // Back as the system sends it: the key through the window.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The full DOWN then UP pair is sent, since a back press is acted on by its key release.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Closing clears the static instance, and the next line shows the container is also
        // detached from its parent.
        HomeTest.await(() -> ThemeCustomizer.instance == null);
        assertNull(panel.container.getParent());
        home.executor.shutdownNow();
    }

    /** A finger on the edit mode's Customize (over the faded dock) opens the panel; the dock starts nothing. */
    @Test
    public void aTapOnCustomizeOverTheFadedDockOpensThePanel() throws InterruptedException {
        // Built without startHomeWith and without pro, so no app label is needed.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The long click opens edit mode, and the second of idle time lets its fade-in finish
        // before the touch.
        home.desktopView.performLongClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        touch(home, (View) findText(EditModeOverlay.getInstance(home).widgetMenu, home.getString(R.string.customize)).getParent(), 0.5f, 0);
        // No activity was started, so the touch did not fall through to the dock underneath.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNotNull(ThemeCustomizer.instance);
        home.executor.shutdownNow();
    }

    @Test
    public void lockedLookOffersProAndKeepsTheDefault() throws InterruptedException {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ThemeCustomizer panel = openPanel(home);
        ((View) findText(panel.panel, home.getString(R.string.look_tinted)).getParent()).performClick();
        // Runs whatever the click posted, so a style change would already be stored before the
        // check.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Without pro the tinted look is refused and the stored style stays the default.
        assertTrue(ImageLoader.getStoredConfig(home).isDefaultStyle());
        home.executor.shutdownNow();
    }

    @Test
    public void dimDarkensTheWallpaperOnlyInTheDarkMode() throws InterruptedException {
        PremiumStatus.active = true;
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ThemeCustomizer panel = openPanel(home);
        // Before dark mode the dim button adds no layer tagged customize_dim.
        panel.dimButton.performClick();
        assertNull(home.binding.getRoot().findViewWithTag("customize_dim"));

        // The tinted look shows the mode row; its Dark mode lets the dim show.
        ((View) findText(panel.panel, home.getString(R.string.look_tinted)).getParent()).performClick();
        // The mode row appears only after the tinted look is picked, so it is awaited before its
        // views are clicked.
        HomeTest.await(() -> panel.modeRow.getVisibility() == View.VISIBLE);
        panel.modeViews[1].performClick();
        // The stored dimAllowed flag turns on with the mode change; the layer is checked only
        // after it.
        HomeTest.await(() -> ImageLoader.getStoredConfig(home).dimAllowed);
        // Alpha 1 shows the layer's fade-in has ended, not just that the layer was added.
        HomeTest.await(() -> home.binding.getRoot().findViewWithTag("customize_dim") != null
                && home.binding.getRoot().findViewWithTag("customize_dim").getAlpha() == 1f);
        home.executor.shutdownNow();
    }

    /** Edit mode opened again while its closing fade still runs, then closed: the home keeps no dim layer. */
    @Test
    public void editModeReopenedWhileClosingLeavesNoDimLayer() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup root = home.findViewById(R.id.rl_root);
        // Counted before edit mode, so any dim layer left behind would show as an extra child.
        int children = root.getChildCount();
        // Open and Done run twice with no idling between them, so the second open lands while the
        // first close's fade is still pending.
        home.desktopView.performLongClick();
        findText(EditModeOverlay.getInstance(home).topBar, home.getString(R.string.done)).performClick();
        home.desktopView.performLongClick();
        findText(EditModeOverlay.getInstance(home).topBar, home.getString(R.string.done)).performClick();
        // One second lets every pending fade end before the checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(EditModeOverlay.getInstance(home));
        assertEquals(children, root.getChildCount());
        home.executor.shutdownNow();
    }
}
