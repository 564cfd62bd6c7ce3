package com.mh.xiaomilauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.mh.xiaomilauncher.activity.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreviewItem;

/** The intro's preview drawer lists the installed apps by label, case ignored (IntroTask 0 with ObjectComparator 26). */
@RunWith(RobolectricTestRunner.class)
public class IntroDrawerOrderTest {

    @Test
    public void previewDrawerIsInLabelOrder() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        // The shadow LauncherApps answers the package name as the label.
        HomeTest.install(context, "com.example.zeta", null);
        HomeTest.install(context, "com.example.Beta", null);
        HomeTest.install(context, "com.example.alpha", null);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        HomeTest.await(() -> intro.drawerApps != null && intro.drawerApps.size() == 3);
        List<String> labels = new ArrayList<>();
        for (Object item : intro.drawerApps) labels.add(((PreviewItem) item).label.toString());
        assertEquals(List.of("com.example.alpha", "com.example.Beta", "com.example.zeta"), labels);
    }

    /** The looks pass (RunnableTask2 after BackgroundTask2 19): one chip glyph per look, the preview's apps redrawn in every look but the default. */
    @Test
    public void looksPassRendersEachLook() throws InterruptedException {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        HomeTest.await(() -> intro.chipBitmaps != null);
        assertEquals(5, intro.chipBitmaps.length);
        assertEquals(intro.tileApps.size(), intro.tileDrawables[1].length);
        assertNull(intro.tileDrawables[0][0]);
        for (int look = 1; look < 5; look++) assertNotNull(intro.tileDrawables[look][0]);
    }
}
