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
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.CustomiseActivity;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.function.BooleanSupplier;

/** A page style picked in Customise (from the settings hub, opened from the home) is how the home draws its icons. */
@RunWith(RobolectricTestRunner.class)
public class CustomiseTest {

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

    private static ImageView icon(MainActivity main) {
        return (ImageView) ((ViewGroup) findText(main.viewPager, "com.example.alpha").getParent()).getChildAt(0);
    }

    @Test
    public void pickedPageStyleIsDrawnByTheHome() throws InterruptedException {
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
        assertEquals(null, icon(main).getBackground());

        main.openSystemIcon("launcher_widget_setting");
        Intent hubIntent = shadowOf(main).getNextStartedActivity();
        home.pause();
        LauncherSettingsActivity hub = Robolectric.buildActivity(LauncherSettingsActivity.class, hubIntent).setup().get();
        hub.findViewById(R.id.tv_customise).performClick();
        CustomiseActivity customise = Robolectric.buildActivity(CustomiseActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        customise.recyclerView.measure(0, 0);
        customise.recyclerView.layout(0, 0, 1000, 2000);
        findText(customise.recyclerView, "Look bubble").performClick();
        assertEquals("Page style: Look bubble", customise.bottomView.getText().toString());

        home.resume();
        waitFor(() -> icon(main).getBackground() != null);
        assertEquals(Color.WHITE, ((GradientDrawable) icon(main).getBackground()).getColor().getDefaultColor());
        main.executor.shutdownNow();
    }
}
