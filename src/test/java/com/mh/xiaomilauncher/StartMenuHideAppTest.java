/*
 * Checks through MainActivity's start menu that hiding an app depends on a stored PIN. With no
 * "hideAppPin" stored, picking Hide only opens a dialog and the menu keeps both apps. Once a PIN
 * is stored, the same steps take Gamma out of startMenuApps, and the reloaded app list marks it
 * hidden. hideFromStartMenu needs the start menu already opened by the dock's apps button, which
 * the test clicks first.
 */
package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.test.core.app.ApplicationProvider;

import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start menu's Hide (the first commit's AppActionTask, homeP2): it asks for a PIN first, then the app leaves the menu. */
@RunWith(RobolectricTestRunner.class)
public class StartMenuHideAppTest {
    private MainActivity home;

    @After
    public void stopWork() {
        // shutdownNow interrupts the activity's background work so it does not keep running after
        // the test ends.
        home.executor.shutdownNow();
    }

    private void hideFromStartMenu(String pkg) {
        // The list is laid out first so its rows exist as views before findText searches them by
        // package.
        HomeTest.layOut(home.binding.recyclerViewApps);
        ((View) HomeTest.findText(home.binding.recyclerViewApps, pkg).getParent()).performLongClick();
        PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
        // The popup's content holds the option rows in its second child; index 2 is the third row,
        // which this test drives as Hide.
        ViewGroup options = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(1);
        HomeTest.layOut(options);
        options.getChildAt(2).performClick();
    }

    @Test
    public void hideAsksForAPinThenTakesTheAppFromTheStartMenu() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        HomeTest.install(context, "com.example.alpha", "Alpha");
        HomeTest.install(context, "com.example.gamma", "Gamma");
        unnamed.PreferenceHelper.setFirstLaunch(context, false);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Apps load off the main thread, so the test waits until the dock button exists and both
        // installed apps are in the start menu.
        HomeTest.waitFor(() -> home.homeDock.appsButton != null && home.startMenuApps.size() == 2);
        ((View) home.homeDock.appsButton.getParent()).performClick();

        hideFromStartMenu("com.example.gamma");
        assertNotNull(ShadowDialog.getLatestDialog());
        assertEquals(2, home.startMenuApps.size());

        // The steps below repeat the ones above, so only the stored PIN changes their outcome.
        unnamed.PrefsHelper.getPreferences(context).edit().putString("hideAppPin", "111").apply();
        hideFromStartMenu("com.example.gamma");
        assertEquals(1, home.startMenuApps.size());
        // The row is saved off the main thread, and the apps read again know Gamma as hidden.
        HomeTest.await(() -> home.appList.stream().anyMatch(app -> app.isHidden && app.pkg.equals("com.example.gamma")));
        assertEquals("com.example.alpha", home.startMenuApps.get(0).pkg);
    }
}
