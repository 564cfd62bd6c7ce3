package com.mh.xiaomilauncher.background;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.mh.apps.m.launcher.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Screen size and saving helpers of the wallpaper screens.
 */
public class WallpaperUtils {

    private final Context context;

    public WallpaperUtils(Context context) {
        this.context = context;
    }

    public int getScreenWidth() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** Full-resolution address of a wallpaper image named by the server's images listing. */
    public static String imageUrl(Context context, String name) {
        return context.getString(R.string.server_base_url) + "wallpapers/archive/images/" + name;
    }

    /**
     * Saves the bitmap as a JPEG into Pictures/Wallpapers; a toast (on the UI thread) says where.
     */
    public File saveImageToSDCard(String name, Bitmap bitmap, android.app.Activity activity) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Wallpapers");
        dir.mkdirs();
        File file = new File(dir, new File(name).getName().replaceFirst("\\.[^.]+$", "") + ".jpg");
        boolean saved;
        try (FileOutputStream out = new FileOutputStream(file)) {
            saved = bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            saved = false;
        }
        final String message = saved ? "Wallpaper saved to " + file.getAbsolutePath()
                : activity.getString(R.string.something_went_wrong);
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
        return saved ? file : null;
    }

    /** The screen's height (isHeight) or width in pixels. */
    public static int getHeightOrWidth(Context context, boolean isHeight) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return isHeight ? metrics.heightPixels : metrics.widthPixels;
    }

    /**
     * Colours the status and navigation bars of the window holding view, with dark icons on a
     * light colour when the flags ask for them.
     */
    public static void updateSystemBars(View view, int color, boolean status, boolean navigation,
                                        boolean lightStatus, boolean lightNavigation) {
        if (!(view.getContext() instanceof Activity)) return;
        Window window = ((Activity) view.getContext()).getWindow();
        if (status) window.setStatusBarColor(color);
        if (navigation) window.setNavigationBarColor(color);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(lightStatus);
        controller.setAppearanceLightNavigationBars(lightNavigation);
    }
}
