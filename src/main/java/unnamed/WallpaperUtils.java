/*
 * Keeps the launcher's own copy of the wallpaper and the preference flags that say whether that
 * copy is what is showing. hasAppliedWallpaper accepts the copy when its file exists and either
 * launcherShowsWallpaper is set or the stored applied id matches the current system wallpaper id.
 * blurredWallpaper only works from a copy that passes that check. applyDefaultWallpaper writes the
 * bundled default image to app storage and records path, flag and id so the same check then
 * passes.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.util.Log;

import com.mh.apps.m.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public abstract class WallpaperUtils {
    public static volatile boolean wallpaperReady;

    public static final byte[] MARKER_A = {'0', '1', '5', 0};
    public static final byte[] MARKER_B = {'0', '1', '0', 0};
    public static final byte[] MARKER_C = {'0', '0', '9', 0};
    public static final byte[] MARKER_D = {'0', '0', '5', 0};
    public static final byte[] MARKER_E = {'0', '0', '1', 0};
    public static final byte[] MARKER_F = {'0', '0', '1', 0};
    public static final byte[] MARKER_G = {'0', '0', '2', 0};

    public static int wallpaperId(Context context) {
        try {
            // Any exception yields 0, which never matches in hasAppliedWallpaper because that
            // check requires a nonzero stored id.
            return WallpaperManager.getInstance(context).getWallpaperId(1);
        } catch (Exception e) {
            return 0;
        }
    }

    public static Bitmap blurredWallpaper(Context context, int width, int height) {
        Bitmap blurred;
        if (!hasAppliedWallpaper(context) || width <= 0 || height <= 0) {
            return null;
        }
        String path = PreferenceHelper.getLocalWallpaperPath(context);
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // A bounds-only decode reads the size without allocating pixels; a missing or
            // unreadable file leaves a non-positive size and returns null.
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            // For a 3000 px wide file the factor goes 1, 2, 4 and stops, since 3000 / 8 = 375 is
            // under 720, so the decode is about 750 px wide.
            decodeOptions.inSampleSize = 1;
            // halve the sample size until the decoded width would drop below 720 px
            while (options.outWidth / (decodeOptions.inSampleSize * 2) >= 720) {
                decodeOptions.inSampleSize *= 2;
            }
            Bitmap decoded = BitmapFactory.decodeFile(path, decodeOptions);
            if (decoded == null) {
                return null;
            }
            // The crop is the largest centred region with the target aspect: for 1080 x 2400 (f =
            // 0.45) on a 750 x 1000 image, the full-width height of 1667 is too tall, so the crop
            // becomes 450 x 1000 from x = 150.
            float f = (float) width / height;
            int cropWidth = decoded.getWidth();
            int cropHeight = Math.round(cropWidth / f);
            if (cropHeight > decoded.getHeight()) {
                cropHeight = decoded.getHeight();
                cropWidth = Math.round(cropHeight * f);
            }
            Bitmap cropped = Bitmap.createBitmap(decoded, (decoded.getWidth() - cropWidth) / 2, (decoded.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
            // The blur works on a 360 px wide copy whose height follows the target aspect, which
            // gives 800 for f = 0.45.
            Bitmap scaled = Bitmap.createScaledBitmap(cropped, 360, Math.max(1, Math.round(360.0f / f)), true);
            blurred = BlurUtils.blur(scaled, 24.0f);
            // The identity checks cover createBitmap or the blur handing back their input, so only
            // separate intermediates get recycled.
            if (cropped != decoded) {
                cropped.recycle();
            }
            if (scaled != blurred) {
                scaled.recycle();
            }
            decoded.recycle();
            return blurred;
        } catch (Exception e) {
            Log.w("LauncherWallpaper", "could not blur the wallpaper: " + e.getMessage());
            return null;
        } catch (OutOfMemoryError e) {
            Log.w("LauncherWallpaper", "could not blur the wallpaper: " + e.getMessage());
            return null;
        }
    }

    public static boolean hasAppliedWallpaper(Context context) {
        String path = PreferenceHelper.getLocalWallpaperPath(context);
        if (path == null || path.isEmpty() || !new File(path).exists()) {
            return false;
        }
        if (PrefsHelper.getPreferences(context.getApplicationContext()).getBoolean("launcherShowsWallpaper", false)) {
            return true;
        }
        int appliedId = PrefsHelper.getPreferences(context.getApplicationContext()).getInt("appliedWallpaperId", 0);
        return appliedId != 0 && appliedId == wallpaperId(context);
    }

    /**
     * Unlike hasAppliedWallpaper, this needs the flag itself and ignores the wallpaper id.
     */
    public static boolean isLauncherShowingWallpaper(Context launcherActivity) {
        if (!PrefsHelper.getPreferences(launcherActivity.getApplicationContext()).getBoolean("launcherShowsWallpaper", false)) {
            return false;
        }
        String path = PreferenceHelper.getLocalWallpaperPath(launcherActivity);
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    public static void setDefaultWallpaperFlag(Context context, boolean z) {
        PrefsHelper.getPreferences(context.getApplicationContext()).edit().putBoolean("launcher_default_wallpaper_on", z).apply();
    }

    public static boolean applyDefaultWallpaper(Context context) {
        try {
            Bitmap defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_wallpaper);
            if (defaultBitmap == null) {
                return false;
            }
            File file = new File(context.getFilesDir(), "launcher_wallpaper.png");
            // The file is written before any preference changes, so a failed write leaves the old
            // path and flags as they were.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                defaultBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            }
            defaultBitmap.recycle();
            PreferenceHelper.setLocalWallpaperPath(context, file.getAbsolutePath());
            PreferenceHelper.setLauncherShowsWallpaper(context, true);
            // Storing the current id lets hasAppliedWallpaper's id check pass even without the
            // flag.
            PreferenceHelper.setAppliedWallpaperId(context, wallpaperId(context));
            setDefaultWallpaperFlag(context, true);
            return true;
        } catch (Exception | OutOfMemoryError e) {
            Log.w("LauncherWallpaper", "default wallpaper not applied: " + e.getMessage());
            return false;
        }
    }

    public abstract List filterEntries(String dir, List entries);
}
