package com.mh.xiaomilauncher.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.test.core.app.ApplicationProvider;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.GridPickerActivity;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.function.BooleanSupplier;

import desktop.CustomViews.DesktopView;

/** Desktop and drawer grids picked from the settings hub (opened from the home), and the home following them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class GridPickerTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** From the hub row, picks the option labelled label and applies it. */
    private static void pick(LauncherSettingsActivity hub, int row, String label) {
        hub.findViewById(row).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        GridPickerActivity picker = Robolectric.buildActivity(GridPickerActivity.class, intent).setup().get();
        findText(picker.binding.optionsContainer, label).performClick();
        picker.binding.applyButton.performClick();
        assertEquals(true, picker.isFinishing());
    }

    @Test
    public void pickedGridsAreLaidOutByTheHome() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        ActivityInfo info = new ActivityInfo();
        info.packageName = "com.example.alpha";
        info.name = "com.example.alpha.Main";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = info.packageName;
        packageInfo.applicationInfo = info.applicationInfo;
        packageInfo.activities = new ActivityInfo[]{info};
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(),
                ReflectionHelpers.callConstructor(LauncherActivityInfo.class, ClassParameter.from(Context.class, context),
                        ClassParameter.from(LauncherActivityInfoInternal.class,
                                new LauncherActivityInfoInternal(info, null, Process.myUserHandle()))));
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        waitFor(() -> findText(main.viewPager, "com.example.alpha") != null);
        assertEquals(main.desktopView.getWidth() / 4, main.desktopView.getChildAt(0).getWidth());

        main.openSystemIcon("launcher_widget_setting");
        Intent hubIntent = shadowOf(main).getNextStartedActivity();
        home.pause();
        LauncherSettingsActivity hub = Robolectric.buildActivity(LauncherSettingsActivity.class, hubIntent).setup().get();
        pick(hub, R.id.ll_grid_size, "5 \u00d7 5");
        pick(hub, R.id.ll_app_grid_view, "5 columns");

        home.resume();
        waitFor(() -> main.desktopView.getChildAt(0).getWidth() == main.desktopView.getWidth() / 5);
        assertEquals(main.desktopView.getWidth() / 5, main.desktopView.getChildAt(0).getWidth());
        assertEquals(main.desktopView.getHeight() / 5, main.desktopView.getChildAt(0).getHeight());
        assertEquals(5, ((GridLayoutManager) main.binding.recyclerViewApps.getLayoutManager()).getSpanCount());
        main.executor.shutdownNow();
    }
}
