/*
 * Static helpers for the launcher's activities. The gesture path runs from performGestureAction,
 * which looks the gesture up in the database on a worker thread, back to the UI thread, where it
 * launches an app, shows the PIN dialog, starts a shortcut or calls runFunction. showPopup builds
 * the long-press menu from rows made by addRow, the options adapter and the app's shortcuts. The
 * gesture and popup paths cast their activity to MainActivity.
 */
package com.mh.xiaomilauncher.util;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.GestureDataTable;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dialogs.LockUnlockDialog;
import com.mh.xiaomilauncher.handler.UserHandle;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.Attributes;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Analytics;
import unnamed.ToastMaker;

/**
 * Shared helpers of the launcher screens: sizes, icons, permissions, the keyboard and the app
 * long-press popup.
 */
public class Util {

    /**
     * Multiplies by the display density: 1500 dp at density 3.0 gives 4500 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden for whatever window holds the view. A null view or input manager
        // does nothing.
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context or array counts as granted, and so does an empty list.
        if (context == null || permissions == null) return true;
        for (String permission : permissions) {
            // Stops at the first permission that is missing.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Picks an image from the gallery; the result comes back to the activity under requestCode. */
    public static void openGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** The drawable drawn at iconDp x iconDp; null for a null drawable. */
    public static Bitmap drawableToBmp(Context context, Drawable drawable, int iconDp) {
        if (drawable == null) return null;
        // The bitmap is returned as it is only when no size is asked for (iconDp of 0 or less).
        // Any positive size redraws the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null && iconDp <= 0) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // 48 dp at density 2.75 gives 132 px. Math.max keeps a size of 0 or less from making an
        // empty bitmap: it becomes 1 x 1.
        int size = Math.max(1, (int) convertDpToPixel(iconDp, context));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        return bitmap;
    }

    public static ActivityInfo getActivityInfo(Context context, String pkg, String activityName) {
        try {
            // Flags 0 load no meta-data. An unknown package or activity gives null.
            return context.getPackageManager().getActivityInfo(new ComponentName(pkg, activityName), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static ArrayList<AppDetail> sortAppsAlphabetically(ArrayList<AppDetail> apps) {
        // Sorts a copy, so the caller's list keeps its order. Labels that differ only in case stay
        // in their input order, because the sort is stable.
        ArrayList<AppDetail> sorted = new ArrayList<>(apps);
        Collections.sort(sorted, (a, b) -> a.label.compareToIgnoreCase(b.label));
        return sorted;
    }

    /**
     * The long-press menu of a start-menu app: add to desktop, the options of
     * PopupLongClickRecyclerViewAdapter (MainActivity.listLongClickShowPopup runs them), then the
     * app's own shortcuts.
     */
    public static PopupWindow showPopup(Activity activity, AppDetail app, int position, View anchor, UserHandle user) {
        // The caller must pass a MainActivity; any other activity throws here.
        MainActivity main = (MainActivity) activity;
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xF0FFFFFF);
        // A focusable popup takes key input, such as back, while it is open.
        PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        addRow(list, popup, activity.getString(R.string.add_to_desktop), () -> main.addToDesktop(app));
        // App info, uninstall, hide, lock and rename: the options of long_click_app_options.
        androidx.recyclerview.widget.RecyclerView options = new androidx.recyclerview.widget.RecyclerView(activity);
        options.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        // The adapter gets the popup so that its rows can close it.
        options.setAdapter(new com.mh.xiaomilauncher.adapters.popup.PopupLongClickRecyclerViewAdapter(activity, app, position, popup));
        list.addView(options);
        LauncherApps launcherApps = (LauncherApps) activity.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        // Shortcut rows are added only when a user is given and the launcher service exists.
        if (launcherApps != null && user != null) {
            try {
                LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery();
                query.setPackage(app.pkg);
                // Dynamic, manifest and pinned shortcuts are all asked for.
                query.setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC
                        | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
                List<ShortcutInfo> shortcuts = launcherApps.getShortcuts(query, user.getRealHandle());
                if (shortcuts != null) {
                    for (ShortcutInfo info : shortcuts) {
                        // Each shortcut becomes one row, below the options, in the order the
                        // service returns them.
                        addRow(list, popup, String.valueOf(info.getShortLabel()),
                                () -> launcherApps.startShortcut(info, null, null));
                    }
                }
            } catch (Exception e) {
                // Only the default launcher may read shortcuts; the menu then has none.
            }
        }
        // Shown below the anchor and aligned to its start edge. The window is returned so the
        // caller can close it.
        popup.showAsDropDown(anchor, 0, 0, Gravity.START);
        return popup;
    }

    private static void addRow(LinearLayout list, PopupWindow popup, String label, Runnable action) {
        TextView row = new TextView(list.getContext());
        int pad = (int) convertDpToPixel(12, list.getContext());
        // The 12 dp padding is doubled at the sides: at density 2 that is 24 px top and bottom and
        // 48 px left and right.
        row.setPadding(pad * 2, pad, pad * 2, pad);
        row.setText(label);
        row.setOnClickListener(v -> {
            // The popup closes before the action runs, so a started activity or dialog does not
            // open under the menu.
            popup.dismiss();
            action.run();
        });
        list.addView(row);
    }

    /** The shortcut's icon at the screen density; null when it cannot be read. */
    public static Drawable getShortcutIcon(Context context, LauncherApps launcherApps, ShortcutInfo shortcutInfo) {
        try {
            // Asks for the icon at the display's density in dpi. Any error gives null, which the
            // caller must handle.
            return launcherApps.getShortcutIconDrawable(shortcutInfo, context.getResources().getDisplayMetrics().densityDpi);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Starts the app shortcut of the current user. gesture names the gesture it was mapped to ("" from
     * a popup); a shortcut that may not be started (not the default launcher, or gone) does nothing.
     */
    public static void launchShortcut(LauncherApps launcherApps, String pkg, String shortcutId, String gesture) {
        try {
            // Always uses the current process's user.
            launcherApps.startShortcut(pkg, shortcutId, null, null, Process.myUserHandle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the action stored for the gesture on the home: an app (a locked one after its PIN), an
     * app shortcut or one of functions_array. alternate picks expandSettingsPanel over
     * expandNotificationsPanel for "Expand status bar". Unmapped gestures do nothing.
     */
    public static void performGestureAction(final Activity activity, final String gesture, final Object sbservice,
                                            final Method expandNotificationsPanel, final Method expandSettingsPanel, final boolean alternate) {
        // The database lookup runs on a new thread. Its result goes back through runOnUiThread,
        // because each action touches views or starts activities.
        new Thread(() -> {
            final GestureDataTable g = FileExplorerApp.getDatabase().gestureDataDAO().getItemByGesture(gesture);
            // A gesture with no saved row ends here, before the analytics event is logged.
            if (g == null) return;
            activity.runOnUiThread(() -> {
                Analytics.logEvent("gesture");
                MainActivity main = (MainActivity) activity;
                // The stored type string picks the action. A type other than these three does
                // nothing.
                switch (g.getGestureActionType()) {
                    case "app":
                        if (g.isLocked()) {
                            // A locked app opens the PIN dialog, built from the stored row,
                            // instead of launching.
                            new LockUnlockDialog(activity, new Attributes(g.getUserId(), g.getAppName(), true, g.getPkg(),
                                    g.getInfoName(), false, true, g.isCurrentUser()), "app_pin_desktop").showDialog();
                        } else {
                            main.launchApp(g.getPkg(), g.getInfoName(), g.getUserId(), g.isCurrentUser());
                        }
                        break;
                    case "shortcut":
                        // For a shortcut row, the info-name column holds the shortcut id.
                        launchShortcut((LauncherApps) activity.getSystemService(Context.LAUNCHER_APPS_SERVICE),
                                g.getPkg(), g.getInfoName(), gesture);
                        break;
                    case "function":
                        // For a function row, the app-name column holds the function's label.
                        // alternate picks which panel method is passed on.
                        runFunction(main, g.getAppName(), sbservice, alternate ? expandSettingsPanel : expandNotificationsPanel);
                        break;
                }
            });
        }).start();
    }

    private static void runFunction(MainActivity activity, String function, Object sbservice, Method expandPanel) {
        // Labels must match exactly. An unknown label does nothing.
        switch (function) {
            case "Google search":
                SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
                Intent intent = new Intent(SearchManager.INTENT_ACTION_GLOBAL_SEARCH).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName globalSearch = searchManager != null ? searchManager.getGlobalSearchActivity() : null;
                // Without a global search activity, the intent is left for the system to resolve
                // by its action.
                if (globalSearch != null) intent.setComponent(globalSearch);
                Bundle appData = new Bundle();
                appData.putString("source", activity.getPackageName());
                intent.putExtra("app_data", appData);
                intent.putExtra(SearchManager.QUERY, "");
                intent.putExtra(SearchManager.EXTRA_SELECT_QUERY, true);
                // Tries the global search first, then a web search in a browser, and shows a toast
                // only when both fail to start.
                if (!activity.startActivitySafely(intent) && !activity.startActivitySafely(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.google.com/search?q=")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))) {
                    ToastMaker.makeText(activity, R.string.search_not_available, 0).show();
                }
                break;
            case "Google voice search":
                // Targets a single, explicitly named voice-search activity.
                Intent voice = new Intent(Intent.ACTION_MAIN).setClassName("com.google.android.googlequicksearchbox",
                        "com.google.android.googlequicksearchbox.VoiceSearchActivity");
                if (!activity.startActivitySafely(voice)) {
                    try {
                        // If that does not start, the generic speech recognizer is tried, and its
                        // result comes back under request code 44.
                        activity.startActivityForResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 44);
                    } catch (Exception e) {
                        // The toast is skipped when the activity is already finishing or
                        // destroyed.
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            ToastMaker.makeText(activity, R.string.feature_not_supported_device, 1).show();
                        }
                    }
                }
                break;
            case "Open system settings":
                activity.startActivitySafely(new Intent(Settings.ACTION_SETTINGS));
                break;
            case "Expand status bar":
                try {
                    // The chosen method is called with no arguments. Without the service or the
                    // method, nothing happens.
                    if (sbservice != null && expandPanel != null) expandPanel.invoke(sbservice);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Open control center":
                // Opens the control centre only when it exists and is not already showing.
                if (activity.controlCenter != null && !activity.controlCenter.isShowing()) activity.showControlCenterMenu();
                break;
            case "Open launcher settings":
                activity.startActivitySafely(new Intent(activity, LauncherSettingsActivity.class));
                break;
            case "Open app drawer":
                activity.openStartMenu();
                break;
        }
    }
}
