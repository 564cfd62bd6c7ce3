/*
 * Checks the dock's long-press menu. Before each test two apps are installed and the first-launch
 * flag is cleared. Then a home is built with a two-item dock: Alpha as an app, then the item
 * DockItem2.create(1) makes. longPress holds a finger past the long-press timeout and reads the
 * popup through the static FileUtils3.popupRef. The tests tap menu rows and check the started
 * intents and the dock's items. Changing the app goes through AppsListActivity, and its result is
 * fed back into the home by hand.
 */
package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.mh.xiaomilauncher.explorer.FileActionsTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.test.core.app.ApplicationProvider;

import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

import unnamed.DockItem2;
import unnamed.FileUtils3;

/** A long press on a dock icon opens its menu (SwitchTask2 18, the rows DockMenuAction). */
@RunWith(RobolectricTestRunner.class)
public class DockMenuTest {
    private MainActivity home;

    @Before
    public void startHome() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        HomeTest.install(context, "com.example.alpha", "Alpha");
        HomeTest.install(context, "com.example.beta", "Beta");
        unnamed.PreferenceHelper.setFirstLaunch(context, false);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits until the dock and its host exist, because setItems below needs them.
        HomeTest.waitFor(() -> home.homeDock != null && home.homeDock.host != null);
        home.homeDock.setItems(Arrays.asList(
                new DockItem2("com.example.alpha", "com.example.alpha.Main", "Alpha", null, true, DockItem2.TYPE_APP),
                DockItem2.create(1)));
    }

    @After
    public void stopWork() {
        // The home's background work is stopped so it cannot run into the next test.
        home.executor.shutdownNow();
    }

    /** Holds a finger on the dock's icon at index past the long-press time: the menu's content. */
    private View longPress(int index) {
        View cell = home.homeDock.getChildAt(index);
        // Down and event times of 0 are enough; the long press fires only once the main looper is
        // idled past the timeout.
        cell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The extra 50 ms makes sure the long-press callback, which is posted at exactly the
        // timeout, has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        assertNotNull(FileUtils3.popupRef);
        // popupRef holds the open PopupWindow; its content view is the menu the tests search for
        // rows.
        return ((PopupWindow) FileUtils3.popupRef.get()).getContentView();
    }

    private static void tapRow(View menu, String label) {
        ((View) HomeTest.findText(menu, label).getParent().getParent()).performClick();
    }

    @Test
    public void appMenuShowsPropertiesChangesAndRemoves() {
        View menu = longPress(0);
        assertNotNull(HomeTest.findText(menu, "Alpha"));
        HomeTest.findText(menu, home.getString(com.mh.apps.m.launcher.R.string.properties)).performClick();
        // Properties opens the system's app details screen for the app.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());
        // The popup forgets itself once closed.
        assertNull(FileUtils3.popupRef);

        tapRow(longPress(0), home.getString(com.mh.apps.m.launcher.R.string.change_app));
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AppsListActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The extras mimic what the app list returns: package, activity name, label and the
        // current-user flag.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("pkg", "com.example.beta")
                .putExtra("activityInfoName", "com.example.beta.Main").putExtra("label", "Beta").putExtra("isCurrentUser", true));
        // The picked app replaces Alpha in the same slot.
        assertEquals("com.example.beta", home.homeDock.getItemAt(0).packageName);

        tapRow(longPress(0), home.getString(com.mh.apps.m.launcher.R.string.remove));
        assertEquals(1, home.homeDock.getItems().size());
        // After Alpha is removed, the one item left is the one created with DockItem2.create(1),
        // and its type reads 1.
        assertEquals(1, home.homeDock.getItemAt(0).type);
    }

    /** Change app's "Select app" list (its check boxes hidden) shows each app's icon and name; a tapped row goes in the dock. */
    @Test
    public void changeAppListShowsTheAppsAndPicksOne() throws Exception {
        // Robolectric answers getApplicationIcon only for an icon set, where Android gives the default one.
        for (String pkg : new String[]{"com.example.alpha", "com.example.beta"}) {
            shadowOf(home.getPackageManager()).setApplicationIcon(pkg, home.getPackageManager().getDefaultActivityIcon());
        }
        // tap from FileActionsTest clicks the row's text itself rather than the row, unlike
        // tapRow.
        tap(HomeTest.findText(longPress(0), home.getString(com.mh.apps.m.launcher.R.string.change_app)));
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The list is built from the intent the home started, so it runs in the same mode the home
        // asked for.
        AppsListActivity list = Robolectric.buildActivity(AppsListActivity.class, pick.intent).setup().get();
        // Loading is asynchronous; two rows means both installed apps are shown.
        HomeTest.waitFor(() -> list.recyclerView.getChildCount() == 2);
        // Icons are loaded through Picasso, so its queued deliveries are flushed before the
        // drawables are checked.
        ProgramRun.letPicassoDeliver();
        Rect shown = new Rect();
        for (int i = 0; i < 2; i++) {
            String name = list.visibleApps.get(i).label;
            View label = HomeTest.findText(list.recyclerView, name);
            // A non-zero width and a visible global rect show the label was actually laid out on
            // screen, not merely bound.
            assertTrue(name, label != null && label.getWidth() > 0 && label.getGlobalVisibleRect(shown));
            ImageView icon = ((View) label.getParent()).findViewById(com.mh.apps.m.launcher.R.id.iv_icon);
            assertTrue(name, icon.getDrawable() != null && icon.getGlobalVisibleRect(shown));
        }
        // visibleApps order decides which app is tapped; the final assertion expects it to be
        // beta.
        tap(HomeTest.findText(list.recyclerView, list.visibleApps.get(1).label));
        // The list's result code and intent are handed back to the home by hand.
        shadowOf(home).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("com.example.beta", home.homeDock.getItemAt(0).packageName);
    }

    @Test
    public void shortcutMenuOpensAndRemoves() {
        // Index 1 is the item made by DockItem2.create(1).
        View menu = longPress(1);
        // A fixed shortcut is titled by its kind and gets Open instead of Properties.
        assertNotNull(HomeTest.findText(menu, "Phone"));
        assertNull(HomeTest.findText(menu, home.getString(com.mh.apps.m.launcher.R.string.properties)));
        tapRow(menu, home.getString(com.mh.apps.m.launcher.R.string.open));
        // Open on this shortcut starts a dial intent.
        assertEquals(Intent.ACTION_DIAL, shadowOf(home).getNextStartedActivity().getAction());
        tapRow(longPress(1), home.getString(com.mh.apps.m.launcher.R.string.remove));
        // Only Alpha remains after the removal.
        assertEquals(1, home.homeDock.getItems().size());
    }
}
