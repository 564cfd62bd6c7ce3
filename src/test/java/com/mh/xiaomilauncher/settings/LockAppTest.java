/*
 * Robolectric tests that lock an app from the home's long-press popup and then count the rows in
 * the Room table of locked packages. Each test opens the home with app PIN 1234, and lockWith
 * drives the popup, the PIN prompt and a polling wait, because the lock is written off the main
 * thread. locked() reads the table on a worker thread. After each test the home's executor is
 * stopped and the static database is cleared.
 */
package com.mh.xiaomilauncher.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.LockedAppPackageTable;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.util.Prefs;
import com.mh.xiaomilauncher.util.Util;

import java.util.List;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** Locking an app from its long-press menu: the PIN prompt guards the lock. */
@RunWith(RobolectricTestRunner.class)
public class LockAppTest {
    private MainActivity home;

    @Before
    public void start() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This is the PIN the prompt compares the typed value against.
        Prefs.setAppPin(home, "1234");
    }

    @After
    public void closeDatabase() {
        home.executor.shutdownNow();
        // Clearing the static field makes the next test open a new database instead of reusing
        // this one.
        ReflectionHelpers.setStaticField(FileExplorerApp.class, "database", null);
    }

    private int lockWith(String pin) throws InterruptedException {
        // com.example.beta is the package rightPinLocksTheApp expects to find in the table
        // afterwards.
        AppDetail app = new AppDetail(0, "u", "Beta", "com.example.beta", "com.example.beta.Main", false, false, true, 0);
        PopupWindow popup = Util.showPopup(home, app, 0, home.getWindow().getDecorView(), null);
        // The popup content is laid out so findText can locate the lock_app label; the click goes
        // to the label's parent row.
        com.mh.xiaomilauncher.HomeTest.layOut(popup.getContentView());
        ((View) com.mh.xiaomilauncher.HomeTest.findText(popup.getContentView(), home.getString(R.string.lock_app)).getParent()).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_userName)).setText(pin);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // At least 1 s; with the right PIN, until the lock is written (up to 10 s on a loaded machine).
        for (int i = 0; i < 400 && (i < 40 || "1234".equals(pin) && locked().isEmpty()); i++) {
            // Each round runs callbacks posted back to the main looper, such as the result of the
            // background write.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return locked().size();
    }

    /** Room refuses the main thread. */
    private static List<LockedAppPackageTable> locked() {
        try {
            // Each call makes a new single-thread executor; get() blocks until the query returns,
            // and any failure becomes an AssertionError.
            return Executors.newSingleThreadExecutor().submit(() -> FileExplorerApp.getDatabase().lockedAppPackageDAO().getAll()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void rightPinLocksTheApp() throws InterruptedException {
        assertEquals(1, lockWith("1234"));
        assertEquals("com.example.beta", locked().get(0).getPkg());
    }

    @Test
    public void wrongPinLocksNothing() throws InterruptedException {
        assertEquals(0, lockWith("9999"));
        // The home's in-memory lockedApps list stays empty as well as the table.
        assertTrue(home.lockedApps.isEmpty());
    }
}
