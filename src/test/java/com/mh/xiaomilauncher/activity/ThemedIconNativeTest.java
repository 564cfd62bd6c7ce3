package com.mh.xiaomilauncher.activity;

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

/** Under the start command's real graphics (JDK 17), the home draws an app with the applied pack's icon file. */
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
}
