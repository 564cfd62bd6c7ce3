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

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.function.BooleanSupplier;

import desktop.DB.ViewItemTable;

/** Icon size, labels and badges set in the home-screen settings (hub, opened from the home), and the home drawing them. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenSettingsTest {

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

    @Test
    public void iconSizeLabelsAndBadgesReachTheHome() throws Exception {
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
        // Three notifications wait for the app.
        Thread worker = new Thread(() -> {
            for (ViewItemTable row : FileExplorerApp.getDatabase().viewItemDao().getItemByPkg("com.example.alpha")) {
                row.noti_count = 3;
                FileExplorerApp.getDatabase().viewItemDao().update(row);
            }
        });
        worker.start();
        worker.join();

        main.openSystemIcon("launcher_widget_setting");
        Intent hubIntent = shadowOf(main).getNextStartedActivity();
        home.pause();
        LauncherSettingsActivity hub = Robolectric.buildActivity(LauncherSettingsActivity.class, hubIntent).setup().get();
        hub.findViewById(R.id.tv_home_screen_settings).performClick();
        HomeScreenSettingsActivity settings = Robolectric.buildActivity(HomeScreenSettingsActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        settings.binding.levelSeekBar.setProgress(4);
        settings.binding.firstOptionRow.performClick();
        settings.binding.fifthEntryRow.performClick();
        AlertDialog styles = (AlertDialog) ShadowDialog.getLatestDialog();
        styles.getListView().performItemClick(null, 1, 1);
        assertEquals("Badge style number", settings.binding.badgeStyleValue.getText().toString());

        home.resume();
        int big = (int) (72 * context.getResources().getDisplayMetrics().density);
        waitFor(() -> ((ViewGroup) findText(main.viewPager, "com.example.alpha").getParent()).getChildAt(0).getLayoutParams().width == big);
        ViewGroup cell = (ViewGroup) findText(main.viewPager, "com.example.alpha").getParent();
        assertEquals(big, cell.getChildAt(0).getLayoutParams().width);
        assertEquals("3", ((TextView) cell.getChildAt(1)).getText().toString());
        assertEquals(View.GONE, findText(cell, "com.example.alpha").getVisibility());
        main.executor.shutdownNow();
    }

    @Test
    public void showingTheStoredValuesChangesNothing() {
        HomeScreenSettingsActivity settings = Robolectric.buildActivity(HomeScreenSettingsActivity.class).setup().get();
        assertEquals(2, settings.binding.levelSeekBar.getProgress());
        assertEquals(true, settings.binding.firstOptionSwitch.isChecked());
        assertEquals(false, unnamed.PrefsHelper.getPreferences(settings).getBoolean("isReloadApps", false));
    }
}
