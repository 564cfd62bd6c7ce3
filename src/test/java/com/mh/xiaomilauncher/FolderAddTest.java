/*
 * Tests the open folder's add button from the home. Three apps are installed, then a folder is
 * made by dragging Beta onto Alpha and is opened. The add button loads a picker dialog that offers
 * only apps not yet in the folder, and the ticked app is added and kept after the folder is
 * reopened. With the lockHomeLayout preference set, the add is refused with a toast. A third test
 * drags an app inside the open folder and checks that it stays.
 */
package com.mh.xiaomilauncher;

import static com.mh.xiaomilauncher.HomeTest.await;
import static com.mh.xiaomilauncher.HomeTest.findText;
import static com.mh.xiaomilauncher.HomeTest.install;
import static com.mh.xiaomilauncher.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.FolderView;

/** The open folder's add button (ClickActionListener 23, BackgroundTask5 2, TaskHolder 19), from the home. */
@RunWith(RobolectricTestRunner.class)
public class FolderAddTest {
    /**
     * The home activity, built fresh for each test.
     */
    private MainActivity activity;

    @Before
    public void startHome() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        install(context, "com.example.alpha", "Alpha");
        install(context, "com.example.beta", "Beta");
        install(context, "com.example.gamma", "Gamma");
        unnamed.PreferenceHelper.setFirstLaunch(context, false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gamma is installed last, so its appearance on the desktop means all three apps are
        // shown.
        waitFor(() -> findText(activity.viewPager, "com.example.gamma") != null);
    }

    @After
    public void stopWork() {
        activity.executor.shutdownNow();
    }

    private View cell(String label) {
        return (View) findText(activity.viewPager, label).getParent();
    }

    private void touch(int action, float x, float y) {
        // The events go to the activity, not a view, so the drag in progress sees them wherever
        // they land.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Beta dropped on Alpha makes "New folder", which opens. */
    private FolderView openNewFolder() throws InterruptedException {
        View target = cell("com.example.alpha");
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        // The long press starts a drag of Beta; the move and the up then land on Alpha's centre in
        // screen coordinates.
        cell("com.example.beta").performLongClick();
        touch(MotionEvent.ACTION_MOVE, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f);
        touch(MotionEvent.ACTION_UP, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f);
        // Dropping one app on another creates a folder named "New folder" asynchronously.
        waitFor(() -> findText(activity.desktopView, "New folder") != null);
        cell("New folder").performClick();
        HomeScreenView page = (HomeScreenView) activity.desktopView;
        // itemsReady marks the folder view's items as loaded; the tests read items only after it.
        await(() -> page.folderView != null && page.folderView.itemsReady);
        return page.folderView;
    }

    @Test
    public void addButtonAddsTheTickedApps() throws InterruptedException {
        FolderView folder = openNewFolder();
        folder.findViewById(R.id.folder_add).performClick();
        // The loading dialog (titled with the folder's name) gives way to the picker.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        // The title is read from the latest dialog, which is the picker by now.
        assertEquals("New folder", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Only the app not yet in the folder is offered.
        assertEquals(1, picker.getListView().getCount());
        assertEquals("com.example.gamma", picker.getListView().getItemAtPosition(0));
        shadowOf(picker).clickOnItem(0);
        // Only the ticked rows are added when the positive button is pressed, which brings the
        // folder to three items.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> folder.items.size() == 3 && findText(folder, "com.example.gamma") != null);

        // Closed and opened again, the folder keeps the app.
        folder.performClick();
        // The folder counts as closed once it is detached from its parent.
        waitFor(() -> folder.getParent() == null);
        cell("New folder").performClick();
        HomeScreenView page = (HomeScreenView) activity.desktopView;
        await(() -> page.folderView != null && page.folderView.itemsReady);
        assertEquals(3, page.folderView.items.size());
    }

    @Test
    public void lockedLayoutRefusesTheAdd() throws InterruptedException {
        FolderView folder = openNewFolder();
        // commit writes the flag synchronously, so the click below already sees the layout locked.
        unnamed.PrefsHelper.getPreferences(activity).edit().putBoolean("lockHomeLayout", true).commit();
        folder.findViewById(R.id.folder_add).performClick();
        // Idling the looper lets the toast post before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.home_layout_locked), ShadowToast.getTextOfLatestToast());
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // Either no dialog appeared or the latest one has no list, so no picker was shown.
        assertTrue(latest == null || latest.getListView() == null);
        assertEquals(2, folder.items.size());
    }

    /** Alpha held in the open folder and let go near the card's top-left corner settles: the folder stays open with both apps. */
    @Test
    public void appLetGoOnTheCardStaysInTheFolder() throws InterruptedException {
        FolderView folder = openNewFolder();
        View alpha = findText(folder, "com.example.alpha");
        int[] at = new int[2];
        alpha.getLocationOnScreen(at);
        float x = at[0] + alpha.getWidth() / 2f, y = at[1] + alpha.getHeight() / 2f;
        // at is reused for the card's top-left corner, after x and y have kept Alpha's centre.
        folder.folderCard.getLocationOnScreen(at);
        assertTrue(alpha.performLongClick());
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Letting go 16 px inside the card's corner keeps the drop on the card rather than outside
        // it.
        touch(MotionEvent.ACTION_MOVE, at[0] + 16, at[1] + 16);
        touch(MotionEvent.ACTION_UP, at[0] + 16, at[1] + 16);
        // One second of idling lets any close or settle animation finish before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(folder.getParent() != null);
        assertEquals(2, folder.items.size());
        assertTrue(findText(folder, "com.example.alpha") != null);
    }
}
