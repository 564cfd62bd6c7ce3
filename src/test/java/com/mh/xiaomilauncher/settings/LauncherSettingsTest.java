/*
 * Robolectric tests that open the launcher settings hub, click its rows, drive the dialogs that
 * appear, and then read back shared preferences, row labels and the activity's result. The helpers
 * share one flow: open builds the hub with x/y extras, latest idles the main looper so a
 * just-posted dialog is shown, pick clicks a list entry by position, and ok presses the positive
 * button and idles again. PremiumStatus.active is a static flag that some tests set, so tearDown
 * resets it along with the night mode. That keeps later tests unpaid and following the system
 * theme.
 */
package com.mh.xiaomilauncher.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import unnamed.DialogUtils;
import unnamed.PremiumStatus;
import unnamed.PrefsHelper;

/** The launcher settings hub, opened as the home opens it, and the settings it changes. */
@RunWith(RobolectricTestRunner.class)
public class LauncherSettingsTest {

    /**
     * Both values are process-wide statics, so they must be reset after each test; otherwise a
     * paid test would leave the next one paid, or a stored dark appearance would leave the app in
     * forced night mode.
     */
    @After
    public void tearDown() {
        PremiumStatus.active = false;
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(
                androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Starts the hub with x and y extras of 10, as the home opens it; setup() runs create, start
     * and resume, so rows are clickable as soon as this returns.
     */
    private static LauncherSettingsActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherSettingsActivity.class)
                .putExtra("x", 10).putExtra("y", 10);
        return Robolectric.buildActivity(LauncherSettingsActivity.class, intent).setup().get();
    }

    private static SharedPreferences prefs() {
        return PrefsHelper.getPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Pending main-looper tasks run first, so a dialog posted by the last click is already
     * showing; without that, getLatestDialog could return an older dialog or null. The cast
     * assumes the latest dialog is an appcompat AlertDialog.
     */
    private static AlertDialog latest() {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * performItemClick needs the row view, its position and its id. ListView children are indexed
     * from the first visible row, so getChildAt(index) matches the position only while every entry
     * fits without scrolling.
     */
    private static void pick(AlertDialog dialog, int index) {
        ListView list = dialog.getListView();
        list.performItemClick(list.getChildAt(index), index, list.getItemIdAtPosition(index));
    }

    /**
     * Idling after the click lets work that the positive handler posted finish before the caller
     * reads preferences.
     */
    private static void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void appearanceDarkIsStoredAndShown() {
        LauncherSettingsActivity activity = open();
        activity.findViewById(R.id.ll_appearance).performClick();
        // The third entry (index 2) is dark: it stores "dark" and shows appearance_dark. The
        // "system" default in the read only applies if nothing was written.
        pick(latest(), 2);
        assertEquals("dark", prefs().getString("appearance", "system"));
        assertEquals(activity.getString(R.string.appearance_dark),
                ((TextView) activity.findViewById(R.id.tv_appearance_value)).getText().toString());
    }

    /** The live blur switch has its label beside it (on Android 12 and later the code sets none). */
    @Test
    public void liveBlurSwitchHasItsLabel() {
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.settings_row_live_blur),
                ((TextView) open().findViewById(R.id.tv_live_blur_summary)).getText().toString());
    }

    /** DialogActionHandler 0: a light-to-dark flip drops the drawer override that matched light, and keeps the panel one that did not. */
    @Test
    public void appearanceFlipDropsOverridesThatMatchedTheOldLook() {
        // commit() writes synchronously before the hub is built, so it opens on light, with the
        // drawer forced light (false) and the panel forced dark (true).
        prefs().edit().putString("appearance", "light").putBoolean("isDarkDrawerEnabled", false).putBoolean("panelDarkMode", true).commit();
        LauncherSettingsActivity activity = open();
        activity.findViewById(R.id.ll_appearance).performClick();
        pick(latest(), 2);
        // The drawer override equalled the old light look, so the flip removes its key entirely;
        // the panel override already differed and keeps its true value.
        assertEquals(false, prefs().contains("isDarkDrawerEnabled"));
        assertEquals(true, prefs().getBoolean("panelDarkMode", false));
    }

    @Test
    public void pageAnimationIsProGated() {
        LauncherSettingsActivity activity = open();
        activity.findViewById(R.id.ll_page_animation).performClick();
        ShadowLooper.idleMainLooper();
        // unpaid: the pro offer opens, not the choice
        assertEquals(null, ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView());
        assertEquals("DEPTH", prefs().getString("page_animation", "DEPTH"));
    }

    @Test
    public void proUserChangesPageAnimationAndIconEffect() {
        PremiumStatus.active = true;
        LauncherSettingsActivity activity = open();
        activity.findViewById(R.id.ll_page_animation).performClick();
        AlertDialog dialog = latest();
        // The third entry is chosen in both lists; the asserts show it is ZOOM for the page
        // animation and EXPLODE for the icon remove effect.
        pick(dialog, 2);
        ok(dialog);
        assertEquals("ZOOM", prefs().getString("page_animation", "DEPTH"));

        activity.findViewById(R.id.ll_particle_effect).performClick();
        dialog = latest();
        pick(dialog, 2);
        ok(dialog);
        assertEquals("EXPLODE", prefs().getString("icon_remove_effect", "DEFAULT"));

        // finishWithResult sets the result intent, and isPageAnimationChanged is true because the
        // animation changed in this session.
        activity.finishWithResult();
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isPageAnimationChanged", false));
    }

    @Test
    public void navKeysChoiceIsStored() {
        LauncherSettingsActivity activity = open();
        activity.findViewById(R.id.tv_nav_keys).performClick();
        // Entry 1 is the one stored as "Show Navigation Keys".
        pick(latest(), 1);
        // The choice is stored only once the confirmation (ShowNavKeysConfirmationDialog) says Yes.
        AlertDialog confirm = latest();
        assertNull(prefs().getString("StatusBarNavKeysEnabled", null));
        ok(confirm);
        assertEquals("Show Navigation Keys", prefs().getString("StatusBarNavKeysEnabled", null));
        // Confirming also sets refresh_grid alongside the stored choice.
        assertTrue(prefs().getBoolean("refresh_grid", false));
    }

    @Test
    public void newVersionBadgeShowsTheAppStatusNotice() {
        // The notice JSON is stored before the hub opens; its single App entry under AppObj
        // carries the name "Launcher 2" that the dialog shows in app_name.
        prefs().edit().putString("app_status_json", "{\"AppObj\":{\"baseUrl\":\"http://127.0.0.1:8089/\",\"App\":[{\"title\":\"New version\",\"name\":\"Launcher 2\",\"desc\":\"Faster\",\"pkg\":\"com.example.launcher2\"}]}}").apply();
        LauncherSettingsActivity activity = open();
        activity.findViewById(R.id.ll_new_version).performClick();
        AlertDialog dialog = latest();
        assertEquals("Launcher 2", ((TextView) dialog.findViewById(R.id.app_name)).getText().toString());
        // The negative button both closes the notice and finishes the hub.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pinIsSetThenHiddenAppsNeedIt() {
        PremiumStatus.active = true;
        LauncherSettingsActivity activity = open();
        // With no hideAppPin stored, this row opens the set-PIN dialog with enter and confirm
        // fields; matching values store the PIN and turn the row's label to change_pin.
        activity.findViewById(R.id.ll_pin_hide_app).performClick();
        AlertDialog dialog = latest();
        ((EditText) dialog.findViewById(R.id.et_enter_pin)).setText("1234");
        ((EditText) dialog.findViewById(R.id.et_confirm_pin)).setText("1234");
        ok(dialog);
        assertEquals("1234", prefs().getString("hideAppPin", ""));
        assertEquals(activity.getString(R.string.change_pin),
                ((TextView) activity.findViewById(R.id.tv_pin_hide_app)).getText().toString());

        // showing hidden apps asks for the PIN; the right one turns it on
        activity.findViewById(R.id.cb_hide_apps).performClick();
        // Ticking cb_hide_apps while a PIN exists opens a prompt whose et_userName field takes the
        // PIN; the matching value sets isShowHiddenApp.
        dialog = latest();
        ((EditText) dialog.findViewById(R.id.et_userName)).setText("1234");
        ok(dialog);
        assertTrue(prefs().getBoolean("isShowHiddenApp", false));
    }

    @Test
    public void changePinRefusesAWrongOldPinOnItsField() {
        // With a PIN already stored, the same row opens the change-PIN dialog, which adds an
        // old-PIN field.
        prefs().edit().putString("hideAppPin", "1234").commit();
        LauncherSettingsActivity activity = open();
        activity.findViewById(R.id.ll_pin_hide_app).performClick();
        AlertDialog dialog = latest();
        ((EditText) dialog.findViewById(R.id.et_enter_old_pin)).setText("9999");
        ((EditText) dialog.findViewById(R.id.et_enter_pin)).setText("5555");
        ((EditText) dialog.findViewById(R.id.et_confirm_pin)).setText("5555");
        // A wrong old PIN puts incorrect_old_pin on its own TextInputLayout, leaves 1234 stored,
        // and does not dismiss the dialog.
        ok(dialog);
        assertEquals(activity.getString(R.string.incorrect_old_pin),
                ((TextInputLayout) dialog.findViewById(R.id.til_enter_old_pin)).getError().toString());
        assertEquals("1234", prefs().getString("hideAppPin", ""));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void backupAndRestoreTheSettings() {
        PremiumStatus.active = true;
        LauncherSettingsActivity activity = open();
        // Written after the hub opens but before the backup, so the backup holds CUBE.
        prefs().edit().putString("page_animation", "CUBE").commit();
        activity.findViewById(R.id.ll_backup).performClick();
        // The backup row first asks for a folder through the document-tree picker.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        File dir = DialogUtils.getBackupDir(activity);
        // The tree URI's last path segment is the backup directory's name under MiLauncher, with
        // ':' and '/' encoded as %3A and %2F; the later file check shows the backup lands in
        // getBackupDir.
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMiLauncher%2F" + dir.getName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree));
        // Confirming the dialog that follows the picker result writes the MiPref file.
        ok(latest());
        assertTrue(new File(dir, "MiPref").isFile());

        // FLIP overwrites the saved value so restore has something to revert.
        prefs().edit().putString("page_animation", "FLIP").commit();
        // restore returns true and brings page_animation back to the backed-up CUBE.
        assertTrue(unnamed.SettingsBackup.restore(activity));
        assertEquals("CUBE", prefs().getString("page_animation", null));
    }

    @Test
    public void unpaidBackupOffersPro() {
        LauncherSettingsActivity activity = open();
        activity.findViewById(R.id.ll_backup).performClick();
        // Unpaid, the backup row starts no activity, so no folder picker is queued.
        assertFalse(shadowOf(activity).peekNextStartedActivity() != null);
    }
}
