package com.mh.xiaomilauncher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.app.WallpaperManager;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mh.xiaomilauncher.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the launcher activity under Robolectric, lets its delays run, and for each
 * activity that comes up prints its name and the texts on its screen and writes target/screens/N-Name.png.
 * Three apps are installed first, and a screen that starts nothing by itself is left with its "Skip" button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ProgramRun {

    @Test
    public void run() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        for (String app : new String[]{"Calculator", "Calendar", "Camera"}) {
            HomeTest.install(RuntimeEnvironment.getApplication(), "com.example." + app.toLowerCase(), app);
            // Android answers an app without an icon of its own with the default one; Robolectric only with one set.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setApplicationIcon("com.example." + app.toLowerCase(),
                    RuntimeEnvironment.getApplication().getPackageManager().getDefaultActivityIcon());
        }
        // The battery state Android keeps as a sticky broadcast (Robolectric sends none): the battery widgets read it.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int screen = 1; activity != null && screen <= 6; screen++) {
            Thread.sleep(1000);
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            letPicassoDeliver();
            show(activity, new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"));
            Intent next = shadowOf(activity).getNextStartedActivity();
            View skip = findText(activity.getWindow().getDecorView(), "Skip");
            if (next == null && skip != null) {
                skip.performClick();
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                next = shadowOf(activity).getNextStartedActivity();
            }
            if (next == null) {
                next = shadowOf(activity.getApplication()).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
    }

    /**
     * Picasso (the start menu's app icons) makes each icon on its own threads, hands the results to the main thread
     * 200 ms later by the clock, and fades each in over 200 ms more; Robolectric's clock moves only when the main
     * looper is idled for a time, so a few real waits each followed by such an idle let the icons arrive and show.
     */
    public static void letPicassoDeliver() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            Thread.sleep(300);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
    }

    private static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A window that shows the wallpaper (the home) is drawn over it, as the system does.
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER) != 0) {
            Drawable wallpaper = WallpaperManager.getInstance(activity).getDrawable();
            if (wallpaper == null) {
                canvas.drawColor(Color.rgb(0x37, 0x47, 0x4f));
            } else {
                wallpaper.setBounds(0, 0, 1080, 1920);
                wallpaper.draw(canvas);
            }
        }
        root.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   -> " + png.getPath());
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
