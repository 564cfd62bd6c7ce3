/*
 * Checks that the home's app icons follow the applied theme, using a local server started once for
 * the class on port 8089. The first test walks home → launcher settings → themes store → theme
 * detail → apply and confirm. It then pauses and resumes the home until the Settings icon comes
 * from the ocean pack's file. The second test installs that pack with applyOceanPack and presses
 * Set default on the older Themes screen, then waits for the app's own icon. iconFile tells the
 * two cases apart by the file path Robolectric records for a decoded bitmap.
 */
package com.mh.xiaomilauncher.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import server.LocalServer;

import static com.mh.xiaomilauncher.HomeTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home → launcher settings → themes → a theme applied: the home's app icon comes from its icon pack;
 * home → Themes (the older screen) → Set default: the app's own icon again.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeApplyHomeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server serves theme data from LocalServer.dataDir(), the same folder applyOceanPack
        // reads the pack's zip from.
        LocalServer.start(8089, LocalServer.dataDir());
    }

    /** The Settings app's label on the home (the shadow LauncherApps may answer its package name). */
    static View settingsLabel(MainActivity home) {
        View label = findText(home.viewPager, "Settings");
        // If the label shows the package name instead, the lookup falls back to that text.
        return label != null ? label : findText(home.viewPager, "com.android.settings");
    }

    /** The file the Settings app's home icon was decoded from, or "" for the app's own icon. */
    static String iconFile(MainActivity home) {
        View label = settingsLabel(home);
        // The icon is the first child of the cell that holds the label.
        Drawable icon = label == null ? null : ((ImageView) ((ViewGroup) label.getParent()).getChildAt(0)).getDrawable();
        // A missing label, an icon that is not a bitmap, or a bitmap with no recorded file all
        // give "".
        String path = icon instanceof BitmapDrawable ? shadowOf(((BitmapDrawable) icon).getBitmap()).getCreatedFromPath() : null;
        return path == null ? "" : path;
    }

    @Test
    public void appliedThemeReskinsTheHomeIcons() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        HomeTest.install(app, "com.android.settings", "Settings");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        HomeTest.await(() -> settingsLabel(home) != null);
        // Before any theme is applied, the icon must not come from a file.
        assertEquals("", iconFile(home));

        HomeTest.pickDesktopMenuRow(home, home.getString(R.string.launcher_settings));
        // The Launcher settings row starts LauncherSettingsActivity, which is built from that
        // intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        LauncherSettingsActivity settings = Robolectric.buildActivity(LauncherSettingsActivity.class, next).setup().get();
        settings.findViewById(R.id.tv_select_theme).performClick();
        ThemesNewActivity store = Robolectric.buildActivity(ThemesNewActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // The store's first theme is the one applied, and the icon path below expects the ocean
        // pack.
        ThemesTest.themeList(store).getChildAt(0).performClick();
        ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();
        detail.actionButton.performClick();
        // This confirms the apply dialog; the detail screen finishes once the theme is in place.
        ThemesTest.confirm();
        HomeTest.await(detail::isFinishing);

        // The test relies on pause and resume for the home to pick up the new theme.
        controller.pause().resume();
        HomeTest.await(() -> iconFile(home).endsWith("theme_packs/ocean/com.android.settings.png"));
        // The applied pack also writes its widget fill color to theme_prefs and sets the system
        // wallpaper.
        assertEquals("#FF1E88E5", app.getSharedPreferences("theme_prefs", 0).getString("widget_fill", null));
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        home.executor.shutdownNow();
    }

    @Test
    public void themesScreenFromHomeResetsTheDefaultTheme() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File pack = applyOceanPack(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // The home must start with the pack's icon before the reset is tested.
        HomeTest.await(() -> iconFile(home).endsWith("ocean/com.android.settings.png"));

        HomeTest.pickDesktopMenuRow(home, home.getString(R.string.themes));
        ((View) findText(home.desktopView.customizeMenu.getMenu(), home.getString(R.string.themes)).getParent()).performClick();
        ThemesActivity themes = Robolectric.buildActivity(ThemesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The Themes screen opens on its first page.
        assertEquals(0, themes.viewPager.getCurrentItem());
        themes.findViewById(R.id.tv_set_default).performClick();
        // Set default returns RESULT_OK and clears the applied pack id.
        assertEquals(Activity.RESULT_OK, shadowOf(themes).getResultCode());
        assertNull(app.getSharedPreferences("theme_prefs", 0).getString("applied_local_icon_pack_id", null));

        controller.pause().resume();
        // Both checks are needed, because iconFile also returns "" while the label is missing.
        HomeTest.await(() -> settingsLabel(home) != null && iconFile(home).isEmpty());
        home.executor.shutdownNow();
    }

    /** The Ocean pack unpacked and applied as the Themes screen leaves it, and the Settings app installed. */
    static File applyOceanPack(Context app) throws java.io.IOException {
        // The pack folder sits under the app's external files, as the Themes screen leaves it.
        File pack = new File(app.getExternalFilesDir("theme_packs"), "ocean");
        pack.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(LocalServer.dataDir(), "themes/ocean/icons.zip")))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                // Each zip entry becomes a file named as the entry. Files.copy without options
                // throws if the file exists, so the folder must start empty.
                Files.copy(zip, new File(pack, entry.getName()).toPath());
            }
        }
        // apply() saves in the background, but the value is readable from these preferences at
        // once.
        app.getSharedPreferences("theme_prefs", 0).edit().putString("applied_local_icon_pack_id", "ocean").apply();
        // Settings is installed so the home has an app whose icon the pack replaces.
        HomeTest.install(app, "com.android.settings", "Settings");
        return pack;
    }
}
