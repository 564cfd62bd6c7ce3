/*
 * Shows a dialog of toggle buttons that lets the user add or remove eight built-in launcher
 * shortcuts on the desktop page currently shown in the host activity's view pager. showDialog
 * first collects theme icon names from the activity's themeInfo. It then starts a worker thread
 * that asks the view-item database which of these shortcuts already sit on that page and how many
 * empty slots the page has, and posts the results back to the UI thread to set the toggles. Each
 * toggle click moves a free-slot counter by one. OK compares every toggle with its presence flag,
 * issues removals and then additions through the activity, and shows a toast instead when the
 * counter is negative. The context is cast to MainActivity throughout, so it must be one.
 */
package com.mh.xiaomilauncher.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.callbacks.Callback;

import desktop.DB.ViewItemTable;
import unnamed.PreferenceHelper;
import desktop.Entity.ViewItem;

import java.util.Arrays;
import java.util.List;

/**
 * Instance fields carry state between showDialog, the worker thread it starts and the listeners it
 * installs, so that state outlives the showDialog call itself.
 */
public class DesktopIconsDialog {

    /**
     * Presence flags, one per shortcut, set to true by the worker thread's database scan. The
     * UI-thread runnable reads them to set the initial toggles, and the OK handler compares them
     * with the final toggle states to decide what to add or remove.
     */
    boolean isRecycleBinPresent = false;
    boolean isThemesPresent = false;
    boolean isSettingPresent = false;
    boolean isWallpaperPresent = false;
    boolean isLockedAppsPresent = false;
    boolean isHiddenAppsPresent = false;
    boolean isFlashPresent = false;
    boolean isBoosterPresent = false;

    /**
     * Host activity; cast to MainActivity for themeInfo, viewPager, addShortcut,
     * removeSysIconShortcut, checkIfEmpty and setFlags, and used directly for strings and the
     * toast.
     */
    private final Activity context;
    /**
     * Empty slots on the current page minus the net number of shortcuts the user has switched on.
     * For example, 2 empty slots and three toggles turned on from off gives -1, and OK then shows
     * the limit toast.
     */
    public int freeShortcutSpace;
    /**
     * Theme icon names per shortcut, filled from themeInfo only when a theme package is stored;
     * any of them stays null when no entry's package name matches its key.
     */
    private String recycleBinIconName;
    private String themeIconName;
    private String launcherSettingsIconName;
    private String wallpaperIconName;
    private String lockedAppsIconName;
    private String HiddenAppsIconName;
    private String flashIconName;
    private String boosterIconName;
    /**
     * Package name of the stored theme, or null when none is stored; it decides whether themeInfo
     * is scanned and is passed into themed ViewItems.
     */
    private String themePkgName;

    /**
     * Starts the counter at zero; showDialog resets it again on each call anyway.
     */
    public DesktopIconsDialog(Activity context) {
        this.context = context;
        this.freeShortcutSpace = 0;
    }


    /**
     * Builds and shows the dialog, fills the toggles asynchronously from the database, and wires
     * the click, button and dismiss listeners that apply the user's choices.
     */
    public void showDialog() {

        // Cleared so a previous run's count does not carry over; the worker thread then assigns
        // the real empty-slot count.
        freeShortcutSpace = 0;

        themePkgName = PreferenceHelper.getStoredPackageName(context);

        // Wrapping the activity in ContextThemeWrapper with AlertDialogCustom styles only this
        // dialog, not the activity.
        final MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));

        // Inflated with a null parent because the builder supplies the dialog's container when
        // setView is applied.
        View view = LayoutInflater.from(context).inflate(R.layout.desktop_shortcuts_dialog_layout, null);


        builder.setTitle("Select Desktop Icons");
        // Not cancelable, so back presses and outside touches do not close it; only the Cancel and
        // OK buttons do.
        builder.setCancelable(false);
        builder.setView(view);

        // Each toggle stands for one shortcut; its checked state is both the initial "present"
        // indicator and the user's final choice.
        final ToggleButton cb_recycle_bin = (ToggleButton) view.findViewById(R.id.cb_recycle_bin);
        final ToggleButton cb_theme = (ToggleButton) view.findViewById(R.id.cb_theme);
        final ToggleButton cb_settings = (ToggleButton) view.findViewById(R.id.cb_settings);
        final ToggleButton cb_wallpaper = (ToggleButton) view.findViewById(R.id.cb_wallpaper);
        final ToggleButton cb_locked_apps = (ToggleButton) view.findViewById(R.id.cb_locked_apps);
        final ToggleButton cb_hidden_apps = (ToggleButton) view.findViewById(R.id.cb_hidden_apps);
        final ToggleButton cb_flash = (ToggleButton) view.findViewById(R.id.cb_flash);
        final ToggleButton cb_booster = (ToggleButton) view.findViewById(R.id.cb_booster);
        final RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.rl_daily_bonus);

        // With a theme stored, each themeInfo entry is matched by substring of its package name
        // against one shortcut key. The else-if chain gives an entry to the first key it contains,
        // and when several entries match the same key the last one in the list wins.
        if (themePkgName != null) {

            for (int i = 0; i < ((MainActivity) context).themeInfo.size(); i++) {
                if (((MainActivity) context).themeInfo.get(i).getPkgName().contains("computer.recycle.bin")) {
                    recycleBinIconName = ((MainActivity) context).themeInfo.get(i).getIconName();
                } else if (((MainActivity) context).themeInfo.get(i).getPkgName().contains("computer.theme")) {
                    themeIconName = ((MainActivity) context).themeInfo.get(i).getIconName();
                } else if (((MainActivity) context).themeInfo.get(i).getPkgName().contains("launcher_widget_setting")) {
                    launcherSettingsIconName = ((MainActivity) context).themeInfo.get(i).getIconName();
                } else if (((MainActivity) context).themeInfo.get(i).getPkgName().contains("launcher_wallpaper")) {
                    wallpaperIconName = ((MainActivity) context).themeInfo.get(i).getIconName();
                } else if (((MainActivity) context).themeInfo.get(i).getPkgName().contains("launcher_app_locked")) {
                    lockedAppsIconName = ((MainActivity) context).themeInfo.get(i).getIconName();
                } else if (((MainActivity) context).themeInfo.get(i).getPkgName().contains("launcher_app_hidden")) {
                    HiddenAppsIconName = ((MainActivity) context).themeInfo.get(i).getIconName();
                } else if (((MainActivity) context).themeInfo.get(i).getPkgName().contains("launcher_flash")) {
                    flashIconName = ((MainActivity) context).themeInfo.get(i).getIconName();
                } else if (((MainActivity) context).themeInfo.get(i).getPkgName().contains("launcher_booster")) {
                    boosterIconName = ((MainActivity) context).themeInfo.get(i).getIconName();
                }
            }
        }

        // Database work runs off the main thread; only the toggle updates are posted back to it
        // through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Row types to fetch: ordinary system icons plus the two folder-style shortcuts,
                // which are stored under their own types.
                List<String> lisStr = Arrays.asList("SystemIcon", "LockedAppFolderIcon", "HiddenAppFolderIcon");

                // Rows of the "Desktop" screen on the page index the view pager currently shows,
                // limited to the three types above.
                List<ViewItemTable> viewItemList = FileExplorerApp.getDatabase().viewItemDao().getAllPageDataByTypes("Desktop", ((MainActivity) context).viewPager.getCurrentItem(), lisStr);

                for (ViewItemTable viewItem : viewItemList) {

                    String itemLabel = viewItem.label;
                    String itemType = viewItem.type;

                    // A shortcut counts as present only when both its label, the localized string
                    // or the literal "Theme", and its type match, ignoring case. The type check
                    // keeps an item of another type that happens to share the label from being
                    // taken for the shortcut.
                    if (itemLabel.equalsIgnoreCase(context.getString(R.string.recycle_bin)) && itemType.equalsIgnoreCase("SystemIcon")) {
                        isRecycleBinPresent = true;
                    } else if (itemLabel.equalsIgnoreCase("Theme") && itemType.equalsIgnoreCase("SystemIcon")) {
                        isThemesPresent = true;
                    } else if (itemLabel.equalsIgnoreCase(context.getString(R.string.launcher_settings)) && itemType.equalsIgnoreCase("SystemIcon")) {
                        isSettingPresent = true;
                    } else if (itemLabel.equalsIgnoreCase(context.getString(R.string.wallpapers)) && itemType.equalsIgnoreCase("SystemIcon")) {
                        isWallpaperPresent = true;
                    } else if (itemLabel.equalsIgnoreCase(context.getString(R.string.locked_apps)) && itemType.equalsIgnoreCase("LockedAppFolderIcon")) {
                        isLockedAppsPresent = true;
                    } else if (itemLabel.equalsIgnoreCase(context.getString(R.string.hidden_apps)) && itemType.equalsIgnoreCase("HiddenAppFolderIcon")) {
                        isHiddenAppsPresent = true;
                    } else if (itemLabel.equalsIgnoreCase(context.getString(R.string.flashlight)) && itemType.equalsIgnoreCase("SystemIcon")) {
                        isFlashPresent = true;
                    } else if (itemLabel.equalsIgnoreCase(context.getString(R.string.booster)) && itemType.equalsIgnoreCase("SystemIcon")) {
                        isBoosterPresent = true;
                    }

                }

                // The number of "AppEmpty" rows on this page is the count of free slots, and it
                // becomes the counter's starting value.
                freeShortcutSpace = FileExplorerApp.getDatabase().viewItemDao().getEmptySlots("Desktop", ((MainActivity) context).viewPager.getCurrentItem(), "AppEmpty").size();

                ((MainActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // setChecked changes state without firing the OnClickListeners below, so
                        // setting the initial states here does not move the counter.
                        cb_recycle_bin.setChecked(isRecycleBinPresent);
                        cb_theme.setChecked(isThemesPresent);
                        cb_settings.setChecked(isSettingPresent);
                        cb_wallpaper.setChecked(isWallpaperPresent);
                        cb_locked_apps.setChecked(isLockedAppsPresent);
                        cb_hidden_apps.setChecked(isHiddenAppsPresent);
                        cb_flash.setChecked(isFlashPresent);
                        cb_booster.setChecked(isBoosterPresent);

                    }
                });

            }
        }).start();

        // By the time onClick runs the toggle has already flipped, so isChecked is the new state:
        // switching on takes a slot and switching off frees one. For example, 3 free slots,
        // turning the recycle bin on gives 2, then turning a present wallpaper off gives 3.
        cb_recycle_bin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_recycle_bin.isChecked()) {
                    freeShortcutSpace--;
                } else {
                    freeShortcutSpace++;
                }

            }
        });

        // Same slot bookkeeping as the recycle bin toggle, for the theme shortcut.
        cb_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_theme.isChecked()) {
                    freeShortcutSpace--;
                } else {
                    freeShortcutSpace++;
                }
            }
        });

        // Same slot bookkeeping, for launcher settings.
        cb_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_settings.isChecked()) {
                    freeShortcutSpace--;
                } else {
                    freeShortcutSpace++;
                }
            }
        });

        // Same slot bookkeeping, for wallpapers.
        cb_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_wallpaper.isChecked()) {
                    freeShortcutSpace--;
                } else {
                    freeShortcutSpace++;
                }
            }
        });
        // Same slot bookkeeping, for the locked-apps folder.
        cb_locked_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_locked_apps.isChecked()) {
                    freeShortcutSpace--;
                } else {
                    freeShortcutSpace++;
                }
            }
        });
        // Same slot bookkeeping, for the hidden-apps folder.
        cb_hidden_apps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_hidden_apps.isChecked()) {
                    freeShortcutSpace--;
                } else {
                    freeShortcutSpace++;
                }
            }
        });
        // Same slot bookkeeping, for the flashlight.
        cb_flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_flash.isChecked()) {
                    freeShortcutSpace--;
                } else {
                    freeShortcutSpace++;
                }
            }
        });

        // Same slot bookkeeping, for the booster.
        cb_booster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cb_booster.isChecked()) {
                    freeShortcutSpace--;
                } else {
                    freeShortcutSpace++;
                }
            }
        });

        // Cancel leaves the desktop untouched; the dismiss listener still runs setFlags.
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        // OK turns the differences between the toggles and the presence flags into remove and add
        // calls on the activity.
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // A non-negative counter means the page has room for the net additions;
                        // for example, 1 free slot, one shortcut removed and two added gives 1 + 1
                        // - 2 = 0, which is accepted.
                        if (freeShortcutSpace >= 0) {

                            // Per shortcut at most one of its add and remove flags becomes true,
                            // and a toggle left in its starting state sets neither.
                            boolean add_recycle = false, remove_recycle = false, add_theme = false, remove_theme = false, add_setting = false, remove_setting = false,
                                    add_wallpaper = false, remove_wallpaper = false, add_app_locker = false, remove_app_locker = false, add_hidden_folder = false, remove_hidden_folder = false,
                                    add_flash = false, remove_flash = false, add_booster = false, remove_booster = false;

                            // Added only when switched on and not found on the page; removed only
                            // when switched off and found. A present recycle bin switched off sets
                            // remove_recycle.
                            if (cb_recycle_bin.isChecked() && !isRecycleBinPresent) {
                                add_recycle = true;
                            } else if (!cb_recycle_bin.isChecked() && isRecycleBinPresent) {
                                remove_recycle = true;
                            }

                            if (cb_theme.isChecked() && !isThemesPresent) {
                                add_theme = true;
                            } else if (!cb_theme.isChecked() && isThemesPresent) {
                                remove_theme = true;
                            }

                            if (cb_settings.isChecked() && !isSettingPresent) {
                                add_setting = true;
                            } else if (!cb_settings.isChecked() && isSettingPresent) {
                                remove_setting = true;
                            }

                            if (cb_wallpaper.isChecked() && !isWallpaperPresent) {
                                add_wallpaper = true;
                            } else if (!cb_wallpaper.isChecked() && isWallpaperPresent) {
                                remove_wallpaper = true;
                            }

                            if (cb_locked_apps.isChecked() && !isLockedAppsPresent) {
                                add_app_locker = true;
                            } else if (!cb_locked_apps.isChecked() && isLockedAppsPresent) {
                                remove_app_locker = true;
                            }

                            if (cb_hidden_apps.isChecked() && !isHiddenAppsPresent) {
                                add_hidden_folder = true;
                            } else if (!cb_hidden_apps.isChecked() && isHiddenAppsPresent) {
                                remove_hidden_folder = true;
                            }

                            if (cb_flash.isChecked() && !isFlashPresent) {
                                add_flash = true;
                            } else if (!cb_flash.isChecked() && isFlashPresent) {
                                remove_flash = true;
                            }

                            if (cb_booster.isChecked() && !isBoosterPresent) {
                                add_booster = true;
                            } else if (!cb_booster.isChecked() && isBoosterPresent) {
                                remove_booster = true;
                            }


                            // All removals are issued before any addition. Each passes the
                            // shortcut's label and the same key string that themeInfo entries were
                            // matched against.
                            if (remove_recycle) {
                                ((MainActivity) context).removeSysIconShortcut(context.getString(R.string.recycle_bin), "computer.recycle.bin");
                            }
                            if (remove_theme) {
                                ((MainActivity) context).removeSysIconShortcut("Theme", "computer.theme");
                            }
                            if (remove_setting) {
                                ((MainActivity) context).removeSysIconShortcut(context.getString(R.string.launcher_settings), "launcher_widget_setting");
                            }
                            if (remove_wallpaper) {
                                ((MainActivity) context).removeSysIconShortcut(context.getString(R.string.wallpapers), "launcher_wallpaper");
                            }
                            if (remove_app_locker) {
                                ((MainActivity) context).removeSysIconShortcut(context.getString(R.string.locked_apps), "launcher_app_locked");
                            }
                            if (remove_hidden_folder) {
                                ((MainActivity) context).removeSysIconShortcut(context.getString(R.string.hidden_apps), "launcher_app_hidden");
                            }
                            if (remove_flash) {
                                ((MainActivity) context).removeSysIconShortcut(context.getString(R.string.flashlight), "launcher_flash");
                            }
                            if (remove_booster) {
                                ((MainActivity) context).removeSysIconShortcut(context.getString(R.string.booster), "launcher_booster");
                            }


                            // The recycle bin has two icon variants, chosen by the boolean
                            // checkIfEmpty hands to its callback: the "recycle_bin" icon when
                            // empty and "recycle_bin_filled" otherwise.
                            if (add_recycle) {

                                // The stored theme package is read again here rather than reusing
                                // themePkgName. The themed constructor also takes the theme
                                // package and an icon name; for the recycle bin these are the
                                // fixed names "rec_empty" and "rec_fill", not a name captured from
                                // themeInfo.
                                if (PreferenceHelper.getStoredPackageName(context) != null) {

                                    ((MainActivity) context).checkIfEmpty(new Callback() {
                                        @Override
                                        public void onResult(boolean empty) {

                                            if (empty) {
                                                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.recycle_bin), "SystemIcon", "recycle_bin", "computer.recycle.bin", true, false, themePkgName, "rec_empty", ((MainActivity) context).viewPager.getCurrentItem()), null);
                                            } else {
                                                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.recycle_bin), "SystemIcon", "recycle_bin_filled", "computer.recycle.bin", true, false, themePkgName, "rec_fill", ((MainActivity) context).viewPager.getCurrentItem()), null);
                                            }

                                        }
                                    });
                                } else {
                                    ((MainActivity) context).checkIfEmpty(new Callback() {
                                        @Override
                                        public void onResult(boolean empty) {

                                            // Without a theme, the shorter constructor takes only
                                            // label, type, icon, key and page.
                                            if (empty) {
                                                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.recycle_bin), "SystemIcon", "recycle_bin", "computer.recycle.bin", ((MainActivity) context).viewPager.getCurrentItem()), null);
                                            } else {
                                                ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.recycle_bin), "SystemIcon", "recycle_bin_filled", "computer.recycle.bin", ((MainActivity) context).viewPager.getCurrentItem()), null);
                                            }

                                        }
                                    });
                                }

                            }
                            // The themed theme shortcut uses themeIconName, which is null when no
                            // themeInfo entry contained "computer.theme".
                            if (add_theme) {

                                if (PreferenceHelper.getStoredPackageName(context) != null) {

                                    ((MainActivity) context).addShortcut(new ViewItem("Theme", "SystemIcon", "themes_desktop_icon", "computer.theme", true, false, themePkgName, themeIconName, ((MainActivity) context).viewPager.getCurrentItem()), null);

                                } else {
                                    ((MainActivity) context).addShortcut(new ViewItem("Theme", "SystemIcon", "themes_desktop_icon", "computer.theme", ((MainActivity) context).viewPager.getCurrentItem()), null);
                                }
                            }

                            // The settings shortcut follows the same themed and plain constructor
                            // pattern, with launcherSettingsIconName as the themed icon.
                            if (add_setting) {

                                if (PreferenceHelper.getStoredPackageName(context) != null) {

                                    ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.launcher_settings), "SystemIcon", "widget_setting", "launcher_widget_setting", true, false, themePkgName, launcherSettingsIconName, ((MainActivity) context).viewPager.getCurrentItem()), null);

                                } else {
                                    ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.launcher_settings), "SystemIcon", "widget_setting", "launcher_widget_setting", ((MainActivity) context).viewPager.getCurrentItem()), null);
                                }
                            }

                            // The wallpaper shortcut follows the same pattern, with
                            // wallpaperIconName as the themed icon.
                            if (add_wallpaper) {
                                if (PreferenceHelper.getStoredPackageName(context) != null) {

                                    ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.wallpapers), "SystemIcon", "widget_wallpaper", "launcher_wallpaper", true, false, themePkgName, wallpaperIconName, ((MainActivity) context).viewPager.getCurrentItem()), null);

                                } else {
                                    ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.wallpapers), "SystemIcon", "widget_wallpaper", "launcher_wallpaper", ((MainActivity) context).viewPager.getCurrentItem()), null);
                                }
                            }
                            // The locked-apps shortcut is stored as "LockedAppFolderIcon" rather
                            // than "SystemIcon", matching the type the presence scan looks for.
                            if (add_app_locker) {
                                if (PreferenceHelper.getStoredPackageName(context) != null) {

                                    ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.locked_apps), "LockedAppFolderIcon", "locked_app_folder", "launcher_app_locked", true, false, themePkgName, lockedAppsIconName, ((MainActivity) context).viewPager.getCurrentItem()), null);

                                } else {
                                    ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.locked_apps), "LockedAppFolderIcon", "locked_app_folder", "launcher_app_locked", ((MainActivity) context).viewPager.getCurrentItem()), null);
                                }
                            }
                            // The hidden-apps shortcut is stored as "HiddenAppFolderIcon", again
                            // matching the type the presence scan uses.
                            if (add_hidden_folder) {
                                if (PreferenceHelper.getStoredPackageName(context) != null) {

                                    ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.hidden_apps), "HiddenAppFolderIcon", "hidden_apps_folder", "launcher_app_hidden", true, false, themePkgName, HiddenAppsIconName, ((MainActivity) context).viewPager.getCurrentItem()), null);

                                } else {
                                    ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.hidden_apps), "HiddenAppFolderIcon", "hidden_apps_folder", "launcher_app_hidden", ((MainActivity) context).viewPager.getCurrentItem()), null);
                                }
                            }
                            // The flashlight shortcut follows the same pattern, with flashIconName
                            // as the themed icon.
                            if (add_flash) {
                                if (PreferenceHelper.getStoredPackageName(context) != null) {

                                    ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.flashlight), "SystemIcon", "widget_flash", "launcher_flash", true, false, themePkgName, flashIconName, ((MainActivity) context).viewPager.getCurrentItem()), null);

                                } else {
                                    ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.flashlight), "SystemIcon", "widget_flash", "launcher_flash", ((MainActivity) context).viewPager.getCurrentItem()), null);
                                }
                            }
                            // The booster shortcut follows the same pattern, with boosterIconName
                            // as the themed icon.
                            if (add_booster) {
                                if (PreferenceHelper.getStoredPackageName(context) != null) {

                                    ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.booster), "SystemIcon", "widget_booster", "launcher_booster", true, false, themePkgName, boosterIconName, ((MainActivity) context).viewPager.getCurrentItem()), null);

                                } else {
                                    ((MainActivity) context).addShortcut(new ViewItem(context.getString(R.string.booster), "SystemIcon", "widget_booster", "launcher_booster", ((MainActivity) context).viewPager.getCurrentItem()), null);
                                }
                            }

                            // Dismissing here also triggers the dismiss listener, and so setFlags,
                            // after all add and remove calls have been issued.
                            dialog.dismiss();
                        } else {

                            // The toast is shown only while the activity is still alive, since one
                            // cannot be shown for a finishing or destroyed activity.
                            if (context != null && !context.isFinishing() && !context.isDestroyed()) {
                                Toast.makeText(context, context.getString(R.string.shortcut_limit), Toast.LENGTH_LONG).show();
                            }
                        }

                    }
                });

        // The dialog is shown before the dismiss listener is attached; the listener still fires
        // because dismissal only happens after a button press.
        AlertDialog dialog = builder.create();
        dialog.show();


        // setFlags runs on every dismissal, whether from Cancel or OK.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((MainActivity) context).setFlags();
            }
        });


    }
}
