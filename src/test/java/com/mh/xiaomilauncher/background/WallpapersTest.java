/*
 * Exercises the wallpaper screens under Robolectric against the same local server on port 8089. It
 * covers the category grid, one category's grid, the full-screen preview's download and set, the
 * back result, and restoring the default wallpaper. Each test builds its activity, then polls with
 * await until adapter counts or view visibility show the data has loaded. Started activities are
 * not launched: tests read each intent from the shadow and build the next screen from it
 * themselves. Wallpaper results are checked through ShadowWallpaperManager's per-screen bitmaps
 * and the latest toast.
 */
package com.mh.xiaomilauncher.background;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.widget.GridView;

import com.mh.apps.m.launcher.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;

import server.LocalServer;
import unnamed.PrefsHelper;

import static com.mh.xiaomilauncher.HomeTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallpaper screens against the local server: categories, one category, the default-wallpaper restore. */
@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Categories, wallpapers, previews and the list of wallpaper apps all come from this
        // server.
        LocalServer.start(8089, LocalServer.dataDir());
    }

    @Test
    public void categoriesOpenOneCategory() throws Exception {
        WallpapersCategoryActivity activity = Robolectric.buildActivity(WallpapersCategoryActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid_view);
        // The server lists two categories, and the test waits until both are in the adapter before
        // clicking.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // Position 1 with id 1 is the second category. Its extra must name "Nature" for the
        // category screen.
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpapersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Nature", next.getStringExtra("album_id"));
    }

    @Test
    public void moreWallpaperAppsDialogOpensTheStore() throws Exception {
        WallpapersCategoryActivity activity = Robolectric.buildActivity(WallpapersCategoryActivity.class).setup().get();
        android.view.View more = activity.findViewById(R.id.tv_more);
        // The "more" link only becomes visible after loading, so the test waits before clicking
        // it.
        await(() -> more.getVisibility() == android.view.View.VISIBLE);
        more.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        GridView apps = dialog.findViewById(R.id.wallpaper_apps_grid);
        // The dialog's grid fills asynchronously with one app. Tapping it starts a market intent
        // for that app's package.
        await(() -> apps.getAdapter() != null && apps.getAdapter().getCount() == 1);
        assertEquals(1, apps.getAdapter().getCount());
        apps.performItemClick(null, 0, 0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.wallpapers", store.getDataString());
    }

    @Test
    public void categoryListsItsWallpapersAndOpensPreview() throws Exception {
        // The category screen reads which album to list from "album_id" and its heading from
        // "title".
        Intent intent = new Intent().putExtra("album_id", "Nature").putExtra("title", "Nature");
        WallpapersActivity activity = Robolectric.buildActivity(WallpapersActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.grid_view);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.mh.xiaomilauncher.background.FullScreenViewActivity", next.getComponent().getClassName());
        // The preview receives the image as album/file, here "Nature/lake.png" for the second
        // tile.
        assertEquals("Nature/lake.png", next.getStringExtra("image_name"));
    }

    @Test
    public void previewDownloadsAndSetsOnHomeLockOrBoth() throws Exception {
        Intent intent = new Intent().putExtra("album_id", "Nature").putExtra("title", "Nature");
        WallpapersActivity category = Robolectric.buildActivity(WallpapersActivity.class, intent).setup().get();
        GridView grid = category.findViewById(R.id.grid_view);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        grid.performItemClick(null, 1, 1);
        FullScreenViewActivity preview = Robolectric.buildActivity(FullScreenViewActivity.class,
                shadowOf(category).getNextStartedActivity()).setup().get();
        android.view.View set = preview.findViewById(R.id.llSetWallpaper);
        // The set button is used only after it shows, so a click never lands before the preview is
        // ready.
        await(() -> set.getVisibility() == android.view.View.VISIBLE);

        preview.findViewById(R.id.llDownloadWallpaper).performClick();
        File saved = new File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES), "Wallpapers/lake.jpg");
        // The download is saved under the public Pictures directory as Wallpapers/lake.jpg, even
        // though the source is a png, and the test waits until that file exists.
        await(saved::isFile);

        ShadowWallpaperManager manager = shadowOf(WallpaperManager.getInstance(preview));
        // The chooser's rows are 0 = home, 1 = lock and 2 = both. Each round picks one row and
        // checks the result.
        for (int which = 0; which < 3; which++) {
            // Clearing the shadow each round stops a bitmap left from the previous round from
            // meeting the await early.
            ShadowWallpaperManager.reset();
            set.performClick();
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
            // For row 0, home is true and lock is false. For row 1, home is false and lock is
            // true. For row 2, both are true.
            boolean home = which != 1, lock = which != 0;
            await(() -> (manager.getBitmap(WallpaperManager.FLAG_SYSTEM) != null) == home
                    && (manager.getBitmap(WallpaperManager.FLAG_LOCK) != null) == lock);
            // FileUtils3.setWallpaperAsync: AsyncUiTask 1 names the screens, TaskHolder 18 shows them
            String shown = preview.getString(R.string.wallpaper_set_on, preview.getString(new int[]{R.string.wallpaper_set_home,
                    R.string.wallpaper_set_lock, R.string.wallpaper_set_home_lock}[which]));
            // The toast must name the same screens, picked from the same row index.
            await(() -> shown.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void backAfterSettingTheWallpaperReportsOk() throws Exception {
        FullScreenViewActivity preview = Robolectric.buildActivity(FullScreenViewActivity.class,
                new Intent().putExtra("image_name", "Nature/lake.png")).setup().get();
        android.view.View set = preview.findViewById(R.id.llSetWallpaper);
        await(() -> set.getVisibility() == android.view.View.VISIBLE);
        set.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Any toast marks that the home wallpaper set from row 0 has finished. Only then is back
        // pressed.
        await(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        preview.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
    }

    @Test
    public void restoreDefaultWallpaper() throws Exception {
        // All four effect flags start as true, so the restore has to turn each one off.
        PrefsHelper.getPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_depth_active", true).putBoolean("is_video_active", true)
                .putBoolean("is_parallax_active", true).putBoolean("is_3d_active", true).apply();
        // With no album extra, this opens only so its wallpaper button can restore the default.
        WallpapersActivity activity = Robolectric.buildActivity(WallpapersActivity.class).setup().get();
        activity.wallpaperButton.performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result must be RESULT_OK and must carry isWallpaperApplied set to true. The default
        // wallpaper image must also be saved in the files directory.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isWallpaperApplied", false));
        assertTrue(new File(activity.getFilesDir(), "launcher_wallpaper.png").isFile());
        android.content.SharedPreferences prefs = PrefsHelper.getPreferences(activity);
        assertTrue(prefs.getBoolean("defaultWallpaperApplied", false));
        // getBoolean defaults to true here, so each check passes only if the restore stored false.
        // A key that was removed would fail.
        assertTrue(!prefs.getBoolean("is_depth_active", true) && !prefs.getBoolean("is_video_active", true));
        // DeferredTaskRunner's reset clears the parallax and 3D wallpapers too.
        assertTrue(!prefs.getBoolean("is_parallax_active", true) && !prefs.getBoolean("is_3d_active", true));
    }
}
