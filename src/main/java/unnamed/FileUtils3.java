/*
 * Static helpers for a launcher and its file browser: storage and document-tree lookups, copying,
 * moving, deleting and zipping files, bitmap and icon drawing, intent launching, cached
 * preferences, and one-time copying of old SQLite tables into the new database's DAOs. The paste
 * flow shares state: setCurrentFile records the pending item and its copy or move mode, then
 * finishPaste runs copyRecursive into the target directory, batches media scans through
 * scannedPaths and, in move mode, removes the source with deleteRecursive. The delete and copy
 * paths ask isDocumentPath whether a path lies under a storage volume root and, if so, work
 * through DocumentFile nodes from findDocumentFile instead of java.io. The static orientation
 * field is written by both openCamera and loadRotatedBitmap. The remaining helpers stand alone and
 * keep no state between calls.
 */
package unnamed;

import android.animation.Animator;
import android.app.Activity;
import com.mh.xiaomilauncher.notifications.NotificationService;
import com.mh.xiaomilauncher.model.SongModel;
import com.mh.xiaomilauncher.model.FirebaseCommonParams;
import com.mh.xiaomilauncher.model.firebase.MarketObj;
import com.mh.xiaomilauncher.model.MemoryStatus;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetProviderInfo;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.mh.xiaomilauncher.panel.PanelTileView;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.AppDatabase;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.DB.GestureDataDAO;
import com.mh.xiaomilauncher.DB.GestureDataTable;
import com.mh.xiaomilauncher.DB.HiddenAppPackageDAO;
import com.mh.xiaomilauncher.DB.HiddenAppPackageTable;
import com.mh.xiaomilauncher.DB.LockedAppPackageDAO;
import com.mh.xiaomilauncher.DB.LockedAppPackageTable;
import com.mh.xiaomilauncher.DB.TaskBarAppDAO;
import com.mh.xiaomilauncher.DB.TaskBarAppPackageTable;
import com.mh.xiaomilauncher.DB.ThemeAppIconsDAO;
import com.mh.xiaomilauncher.DB.ThemeAppIconsTable;
import com.mh.xiaomilauncher.DB.ThemeInfoDAO;
import com.mh.xiaomilauncher.DB.ThemeInfoTable;
import desktop.DB.ViewItemDAO;
import desktop.DB.ViewItemTable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.FileListEntry;

import androidx.documentfile.provider.DocumentFile;
import com.mh.xiaomilauncher.model.FontItem;
import com.mh.xiaomilauncher.model.RingtoneItem;
import com.mh.xiaomilauncher.model.ThemeItem;
import com.mh.xiaomilauncher.model.WallpaperItem;
import com.mh.xiaomilauncher.model.weather.WeatherData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Class for some operations of manipulation of files and interaction with the
 * underlying SO
 */
public abstract class FileUtils3 {

    public static final Registry registry;

    static {
        registry = new Registry(0);
    }

    /**
     * Source of the pending paste, set by setCurrentFile and read by finishPaste; the accessors
     * here are synchronized on the class, so a paste running off the UI thread sees the value last
     * set.
     */
    public static File currentFile;
    /**
     * Starts at 1. setCurrentFile replaces it with newMode % 2, so 3 becomes 1 and 4 becomes 0,
     * while a negative odd value gives -1, which finishPaste treats like a copy because it deletes
     * the source only when the mode equals 1.
     */
    public static int mode = 1;
    /**
     * Shared by two writers: openCamera stores the configuration orientation (1 portrait, 2
     * landscape), and loadRotatedBitmap stores the EXIF orientation tag and then reads it back to
     * pick a transform.
     */
    public static int orientation;
    public static String lastValue;
    /**
     * Weak reference to the popup currently shown, so holding it here does not keep a dismissed
     * window alive; dismissPopup reads it, dismisses the window and clears it.
     */
    public static WeakReference popupRef;
    /**
     * When null, copyRecursive asks the media scanner about each copied item right away; when set,
     * per-item scans are skipped, and finishPaste compacts the non-null entries and scans them in
     * one batch.
     */
    public static String[] scannedPaths;
    /**
     * Storage root captured when the class loads; isSystemFile compares a path against this root's
     * Android folder.
     */
    public static final File rootDirectory = Environment.getExternalStorageDirectory();
    /**
     * Created in the static block below; checkBluetooth submits its background work here.
     */
    public static final ThreadPoolExecutor executor;

    static {
        // The computed value is not kept
        String.valueOf((Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera").toLowerCase().hashCode());
        popupRef = null;
        scannedPaths = null;
        executor = ExecutorUtils2.createExecutor(1, null);
    }

    public static synchronized File getCurrentFile() {
        return currentFile;
    }

    /**
     * 1 when the pending paste is a move, 0 when it is a copy.
     */
    public static synchronized int getMode() {
        return mode;
    }

    /**
     * Free bytes on the data partition, computed as available blocks times block size. Available
     * blocks exclude the space reserved for the system. Example: 1,000,000 available blocks of
     * 4096 bytes give 4,096,000,000.
     */
    public static long getFreeSpace() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long freeBlocks = statFs.getAvailableBlocks();
        long blocksize = statFs.getBlockSize();
        return freeBlocks * blocksize;
    }

    /**
     * @return Returns the total amount of memory
     * in the internal memory of the system in bytes.
     */
    public static long getTotalSpace() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long allBlocks = statFs.getBlockCount();
        long blocksize = statFs.getBlockSize();
        return allBlocks * blocksize;
    }

    /**
     * Counts reserved blocks as used, because it subtracts the available blocks rather than the
     * raw free count, so used plus getFreeSpace equals getTotalSpace.
     */
    public static long getUsedSpace() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long freeBlocks = statFs.getAvailableBlocks();
        long blocksize = statFs.getBlockSize();
        long allBlocks = statFs.getBlockCount();
        return (allBlocks - freeBlocks) * blocksize;
    }

    public static void pickImage(final Activity activity, final int requestCode) {
        try {

            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            } else {
                intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
            }

            intent.setType("image/*");
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                ToastMaker.makeText(activity, R.string.something_went_wrong, 0).show();
            }
        }
    }

    /**
     * Takes a Kelvin reading and a unit label. The label "°C" selects Celsius, and any other label
     * selects Fahrenheit. The int cast truncates toward zero: 300 K gives "26°C" (26.85) or 80
     * plus the label (80.33), and 272.65 K gives 0 rather than -1. t must not be null.
     */
    public static String formatTemp(String t, final float vT) {
        double temp;
        if (t.equals("°C")) {
            // Convert temperature from Kelvin to Celsius
            temp = vT - 273.15;
        } else {
            // Convert temperature from Kelvin to Fahrenheit
            temp = (1.8f * (vT - 273.15) + 32);
        }
        return String.valueOf((int) temp) + t;
    }

    /**
     * Maps a two-digit condition code with a d or n suffix to a drawable; pairs such as 03d and
     * 03n share one drawable where no separate day and night versions exist. Any other code
     * returns 0, which is never a valid resource id, so callers must check for it before use.
     */
    public static int getWeatherIcon(String iconCode) {
        switch (iconCode) {
            case "01d":
                return R.drawable.sunny_light_color;
            case "01n":
                return R.drawable.clear_night_light_color;
            case "02d":
                return R.drawable.partly_cloudy_light_color;
            case "02n":
                return R.drawable.partly_cloudy_night_light_color;
            case "03d":
            case "03n":
                return R.drawable.cloudy_light_color;
            case "04d":
                return R.drawable.mostly_cloudy_day_light_color;
            case "04n":
                return R.drawable.mostly_cloudy_night_light_color;
            case "09d":
            case "09n":
                return R.drawable.heavy_rain_light_color;
            case "10d":
                return R.drawable.scattered_showers_day_light_color;
            case "10n":
                return R.drawable.scattered_showers_night_light_color;
            case "11d":
            case "11n":
                return R.drawable.strong_tstorms_light_color;
            case "13d":
            case "13n":
                return R.drawable.snow_showers_snow_light_color;
            case "50d":
            case "50n":
                return R.drawable.haze_fog_dust_smoke_light_color;
        }
        return 0;
    }

    /**
     * getExternalFilesDirs returns one entry per shared storage volume, with null for a volume
     * that is not mounted; a second volume counts only when both of the first two entries are
     * non-null.
     */
    public static boolean hasSecondaryStorage(Activity activity) {
        boolean secondaryStorageFound = false;
        File[] dirs = activity.getExternalFilesDirs(null);
        if (dirs.length > 1) {
            secondaryStorageFound = dirs[0] != null && dirs[1] != null;
        }
        return secondaryStorageFound;
    }

    /**
     * Crops, then scales, so a non-null result is exactly maxWidth wide. A wider input is cropped
     * to a centred strip maxWidth wide at full height; otherwise a taller input keeps its top
     * maxHeight rows. The input bitmap is recycled whenever it is not the one returned, so callers
     * must not draw it afterwards. On OutOfMemoryError the method logs and returns null.
     */
    public static Bitmap cropAndScale(final Bitmap clickedImage, final int maxWidth, final int maxHeight) {
        try {
            Bitmap resized = clickedImage;
            float x = clickedImage.getWidth();
            if (clickedImage.getWidth() > maxWidth) {
                // The left offset centres the strip: a 1440-wide image cropped to 1080 starts at
                // 720 - 540 = 180.
                resized = Bitmap.createBitmap(clickedImage, ((int) (x / 2 - (maxWidth / 2))), 0, maxWidth, clickedImage.getHeight());
                clickedImage.recycle();
            } else if (clickedImage.getHeight() > maxHeight) {
                resized = Bitmap.createBitmap(clickedImage, 0, 0, clickedImage.getWidth(), maxHeight);
                clickedImage.recycle();
            }
            if (resized != null) {
                Bitmap scaled;
                if (resized.getWidth() <= maxWidth) {
                    // Scales to maxWidth wide and keeps the aspect ratio, so the height can end up
                    // above or below maxHeight. For example, 800x2000 with limits 1080x2400 is not
                    // cropped and becomes 1080x2700.
                    scaled = Bitmap.createScaledBitmap(resized,
                            maxWidth, (int) ((((float) resized.getHeight() / resized.getWidth()) * maxWidth)), true);
                } else if (resized.getHeight() < maxHeight) {
                    scaled = Bitmap.createScaledBitmap(resized,
                            (int) ((((float) resized.getHeight() / resized.getWidth()) * maxHeight)), maxHeight, true);
                } else {
                    scaled = null;
                }
                // Scaling to the same size hands back the same instance
                if (scaled != resized) {
                    resized.recycle();
                }
                return scaled;
            }

        } catch (OutOfMemoryError e) {
            AppLog.error("Util", e);
        }
        return null;
    }

    /**
     * Asks the media scanner to re-read one path, so the media store adds or drops its entry after
     * a copy or a delete.
     */
    public static void scanFile(final Activity activity, File toBeScanned) {
        MediaScannerConnection.scanFile(activity, new String[]{toBeScanned.toString()}, null, new ScanCompletedListener((byte) 1));
    }

    /**
     * A path under a storage volume root is deleted through its document node, and nothing is
     * deleted when no granted tree covers it. Other paths use File.delete, whose result is
     * ignored. Either way, the media scanner is told about the path afterwards.
     */
    public static void deleteFile(final FileListFragment fileListFragment, File file) {
        if (FileUtils3.isDocumentPath(fileListFragment.activity, file)) {
            DocumentFile df = FileUtils3.findDocumentFile(fileListFragment.activity, file);
            if (df != null) df.delete();
        } else {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        FileUtils3.scanFile(fileListFragment.activity, file);
    }

    /**
     * True only for a provider that declares a configuration activity. On API 28 and up, the
     * configuration must also be required, meaning the optional-configuration feature bit is not
     * set. Below API 28 that flag does not exist, so any configurable provider qualifies. A null
     * provider returns false.
     */
    public static boolean isWidgetAllowed(final AppWidgetProviderInfo providerInfo) {
        if (providerInfo == null || providerInfo.configure == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return (providerInfo.widgetFeatures & AppWidgetProviderInfo.WIDGET_FEATURE_CONFIGURATION_OPTIONAL) == 0;
        } else {
            return true;
        }
    }

    /**
     * A provider counts when its class name starts with the fixed package prefix below or, on API
     * 28 and up, when it sets the hide-from-picker feature bit. A provider without a component
     * name falls through to the feature check.
     */
    public static boolean isLauncherWidget(final AppWidgetProviderInfo providerInfo) {

        if (providerInfo == null) {
            return false;
        }

        ComponentName componentName = providerInfo.provider;

        if (componentName != null) {
            if (componentName.getClassName().startsWith("com.game.studio.launcherwidgets.")) {
                return true;
            }
        }

        if (Build.VERSION.SDK_INT >= 28) {
            return (providerInfo.widgetFeatures & AppWidgetProviderInfo.WIDGET_FEATURE_HIDE_FROM_PICKER) != 0;
        } else {
            return false;
        }
    }

    /**
     * Form-encodes the whole string as UTF-8, so spaces become + and reserved characters are
     * escaped; for example, "a b&c" becomes "a+b%26c". The input comes back unchanged only if the
     * encoder throws.
     */
    public static String encodeUrl(String url) {
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (Exception e) {
            return url;
        }
    }

    /**
     * Records the item for the next paste together with its mode, both of which finishPaste reads.
     * The method is synchronized on the class like the getters, so each field is written and read
     * under the same lock.
     */
    public synchronized static void setCurrentFile(File newFile, int newMode) {
        currentFile = newFile;
        mode = newMode % 2;
    }

    /** The number of entries already in the recycle bin; 0 when it is missing. */
    public static int getTrashIndex() {
        String[] names = getRecycleBinDir().list();
        return names != null ? names.length : 0;
    }

    /** Hidden entries and the storage root's Android folder get the system icon. */
    public static boolean isSystemFile(File file) {
        return file.getName().startsWith(".") || new File(rootDirectory, "Android").equals(file);
    }

    /**
     * The document form of isSystemFile, but it matches a folder named Android at any depth, not
     * only at the storage root. A document with no name is never treated as a system file.
     */
    public static boolean isSystemDocument(DocumentFile document) {
        String name = document.getName();
        return name != null && (name.startsWith(".") || name.equals("Android"));
    }

    /**
     * API 30 and up keeps the bin visible under Documents. Older releases use a dot-prefixed
     * folder at the storage root, which isSystemFile then reports as a system file.
     * deleteRecursive never removes a folder with either name, so emptying the bin keeps the
     * folder.
     */
    public static File getRecycleBinDir() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return new File("/sdcard/Documents/Recycle Bin");
        } else {
            return new File("/sdcard/.Recycle Bin");
        }
    }

    public static File getMoviesDir() {
        return new File("/sdcard/" + Environment.DIRECTORY_MOVIES);
    }

    public static File getMusicDir() {
        return new File("/sdcard/" + Environment.DIRECTORY_MUSIC);
    }

    public static File getDocumentsDir() {
        return new File("/sdcard/" + "Documents");
    }

    public static File getDownloadsDir() {
        return new File("/sdcard/" + Environment.DIRECTORY_DOWNLOADS);
    }

    public static File getPicturesDir() {
        return new File("/sdcard/" + Environment.DIRECTORY_PICTURES);
    }

    /**
     * Follows the same API split as getRecycleBinDir. On API 30 and up the backup sits under
     * Documents, which is where openBackupDocumentTree points the picker; older releases put
     * Backup at the storage root. The app's display name is the last segment.
     */
    public static File getBackupDir(final Activity activity) {
        File backupDir;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            backupDir = new File(Environment.getExternalStorageDirectory() + "/Documents/Backup/" + activity.getString(R.string.app_name));
        } else {
            backupDir = new File(Environment.getExternalStorageDirectory().getPath() + "/Backup/" + activity.getString(R.string.app_name));
        }
        return backupDir;
    }

    /**
     * Converts milliseconds to minutes and seconds, each padded to two digits. Minutes are never
     * folded into hours, so 125000 ms gives "02:05" and 4000000 ms gives "66:40".
     */
    public static String formatDuration(long duration) {
        NumberFormat f = new DecimalFormat("00");
        long seconds = duration / 1000;
        long min = seconds / 60;
        long sec = seconds % 60;
        return f.format(min) + ":" + f.format(sec);
    }

    /**
     * Uses the real metrics, which include the area under the system bars, so the result is the
     * full panel size in the current rotation.
     */
    public static int getScreenDimension(Activity activity, boolean isHeight) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getRealMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        return isHeight ? height : width;
    }

    /**
     * Null-safe cancel that swallows any exception. dismissDialog below is the same, except that
     * it dismisses without invoking the dialog's cancel listener.
     */
    public static void cancelDialog(DialogInterface dialog) {
        if (dialog == null) {
            return;
        }
        try {
            dialog.cancel();
        } catch (Exception e) {
        }
    }

    public static void dismissDialog(DialogInterface dialog) {
        if (dialog == null) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Handles three cases. A drawable with no intrinsic size is painted into a 1x1 bitmap. With
     * iconDp above 0, it is painted into a square of iconDp converted to pixels, which stretches
     * non-square drawables. With iconDp of 0 or below, it is painted at its intrinsic size and
     * then fitted to the real screen size, either by the ratio rules below or by cropAndScale.
     * Failures in that last case are logged and give null.
     */
    public static Bitmap drawableToBitmap(Context context, Drawable drawable, int iconDp) {
        if (drawable == null) {
            return null;
        } else {
            Bitmap bitmap = null;
            if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444); // Single color bitmap will be created of 1x1 pixel
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } else {
                if (iconDp <= 0) {
                    try {
                        int width, height;
                        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        display.getRealMetrics(outMetrics);

                        width = outMetrics.widthPixels;
                        height = outMetrics.heightPixels;

                        Bitmap originalBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_4444);
                        Canvas canvas = new Canvas(originalBitmap);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                        // Rescales here only when the image is larger than the screen in both
                        // directions. On a 1080x2400 screen, a 3000x4000 portrait image (ratio
                        // 0.75) becomes 1080x1440, and a 4000x3000 landscape image (ratio 1.33)
                        // becomes 1440x1080. On a 2400x1080 screen, the same portrait image
                        // becomes 810x1080.
                        if (originalBitmap.getWidth() > width && originalBitmap.getHeight() > height) {
                            try {
                                float bitmapWidth = originalBitmap.getWidth();
                                float bitmapHeight = originalBitmap.getHeight();
                                if (bitmapWidth > width) {
                                    float ratio = (float) bitmapWidth / bitmapHeight;
                                    float screenRatio = (float) width / height;
                                    if (bitmapHeight > bitmapWidth) {
                                        if (screenRatio > 1) {
                                            bitmapWidth = (int) ((float) height * ratio);
                                            bitmapHeight = height;
                                        } else {
                                            bitmapWidth = width;
                                            bitmapHeight = (int) ((float) width / ratio);
                                        }
                                    } else {
                                        if (screenRatio < 1) {
                                            bitmapWidth = (int) ((float) width * ratio);
                                            bitmapHeight = width;
                                        } else {
                                            bitmapWidth = height;
                                            bitmapHeight = (int) ((float) height / ratio);
                                        }
                                    }
                                    bitmap = Bitmap.createScaledBitmap(originalBitmap, (int) bitmapWidth, (int) bitmapHeight, true);
                                } else {
                                    bitmap = originalBitmap;
                                }
                            } catch (OutOfMemoryError e) {
                                AppLog.error("Util", e);
                            }
                        } else {
                            // An image that is not larger in both directions goes to cropAndScale,
                            // which recycles originalBitmap unless it returns that same bitmap.
                            bitmap = cropAndScale(originalBitmap, width, height);
                        }
                    } catch (OutOfMemoryError e) {
                        AppLog.error("Util", e);
                    } catch (Exception e) {
                        AppLog.error("Util", e);
                    }
                } else {
                    int size = (int) dpToPx(iconDp, context);

                    bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }
            }
            return bitmap;
        }
    }

    /**
     * Pixels per dp is densityDpi / 160, so 35 dp gives 105 px at 480 dpi. A null context falls
     * back to the system resources' density. pxToDp below is the exact inverse.
     */
    public static float dpToPx(float dp, Context context) {
        return (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics().densityDpi
                / 160.0F * dp;
    }

    /**
     * Guesses the type from the file name's extension through MimeTypeMap, lowercased first, so
     * "Song.MP3" counts. A name with no known extension yields no type and returns false. The
     * file's contents are never read.
     */
    public static boolean isAudioFile(final Context context, File file) {
        Uri uri = Uri.fromFile(file);
        String type = null;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            type = context.getContentResolver().getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        if (type == null) {
            return false;
        } else {
            return type.toLowerCase().startsWith("audio/");
        }
    }

    /**
     * Same extension lookup as isAudioFile, matching the video/ prefix instead.
     */
    public static boolean isVideoFile(final Context context, File file) {
        Uri uri = Uri.fromFile(file);
        String type = null;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            type = context.getContentResolver().getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        if (type == null) {
            return false;
        } else {
            return type.toLowerCase().startsWith("video/");
        }
    }

    /**
     * Unlike the audio and video checks, the extension is passed to the lookup without
     * lowercasing. When MimeTypeMap knows no type, four common image endings are matched
     * case-insensitively against the whole path.
     */
    public static boolean isImageFile(File file) {
        Uri uri = Uri.fromFile(file);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
        if (type == null) {
            return (file.getPath().toLowerCase().endsWith(".jpg")
                    || file.getPath().toLowerCase().endsWith(".png")
                    || file.getPath().toLowerCase().endsWith(".webp")
                    || file.getPath().toLowerCase().endsWith(".gif"));
        } else {
            return type.toLowerCase().startsWith("image/");
        }
    }

    /**
     * The secure setting lists the enabled listeners as flattened component names joined by
     * colons. This checks whether the app's package name appears anywhere in that text. Any
     * exception while reading the setting counts as disabled.
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        try {
            final String enabledString = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
            return (enabledString != null) && enabledString.contains(context.getPackageName());
        } catch (Exception e) {
            AppLog.error("Util", e);
            return false;
        }
    }

    /**
     * True only when the file can be neither read nor written. A missing file also reports both as
     * false, so it counts as inaccessible.
     */
    public static boolean isInaccessible(File file) {
        return !file.canRead() && !file.canWrite();
    }

    /**
     * Returns true once creation has been attempted inside an existing, writable parent, even when
     * the file already existed, because createNewFile's result is ignored. Returns false when the
     * parent is missing, is not a directory or is not writable, or when creation throws.
     */
    public static boolean ensureFile(File file) {
        File parent = file.getParentFile();
        if (parent != null && parent.isDirectory() && parent.canWrite()) {
            //Directory exists and is writable.
            try {
                //noinspection ResultOfMethodCallIgnored
                file.createNewFile();
                return true;
            } catch (IOException e) {
                AppLog.log("Util", e);
                return false;
            }
        }
        return false;
    }

    /**
     * Checks availability on the calling thread and reports a refusal through a toast posted to
     * the UI thread. Otherwise, AsyncUiTask, given crop, the manager, the bitmap and listener,
     * runs on a new plain thread; each call starts its own thread.
     */
    public static void setWallpaperAsync(final Activity activity, final Bitmap bitmap, final int crop, final Stoppable listener) {
        if (!FileUtils3.isWallpaperAvailable(activity)) {
            activity.runOnUiThread(new ShowToastRunnable(activity, (byte) 1));
            return;
        }
        WallpaperManager mgr = WallpaperManager.getInstance(activity);
        Thread loaderThread = new Thread(new AsyncUiTask(crop, mgr, bitmap, activity, listener));
        loaderThread.start();
    }

    /**
     * Reads system RAM from ActivityManager and expresses used and total memory in units of 2^30
     * bytes, with the percentage truncated. For 8 GiB total and 3 GiB available, this gives 5, 8
     * and 62. Returns null when the service is missing.
     */
    public static MemoryStatus getMemoryStatus(Context context) {


        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager != null) {

            activityManager.getMemoryInfo(mi);

            long total = mi.totalMem;
            final float usedGB = (total - mi.availMem) / 1073741824.0f;
            final float totalGB = total / 1073741824.0f;
            return new MemoryStatus(usedGB,
                    totalGB,
                    (int) (usedGB / totalGB * 100f)
            );

        } else {
            return null;
        }
    }

    /**
     * Queries external audio flagged as music, sorted by title, and reads the columns by position,
     * so the projection order must match the SongModel arguments. Each song also receives its
     * 0-based position in the list. A null cursor or no rows gives an empty list, and any cursor
     * returned is closed.
     */
    public static ArrayList querySongs(Context context) {
        ContentResolver musicResolver = context.getContentResolver();
        Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM_ID};
        String where = MediaStore.Audio.Media.IS_MUSIC + " != 0";
        final String sortOrder = MediaStore.Audio.Media.TITLE + " ASC";
        Cursor musicCursor = musicResolver.query(musicUri, columns, where, null, sortOrder);
        final ArrayList<SongModel> songList = new ArrayList<>();
        if (musicCursor != null) {
            if (musicCursor.getCount() > 0) {
                int i = 0;

                while (musicCursor.moveToNext()) {
                    songList.add(new SongModel(musicCursor.getLong(0)
                            , musicCursor.getString(1)
                            , musicCursor.getString(2)
                            , musicCursor.getString(3)
                            , musicCursor.getString(4)
                            , musicCursor.getLong(5),
                            musicCursor.getLong(6),
                            i));
                    i++;
                }
            }
            musicCursor.close();
        }
        return songList;
    }

    /**
     * Opens the notification-access settings screen with fade animations. The component name,
     * written as package/NotificationService, is passed both as a top-level extra and inside a
     * bundle. Any failure, not only a missing screen, falls back to a toast while the activity is
     * alive.
     */
    public static void openNotificationSettings(final Activity activity) {
        try {
            Intent localIntent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);

            String flat = activity.getPackageName() + "/" + NotificationService.class.getName();

            Bundle args = new Bundle();
            args.putString(":settings:fragment_args_key", flat);

            localIntent.putExtra(":settings:fragment_args_key", flat);
            localIntent.putExtra(":settings:show_fragment_args", args);

            activity.startActivity(localIntent, ActivityOptions.makeCustomAnimation(activity, R.anim.fade_in, R.anim.fade_out).toBundle());

        } catch (Exception e) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                ToastMaker.makeText(activity, R.string.notification_service_not_found, 1).show();
            }
        }
    }

    /**
     * Setting a wallpaper needs both device support and no policy restriction; a RuntimeException
     * from the manager is treated as unavailable.
     */
    public static boolean isWallpaperAvailable(Context context) {
        try {
            WallpaperManager mgr = WallpaperManager.getInstance(context);
            if (mgr != null) {
                return mgr.isWallpaperSupported() && mgr.isSetWallpaperAllowed();
            }
        } catch (RuntimeException e) {
            return false;
        }
        return false;
    }

    /**
     * A plain path-prefix test against the given root, made only when a second volume exists. Any
     * exception, for example from a null argument, gives false.
     */
    public static boolean isInSecondaryStorage(Activity activity, final File file, File secondaryStorage) {
        try {
            return hasSecondaryStorage(activity) && file.getAbsolutePath().startsWith(secondaryStorage.getAbsolutePath());
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Walks from the file up through its parents and returns true as soon as one of them equals
     * the root of any volume listed by StorageVolumes, so the root itself counts. Every caller in
     * this class uses the answer to choose DocumentFile over java.io. An exception while listing
     * is logged and treated as false.
     */
    public static boolean isDocumentPath(Activity activity, final File file) {
        try {
            File root;
            for (StorageVolume vol : (List<StorageVolume>) StorageVolumes.getVolumes(activity)) {
                root = vol.root;
                File current = file;
                boolean success = false;

                while (current != null) {
                    if (root.equals(current)) {
                        success = true;
                        break;
                    } else {
                        current = current.getParentFile();
                    }
                }
                if (success) {
                    return true;
                }
            }
        } catch (Exception e) {
            AppLog.error("Util", e);
            return false;
        }
        return false;
    }

    /**
     * Resolves a path to a writable DocumentFile under the first accessible volume whose path
     * prefixes it; inaccessible volumes are skipped. The names between the file and the volume
     * path are collected leaf first, for example [Camera, DCIM] for DCIM/Camera, and the volume
     * path itself maps to the tree root. The search stops at the first prefixing volume, so a
     * missing or non-writable result there returns null without trying later volumes.
     */
    public static DocumentFile findTreeNode(Context context, File file) {
        List<StorageVolume> volumes = StorageVolumes.getVolumes(context);

        for (StorageVolume vol : volumes) {

            if (!vol.accessible) {
                continue;
            }
            Uri treeuri = vol.treeUri;

            String treeUriPath = vol.path;
            if (!file.getAbsolutePath().startsWith(treeUriPath)) continue;

            File current = file;

            List<String> places = new ArrayList<>();
            while (current != null) {
                if (treeUriPath.equals(current.getAbsolutePath())) {
                    break;
                }
                places.add(current.getName());
                current = current.getParentFile();
            }

            DocumentFile document = null;

            if (places.isEmpty()) {
                document = DocumentFile.fromTreeUri(context, treeuri);
            } else {
                DocumentFile family = null;

                // Only the external-storage provider's document ids are built directly, as the
                // tree id plus a relative path; other providers go straight to the name-by-name
                // walk below.
                boolean primary = "com.android.externalstorage.documents".equals(treeuri.getAuthority());

                if (primary) {
                    try {
                        StringBuilder uriBuilder = new StringBuilder(DocumentsContract.getTreeDocumentId(treeuri));
                        // Joins the names root first, adding '/' unless the id so far ends in ':'
                        // or '/'. A tree id of "primary:" with [Camera, DCIM] becomes
                        // "primary:DCIM/Camera".
                        for (int u = places.size() - 1; u >= 0; --u) {

                            if ((uriBuilder.length() > 0 ? uriBuilder.charAt(uriBuilder.length() - 1) : ':') != ':' /*The tree root ends with :*/
                                    /*This is only a hack to avoid having / at the end of the root uri*/ && (uriBuilder.length() > 0 ? uriBuilder.charAt(uriBuilder.length() - 1) : '/') != '/') {
                                uriBuilder.append('/');
                            }
                            uriBuilder.append(places.get(u));
                        }
                        Uri uri = DocumentsContract.buildDocumentUriUsingTree(treeuri, uriBuilder.toString());
                        DocumentFile childDocument = DocumentFile.fromTreeUri(context, uri);
                        // The built document is kept only if the provider resolves it to the same
                        // URI and it exists. Otherwise, or if building it threw, the slower walk
                        // below runs.
                        if (uri.equals(childDocument.getUri()) && childDocument.exists()) {
                            family = childDocument;
                        }
                    } catch (Exception ignored) {

                    }
                }

                // Fallback: descends from the tree root with findFile one name at a time and stops
                // at the first missing child, which leaves null.
                if (family == null) {
                    family = DocumentFile.fromTreeUri(context, treeuri);
                    for (int j = places.size() - 1; j >= 0; --j) {

                        if (family == null) {
                            break;
                        }

                        family = family.findFile(places.get(j));
                    }
                    document = family;
                } else {
                    document = family;
                }
            }

            if (document != null && document.canWrite()) {
                return document;
            }
            break;
        }
        return null;
    }

    /**
     * Matches the file against the app's persisted URI grants. Each grant is turned into a path
     * with UriUtils.getPath, and the first grant that is the file or one of its ancestors wins, so
     * the list order decides between nested grants. The part of the path below that grant is then
     * walked with findFile. Returns null when no grant covers the file or when any segment is
     * missing.
     */
    public static DocumentFile findDocumentFile(Activity activity, final File file) {
        List<UriPermission> list = activity.getContentResolver().getPersistedUriPermissions();
        int index = -1;
        String absPath = null;
        for (int i = 0; i < list.size(); i++) {
            Uri persistedUri = list.get(i).getUri();
            absPath = UriUtils.getPath(activity, persistedUri);
            if (absPath != null) {
                File persistedFile = new File(absPath);
                File currentFile = file;
                while (currentFile != null && !persistedFile.equals(currentFile)) {
                    currentFile = currentFile.getParentFile();
                }
                if (persistedFile.equals(currentFile)) {
                    index = i;
                    break;
                }
            }
        }
        if (index != -1) {
            Uri treeUri = list.get(index).getUri();
            DocumentFile parentDocument = DocumentFile.fromTreeUri(activity, treeUri);
            // Removing the granted folder's path leaves a remainder that begins with '/', so split
            // yields an empty first segment and the loop starts at 1. With grant
            // /storage/1A2B-3C4D and file /storage/1A2B-3C4D/Music/a.mp3, the segments are ["",
            // "Music", "a.mp3"]. The granted folder itself gives [""] and returns the tree root.
            String pathWithoutParent = file.getAbsolutePath().replace(absPath, "");
            String[] segments = pathWithoutParent.split("/");
            if (segments.length > 1) {
                for (int i = 1; i < segments.length; i++) {
                    if (parentDocument != null) {
                        parentDocument = parentDocument.findFile(segments[i]);
                    }
                }
            }
            return parentDocument;
        } else {
            return null;
        }
    }

    /**
     * Reverse-geocodes to at most one address in the default locale and returns its locality. The
     * lookup can block on the network, so it belongs off the UI thread. The result is "" when
     * nothing is found or the lookup fails, and it can be null when the address has no locality.
     */
    public static String getLocality(final Context context, final double latitude, final double longitude) {
        final Geocoder geoCoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses;
        String locality = "";
        try {
            addresses = geoCoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                locality = addresses.get(0).getLocality();
            }
        } catch (IOException e) {
            AppLog.log("Util", e);
        } catch (Exception e) {
            AppLog.error("Util", e);
        }
        return locality;
    }

    /**
     * Works with nothing showing: a cleared reference or a hidden window is skipped. The reference
     * is reset in every case, so the next popup starts fresh.
     */
    public static void dismissPopup() {
        final Reference currentMenu = popupRef;
        PopupWindow ppw = currentMenu != null ? (PopupWindow) currentMenu.get() : null;

        if ((ppw != null) && ppw.isShowing()) {
            ppw.dismiss();
        }

        popupRef = null;
    }

    /**
     * Copies source into target as target/sourceName, recursing through directories. Returns false
     * if the task was cancelled, if any file copy fails, or on any exception. Cancellation is
     * checked under the task's lock on every entry, so a stop takes effect at the next item. A
     * document-tree source directory is listed through DocumentFile, and each child is mapped back
     * to a path; children without a path are skipped.
     */
    public static boolean copyRecursive(File source, File target, final CopyTask task, final FileListFragment fileListFragment) {
        // If stopped then cancel
        synchronized (task) {
            if (task.cancelled) return false;
        }
        boolean res = true;

        try {
            File newFile = new File(target.getAbsolutePath() + File.separator + source.getName());
            DocumentFile parent = null;
            if (FileUtils3.isDocumentPath(fileListFragment.activity, source)) {
                parent = FileUtils3.findDocumentFile(fileListFragment.activity, source);
                // Child is a directory, so register it
                if (parent != null && parent.isDirectory()) {
                    // if the target is in secondary storage
                    // use saf api
                    if (isDocumentPath(fileListFragment.activity, target)) {
                        DocumentFile fol = FileUtils3.findDocumentFile(fileListFragment.activity, target);
                        if (fol != null && fol.findFile(source.getName()) == null) {
                            fol.createDirectory(source.getName());
                        }
                    } else {
                        Activity activity = fileListFragment.activity;

                        FileUtils3.createDirectory(activity, target.getAbsolutePath(), source.getName());
                    }

                    // Each child URI is turned back into a file path and copied by this same
                    // method into newFile, which the step above has just created. Results are
                    // ANDed, so one failure marks the whole copy failed while the remaining
                    // children still run.
                    for (DocumentFile document : parent.listFiles()) {
                        DocumentFile wrapper = (DocumentFile) document;
                        Uri treeuri = wrapper.getUri();

                        String sourcePath = UriUtils.getPath(fileListFragment.activity, treeuri);
                        if (sourcePath != null) {
                            File sourceNode = new File(sourcePath);
                            final boolean dirCopied = FileUtils3.copyRecursive(sourceNode, newFile, task, fileListFragment);
                            res &= dirCopied;
                        }
                    }
                }
            }

            // Runs for plain directories and again for document directories. The existence checks
            // make the second creation a no-op, and children are walked here only when no document
            // listing was used above, so nothing is copied twice.
            if (source.isDirectory() || (parent != null && parent.isDirectory())) {

                if (isDocumentPath(fileListFragment.activity, target)) {
                    DocumentFile fol = FileUtils3.findDocumentFile(fileListFragment.activity, target);
                    if (fol != null && fol.findFile(source.getName()) == null) {
                        fol.createDirectory(source.getName());
                    }
                } else {
                    Activity activity = fileListFragment.activity;

                    FileUtils3.createDirectory(activity, target.getAbsolutePath(), source.getName());
                }

                if (parent == null) {
                    final File[] children = source.listFiles();
                    if (children != null) {
                        for (File child : children) {
                            final boolean dirCopied = FileUtils3.copyRecursive(child, newFile, task, fileListFragment);
                            res &= dirCopied;
                        }
                    }
                }

                return res;
            } else {
                // A file is copied with copyFile's stream copy, which can write to document
                // targets, on API 30 and up, when either side is unreadable, or when the target
                // lies outside the fragment's storage root; otherwise FileCopy.copy is used.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q || !source.canRead() || !target.canRead() ||
                        !target.getAbsolutePath().startsWith(fileListFragment.getStorage().getRootDirectory().getAbsolutePath())) {
                    final boolean fileCopied = FileUtils3.copyFile(source, target, fileListFragment);
                    if (!fileCopied) {
                        Log.w("yt6", "Could not copy " + source.getAbsolutePath() + " to " + target.getAbsolutePath());
                        return false;
                    }
                } else {
                    FileCopy.copy(source, target);
                }
            }

            // Register the new file
            if (scannedPaths == null) {
                FileUtils3.scanFile(fileListFragment.activity, new File(target.getAbsolutePath() + File.separator + source.getName()));
            }

            return res;
        } catch (Exception e) {
            AppLog.error("yt6", e);
        }
        return false;
    }

    /**
     * Finishes the paste operation by copying the current file into the target directory.
     */
    public static boolean finishPaste(File targetDir, final CopyTask task, final FileListFragment fileListFragment) {
        if (FileUtils3.getCurrentFile() == null) {
            return false;
        }

        final File file = FileUtils3.getCurrentFile();
        final File sourceFile = file;
        // targetFile names the same path as the source. In move mode it is the item deleted once
        // the copy has succeeded.
        final File targetFile = new File(file.getParent(), file.getName());
        final boolean finished = FileUtils3.copyRecursive(sourceFile, targetDir, task, fileListFragment);
        if (!finished) {
            return false;
        }

        // Drops null slots and replaces the array with a compacted copy before one batch scan; an
        // empty result skips the scan. The field stays non-null afterwards, so later copies keep
        // skipping per-item scans until something sets it back to null.
        if (FileUtils3.scannedPaths != null) {
            ArrayList<String> validFiles = new ArrayList<>();

            for (int j = 0; j < FileUtils3.scannedPaths.length; j++) {

                if (FileUtils3.scannedPaths[j] != null) {
                    validFiles.add(FileUtils3.scannedPaths[j]);
                }
            }

            FileUtils3.scannedPaths = new String[validFiles.size()];

            for (int i = 0; i < validFiles.size(); i++) {
                FileUtils3.scannedPaths[i] = validFiles.get(i);
            }

            if (FileUtils3.scannedPaths.length > 0) {

                MediaScannerConnection.scanFile(fileListFragment.activity, FileUtils3.scannedPaths, null, new ScanCompletedListener((byte) 0));
            }
        }
        // Move mode deletes the source only after a successful copy, since a failed copy has
        // already returned false above. The deletion result is only logged, so the method reports
        // true even if the source remains.
        if (getMode() == 1) {
            if (targetFile.isFile()) {
                if (deleteRecursive(fileListFragment, targetFile)) {
                    Log.i("yt6", "File deleted after paste " + targetFile.getAbsolutePath());
                } else {
                    Log.w("yt6", "File NOT deleted after paste " + targetFile.getAbsolutePath());
                }
            } else {
                FileUtils3.deleteRecursive(fileListFragment, targetFile);
                FileUtils3.scanFile(fileListFragment.activity, targetFile);
            }
        }
        return true;
    }

    /**
     * Deletes depth first, removing children before their folder. Returns false only for null or
     * for a directory that cannot be listed, and true otherwise, whatever the individual deletions
     * did. Each deletion goes through deleteFile, so document paths and media scans are handled
     * per item.
     */
    public static boolean deleteRecursive(final FileListFragment fileListFragment, File fileOrDirectory) {
        if (fileOrDirectory == null) {
            return false;
        }
        if (fileOrDirectory.exists() && fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files == null) {
                return false;
            }
            for (File child : files) {
                if (child.isDirectory()) {
                    deleteRecursive(fileListFragment, child);
                } else {
                    deleteFile(fileListFragment, child);
                }
            }
            // Both recycle-bin folder names used by getRecycleBinDir are emptied but kept.
            if ((!fileOrDirectory.getName().equals(".Recycle Bin")) && (!fileOrDirectory.getName().equals("Recycle Bin"))) {
                deleteFile(fileListFragment, fileOrDirectory);
            }
            return true;
        } else {
            deleteFile(fileListFragment, fileOrDirectory);
            return true;
        }
    }

    /**
     * mkdirs creates any missing parents and returns false when the folder already exists, so an
     * existing folder gets no scan and the method returns false. A new folder receives a dummy.txt
     * placeholder, which is passed to the media scanner with DummyFileScanListener. If the
     * placeholder cannot be created, the folder itself is scanned.
     */
    public static boolean createDirectory(Activity activity, String path, String folderPath) {
        File newFile = new File(path + File.separator + folderPath);
        boolean created = newFile.mkdirs();
        if (created) {
            File file = new File(newFile.getAbsolutePath() + File.separator + "dummy.txt");
            if (ensureFile(file)) {
                try {
                    MediaScannerConnection.scanFile(activity,
                            new String[]{file.toString()}, null,
                            new DummyFileScanListener(activity, file));
                } catch (RuntimeException e) {
                    AppLog.error("Util", e);
                }
            } else {
                MediaScannerConnection.scanFile(activity, new String[]{newFile.getAbsolutePath()}, null, null);
            }
        }
        return created;
    }

    /**
     * Drops a query part and everything up to the last '/', then returns the text after the last
     * dot, but only when the remaining name uses ASCII letters, digits, spaces, '_', '.', '-', '('
     * and ')'. "dir/photo.JPG?s=1" gives "JPG", with case kept; names with other characters or
     * with no dot give "". A '?' at position 0 is not treated as a query.
     */
    public static String getFileExtension(String name) {
        if (name != null && name.length() > 0) {
            int index = name.lastIndexOf('?');
            if (index > 0) name = name.substring(0, index);

            index = name.lastIndexOf('/');
            if (index >= 0) name = name.substring(index + 1);

            if (name.length() > 0 && Pattern.matches("[a-z A-Z_0-9\\.\\-\\(\\)]+", name)) {
                index = name.lastIndexOf('.');
                if (index >= 0) return name.substring(index + 1);
            }
        }
        return "";
    }

    /**
     * Copies one file into the directory target under the source's name. Each side is opened
     * through the document tree when it lies under a volume root, and with java.io otherwise. The
     * MIME type guessed from the extension, possibly null, is passed when creating the target
     * document. If either stream cannot be opened, nothing is copied and the result is false. Data
     * moves in 16 KiB chunks.
     */
    public static boolean copyFile(File source, File target, final FileListFragment fileListFragment) {
        InputStream in = null;
        OutputStream out = null;
        DocumentFile targetDocument = null;
        File targetFile = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(source.toURI().toString());
        String type = null;
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        try {
            if (isDocumentPath(fileListFragment.activity, source)) {
                DocumentFile fileTreeNode = findDocumentFile(fileListFragment.activity, source);

                if (fileTreeNode != null) {
                    DocumentFile wrapper = (DocumentFile) fileTreeNode;
                    in = fileListFragment.activity.getContentResolver().openInputStream(wrapper.getUri());

                } else {
                    in = null;
                }
            } else {
                in = new FileInputStream(source);
            }

            if (isDocumentPath(fileListFragment.activity, target)) {
                DocumentFile fileTreeNode = findDocumentFile(fileListFragment.activity, target);

                if (fileTreeNode != null) {
                    targetDocument = fileTreeNode.createFile(type, source.getName());
                    if (targetDocument != null) {
                        out = fileListFragment.activity.getContentResolver().openOutputStream(targetDocument.getUri());
                    } else {
                        out = null;
                    }
                } else {
                    out = null;
                }
            } else {
                targetFile = new File(target.getAbsolutePath(), source.getName());
                out = new FileOutputStream(targetFile);
            }

        } catch (Exception e) {
            AppLog.error("yt6", e);
        }

        boolean result = false;
        if (in != null && out != null) {
            try {
                byte[] buff = new byte[16384];
                int read;
                while ((read = in.read(buff)) != -1) {
                    out.write(buff, 0, read);
                }
                result = true;
            } catch (IOException e) {
                AppLog.error("yt6", e);
            }
        }

        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                Log.w("yt6", "Closing the copy's source: " + e);
            }
        }

        // A failed close on the output means buffered data may not have reached storage, so it
        // also counts as a failed copy.
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                AppLog.error("yt6", e);
                result = false;
            }
        } else {
            result = false;
        }

        // A failed copy removes whatever it created, document or file, whenever an output had been
        // opened. This also removes an empty target when the input never opened.
        if (!result && out != null) {
            try {
                if (targetDocument != null) {
                    targetDocument.delete();
                } else if (targetFile != null) {
                    //noinspection ResultOfMethodCallIgnored
                    targetFile.delete();
                }
            } catch (Exception e) {
                Log.w("yt6", "Removing a partial copy: " + e);
            }
        }

        return result;
    }

    /**
     * True when the document is neither readable nor writable; this is the DocumentFile
     * counterpart of isInaccessible.
     */
    public static boolean isEmptyDocument(DocumentFile document) {
        return !document.canRead() && !document.canWrite();
    }

    /**
     * Calls findTreeNode, logging any exception and returning null in its place, for callers that
     * treat a missing node and an error the same way.
     */
    public static DocumentFile findTreeNodeSafe(Context context, File file) {
        try {
            return findTreeNode(context, file);
        } catch (Exception e) {
            AppLog.error("Util", e);
            return null;
        }
    }

    /**
     * Writes a flat archive: each entry is read through its DocumentFile URI and stored under the
     * document's bare name, so folders are not kept. With a document, the archive is created
     * inside it through the provider; otherwise it is written to targetFile. Returns false if the
     * archive could not be created or on any read or write error. The stream is closed in finally,
     * and only an error while closing escapes as an IOException.
     */
    public static boolean zipToDocument(Activity activity, ArrayList<FileListEntry> entries, File targetFile, DocumentFile document) throws IOException {
        ZipOutputStream zos = null;
        try {
            if (document != null) {
                DocumentFile documentFile = document.createFile(".zip", targetFile.getName());
                if (documentFile != null) {
                    OutputStream stream = activity.getContentResolver().openOutputStream(documentFile.getUri());
                    zos = new ZipOutputStream(new BufferedOutputStream(stream));
                }
            } else {
                zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(targetFile)));
            }
            byte[] buf = new byte[2048];
            int read;
            if (zos != null) {
                for (FileListEntry entry : entries) {

                    InputStream stream = activity.getContentResolver().openInputStream(entry.getDocumentFile().getUri());
                    BufferedInputStream input = new BufferedInputStream(stream, 2048);

                    try {
                        zos.putNextEntry(new ZipEntry(entry.getDocumentFile().getName()));
                        while ((read = input.read(buf, 0, 2048)) != -1) {
                            zos.write(buf, 0, read);
                        }
                    } finally {
                        input.close();
                    }
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            AppLog.error("Util", e);
            return false;
        } finally {
            if (zos != null) {
                zos.close();
            }
        }
        return true;
    }

    /**
     * The java.io counterpart of zipToDocument. Entries are named after the last path segment, so
     * two files with the same name make putNextEntry throw; the method then returns false and
     * leaves a partial archive at targetFile.
     */
    public static boolean zipFiles(ArrayList<FileListEntry> files, File targetFile) throws IOException {
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(targetFile)));
            byte[] buf = new byte[2048];
            int read;
            for (FileListEntry entry : files) {

                FileInputStream fi = new FileInputStream(entry.getFile());
                BufferedInputStream input = new BufferedInputStream(fi, 2048);
                try {
                    String name = entry.getFile().getAbsolutePath();
                    zos.putNextEntry(new ZipEntry(name.substring(name.lastIndexOf("/") + 1)));
                    while ((read = input.read(buf, 0, 2048)) != -1) {
                        zos.write(buf, 0, read);
                    }
                } finally {
                    input.close();
                }
            }
        } catch (Exception e) {
            AppLog.error("Util", e);
            return false;
        } finally {
            if (zos != null) {
                zos.close();
            }
        }
        return true;
    }

    /**
     * Extracts next to the archive, into a folder named after the entry's name up to its first
     * dot, so "my.backup.zip" unpacks into "my". Each entry is flattened to its last path segment,
     * so nested folders collapse into one, and a later file with the same name overwrites an
     * earlier one. Directory entries write nothing. Any failure returns false, and the input is
     * closed in finally.
     */
    public static boolean unzipToDirectory(Activity activity, FileListEntry entry) throws IOException {

        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(entry.getFile())));

        ZipEntry _ze = null;
        try {
            File parent = entry.getFile().getParentFile();
            if (parent != null) {
                String name = entry.getName();
                name = name.split("\\.")[0];
                createDirectory(activity, parent.getAbsolutePath(), name);
                final File targetDir = new File(parent.getAbsolutePath(), name);
                final int BUFFER = 8192;

                byte data[] = new byte[BUFFER];

                while ((_ze = zin.getNextEntry()) != null) {

                    String fileName = _ze.getName();
                    fileName = fileName.substring(fileName.lastIndexOf("/") + 1);
                    File file = new File(targetDir, fileName);
                    File dir = _ze.isDirectory() ? file : file.getParentFile();


                    if (!file.getCanonicalPath().startsWith(targetDir.getCanonicalPath()) &&
                            (dir != null && !dir.isDirectory() && !dir.mkdirs())) {
                        throw new FileNotFoundException("Failed to ensure directory: " +
                                dir.getAbsolutePath());
                    }
                    if (_ze.isDirectory()) {
                        continue;
                    }
                    FileOutputStream fout = new FileOutputStream(file);
                    try {
                        int i;
                        while ((i = zin.read(data)) != -1) {
                            fout.write(data, 0, i);
                        }
                    } finally {
                        fout.close();
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error("Util", e);
            return false;
        } finally {
            zin.close();
        }
        return true;
    }

    public static boolean unzipToDocuments(Activity activity, FileListEntry entry) throws IOException {

        final InputStream fin = activity.getContentResolver().
                openInputStream(entry.getDocumentFile().getUri());

        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(fin));
        ZipEntry _ze = null;
        try {
            DocumentFile document = entry.getDocumentFile().getParentFile();
            if (document != null) {

                DocumentFile documentFile = document.createDirectory(entry.getName().split("\\.")[0]);

                final int BUFFER = 8192;

                byte data[] = new byte[BUFFER];

                while ((_ze = zin.getNextEntry()) != null) {

                    if (documentFile != null && !_ze.isDirectory()) {

                        String name = _ze.getName();
                        name = name.substring(name.lastIndexOf("/") + 1);
                        DocumentFile file = documentFile.createFile("*/*", name);
                        if (file != null) {
                            OutputStream stream = activity.getContentResolver().openOutputStream(file.getUri());
                            try {
                                int i;
                                while ((i = zin.read(data)) != -1) {
                                    stream.write(data, 0, i);
                                }
                            } finally {
                                stream.close();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLog.error("Util", e);
            return false;
        } finally {
            zin.close();
        }
        return true;
    }

    /**
     * Redraws the drawable as a square bitmap about its intrinsic height on each side, then
     * samples the pixel at x 2, mid-height. When that pixel's alpha is 40 or more, the icon is
     * shrunk by shadowX and shadowY and drawn offset by them inside a canvas enlarged by the same
     * amounts. For a 144 px icon with offsets of 6, the result is 150x150 with the icon at 138x138
     * from (6, 6). Otherwise, the square bitmap is returned unchanged.
     */
    public static BitmapDrawable createShadowDrawable(MainActivity activity, Drawable drawable,
                                                      int shadowX, int shadowY) {
        Bitmap resource = drawableToBitmap(activity, drawable,
                (int) pxToDp(drawable.getIntrinsicHeight(), activity));

        boolean validShadow = Color.alpha(resource.getPixel(2, resource.getHeight() / 2)) >= 40;

        if (validShadow) {

            Bitmap output = Bitmap.createBitmap(resource.getWidth() + shadowX,
                    resource.getHeight() + shadowY, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            canvas.drawARGB(0, 0, 0, 0);
            resource = Bitmap.createScaledBitmap(resource, resource.getWidth() - shadowX,
                    resource.getHeight() - shadowY, true);
            canvas.drawBitmap(resource, shadowX, shadowY, null);

            return new BitmapDrawable(activity.getResources(), output);
        }

        return new BitmapDrawable(activity.getResources(), resource);
    }

    public static float pxToDp(float px, Context context) {
        return px / ((context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics().densityDpi
                / 160.0F);
    }


    /**
     * Reports whether the active network is connected; a missing service or no active network
     * gives false.
     */
    public static boolean isNetworkConnected(final Context context) {
        NetworkInfo netInfo = null;
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            netInfo = connectivityManager.getActiveNetworkInfo();
        }
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * First collects the volume roots of app-specific directories that sit on removable storage.
     * If none are found, it falls back to the shell's mount table, filtered to vold block devices,
     * and takes the third space-separated field of each line. Either way, only paths ending in an
     * eight-hex-digit volume id survive the filter below.
     */
    public static String[] getExternalSdCardPaths(Activity activity) {
        ArrayList<String> paths = new ArrayList<>();
        File[] externalFilesDirs = activity.getExternalFilesDirs(null);
        for (File file : externalFilesDirs) {
            if (file != null) {
                // Splitting at /Android keeps the volume root, so
                // /storage/1A2B-3C4D/Android/data/... gives /storage/1A2B-3C4D.
                String path = file.getPath().split("/Android")[0];
                boolean removable;
                try {
                    removable = Environment.isExternalStorageRemovable(file);
                } catch (Exception e) {
                    AppLog.error("Util", e);
                    removable = false;
                }
                if (removable) {
                    paths.add(path);
                }
            }
        }
        if (paths.isEmpty()) {
            String output = "";
            try {
                Process process = new ProcessBuilder().command("sh", "-c", "mount | grep /dev/block/vold").redirectErrorStream(true)
                        .start();
                process.waitFor();
                InputStream inputStream = process.getInputStream();
                byte[] buffer = new byte[1024];
                while (inputStream.read(buffer) != -1) {
                    output = output + new String(buffer);
                }
                inputStream.close();
            } catch (Exception e) {
                AppLog.error("Util", e);
            }
            if (!output.trim().isEmpty()) {
                String[] lines = output.split("\n");
                for (String line : lines) {
                    paths.add(line.split(" ")[2]);
                }
            }
        }
        // Keep only paths ending in a volume id such as 1A2B-3C4D
        for (int i = 0; i < paths.size(); i++) {
            if (!paths.get(i).toLowerCase().matches(".*[0-9a-f]{4}[-][0-9a-f]{4}")) {
                Log.d("Log", paths.get(i) + " might not be extSDcard");
                // The i-- compensates for remove shifting the next path into slot i.
                paths.remove(i);
                i--;
            }
        }
        String[] result = new String[paths.size()];
        for (int i = 0; i < paths.size(); i++) {
            result[i] = paths.get(i);
        }
        return result;
    }

    /**
     * Picks one of four icons by thirds of maxVolume, using integer division. With maxVolume 15: 0
     * gives the first icon, 1 to 5 the second, 6 to 10 the third and 11 to 15 the fourth. A
     * negative value or a value above maxVolume leaves the current image.
     */
    public static void setVolumeIcon(ImageView view, int volume, int maxVolume) {
        if (volume == 0) {
            view.setImageResource(R.drawable.sound_black_01);
            return;
        }
        if (volume > 0 && volume <= maxVolume / 3) {
            view.setImageResource(R.drawable.sound_black_02);
            return;
        }
        if (volume > maxVolume / 3 && volume <= maxVolume * 2 / 3) {
            view.setImageResource(R.drawable.sound_black_03);
            return;
        }
        if (volume > maxVolume * 2 / 3 && volume <= maxVolume) {
            view.setImageResource(R.drawable.sound_black_04);
        }
    }

    /**
     * On API 29 and up, the intent comes from the primary volume, and its initial-location extra
     * is rewritten from a root URI to a document URI inside it. The part of path below root is
     * appended after an encoded ':', with spaces as %20 and '/' as %2F: root /storage/emulated/0
     * with path /storage/emulated/0/Download/My Files ends in %3ADownload%2FMy%20Files. A path
     * equal to root appends nothing. Older releases get the bare action with no initial location.
     */
    public static void openDocumentTree(Activity activity, File root, String path, int requestCode) {
        StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
        Intent intent;
        if (Build.VERSION.SDK_INT > 28) {
            intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        } else {
            intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        }
        Uri initialUri = (Uri) intent.getParcelableExtra("android.provider.extra.INITIAL_URI");
        if (initialUri != null) {
            String base = initialUri.toString().replace("/root/", "/document/");
            String[] parts = path.split(root.getPath() + "/");
            intent.putExtra("android.provider.extra.INITIAL_URI",
                    Uri.parse(base + "%3A" + (!root.getAbsolutePath().equals(path) && parts.length > 1
                            ? parts[1].replace(" ", "%20").replace("/", "%2F") : "")));
        }
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastMaker.makeText(activity, R.string.file_picker_not_available, 1).show();
        }
    }

    /**
     * Tries each action in order and stops at the first one that starts. A non-Activity context
     * needs FLAG_ACTIVITY_NEW_TASK to start an activity. If every action fails, a toast is shown;
     * a null context does nothing.
     */
    public static void startFirstAvailable(Context context, String... actions) {
        if (context != null) {
            for (String action : actions) {
                try {
                    Intent intent = new Intent(action);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException | SecurityException e) {
                    // try the next action
                }
            }
            ToastMaker.makeText(context, context.getString(R.string.something_went_wrong), 1).show();
        }
    }

    /**
     * Only IllegalStateException and ActivityNotFoundException are caught; any other exception
     * propagates to the caller.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (IllegalStateException | ActivityNotFoundException e) {
            ToastMaker.makeText(activity, activity.getString(R.string.something_went_wrong), 0).show();
        }
    }

    public static void hideKeyboard(Context context, EditText editText) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** The icon as a list-sized (35 dp) picture, as the app list's icons are drawn (Util.drawableToBmp); null for none. */
    public static Drawable wrapIcon(Context context, Drawable icon) {
        android.graphics.Bitmap bitmap = com.mh.xiaomilauncher.util.Util.drawableToBmp(context, icon, 35);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Decodes a photo at reduced size, then rotates or mirrors it according to its EXIF
     * orientation. The first pass reads only the bounds. The sample size doubles while both
     * half-sides divided by it stay at least 1280 and 720, so a 4000x3000 image (halves 2000 and
     * 1500) uses 2 and decodes to 2000x1500. Returns the transformed bitmap; the decoded one when
     * no transform applies or the transform runs out of memory; or null when decoding fails.
     */
    public static Bitmap loadRotatedBitmap(MainActivity activity, String path) {
        try {
            // If the EXIF read fails, the shared orientation field keeps its previous value,
            // possibly one written by openCamera, and that value drives the switch below.
            orientation = new ExifInterface(path).getAttributeInt("Orientation", 0);
        } catch (IOException e) {
            AppLog.error("Util", e);
        }
        Bitmap rotated = null;
        Bitmap decoded;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sampleSize = 1;
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int outHeight = options.outHeight;
            int outWidth = options.outWidth;
            if (outHeight > 1280 || outWidth > 720) {
                int halfHeight = outHeight / 2;
                int halfWidth = outWidth / 2;
                while (halfHeight / sampleSize >= 1280 && halfWidth / sampleSize >= 720) {
                    sampleSize *= 2;
                }
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            decoded = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            AppLog.error("Util", e);
            decoded = null;
        }
        if (decoded != null) {
            int exifOrientation = orientation;
            Matrix matrix = new Matrix();
            boolean transform = true;
            // Values 2 to 8 are the EXIF orientation codes. 3, 6 and 8 are pure rotations, 2 is a
            // horizontal mirror, and 4, 5 and 7 combine a rotation with a mirror; 0, 1 and any
            // other value keep the decoded bitmap as it is.
            switch (exifOrientation) {
                case 2:
                    matrix.setScale(-1.0F, 1.0F);
                    break;
                case 3:
                    matrix.setRotate(180.0F);
                    break;
                case 4:
                    matrix.setRotate(180.0F);
                    matrix.postScale(-1.0F, 1.0F);
                    break;
                case 5:
                    matrix.setRotate(90.0F);
                    matrix.postScale(-1.0F, 1.0F);
                    break;
                case 6:
                    matrix.setRotate(90.0F);
                    break;
                case 7:
                    matrix.setRotate(-90.0F);
                    matrix.postScale(-1.0F, 1.0F);
                    break;
                case 8:
                    matrix.setRotate(-90.0F);
                    break;
                default:
                    rotated = decoded;
                    transform = false;
                    break;
            }
            if (transform) {
                try {
                    // The original is recycled only after the transformed copy exists, so an
                    // OutOfMemoryError here leaves decoded usable, and it is returned instead.
                    Bitmap transformed = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix,
                            true);
                    decoded.recycle();
                    rotated = transformed;
                } catch (OutOfMemoryError e) {
                    AppLog.error("Util", e);
                }
            }
            if (rotated != null) {
                return rotated;
            }
            return decoded;
        }
        return null;
    }

    // Converts an sRGB channel (0-255) to its linear value
    public static double toLinearChannel(int channel) {
        double value = channel / 255.0;
        // Dark values use the linear segment of the sRGB curve and the rest use the 2.4 power. 255
        // gives 1.0, while 10 (0.0392) falls on the linear side and gives about 0.00304.
        if (value <= 0.03928) {
            return value / 12.92;
        }
        return Math.pow((value + 0.055) / 1.055, 2.4);
    }

    /**
     * Picks the unit from the size's logarithm base 1024 and prints at most one decimal, with
     * grouping. 1536 gives "1.5 KB", 5000000 gives "4.8 MB", and 0 or a negative size gives "0 B".
     */
    public static String formatFileSize(long size) {
        if (size <= 0L) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int digitGroups = (int) (Math.log10(value) / Math.log10(1024.0));
        return new DecimalFormat("#,##0.#").format(value / Math.pow(1024.0, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Resolves the exact package and class as a MAIN/LAUNCHER intent; returns null when the
     * package manager finds no matching activity.
     */
    public static ActivityInfo getLauncherActivityInfo(Context context, String packageName, String className) {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.setPackage(packageName);
        intent.setComponent(new ComponentName(packageName, className));
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info != null) {
            return info.activityInfo;
        }
        return null;
    }

    /**
     * The package: URI opens the modify-system-settings screen for this app directly, and the
     * result comes back under requestCode.
     */
    public static void requestWriteSettings(MainActivity activity, int requestCode) {
        try {
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                ToastMaker.makeText(activity, R.string.feature_not_supported, 1).show();
            }
        }
    }

    /**
     * Same as openDocumentTree, except that the initial URI's volume id is changed from primary to
     * root's folder name, so root /storage/1A2B-3C4D gives /1A2B-3C4D and the picker starts on
     * that volume. Unlike openDocumentTree, a missing picker is not caught here.
     */
    public static void openSdCardDocumentTree(Activity activity, File root, String path, int requestCode) {
        StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
        Intent intent;
        if (Build.VERSION.SDK_INT > 28) {
            intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        } else {
            intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
        }
        Uri initialUri = (Uri) intent.getParcelableExtra("android.provider.extra.INITIAL_URI");
        if (initialUri != null) {
            String base = initialUri.toString().replace("/root/", "/document/")
                    .replace("/primary", "/" + root.getName());
            String[] parts = path.split(root.getPath() + "/");
            intent.putExtra("android.provider.extra.INITIAL_URI",
                    Uri.parse(base + "%3A" + (!root.getAbsolutePath().equals(path) && parts.length > 1
                            ? parts[1].replace(" ", "%20").replace("/", "%2F") : "")));
        }
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Acts only on API 30 and up, matching where getBackupDir puts backups; below that, nothing
     * happens. The initial location is Documents/Backup/<app name> on the primary volume, encoded
     * with %2F and %20.
     */
    public static void openBackupDocumentTree(LauncherSettingsActivity activity, int requestCode) {
        if (Build.VERSION.SDK_INT > 29) {
            Intent intent = ((StorageManager) activity.getSystemService(Context.STORAGE_SERVICE)).getPrimaryStorageVolume()
                    .createOpenDocumentTreeIntent();
            String backupPath = "Documents%2FBackup%2F" + activity.getString(R.string.app_name).replace(" ", "%20");
            intent.putExtra("android.provider.extra.INITIAL_URI",
                    Uri.parse(((Uri) intent.getParcelableExtra("android.provider.extra.INITIAL_URI")).toString()
                            .replace("/root/", "/document/") + "%3A" + backupPath));
            activity.startActivityForResult(intent, requestCode);
        }
    }

    // pendC: back from FileUtils3Pending (nothing built calls them yet).
    public static void startActivityForResultSafely(MainActivity activity, Intent intent, int requestCode) {
        // Works like startActivitySafely but asks for a result. The failure toast goes through
        // Geometry.showToast, anchored on the window's decor view.
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (IllegalStateException | ActivityNotFoundException e) {
            Geometry.showToast(activity, R.string.something_went_wrong, activity.getWindow().getDecorView(), 0);
        }
    }

    public static void openCamera(MainActivity activity) {
        // Inserts an empty image row first, so the camera writes into a MediaStore URI kept on the
        // activity as cameraImageUri; the result arrives under request code 100.
        ContentValues values = new ContentValues();
        values.put("title", "New Picture");
        values.put("description", "From your Camera");
        activity.cameraImageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", activity.cameraImageUri);
        activity.startActivityForResult(intent, 100);
        // Configuration orientation 1 (portrait) maps to requested orientation 1
        // (SCREEN_ORIENTATION_PORTRAIT), and 2 (landscape) maps to 0
        // (SCREEN_ORIENTATION_LANDSCAPE); any other value leaves the request unchanged. The value
        // is also stored in the shared orientation field.
        int screenOrientation = activity.getResources().getConfiguration().orientation;
        orientation = screenOrientation;
        // Lock the current orientation while the camera is open
        if (screenOrientation == 1) {
            activity.setRequestedOrientation(1);
            return;
        }
        if (screenOrientation == 2) {
            activity.setRequestedOrientation(0);
        }
    }

    public static void tintAnimation(LottieAnimationView lottieAnimationView, int color) {
        // The key path "**" matches every layer, so the one colour filter recolours the whole
        // animation.
        com.airbnb.lottie.model.KeyPath keyPath = new com.airbnb.lottie.model.KeyPath("**");
        android.graphics.ColorFilter property = com.airbnb.lottie.LottieProperty.COLOR_FILTER;
        // Lottie's SimpleColorFilter and LottieValueCallback (the first commit's merged ColorFilterProvider 2, ValueCallbackAdapter 1).
        com.airbnb.lottie.SimpleColorFilter filterProvider = new com.airbnb.lottie.SimpleColorFilter(color);
        lottieAnimationView.addValueCallback(keyPath, property, new com.airbnb.lottie.value.LottieValueCallback<>(filterProvider));
    }

    /**
     * Keys that LauncherViewUtils recognises are checked by resolving their icon info. Any other
     * string is looked up as an installed application package, and an unknown one gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (LauncherViewUtils.isLauncherKey(packageName)) {
            return LauncherViewUtils.resolveIconInfo(context, packageName) != null;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }

    /**
     * True when any listed app's name contains "control center" in any letter case and its package
     * is installed; a missing object or list gives false.
     */
    public static boolean hasControlCenterApp(final Context context, final MarketObj marketObject) {
        if (marketObject != null && marketObject.getApps() != null && marketObject.getApps().getApps() != null)
            for (int i = 0; i < marketObject.getApps().getApps().size(); i++) {
                FirebaseCommonParams app = (FirebaseCommonParams) marketObject.getApps().getApps().get(i);
                if (app != null && app.name.toLowerCase().contains("control center") && isPackageInstalled(context, app.pkg)) {
                    return true;
                }
            }
        return false;
    }

    /**
     * Above API 30, the BLUETOOTH_CONNECT permission is needed first. With it granted, the adapter
     * work runs on the shared executor with the application context, so the activity is not
     * referenced. Without it, EasyPermissions asks with request code 42 and the rationale text,
     * and the work is not started here. Older releases run the work directly. A device without an
     * adapter gets a toast while the activity is alive.
     */
    public static void checkBluetooth(final MainActivity context) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                if (ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED) {
                    executor.execute(new DeferredTaskRunner(bluetoothAdapter, context.getApplicationContext(), (byte) 26));
                } else {
                    String[] permissions = MainActivity.BLUETOOTH_PERMS;
                    PermissionHelper<? extends Activity> host = PermissionHelper.newInstance(context);
                    String rationale = context.getString(R.string.blutooth_permission_txt);
                    if (rationale == null) {
                        rationale = host.getContext().getString(R.string.rationale_ask);
                    }
                    String positiveText = host.getContext().getString(android.R.string.ok);
                    String negativeText = host.getContext().getString(android.R.string.cancel);
                    EasyPermissions.requestPermissions(new PermissionRequest.Builder(context, 42, permissions).setRationale(rationale)
                            .setPositiveButtonText(positiveText).setNegativeButtonText(negativeText).setTheme(R.style.MaterialDialogFrame).build());
                }
            } else {
                executor.execute(new DeferredTaskRunner(bluetoothAdapter, context.getApplicationContext(), (byte) 26));
            }
        } else {
            if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                Geometry.showToast(context, R.string.no_bluetooth_harware, context.getWindow().getDecorView(), 1);
            }
        }
    }

    /**
     * Copies every row of the old GestureDataInfo table into new entities and inserts them in one
     * bulk call. A column missing from the old schema gives index -1 and leaves that field at its
     * default, so older layouts still migrate. Integer flags count as true only when they equal
     * exactly 1. An empty table inserts an empty list.
     */
    public static void migrateGestures(SQLiteDatabase database, AppDatabase appDatabase) {
        Cursor cursor = database.rawQuery("SELECT * FROM GestureDataInfo", null);
        ArrayList<GestureDataTable> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                GestureDataTable entity = new GestureDataTable();
                int columnIndex = cursor.getColumnIndex("userId");
                if (columnIndex >= 0) {
                    entity.setUserId(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("gestureName");
                if (columnIndex >= 0) {
                    entity.setGestureName(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("appName");
                if (columnIndex >= 0) {
                    entity.setAppName(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("Package");
                if (columnIndex >= 0) {
                    entity.setPkg(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("Info");
                if (columnIndex >= 0) {
                    entity.setInfoName(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("gestureActionType");
                if (columnIndex >= 0) {
                    entity.setGestureActionType(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("isLocked");
                if (columnIndex >= 0) {
                    entity.setLocked(cursor.getInt(columnIndex) == 1);
                }
                columnIndex = cursor.getColumnIndex("isCurrentUser");
                if (columnIndex >= 0) {
                    entity.setCurrentUser(cursor.getInt(columnIndex) == 1);
                }
                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        GestureDataDAO dao = appDatabase.gestureDataDAO();
        dao.bulkInsert(list);
    }

    /**
     * Same pattern as migrateGestures, for the hidden-apps table: name, package and the
     * current-user flag.
     */
    public static void migrateHiddenApps(SQLiteDatabase database, AppDatabase appDatabase) {
        Cursor cursor = database.rawQuery("SELECT * FROM HiddenAppsInfo", null);
        ArrayList<HiddenAppPackageTable> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                HiddenAppPackageTable entity = new HiddenAppPackageTable();
                int columnIndex = cursor.getColumnIndex("Name");
                if (columnIndex >= 0) {
                    entity.setName(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("Package");
                if (columnIndex >= 0) {
                    entity.setPkg(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("isCurrentUser");
                if (columnIndex >= 0) {
                    entity.setCurrentUser(cursor.getInt(columnIndex) == 1);
                }
                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        HiddenAppPackageDAO dao = appDatabase.hiddenAppPackageDAO();
        dao.bulkInsert(list);
    }

    /**
     * Same pattern for locked apps; the columns read are the same as for the hidden-apps table.
     */
    public static void migrateLockedApps(SQLiteDatabase database, AppDatabase appDatabase) {
        Cursor cursor = database.rawQuery("SELECT * FROM LockedAppsInfo", null);
        ArrayList<LockedAppPackageTable> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                LockedAppPackageTable entity = new LockedAppPackageTable();
                int columnIndex = cursor.getColumnIndex("Name");
                if (columnIndex >= 0) {
                    entity.setName(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("Package");
                if (columnIndex >= 0) {
                    entity.setPkg(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("isCurrentUser");
                if (columnIndex >= 0) {
                    entity.setCurrentUser(cursor.getInt(columnIndex) == 1);
                }
                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        LockedAppPackageDAO dao = appDatabase.lockedAppPackageDAO();
        dao.bulkInsert(list);
    }

    /**
     * Same pattern for taskbar apps, which carry the user id, both names, the package, the info
     * and both flags.
     */
    public static void migrateTaskBarApps(SQLiteDatabase database, AppDatabase appDatabase) {
        Cursor cursor = database.rawQuery("SELECT * FROM TaskBarAppInfo", null);
        ArrayList<TaskBarAppPackageTable> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                TaskBarAppPackageTable entity = new TaskBarAppPackageTable();
                int columnIndex = cursor.getColumnIndex("userId");
                if (columnIndex >= 0) {
                    entity.setUserId(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("Name");
                if (columnIndex >= 0) {
                    entity.setName(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("Package");
                if (columnIndex >= 0) {
                    entity.setPkg(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("Info");
                if (columnIndex >= 0) {
                    entity.setInfoName(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("appName");
                if (columnIndex >= 0) {
                    entity.setAppName(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("isLocked");
                if (columnIndex >= 0) {
                    entity.setLocked(cursor.getInt(columnIndex) == 1);
                }
                columnIndex = cursor.getColumnIndex("isCurrentUser");
                if (columnIndex >= 0) {
                    entity.setCurrentUser(cursor.getInt(columnIndex) == 1);
                }
                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        TaskBarAppDAO dao = appDatabase.taskBarAppDAO();
        dao.bulkInsert(list);
    }

    /**
     * Same pattern for theme icon rows; all four columns are read as strings.
     */
    public static void migrateThemeAppIcons(SQLiteDatabase database, AppDatabase appDatabase) {
        Cursor cursor = database.rawQuery("SELECT * FROM ThemeAppIconsTable", null);
        ArrayList<ThemeAppIconsTable> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ThemeAppIconsTable entity = new ThemeAppIconsTable();
                int columnIndex = cursor.getColumnIndex("themePkg");
                if (columnIndex >= 0) {
                    entity.setThemePkg(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("themResIdName");
                if (columnIndex >= 0) {
                    entity.setThemResIdName(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("label");
                if (columnIndex >= 0) {
                    entity.setLabel(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("type");
                if (columnIndex >= 0) {
                    entity.setType(cursor.getString(columnIndex));
                }
                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        ThemeAppIconsDAO dao = appDatabase.themeAppIconsDAO();
        dao.bulkInsert(list);
    }

    /**
     * Same pattern for theme info; drawableID and bg_id are read as integers and the other columns
     * as strings.
     */
    public static void migrateThemeInfo(SQLiteDatabase database, AppDatabase appDatabase) {
        Cursor cursor = database.rawQuery("SELECT * FROM ThemeInfoTable", null);
        ArrayList<ThemeInfoTable> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ThemeInfoTable entity = new ThemeInfoTable();
                int columnIndex = cursor.getColumnIndex("drawableID");
                if (columnIndex >= 0) {
                    entity.setDrawableID(cursor.getInt(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("pkgName");
                if (columnIndex >= 0) {
                    entity.setPkgName(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("info");
                if (columnIndex >= 0) {
                    entity.setInfo(cursor.getString(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("bg_id");
                if (columnIndex >= 0) {
                    entity.setBg_id(cursor.getInt(columnIndex));
                }
                columnIndex = cursor.getColumnIndex("iconName");
                if (columnIndex >= 0) {
                    entity.setIconName(cursor.getString(columnIndex));
                }
                list.add(entity);
            } while (cursor.moveToNext());
        }
        cursor.close();
        ThemeInfoDAO dao = appDatabase.themeInfoDAO();
        dao.bulkInsert(list);
    }

    /**
     * Same pattern for the widest table. Numeric columns such as xP, widgetId and pageNo are read
     * as integers, and the flag columns count as true only when equal to 1.
     */
    public static void migrateViewItems(SQLiteDatabase database, AppDatabase appDatabase) {
        Cursor cursor = database.rawQuery("SELECT * FROM ViewItemDB", null);
        ArrayList<ViewItemTable> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ViewItemTable item = new ViewItemTable();
                int columnIndex = cursor.getColumnIndex("userId");
                if (columnIndex >= 0) {
                    item.userId = cursor.getString(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("xP");
                if (columnIndex >= 0) {
                    item.xP = cursor.getInt(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("yP");
                if (columnIndex >= 0) {
                    item.yP = cursor.getInt(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("xL");
                if (columnIndex >= 0) {
                    item.xL = cursor.getInt(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("yL");
                if (columnIndex >= 0) {
                    item.yL = cursor.getInt(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("label");
                if (columnIndex >= 0) {
                    item.label = cursor.getString(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("isSet");
                if (columnIndex >= 0) {
                    item.isSet = cursor.getInt(columnIndex) == 1;
                }
                columnIndex = cursor.getColumnIndex("type");
                if (columnIndex >= 0) {
                    item.type = cursor.getString(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("pkg");
                if (columnIndex >= 0) {
                    item.pkg = cursor.getString(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("widgetId");
                if (columnIndex >= 0) {
                    item.widgetId = cursor.getInt(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("useMask");
                if (columnIndex >= 0) {
                    item.useMask = cursor.getInt(columnIndex) == 1;
                }
                columnIndex = cursor.getColumnIndex("parentFolder");
                if (columnIndex >= 0) {
                    item.parentFolder = cursor.getString(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("resIdName");
                if (columnIndex >= 0) {
                    item.resIdName = cursor.getString(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("url");
                if (columnIndex >= 0) {
                    item.url = cursor.getString(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("useTheme");
                if (columnIndex >= 0) {
                    item.useTheme = cursor.getInt(columnIndex) == 1;
                }
                columnIndex = cursor.getColumnIndex("themePackage");
                if (columnIndex >= 0) {
                    item.themePackage = cursor.getString(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("themeResIdName");
                if (columnIndex >= 0) {
                    item.themeResIdName = cursor.getString(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("time");
                if (columnIndex >= 0) {
                    item.time = cursor.getString(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("noti_count");
                if (columnIndex >= 0) {
                    item.noti_count = cursor.getInt(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("folderIconIndex");
                if (columnIndex >= 0) {
                    item.folderIconIndex = cursor.getInt(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("isHidden");
                if (columnIndex >= 0) {
                    item.isHidden = cursor.getInt(columnIndex) == 1;
                }
                columnIndex = cursor.getColumnIndex("isLocked");
                if (columnIndex >= 0) {
                    item.isLocked = cursor.getInt(columnIndex) == 1;
                }
                columnIndex = cursor.getColumnIndex("isSystemWidget");
                if (columnIndex >= 0) {
                    item.isSystemWidget = cursor.getInt(columnIndex) == 1;
                }
                columnIndex = cursor.getColumnIndex("infoName");
                if (columnIndex >= 0) {
                    item.infoName = cursor.getString(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("notiColor");
                if (columnIndex >= 0) {
                    item.notiColor = cursor.getInt(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("isCurrentUser");
                if (columnIndex >= 0) {
                    item.isCurrentUser = cursor.getInt(columnIndex) == 1;
                }
                columnIndex = cursor.getColumnIndex("widgetWidthDp");
                if (columnIndex >= 0) {
                    item.widgetWidthDp = cursor.getInt(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("widgetHeightDp");
                if (columnIndex >= 0) {
                    item.widgetHeightDp = cursor.getInt(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("pageNo");
                if (columnIndex >= 0) {
                    item.pageNo = cursor.getInt(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("rename");
                if (columnIndex >= 0) {
                    item.rename = cursor.getString(columnIndex);
                }
                columnIndex = cursor.getColumnIndex("isResizeEnabled");
                if (columnIndex >= 0) {
                    item.isResizeEnabled = cursor.getInt(columnIndex) == 1;
                }
                list.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        ViewItemDAO dao = appDatabase.viewItemDao();
        long[] insertedIds = dao.bulkInsert(list);
    }

    /**
     * Reflects the Wi-Fi network's connected state on the tile, its label and its animation:
     * connected plays from the "start" marker to "mid", and disconnected plays from "mid" to
     * "end". With no connectivity service or no Wi-Fi network info, nothing is changed or played.
     */
    public static void updateWifiState(final TextView tv, final LottieAnimationView animationView, final MainActivity context, final PanelTileView tile) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo wifi;
        if (connectivityManager != null) {
            wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (wifi != null) {
                if (!wifi.isConnected()) {
                    tile.setOn(false);
                    tv.setText(context.getString(R.string.off));
                    animationView.setMinAndMaxFrame("mid", "end", false);
                } else {
                    tile.setOn(true);
                    tv.setText(context.getString(R.string.connected));
                    animationView.setMinAndMaxFrame("start", "mid", false);
                }
                animationView.playAnimation();
            }
        }
    }

    /**
     * Keeps a most-recent-first list per key in the applied_items preferences, stored as JSON. The
     * key picks the element type: Theme, Wallpapers and Ringtone have their own types, and any
     * other key is read as fonts. The first stored item with the same id is removed and the new
     * one is put at the front, so saving B into [A, B, C] gives [B, A, C]. The list has no size
     * limit.
     */
    public static void saveAppliedItem(final Context context, String key, Object objectToSave) {

        final SharedPreferences appliedFonts = context.getSharedPreferences("applied_items", Context.MODE_PRIVATE);
        Gson mapper = new Gson();
        String json = appliedFonts.getString(key, "[]");

        Type type = null;
        if ("Theme".equals(key)) {
            type = new ThemeListTypeToken().getType();
        } else if ("Wallpapers".equals(key)) {
            type = new WallpaperListTypeToken().getType();
        } else if ("Ringtone".equals(key)) {
            type = new RingtoneListTypeToken().getType();
        } else {
            type = new FontListTypeToken().getType();
        }
        // Gson rebuilds the elements as the key's type, so a list stored under Theme holds
        // ThemeItem objects, and the instanceof chain below finds their ids.
        List<Object> existingList = (List<Object>) mapper.fromJson(json, TypeToken.get(type));
        if (existingList == null) {
            existingList = new ArrayList<>();
        }
        final String id;
        if (objectToSave instanceof ThemeItem) {
            id = ((ThemeItem) objectToSave).id;
        } else if (objectToSave instanceof WallpaperItem) {
            id = ((WallpaperItem) objectToSave).id;
        } else if (objectToSave instanceof RingtoneItem) {
            id = ((RingtoneItem) objectToSave).id;
        } else if (objectToSave instanceof FontItem) {
            id = ((FontItem) objectToSave).id;
        } else {
            id = "";
        }

        for (int i = 0; i < existingList.size(); i++) {
            Object obj = existingList.get(i);

            final String existingId;

            if (obj instanceof ThemeItem) {
                existingId = ((ThemeItem) obj).id;
            } else if (obj instanceof WallpaperItem) {
                existingId = ((WallpaperItem) obj).id;
            } else if (obj instanceof RingtoneItem) {
                existingId = ((RingtoneItem) obj).id;
            } else if (obj instanceof FontItem) {
                existingId = ((FontItem) obj).id;
            } else {
                existingId = "";
            }

            if (existingId.equals(id)) {
                existingList.remove(i);
                break;
            }
        }

        existingList.add(0, objectToSave);

        appliedFonts.edit().putString(key, mapper.toJson(existingList)).apply();
    }

    /**
     * Reads with the same key-to-type rule as saveAppliedItem, so a key must be loaded with the
     * type it was saved under. With nothing stored, the default "[]" gives an empty list.
     */
    public static List loadAppliedItems(Context contextWrapper, String key) {

        final SharedPreferences appliedFonts = contextWrapper.getSharedPreferences("applied_items", Context.MODE_PRIVATE);
        Gson mapper = new Gson();
        String json = appliedFonts.getString(key, "[]");
        Type type = null;
        if ("Theme".equals(key)) {
            type = new ThemeListTypeToken().getType();
        } else if ("Wallpapers".equals(key)) {
            type = new WallpaperListTypeToken().getType();
        } else if ("Ringtone".equals(key)) {
            type = new RingtoneListTypeToken().getType();
        } else {
            type = new FontListTypeToken().getType();
        }
        List<Object> existingList = (List<Object>) mapper.fromJson(json, TypeToken.get(type));
        return existingList;
    }

    /**
     * Clears the whole weather_response file before writing, so it holds only the latest object,
     * as JSON under MyObject.
     */
    public static void saveWeather(Context context, Object object) {
        final SharedPreferences.Editor edit = context.getSharedPreferences("weather_response", Context.MODE_PRIVATE).edit();
        edit.clear();
        Gson mapper = new Gson();
        String json = mapper.toJson(object);
        edit.putString("MyObject", json);
        edit.apply();
    }

    /**
     * With nothing saved, the stored default is empty, which Gson parses to null, so callers must
     * handle a null result.
     */
    public static WeatherData loadWeather(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences("weather_response", Context.MODE_PRIVATE);
        Gson mapper = new Gson();
        String json = sharedPreferences.getString("MyObject", "");
        return (WeatherData) mapper.fromJson(json, TypeToken.get(WeatherData.class));
    }

    /**
     * Each state change is followed by an invalidation. With a single color, index 0 is the only
     * valid one.
     * (androidx.swiperefreshlayout's CircularProgressDrawable; the ring's stroke width and paint, the centre
     * radius and the colour list with their invalidations were its setters inlined.)
     */
    public static CircularProgressDrawable createLoadingDrawable(Context context) {
        final CircularProgressDrawable loadingDrawable = new CircularProgressDrawable(context);
        loadingDrawable.setStrokeWidth(5f);
        loadingDrawable.setCenterRadius(30);
        // Build colors
        loadingDrawable.setColorSchemeColors(Color.BLACK);
        // Started before it is returned, so it spins as soon as it is drawn.
        loadingDrawable.start();
        return loadingDrawable;
    }

    public static void revealView(final Activity activity, View view, int centerX, int centerY) {
        // Runs the circular reveal in reverse, shrinking from a radius that covers the whole view
        // down to 0 around the given point; a 300x400 view starts at a radius of 500.
        // AnimationEndListener receives the activity and the view for the end of the animation.
        Animator anim = ViewAnimationUtils.createCircularReveal(view, centerX, centerY, (float) Math.hypot(view.getWidth(), view.getHeight()), 0);
        anim.addListener(new AnimationEndListener(activity, view));
        anim.start();
    }

    public static void applyInsetsPadding(View view, int padding, boolean top, boolean bottom) {
        // InsetsPaddingListener receives the padding and the edges it applies to; setting it
        // replaces any earlier insets listener on the view.
        InsetsPaddingListener listener = new InsetsPaddingListener(padding, top, bottom);
        ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }

    /**
     * Works in two steps. An unconfirmed call only shows the confirmation dialog for the
     * open_control_center_confirmation key. The confirmed call sends action as a broadcast and
     * starts MainActivity's opening animation, so activity must be a MainActivity by then.
     */
    public static void openControlCenter(Activity activity, String action, boolean confirmed) {
        if (!confirmed) {
            new com.mh.xiaomilauncher.dialogs.ConfirmationDialog(activity, "open_control_center_confirmation", 0).showDialog();
            return;
        }
        Intent intent = new Intent();
        intent.setAction(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.sendBroadcast(intent);
        ((MainActivity) activity).openAnimation.start();
    }

    public static void addLayoutListener(View view, int width, int height) {
        // SizeLayoutListener receives the view and the wanted size, and it is called on each
        // global layout pass until it removes itself.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new SizeLayoutListener(view, width, height));
    }

    public static void runFileTask(final Activity activity, File file) {
        // A null activity or file does nothing; otherwise DeferredTaskRunner, given the activity
        // and the file, runs through ExecutorUtils2.
        if (activity == null || file == null) return;
        ExecutorUtils2.execute(new DeferredTaskRunner(activity, file, (byte) 27));
    }

    public static AdSize getAdSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The width in dp divides the window's pixel width by the density: 1080 px at density
        // 2.625 gives 411 dp. The ads SDK then picks the banner height for the current
        // orientation.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Before ads are initialised, the load is queued to run after init (FileExplorerTarget 5 loads
     * again; the queued load is dropped when the banner leaves the window). When banners are disabled,
     * the SDK's loadAd notifies the ad listener and no load happens.
     */
    public static void loadAd(AdView adView, AdRequest adRequest, Activity activity) {

        if (!FileExplorerApp.adsInitialized) {
            FileExplorerTarget callback = new FileExplorerTarget(activity, adView, adRequest, (byte) 5);
            adView.addOnAttachStateChangeListener(new ViewAttachListener(callback, (byte) 13));
            FileExplorerApp.addAdCallback(callback);
            return;
        }
        try {
            // The size is recomputed from the current screen width on each load, and any exception
            // from sizing or loading is logged.
            adView.setAdSize(FileUtils3.getAdSize(activity));
            adView.loadAd(adRequest);
        } catch (Exception e) {
            AppLog.error("Util", e);
        }
    }

    /**
     * Sorts a copy with ObjectComparator built from 25, then refills the caller's list in that
     * order. The returned list is the copy: a different object with the same contents.
     */
    public static ArrayList sortEntries(ArrayList list) {
        ArrayList sorted = new ArrayList<>(list);
        list.clear();
        Collections.sort(sorted, new ObjectComparator((byte) 25));
        list.addAll(sorted);
        return sorted;
    }

    public static BitmapDrawable createGridIcon(Activity activity, Drawable drawable) {
        // Cell size comes from the grid_size_v7 preference, which defaults to 1: 0 gives 58 dp, 1
        // gives 55 dp and any other value 50 dp. The icon scale can only enlarge the cell, never
        // shrink it, so with scale 1.2 and grid 1 the square is 66 dp on each side. A drawable
        // without an intrinsic size is drawn into a 1x1 bitmap.
        int gridSize = PrefsHelper.getPreferences(activity.getApplicationContext()).getInt("grid_size_v7", 1);

        float cellSizeDp;

        switch (gridSize) {
            case 0:
                cellSizeDp = 58;
                break;
            case 1:
                cellSizeDp = 55;
                break;
            default:
                cellSizeDp = 50;
                break;
        }
        int size = ThreadPools.dpToPx((int) (Math.max(1.0F, IconScaleHelper.getScale(activity)) * cellSizeDp), activity);
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return new BitmapDrawable(activity.getResources(), bitmap);
    }

    /**
     * Builds the app's popup menu: properties as the header action, followed by create shortcut,
     * hide or unhide, lock or unlock, and uninstall, each an AppMenuAction whose byte selects the
     * action. The hide and lock entries show their reverse when the app is already hidden or
     * locked, and only the forward actions pass a ChangeIconAction. The activity must be a
     * MainActivity, and a null profile key sets the icon with no user handle.
     */
    public static PopupWindow showAppMenu(Activity activity, AppDetail appDetail, int drawerType,
                                          View anchor, com.mh.xiaomilauncher.handler.UserHandle profileKey) {
        MainActivity mainActivity = (MainActivity) activity;

        ContextMenuBuilder mh = new ContextMenuBuilder(activity);
        mh.setTitle(appDetail.label);

        AppMenuAction actionPropertiesInfo = new AppMenuAction(mainActivity, appDetail, drawerType, (byte) 5);
        String textPropertiesInfo = activity.getString(R.string.properties);
        mh.headerAction = actionPropertiesInfo;
        mh.headerActionLabel = textPropertiesInfo;

        mh.setIcon(appDetail.pkg, profileKey != null ? profileKey.getUserHandle() : null);

        AppMenuAction actionCreateShortcut = new AppMenuAction(mainActivity, appDetail, drawerType, (byte) 1);
        String textCreateShortcut = activity.getString(R.string.create_shortcut);
        int iconCreateShortcut = R.drawable.appmenu_ic_add_home;
        mh.addItem(iconCreateShortcut, textCreateShortcut, actionCreateShortcut, null);

        AppMenuAction actionHide = new AppMenuAction(mainActivity, appDetail, drawerType, (byte) 2);
        String textUnhide = activity.getString(R.string.unhide_app);
        String textHide = activity.getString(R.string.hide_app);
        int iconHide = R.drawable.appmenu_ic_hide;
        int iconUnhide = R.drawable.appmenu_ic_unhide;

        mh.addItem(appDetail.isHidden ? iconUnhide : iconHide, appDetail.isHidden ? textUnhide : textHide,
                actionHide, appDetail.isHidden ? null : ChangeIconAction.HIDE_APP);

        AppMenuAction actionLock = new AppMenuAction(mainActivity, appDetail, drawerType, (byte) 3);
        String textLock = activity.getString(R.string.lock_app);
        String textUnlock = activity.getString(R.string.unlock_app);
        int iconLock = R.drawable.appmenu_ic_lock;
        int iconUnlock = R.drawable.appmenu_ic_unlock;

        mh.addItem(appDetail.isLocked ? iconUnlock : iconLock, appDetail.isLocked ? textUnlock : textLock,
                actionLock, appDetail.isLocked ? null : ChangeIconAction.LOCK_APP);

        AppMenuAction actionUninstall = new AppMenuAction(mainActivity, appDetail, drawerType, (byte) 4);
        String textUninstall = activity.getString(R.string.uninstall);
        int iconUninstall = R.drawable.appmenu_ic_uninstall;
        mh.addItem(iconUninstall, textUninstall, actionUninstall, null);

        final PopupWindow ppw = mh.show(anchor);
        // The dismiss listener receives the window itself, built with code 1.
        ppw.setOnDismissListener(new PopupDismissListener(activity, ppw, (byte) 1));
        return ppw;
    }

    // pendAU: whether the screen is locked (TaggedHolder.restoreMainScreen shows the panel's locked or unlocked view).
    public static boolean isKeyguardLocked(android.app.Activity activity) {
        return ((android.app.KeyguardManager) activity.getSystemService(android.content.Context.KEYGUARD_SERVICE)).isKeyguardLocked();
    }
}
