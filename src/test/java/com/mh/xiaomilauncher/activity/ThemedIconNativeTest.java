package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mh.xiaomilauncher.HomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import server.LocalServer;

/**
 * Under the start command's real graphics (JDK 17), the home draws an app with the applied pack's icon file, and the
 * theme store's tabs measure their words, and its font draws the settings' labels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemedIconNativeTest {

    @Test
    public void homeDecodesThePacksIconFile() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File pack = ThemeApplyHomeTest.applyOceanPack(app);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTest.await(() -> ThemeApplyHomeTest.settingsLabel(home) != null);
        View label = ThemeApplyHomeTest.settingsLabel(home);
        Drawable icon = ((ImageView) ((ViewGroup) label.getParent()).getChildAt(0)).getDrawable();
        assertTrue(((BitmapDrawable) icon).getBitmap().sameAs(BitmapFactory.decodeFile(new File(pack, "com.android.settings.png").getPath())));
        home.executor.shutdownNow();
    }

    /** On a phone (1080 px wide, real text measuring) each of the theme store's tabs keeps its whole word on one line. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void storeTabsKeepTheirWordsOnOneLine() {
        ViewGroup tabs = Robolectric.buildActivity(ThemesNewActivity.class).setup().get().findViewById(com.mh.apps.m.launcher.R.id.tab_bar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            android.widget.TextView tab = (android.widget.TextView) tabs.getChildAt(i);
            assertEquals(tab.getText().length(), tab.getLayout().getLineEnd(0));
        }
    }

    /** The store's font, applied as the Fonts tab leaves it, draws Launcher settings' labels at another width. */
    @Test
    public void storeFontChangesTheSettingsLabels() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("theme_prefs", 0).edit()
                .putString("applied_font_path", new File(LocalServer.dataDir(), "fonts/DejaVu_Serif.ttf").getPath()).apply();
        android.widget.TextView label = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get()
                .findViewById(com.mh.apps.m.launcher.R.id.tv_home_screen_settings);
        android.graphics.Paint plain = new android.graphics.Paint(label.getPaint());
        plain.setTypeface(android.graphics.Typeface.DEFAULT);
        assertNotEquals(plain.measureText("Home screen"), label.getPaint().measureText("Home screen"), 1f);
    }
}
