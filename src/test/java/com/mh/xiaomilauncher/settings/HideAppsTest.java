package com.mh.xiaomilauncher.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import android.widget.CheckBox;

import androidx.test.core.app.ApplicationProvider;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.function.BooleanSupplier;

/** Apps ticked in the hide-apps list (as the home-screen settings open it) leave the home's app drawer. */
@RunWith(RobolectricTestRunner.class)
public class HideAppsTest {

    private static void install(Context context, String pkg) {
        ActivityInfo info = new ActivityInfo();
        info.packageName = pkg;
        info.name = pkg + ".Main";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.applicationInfo = info.applicationInfo;
        packageInfo.activities = new ActivityInfo[]{info};
        shadowOf(context.getPackageManager()).installPackage(packageInfo);
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(),
                ReflectionHelpers.callConstructor(LauncherActivityInfo.class, ClassParameter.from(Context.class, context),
                        ClassParameter.from(LauncherActivityInfoInternal.class,
                                new LauncherActivityInfoInternal(info, null, Process.myUserHandle()))));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void tickedAppIsHiddenFromTheDrawer() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        install(context, "com.example.alpha");
        install(context, "com.example.beta");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        waitFor(() -> main.startMenuApps.size() == 2);
        home.pause();

        AppsListActivity list = Robolectric.buildActivity(AppsListActivity.class,
                new Intent(context, AppsListActivity.class).putExtra("isHideApps", true)).setup().get();
        waitFor(() -> list.recyclerView.getChildCount() > 0);
        assertEquals(2, list.listAdapter.getItemCount());
        // The first row, by label: alpha.
        ((CheckBox) list.recyclerView.getChildAt(0).findViewById(R.id.cb_apps)).setChecked(true);
        list.findViewById(R.id.apps_list_save).performClick();
        waitFor(list::isFinishing);
        assertTrue(list.isFinishing());

        home.resume();
        waitFor(() -> main.startMenuApps.size() == 1);
        assertEquals(1, main.startMenuApps.size());
        AppDetail shown = main.startMenuApps.get(0);
        assertEquals("com.example.beta", shown.pkg);
        main.executor.shutdownNow();
    }
}
