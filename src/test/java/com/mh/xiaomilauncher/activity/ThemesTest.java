/*
 * Drives the themes store under Robolectric against a local server that is started once for the
 * whole class, and follows it from list to detail to apply, through the paid gate, and on to fonts
 * and ringtones. The helpers build on each other. openTab opens the store on a tab and waits for
 * its rows. themeList waits for the theme tab's two tiles. openDetail clicks a tile and builds the
 * detail screen from the intent the store tried to start. confirm presses the positive button of
 * the newest dialog. Results show up later, so tests poll them with await and then read the
 * "theme_prefs" preferences, the database, the wallpaper shadow or the latest toast. The static
 * flags RewardedAd.testFill and MainActivity.isAdRemoved are always put back in finally, so later
 * tests start from the default of no ad fill and ads shown.
 */
package com.mh.xiaomilauncher.activity;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.Gson;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.ThemeAppIconsTable;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.model.ThemeItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import server.LocalServer;

import static com.mh.xiaomilauncher.HomeTest.await;
import static com.mh.xiaomilauncher.explorer.FileActionsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The themes store against the local server: list → detail → apply, the paid gate, fonts and ringtones. */
@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Every helper and test in this class loads its themes, fonts and ringtones from this one
        // server, which serves the shared data directory on port 8089.
        LocalServer.start(8089, LocalServer.dataDir());
    }

    /**
     * The tab index goes in as the "tab_pos" extra. The index is 0 for themes, 2 for ringtones and
     * 3 for fonts. The method returns only once the content layout holds exactly `rows` children,
     * which is 1 for every tab used here.
     */
    static ThemesNewActivity openTab(int tab, int rows) throws Exception {
        ThemesNewActivity activity = Robolectric.buildActivity(ThemesNewActivity.class,
                new Intent().putExtra("tab_pos", tab)).setup().get();
        LinearLayout content = (LinearLayout) activity.binding.content;
        await(() -> content.getChildCount() == rows);
        return activity;
    }

    /** The theme tab's tiles (ThemeIconAdapter's list), once both are laid out. */
    static RecyclerView themeList(ThemesNewActivity store) throws Exception {
        LinearLayout content = (LinearLayout) store.binding.content;
        // Both conditions must hold together: one child in content, and that child, a
        // RecyclerView, has laid out two tiles. The && checks the count first, so the cast and
        // getChildAt(0) never run on an empty layout.
        await(() -> content.getChildCount() == 1 && ((RecyclerView) content.getChildAt(0)).getChildCount() == 2);
        return (RecyclerView) content.getChildAt(0);
    }

    static ThemeDetailActivity openDetail(String id) throws Exception {
        ThemesNewActivity store = openTab(0, 1);
        // "ocean" maps to item 0 and any other id maps to item 1. indexOf then gives back that
        // same position, which selects the tile to click.
        ThemeItem theme = store.themeItems.get(id.equals("ocean") ? 0 : 1);
        themeList(store).getChildAt(store.themeItems.indexOf(theme)).performClick();
        // Robolectric records the started activity instead of launching it. The test takes the
        // intent, checks its target class and its JSON extra, and then builds the detail screen
        // from that intent itself.
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, new Gson().fromJson(next.getStringExtra("item_json"), ThemeItem.class).id);
        return Robolectric.buildActivity(ThemeDetailActivity.class, next).setup().get();
    }

    static void confirm() {
        // This assumes the newest dialog is an androidx AlertDialog; any other kind of dialog
        // fails the cast.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void themeListMarksTheAppliedThemeAndLocksThePaidOne() throws Exception {
        // The applied pack id is stored before the store opens, so the first binding of the list
        // already marks ocean, the first tile.
        RuntimeEnvironment.getApplication().getSharedPreferences("theme_prefs", 0).edit()
                .putString("applied_local_icon_pack_id", "ocean").apply();
        ThemesNewActivity store = openTab(0, 1);
        RecyclerView list = themeList(store);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_applied_indicator).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.iv_applied_indicator).getVisibility());
        // The paid theme (sunset) carries the pro badge, the free one none.
        assertNull(((TextView) list.getChildAt(0).findViewById(R.id.tv_wallpaper_name)).getCompoundDrawables()[0]);
        // Index 0 of the compound drawables is the start-side drawable, where the pro badge sits
        // on the paid tile.
        assertNotNull(((TextView) list.getChildAt(1).findViewById(R.id.tv_wallpaper_name)).getCompoundDrawables()[0]);
        // Set default drops the mark.
        store.binding.actionButton.performClick();
        // The list is fetched again through themeList, which waits for the two tiles to be laid
        // out again after the reset before the check runs.
        assertEquals(View.GONE, themeList(store).getChildAt(0).findViewById(R.id.iv_applied_indicator).getVisibility());
    }

    @Test
    public void openThemeDownloadAndApplyIt() throws Exception {
        ThemeDetailActivity detail = openDetail("ocean");
        // A pack that has not been downloaded offers "Download". After confirm, the pack is
        // downloaded and then applied.
        assertEquals("Download", detail.actionButton.getText().toString());
        detail.actionButton.performClick();
        confirm();
        // The downloaded pack is applied at once.
        await(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("ocean", detail.getSharedPreferences("theme_prefs", 0).getString("applied_local_icon_pack_id", null));
        // The query runs on a separate executor because Room rejects queries on the main thread by
        // default. get() blocks until the rows come back.
        List<ThemeAppIconsTable> icons = java.util.concurrent.Executors.newSingleThreadExecutor()
                .submit(() -> FileExplorerApp.getDatabase().themeAppIconsDAO().getAll()).get();
        // The ocean pack gives two icon rows.
        assertEquals(2, icons.size());
        // Applying the theme also sets the home-screen (system) wallpaper.
        assertNotNull(shadowOf(android.app.WallpaperManager.getInstance(detail)).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void leavingWhileApplyingStillSavesTheWidgetColours() throws Exception {
        ThemeDetailActivity detail = openDetail("ocean");
        detail.actionButton.performClick();
        confirm();
        // Finishing right after confirm checks that applying still stores the theme's widget fill
        // colour. The test waits until the preference reads "#FF1E88E5".
        detail.finish();
        await(() -> "#FF1E88E5".equals(unnamed.PreferenceHelper.getWidgetFill(detail)));
    }

    @Test
    public void failedApplySaysWhyAndEnablesTheButtonAgain() throws Exception {
        ThemeDetailActivity detail = openDetail("ocean");
        // applyIconPack is called directly with a zip that does not exist in the cache directory,
        // which forces the failure path. isApplying falling back to false marks that the attempt
        // is over.
        detail.applyIconPack(new java.io.File(detail.getCacheDir(), "missing.zip"));
        await(() -> !detail.isApplying);
        assertTrue(detail.actionButton.isEnabled());
        // The toast names what failed: the missing pack.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("missing.zip"));
        assertFalse(detail.isFinishing());
    }

    /** A free user's tap on the paid theme's button: the unlock dialog names it and offers a video. */
    static AlertDialog unlockDialog(ThemeDetailActivity detail) {
        // tap comes from the file-explorer tests. The dialog's message must be the reward-gate
        // string with the theme name "Sunset" filled in.
        tap(detail.actionButton);
        AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        assertEquals(detail.getString(R.string.reward_gate_message, "Sunset"), ((TextView) gate.findViewById(android.R.id.message)).getText().toString());
        return gate;
    }

    @Test
    public void paidThemeStaysLockedWithoutAVideo() throws Exception {
        ThemeDetailActivity detail = openDetail("sunset");
        // The positive button asks for a video. testFill is false by default, so no ad is
        // available. The only result is the unavailable toast: nothing downloads, no pack zip
        // appears, and sunset stays locked.
        tap(unlockDialog(detail).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(detail.getString(R.string.rewarded_unlock_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(detail.downloading);
        assertFalse(detail.packZip().exists());
        assertFalse(unnamed.UnlockRegistry.isUnlocked(detail, "Theme", "sunset"));
    }

    @Test
    public void watchedVideoUnlocksAndAppliesThePaidTheme() throws Exception {
        // testFill lets a rewarded ad load and be watched, so the unlock goes ahead and the theme
        // is downloaded and applied.
        RewardedAd.testFill = true;
        try {
            ThemeDetailActivity detail = openDetail("sunset");
            tap(unlockDialog(detail).getButton(DialogInterface.BUTTON_POSITIVE));
            await(detail::isFinishing);
            assertEquals("sunset", detail.getSharedPreferences("theme_prefs", 0).getString("applied_local_icon_pack_id", null));
        } finally {
            // This is reset in finally, so a failing assert cannot leave ads available for other
            // tests.
            RewardedAd.testFill = false;
        }
        // Reopened, the store lists it without the pro badge.
        assertNull(((TextView) themeList(openTab(0, 1)).getChildAt(1).findViewById(R.id.tv_wallpaper_name)).getCompoundDrawables()[0]);
    }

    @Test
    public void adFreeUserAppliesThePaidThemeAtOnce() throws Exception {
        // With ads removed, the gate is skipped: the first dialog is the apply confirmation naming
        // "Sunset", not the unlock offer.
        MainActivity.isAdRemoved = true;
        try {
            ThemeDetailActivity detail = openDetail("sunset");
            tap(detail.actionButton);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(detail.getString(R.string.confirm_apply_theme_x, "Sunset"), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        } finally {
            // This is restored even on failure, so later tests see ads and the paid gate again.
            MainActivity.isAdRemoved = false;
        }
    }

    @Test
    public void checkInUnlockOpensThePaidTheme() throws Exception {
        // A check-in reward stored for "sunset" unlocks it without a video. The download and
        // confirm then go ahead as for a free theme.
        unnamed.PrefsHelper.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("checkin_theme_unlocked_id", "sunset").apply();
        ThemeDetailActivity detail = openDetail("sunset");
        detail.actionButton.performClick();
        confirm();
        // Downloaded, then applied at once.
        await(detail::isFinishing);
        // The zip must exist as a file, which shows the download really wrote the pack before it
        // was applied.
        assertTrue(detail.packZip().isFile());
    }

    @Test
    public void applyFont() throws Exception {
        // On the fonts tab, tapping the only row stores the font's path. The test waits for the
        // preference and then checks that it names DejaVu_Serif.ttf.
        ThemesNewActivity store = openTab(3, 1);
        ((LinearLayout) store.binding.content).getChildAt(0).performClick();
        await(() -> store.getSharedPreferences("theme_prefs", 0).getString("applied_font_path", null) != null);
        assertTrue(store.getSharedPreferences("theme_prefs", 0).getString("applied_font_path", "").endsWith("DejaVu_Serif.ttf"));
    }

    @Test
    public void setRingtone() throws Exception {
        ThemesNewActivity store = openTab(2, 1);
        // The shared audio entry the store inserts (Robolectric numbers the first insert 1) takes the sound.
        Uri entry = Uri.parse(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream copied = new ByteArrayOutputStream();
        // Bytes the store writes to the media entry go into `copied`, so the size check below can
        // compare them with the source file.
        shadowOf(store.getContentResolver()).registerOutputStream(entry, copied);
        tap(((LinearLayout) store.binding.content).getChildAt(0));
        Application app = RuntimeEnvironment.getApplication();
        // The test waits until a default ringtone is set before comparing it with the inserted
        // audio entry.
        await(() -> RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE) != null);
        // Not a file:// uri into the app's files, which the system cannot read.
        assertEquals(entry, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        // The first insert the store makes must flag the audio entry as a ringtone.
        assertTrue(shadowOf(store.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        // The byte count copied to the entry must equal the length of the ringtone file the store
        // keeps under its files directory.
        assertEquals(new File(store.getFilesDir(), "ringtones/Soft_Beep.wav").length(), copied.size());
    }
}
