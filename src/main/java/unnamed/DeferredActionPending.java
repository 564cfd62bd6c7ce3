/*
 * Runs one of two deferred jobs chosen by code, with target, id and value as that job's inputs.
 * Code 7 builds a GridPickerActivity preview off the UI thread. It posts a placeholder bitmap,
 * queries launchable activities and drops this package and the packages of enabled drafts. It then
 * sorts them, optionally into the drawer's custom order, loads up to 40 icons and posts icons and
 * labels back. Any other code reads target as a WidgetDropHandler, finds the chosen widget's
 * provider info, checks whether its minimum size fits the current home page, records the size when
 * it does not, and adds the widget.
 */
package unnamed;

// Cases of DeferredAction.run(), kept verbatim but out of the build (on the exclusion list):
// 7 the grid picker's preview load (the written GridPickerActivity.loadPreview does it in its stead): it needs
//   ListOrder.getOrder/reorder (the drawer's custom order), ItemComparator 3, PreferenceHelper.isDrawerCustomOrder, the
//   draft store (FileExplorerApp.getDraftStore().getDrafts(): which drafts no file shows) and BitmapBlender.loadIcon;
//   with no draft store in the app its catch would post empty lists, breaking the built preview (GridPickerTest).
//   For the lead: ColorUtils.createPlaceholder is now the loadPreview's wallpaper lines, and CallbackRunnable 18 would
//   be the loadPreview's closing UI lambda; LauncherItem is AppItem (as in case 9).
// default the newer home's widget drop: WidgetDropHandler, HomeScreenView.findSpan/findCell/getChildAt(int, int)/
//   getChildAtCell and MainActivity.addWidgetAt/canPlaceAt/pendingSize/homePager/homePagerAdapter/getHomeViewAt/
//   getCurrentHomeView: the newer home's widget placement, a subsystem no file shows (the built home's widgets are
//   HomeWidgetManager's).
// Back: 9 (pendAR: ShortcutFactory and CallbackRunnable written, kind 26 a hook; LauncherItem is AppItem;
// ColorUtils.createPlaceholder is the grid picker's wallpaper lines, which loadPreview now calls); the others earlier (pendO).

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.GridPickerActivity;
import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.WidgetModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class DeferredActionPending {
    /**
     * Read per case: in case 7 id sizes the placeholder and value is the icon size. Otherwise id
     * is the widget model index and value the item index within that model.
     */
    Object target;
    int id;
    int value;
    byte code;

    void run() {
        // The labelled blocks only give early exits: breaking block128 ends run with nothing left
        // to do.
        block128:
        {
            block127:
            {
                switch (this.code) {
                    case 7: {
                        Object gridActivity = this.target;
                        GridPickerActivity activity3 = (GridPickerActivity) gridActivity;
                        int view = this.id;
                        int length = this.value;
                        int mediaLoadCount = GridPickerActivity.DEFAULT_GRID_KIND;
                        // The placeholder is half of id, never below 1; id 300 gives 150, and id 1
                        // gives 1 because 1 / 2 is 0.
                        Bitmap iconTargetSize = ColorUtils.createPlaceholder(activity3, Math.max(1, view / 2));
                        // Posted before the slow package queries so the preview has something to
                        // show at once.
                        activity3.runOnUiThread(
                                new DispatchRunnable(activity3, iconTargetSize, (byte) 18));
                        ArrayList<Bitmap> arrayList = new ArrayList<Bitmap>();
                        ArrayList<String> arrayList2 = new ArrayList<String>();
                        PackageManager packageManager = activity3.getPackageManager();
                        List<ResolveInfo> list;
                        try {
                            Intent intent =
                                    new Intent("android.intent.action.MAIN").addCategory(
                                            "android.intent.category.LAUNCHER");
                            list = packageManager.queryIntentActivities(
                                    intent, 0);
                        } catch (RuntimeException runtimeException) {
                            // On a failed query the still-empty lists are posted, so the UI
                            // callback still runs, and run ends.
                            activity3.runOnUiThread(
                                    new CallbackRunnable(activity3, arrayList, arrayList2, (byte) 18));
                            break block128;
                        }
                        HashSet<String> hashSet = new HashSet<String>();
                        try {
                            // Gathers the detail of each enabled draft; launcher entries whose
                            // package is in this set are left out of the preview.
                            List disabled = FileExplorerApp.getInstance().getDraftStore().getDrafts();
                            for (DraftItem d : (Iterable<DraftItem>) disabled) {
                                DraftItem draftItem = d;
                                if (!draftItem.enabled) continue;
                                hashSet.add(draftItem.detail);
                            }
                        } catch (RuntimeException f) {
                            // Same fallback as a failed query: empty lists are posted and run
                            // ends.
                            activity3.runOnUiThread(
                                    new CallbackRunnable(activity3, arrayList, arrayList2, (byte) 18));
                            break block128;
                        }
                        ArrayList<LauncherItem> apps = new ArrayList<LauncherItem>(list.size());
                        for (ResolveInfo app : list) {
                            String label;
                            // Skips entries with no activity info, this app's own package and the
                            // draft-excluded packages.
                            if (app.activityInfo == null) continue;
                            String access = activity3.getPackageName();
                            String string = app.activityInfo.packageName;
                            if (access.equals(string)) continue;
                            if (hashSet.contains(app.activityInfo.packageName)) continue;
                            LauncherItem resolved = new LauncherItem();
                            resolved.type = 1;
                            resolved.packageName = app.activityInfo.packageName;
                            resolved.className = app.activityInfo.name;
                            // A failing label load falls back to the package name, so every kept
                            // item has a label.
                            try {
                                label = String.valueOf(app.loadLabel(packageManager));
                            } catch (RuntimeException a) {
                                label = resolved.packageName;
                            }
                            resolved.label = label;
                            apps.add(resolved);
                        }
                        // Sorted by ObjectComparator 19 first; only gridKind 1 with the drawer's
                        // custom order on then reorders by the stored order.
                        Collections.sort(apps, new ObjectComparator((byte) 19));
                        if (activity3.gridKind == 1 && PreferenceHelper.isDrawerCustomOrder(activity3)) {
                            ItemComparator imageSize = new ItemComparator((byte) 3);
                            // The reordered result replaces the contents of apps, so the loop
                            // below reads the new order.
                            ArrayList reordered = ListOrder.reorder(ListOrder.getOrder(activity3), apps, imageSize);
                            apps.clear();
                            apps.addAll(reordered);
                        }
                        // Each item's fallbackIcon is set from whether a stored package name
                        // exists.
                        boolean useFallback = PreferenceHelper.getStoredPackageName(activity3) != null;
                        // Stops at 40 loaded icons or once the activity is finishing or destroyed.
                        // Only loaded icons count, so if 3 of the first 43 items fail, 43 items
                        // are read.
                        for (int i = 0; i < apps.size() && arrayList.size() < 40 && !activity3.isFinishing() && !activity3.isDestroyed(); ++i) {
                            final LauncherItem photo = apps.get(i);
                            photo.fallbackIcon = useFallback;
                            // A null icon, an exception or an OutOfMemoryError skips only that
                            // item; the two lists grow together, keeping icon and label at the
                            // same index.
                            try {
                                Bitmap iconBitmap = BitmapBlender.loadIcon(activity3, photo, length);
                                if (iconBitmap == null) continue;
                                arrayList.add(iconBitmap);
                                arrayList2.add(photo.label);
                                continue;
                            } catch (Exception closeable) {
                            } catch (OutOfMemoryError outOfMemoryError) {
                            }
                        }
                        // The final post hands the icons and their matching labels to the
                        // activity.
                        activity3.runOnUiThread(
                                new CallbackRunnable(activity3, arrayList, arrayList2, (byte) 18));
                        break block128;
                    }
                    default: {
                        Object widgetDropHandler = this.target;
                        WidgetDropHandler dropHandler = (WidgetDropHandler) widgetDropHandler;
                        int index = this.id;
                        int matchingPackage = this.value;
                        final MainActivity activity = dropHandler.activity;
                        // Info is null when either index is out of range, for example index -1 or
                        // an item index at or past the model's widgetItems size; then the widget
                        // is added with no size check.
                        final AppWidgetProviderInfo info =
                                index >= 0 && index < activity.widgetModels.size() && matchingPackage >= 0 && matchingPackage < ((WidgetModel) activity.widgetModels.get(index)).widgetItems.size() ? ((WidgetModel) activity.widgetModels.get(index)).widgetItems.get(matchingPackage).info : null;
                        if (info == null) {
                            activity.addWidgetAt(index, matchingPackage);
                        } else {
                            // The minimum sizes are converted from dp to pixels and floored at
                            // 150, so a minimum that converts to 110 px becomes 150.
                            final int finalWidth = Math.max((int) DialogUtils.dpToPx(info.minWidth, activity), 150);
                            final int finalHeight = Math.max((int) DialogUtils.dpToPx(info.minHeight, activity), 150);
                            // Cleared first so a size recorded by an earlier drop does not linger;
                            // it is set again only when this widget does not fit.
                            MainActivity.pendingSize = null;
                            HomeScreenView currentHomeView = activity.getCurrentHomeView();
                            if (currentHomeView != null) {
                                // findSpan turns the pixel size into a cell span, read as spanX
                                // and spanY.
                                int[] cellSpan = currentHomeView.findSpan(finalWidth, finalHeight);
                                int spanX = cellSpan[0];
                                int spanY = cellSpan[1];
                                boolean fits = false;
                                // The set is empty, so the contains check is always false and the
                                // current page is used whenever the pager, its adapter and that
                                // page view exist.
                                Set<Integer> emptySet = Collections.emptySet();
                                HomeScreenView targetView = null;
                                ViewPager homePager = activity.homePager;
                                if (homePager != null && activity.homePagerAdapter != null) {
                                    int current = homePager.getCurrentItem();
                                    HomeScreenView pageView = activity.getHomeViewAt(current);
                                    if (!emptySet.contains(current) && pageView != null) {
                                        targetView = pageView;
                                    }
                                }
                                if (targetView != null) {
                                    int[] spanCell = targetView.findCell(spanX, spanY);
                                    // canPlaceAt decides the fit when findCell's cell holds a
                                    // child, or when no child is at cell (spanX, spanY); otherwise
                                    // fits stays false.
                                    if (spanCell != null && targetView.getChildAt(spanCell[0], spanCell[1]) != null || targetView.getChildAtCell(spanX, spanY) == null) {
                                        fits = activity.canPlaceAt(spanX, spanY, emptySet);
                                    }
                                } else {
                                    // Without a current page view, canPlaceAt alone decides the
                                    // fit.
                                    fits = activity.canPlaceAt(spanX, spanY, emptySet);
                                }
                                // Remember the requested size when the widget does not fit on the page
                                if (!fits) {
                                    MainActivity.pendingSize = new int[]{finalWidth, finalHeight};
                                }
                            }
                            // The widget is added in every case, with pendingSize holding either
                            // null or the requested width and height.
                            activity.addWidgetAt(index, matchingPackage);
                        }
                    }
                }
                return;
            }
            return;
        }
    }
}
