/*
 * Maps apps to icons from an installed icon theme package, using a table keyed by package name or
 * by package plus component, whose values are drawable names in that theme. runWithIconTable picks
 * the theme package from the settings and either clears the table or has it loaded off the main
 * thread, and loadIconTable builds the table from the database rows and publishes it together with
 * its theme package under the shared lock. loadThemeDrawable reads that table, loading it itself
 * only on a worker thread, then resolves the drawable in the theme's resources. loadThemedBitmap
 * tries the local cache first and scales the result, while fetchThemedIcon waits on a separate
 * remote request.
 */
package unnamed;

// Members of ThemedIconUtils that stay out of the build (on the exclusion list), moved verbatim. getThemedIcon,
// adaptiveIconBitmap and extractIconFromApp are back in ThemedIconUtils (on AppIconLoader.kt's shapeIcon/dressIcon);
// the Compose ThemedIcon and the view-tree helpers are in ComposeUiInternals. What stays and why:
// - loadIconTable/runWithIconTable/loadThemeDrawable/loadThemedBitmap: the installed theme's icon table read through
//   AppDatabase.getThemeIcons as DockItem rows (packageName, componentName, drawableName); the build's AppDatabase has
//   no such table (ThemeAppIconsTable holds themePkg/themResIdName per label, no component), and no file shows the
//   query or who fills the rows, so bringing them in needs invented SQL; IconTableLoader and
//   ThreadPools.loadDrawable/drawableToBitmap go with them.
// - fetchThemedIcon: a remote icon request (BlockingRequest, RequestTarget, RequestResult, UploadTask.lastState):
//   a protocol no file shows (its request, its 2009/3004 reports, status 7).

import android.content.Context;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

final class ThemedIconUtilsPending {
    /**
     * Returns null on each miss: no theme setting, theme not installed, table unloaded while on
     * the main thread, no entry, or no such drawable.
     */
    public static Bitmap loadThemeDrawable(Context context, String packageName, String componentName) {
        String themePackage = LauncherPreferences.getPackageNameSetting(context);

        if (themePackage != null && !themePackage.isEmpty()) {
            // A theme package that is set but no longer installed counts as no theme.
            if (!StorageUtils.isPackageInstalled(context, themePackage)) {
                themePackage = null;
            }

            if (themePackage != null) {
                boolean needsLoad;
                synchronized(lock) {
                    // A reload is needed when no table exists yet or the table belongs to a
                    // different theme package.
                    needsLoad = iconTable == null || !themePackage.equals(ThemedIconUtils.themePackage);
                }

                if (needsLoad) {
                    // the table is read from the database, which must not happen on the main thread
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        return null;
                    }

                    loadIconTable(themePackage);
                }

                String drawableName = null;

                synchronized(lock) {
                    // Checked again under the lock because another thread may have loaded a table
                    // for another package between the two blocks.
                    if (iconTable != null && themePackage.equals(ThemedIconUtils.themePackage)) {

                        if (componentName != null && !componentName.isEmpty()) {
                            // Component keys come first, so "a.b" with component "a.b.Main" looks
                            // up "a.b\na.b.Main", then falls back to the package-wide "a.b".
                            drawableName = (String)iconTable.get(packageName + "\n" + componentName);
                        }

                        if (drawableName == null) {
                            drawableName = (String)iconTable.get(packageName);
                        }
                    } else {
                        return null;
                    }
                }

                if (drawableName != null && !drawableName.isEmpty()) {
                    try {
                        int resId = context.getPackageManager().getResourcesForApplication(themePackage)
                                .getIdentifier(drawableName, "drawable", themePackage);
                        // getIdentifier returns 0 for an unknown name, so only a positive id is
                        // loaded.
                        if (resId > 0) {
                            Drawable drawable = ThreadPools.loadDrawable(context, themePackage, resId);
                            if (drawable != null) {
                                return ThreadPools.drawableToBitmap(context, drawable);
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                    } catch (Exception e) {
                        // A theme that vanished since the install check ends silently in the
                        // NameNotFoundException catch; any other failure is logged, and both
                        // return null.
                        Log.w("ThemedAppIcons", "theme icon " + drawableName + " failed: " + e.getMessage());
                    }

                    return null;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
    public static Bitmap loadThemedBitmap(int size, Context context, String packageName, String componentName) {
        if (packageName != null && !packageName.isEmpty()) {
            Object localIcon = null;

            try {
                // A failed cache lookup is logged and treated as no icon, so the theme table is
                // still tried.
                localIcon = LocalThemeIconCache.loadIcon(context, packageName, componentName);
            } catch (Exception e) {
                Log.w("ThemedAppIcons", "local pack lookup failed for " + packageName + ": " + e.getMessage());
            }

            Bitmap bitmap = (Bitmap)localIcon;
            if (bitmap == null) {
                bitmap = loadThemeDrawable(context, packageName, componentName);
            }

            if (bitmap == null) {
                return null;
            } else {
                // Scales only for a positive size that differs from the bitmap, so 96x96 with size
                // 144 becomes 144x144, while size 0 keeps the bitmap as it is.
                if (size > 0 && (bitmap.getWidth() != size || bitmap.getHeight() != size)) {
                    try {
                        return Bitmap.createScaledBitmap(bitmap, size, size, true);
                    } catch (Exception | OutOfMemoryError e) {
                        // If scaling fails, even from lack of memory, the unscaled bitmap is
                        // returned.
                        return bitmap;
                    }
                } else {
                    return bitmap;
                }
            }
        } else {
            return null;
        }
    }
    public static void runWithIconTable(Context context, Runnable callback) {
        Context appContext = context.getApplicationContext();

        String packageName = LauncherPreferences.getPackageNameSetting(appContext);
        if (packageName == null || packageName.isEmpty() || !StorageUtils.isPackageInstalled(appContext, packageName)) {
            packageName = null;
        }

        // With no usable theme the table is cleared, so loadThemeDrawable returns null, and the
        // callback still runs on the main thread.
        if (packageName == null) {
            synchronized(lock) {
                iconTable = null;
                themePackage = null;
            }

            (new Handler(Looper.getMainLooper())).post(callback);
        } else {
            String finalPackageName = packageName;

            ExecutorUtils2.execute(new IconTableLoader(finalPackageName, callback));
        }
    }
    public static void loadIconTable(String packageName) {
        // Built as a new map and swapped in whole under the lock, so readers never see a
        // half-filled table.
        HashMap newTable = new HashMap<>();

        try {
            // If this read throws, the partial or empty table is still published with the package
            // name, and loadThemeDrawable then treats it as loaded until the theme package
            // changes.
            List<DockItem> items = (FileExplorerApp.getInstance().getDatabase()).getThemeIcons();

            for (int i = 0; i < items.size(); i++) {
                DockItem item = items.get(i);

                if (item.packageName != null && item.drawableName != null) {
                    // entry for a single component of the package
                    if (item.componentName != null && !item.componentName.isEmpty()) {
                        newTable.put(item.packageName + "\n" + item.componentName, item.drawableName);
                    }
                    // store only the first drawable name for this package
                    if (!newTable.containsKey(item.packageName)) {
                        // The first row for a package sets its package-wide entry; later rows only
                        // add their component keys.
                        newTable.put(item.packageName, item.drawableName);
                    }
                }
            }
        } catch (Exception e) {
            Log.w("ThemedAppIcons", "could not read the theme's icon table: " + e.getMessage());
        }

        Object lockRef = lock;
        synchronized(lockRef) {
            iconTable = newTable;
            themePackage = packageName;
        }
    }
    public static RequestResult fetchThemedIcon(Context context, RequestTarget icon, String cmp, String remoteAuth, UploadTask token) {
        // Blocks the calling thread for up to 50000 ms, waiting on the request's result queue.
        BlockingRequest getRequest = new BlockingRequest(context, icon, cmp, remoteAuth, token);

        RequestResult iconResponse;
        try {
            iconResponse = (RequestResult)((LinkedBlockingQueue)getRequest.results).poll(50000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ex) {
            // An interrupt is reported with code 2009 and handled as no response.
            getRequest.report(2009, getRequest.state, ex);
            iconResponse = null;
        }

        // Code 3004 is reported after every wait, whether or not a result came.
        getRequest.report(3004, getRequest.state, null);
        if (iconResponse != null) {
            // UploadTask.lastState becomes 3 for status 7 and 2 for any other status; it is left
            // unchanged when nothing arrived.
            if (iconResponse.status == 7) {
                UploadTask.lastState = 3;
            } else {
                UploadTask.lastState = 2;
            }
        }

        // Never returns null: an empty RequestResult stands for no response.
        return iconResponse != null ? iconResponse : new RequestResult();
    }
}
