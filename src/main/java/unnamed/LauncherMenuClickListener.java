/*
 * Handles the click on a launcher shortcut dialog by reconciling twelve checkboxes with the
 * shortcuts currently on the desktop. The boolean has* flags in ShortcutSettings give the current
 * state. Each box that differs from its flag marks that shortcut for addition or removal. All
 * removals run first by shortcut id, then additions build ViewItem entries on the current
 * ViewPager page, and finally the dialog is dismissed. When ShortcutSettings reports a negative
 * slot count, nothing is changed and a shortcut-limit toast is shown instead.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CompoundButton;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;

import desktop.Entity.ViewItem;

public final class LauncherMenuClickListener implements DialogInterface.OnClickListener {
    /**
     * Supplies the host activity, the remaining slot count, the has* flags for each shortcut and
     * the grid coordinates used when placing new items.
     */
    public final ShortcutSettings settings;
    /**
     * Each of the twelve boxes stands for exactly one desktop shortcut, paired with the has* flag
     * of the same name in settings.
     */
    public final CompoundButton recycleBinBox;
    public final CompoundButton themeBox;
    public final CompoundButton widgetSettingBox;
    public final CompoundButton wallpaperBox;
    public final CompoundButton customiseBox;
    public final CompoundButton appsGamesBox;
    public final CompoundButton lockedAppsBox;
    public final CompoundButton hiddenAppsBox;
    public final CompoundButton flashBox;
    public final CompoundButton boosterBox;
    public final CompoundButton spinWheelBox;
    public final CompoundButton dailyCheckinBox;



    public LauncherMenuClickListener(ShortcutSettings settings, CompoundButton recycleBinBox, CompoundButton themeBox, CompoundButton widgetSettingBox, CompoundButton wallpaperBox, CompoundButton customiseBox, CompoundButton appsGamesBox, CompoundButton lockedAppsBox, CompoundButton hiddenAppsBox, CompoundButton flashBox, CompoundButton boosterBox, CompoundButton spinWheelBox, CompoundButton dailyCheckinBox) {
        this.settings = settings;
        this.recycleBinBox = recycleBinBox;
        this.themeBox = themeBox;
        this.widgetSettingBox = widgetSettingBox;
        this.wallpaperBox = wallpaperBox;
        this.customiseBox = customiseBox;
        this.appsGamesBox = appsGamesBox;
        this.lockedAppsBox = lockedAppsBox;
        this.hiddenAppsBox = hiddenAppsBox;
        this.flashBox = flashBox;
        this.boosterBox = boosterBox;
        this.spinWheelBox = spinWheelBox;
        this.dailyCheckinBox = dailyCheckinBox;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ShortcutSettings settings = this.settings;
        // Every shortcut change below casts this activity to MainActivity, so the cast throws if
        // settings holds any other Activity.
        Activity activity = settings.activity;

        // Zero remaining slots still allows changes; only a negative count, for example -1, skips
        // straight to the limit toast below.
        if (settings.remainingSlots >= 0) {
            // Compare each checkbox with the current desktop state to find shortcuts to add or remove.
            boolean addRecycleBin = false, removeRecycleBin = false, addTheme = false, removeTheme = false;
            boolean addWidgetSetting = false, removeWidgetSetting = false, addWallpaper = false, removeWallpaper = false;
            boolean addCustomise = false, removeCustomise = false, addAppsGames = false, removeAppsGames = false;
            boolean addLockedApps = false, removeLockedApps = false, addHiddenApps = false, removeHiddenApps = false;
            boolean addFlash = false, removeFlash = false, addBooster = false, removeBooster = false;

            // For each box, being checked while the shortcut is absent means add, and being
            // unchecked while it is present means remove. If box and flag agree, both booleans
            // stay false and that shortcut is left alone.
            CompoundButton checkBox = this.recycleBinBox;
            if (checkBox.isChecked() && ! settings.hasRecycleBin)
                addRecycleBin = true;
            else if (! checkBox.isChecked() && settings.hasRecycleBin)
                removeRecycleBin = true;

            CompoundButton themeBox1 = this.themeBox;
            if (themeBox1.isChecked() && ! settings.hasTheme)
                addTheme = true;
            else if (! themeBox1.isChecked() && settings.hasTheme)
                removeTheme = true;

            CompoundButton widgetSettingbox1 = this.widgetSettingBox;
            if (widgetSettingbox1.isChecked() && ! settings.hasWidgetSetting)
                addWidgetSetting = true;
            else if (! widgetSettingbox1.isChecked() && settings.hasWidgetSetting)
                removeWidgetSetting = true;

            CompoundButton wallpaperBox1 = this.wallpaperBox;
            if (wallpaperBox1.isChecked() && ! settings.hasWallpaper)
                addWallpaper = true;
            else if (! wallpaperBox1.isChecked() && settings.hasWallpaper)
                removeWallpaper = true;

            CompoundButton customizeBox1 = this.customiseBox;
            if (customizeBox1.isChecked() && !settings.hasCustomise)
                addCustomise = true;
            else if (! customizeBox1.isChecked() && settings.hasCustomise)
                removeCustomise = true;

            CompoundButton appsGamesBox1 = this.appsGamesBox;
            if (appsGamesBox1.isChecked() && ! settings.hasAppsGames)
                addAppsGames = true;
            else if (! appsGamesBox1.isChecked() && settings.hasAppsGames)
                removeAppsGames = true;


            CompoundButton lockedAppsBox1 = this.lockedAppsBox;
            if (lockedAppsBox1.isChecked() && ! settings.hasLockedApps)
                addLockedApps = true;
            else if (! lockedAppsBox1.isChecked() && settings.hasLockedApps)
                removeLockedApps = true;

            CompoundButton hiddenAppsBox1 = this.hiddenAppsBox;
            if (hiddenAppsBox1.isChecked() && ! settings.hasHiddenApps)
                addHiddenApps = true;
            else if (! hiddenAppsBox1.isChecked() && settings.hasHiddenApps)
                removeHiddenApps = true;

            CompoundButton flashBox1 = this.flashBox;
            if (flashBox1.isChecked() && ! settings.hasFlash)
                addFlash = true;
            else if (! flashBox1.isChecked() && settings.hasFlash)
                removeFlash = true;


            CompoundButton boosterBox1 = this.boosterBox;
            if (boosterBox1.isChecked() && ! settings.hasBooster)
                addBooster = true;
            else if (! boosterBox1.isChecked() && settings.hasBooster)
                removeBooster = true;

            CompoundButton spinWheelBox1 = this.spinWheelBox;
            boolean addSpinWheel = false;
            boolean removeSpinWheel = false;
            if (spinWheelBox1.isChecked() && ! settings.hasSpinWheel)
                addSpinWheel = true;
            else if (! spinWheelBox1.isChecked() && settings.hasSpinWheel)
                removeSpinWheel = true;

            CompoundButton dailyCheckInBox1 = this.dailyCheckinBox;
            boolean addDailyCheckin = false;
            boolean removeDailyCheckin = false;
            if (dailyCheckInBox1.isChecked() && ! settings.hasDailyCheckin)
                addDailyCheckin = true;
            else if (!dailyCheckInBox1.isChecked() && settings.hasDailyCheckin)
                removeDailyCheckin = true;



            // All removals run before any addition. Each id passed here is the same string that
            // the matching add step below gives as the ViewItem's fourth argument, except the
            // recycle bin, whose item is built by RecycleBinShortcutTask.
            if (removeRecycleBin) {
                ((MainActivity)activity).removeDesktopShortcut("computer.recycle.bin");
            }
            if (removeTheme) {
                ((MainActivity)activity).removeDesktopShortcut("computer.theme");
            }
            if (removeWidgetSetting) {
                ((MainActivity)activity).removeDesktopShortcut("launcher_widget_setting");
            }
            if (removeWallpaper) {
                ((MainActivity)activity).removeDesktopShortcut("launcher_wallpaper");
            }
            if (removeCustomise) {
                ((MainActivity)activity).removeDesktopShortcut("launcher_customise");
            }
            if (removeAppsGames) {
                ((MainActivity)activity).removeDesktopShortcut("launcher_apps_games");
            }
            if (removeLockedApps) {
                ((MainActivity)activity).removeDesktopShortcut("launcher_app_locked");
            }
            if (removeHiddenApps) {
                ((MainActivity)activity).removeDesktopShortcut("launcher_app_hidden");
            }
            if (removeFlash) {
                ((MainActivity)activity).removeDesktopShortcut("launcher_flash");
            }
            if (removeBooster) {
                ((MainActivity)activity).removeDesktopShortcut("launcher_booster");
            }
            if (removeSpinWheel) {
                ((MainActivity)activity).removeDesktopShortcut("launcher_spin_wheel");
            }
            if (removeDailyCheckin) {
                ((MainActivity)activity).removeDesktopShortcut("launcher_daily_checkin");
            }

            if (addRecycleBin) {

                // The recycle bin is not added directly. A RecycleBinShortcutTask holding this
                // listener is posted to the activity, with byte 0 when a package name setting
                // exists and byte 1 when it is null.
                if (LauncherPreferences.getPackageNameSetting(activity) != null) {
                    ((MainActivity)activity).postDesktopTask(new RecycleBinShortcutTask(this, (byte)0));
                } else {
                    ((MainActivity)activity).postDesktopTask(new RecycleBinShortcutTask(this, (byte)1));
                }

            }

            MainActivity mainActivity;
            ViewItem viewItem;

            if (addTheme) {

                // With a package name setting present, the longer constructor is used, passing
                // true, false, settings.cellX and this shortcut's own row field. Without it, only
                // the current page index is given. The same split repeats for most shortcuts
                // below.
                if (LauncherPreferences.getPackageNameSetting(activity) != null) {
                    mainActivity = (MainActivity)activity;
                    viewItem = new ViewItem("Theme", "SystemIcon", "themes_desktop_icon", "computer.theme", true, false, settings.cellX, settings.themeCellY, mainActivity.viewPager.getCurrentItem());
                    // -1 and null are the fixed extra arguments that every addition in this method
                    // passes to addDesktopItem.
                    mainActivity.addDesktopItem(viewItem, -1, null);
                } else {
                    mainActivity = (MainActivity)activity;
                    viewItem = new ViewItem("Theme", "SystemIcon", "themes_desktop_icon", "computer.theme", mainActivity.viewPager.getCurrentItem());
                    mainActivity.addDesktopItem(viewItem, -1, null);
                }
            }

            MainActivity mainActivity1;
            ViewItem viewItem1;

            if (addWidgetSetting) {

                if (LauncherPreferences.getPackageNameSetting(activity) != null) {
                    mainActivity1 = (MainActivity)activity;
                    // Labels for these items come from string resources, while the icon name and
                    // id strings are fixed. The id must stay equal to the string used in the
                    // matching removal above.
                    viewItem1 = new ViewItem(activity.getString(R.string.launcher_settings), "SystemIcon", "widget_setting", "launcher_widget_setting", true, false, settings.cellX, settings.settingsCellY, mainActivity1.viewPager.getCurrentItem());
                    ((MainActivity)activity).addDesktopItem(viewItem1, -1, null);
                } else {
                    mainActivity1 = (MainActivity)activity;
                    viewItem1 = new ViewItem(activity.getString(R.string.launcher_settings), "SystemIcon", "widget_setting", "launcher_widget_setting", mainActivity1.viewPager.getCurrentItem());
                    ((MainActivity)activity).addDesktopItem(viewItem1, -1, null);
                }
            }

            MainActivity mainActivity2;
            ViewItem item;

            if (addWallpaper) {

                if (LauncherPreferences.getPackageNameSetting(activity) != null) {
                    mainActivity2 = (MainActivity)activity;
                    item = new ViewItem(activity.getString(R.string.wallpapers), "SystemIcon", "widget_wallpaper", "launcher_wallpaper", true, false, settings.cellX, settings.wallpaperCellY, mainActivity2.viewPager.getCurrentItem());
                    ((MainActivity)activity).addDesktopItem(item, -1, null);
                } else {
                    mainActivity2 = (MainActivity)activity;
                    item = new ViewItem(activity.getString(R.string.wallpapers), "SystemIcon", "widget_wallpaper", "launcher_wallpaper", mainActivity2.viewPager.getCurrentItem());
                    ((MainActivity)activity).addDesktopItem(item, -1, null);
                }
            }

            MainActivity mainActivity3;
            ViewItem item1;

            // Customise has no positioned branch: it is always added with just the current page
            // index, whatever the package name setting.
            if (addCustomise) {

                mainActivity3 = (MainActivity)activity;
                item1 = new ViewItem(activity.getString(R.string.customize), "SystemIcon", "launcher_customise", "launcher_customise", mainActivity3.viewPager.getCurrentItem());
                ((MainActivity)activity).addDesktopItem(item1, -1, null);
            }

            MainActivity mainActivity4;
            ViewItem item2;

            // Apps and games, like customise, is always added with only the current page index.
            if (addAppsGames) {
                mainActivity4 = (MainActivity)activity;
                item2 = new ViewItem(activity.getString(R.string.explore_title), "SystemIcon", "apps_games_desktop_icon", "launcher_apps_games", mainActivity4.viewPager.getCurrentItem());
                ((MainActivity)activity).addDesktopItem(item2, -1, null);
            }

            MainActivity mainActivity5;
            ViewItem item3;

            if (addLockedApps) {

                if (LauncherPreferences.getPackageNameSetting(activity) != null) {
                    mainActivity5 = (MainActivity)activity;
                    // Locked apps use the "LockedAppFolderIcon" type instead of "SystemIcon",
                    // placed at settings.lockedAppsCellY when positioned.
                    item3 = new ViewItem(activity.getString(R.string.locked_apps), "LockedAppFolderIcon", "locked_app_folder", "launcher_app_locked", true, false, settings.cellX, settings.lockedAppsCellY, mainActivity5.viewPager.getCurrentItem());
                    ((MainActivity)activity).addDesktopItem(item3, -1, null);
                } else {
                    mainActivity5 = (MainActivity)activity;
                    item3 = new ViewItem(activity.getString(R.string.locked_apps), "LockedAppFolderIcon", "locked_app_folder", "launcher_app_locked", mainActivity5.viewPager.getCurrentItem());
                    ((MainActivity)activity).addDesktopItem(item3, -1, null);
                }
            }

            MainActivity mainActivity6;
            ViewItem item4;

            if (addHiddenApps) {
                if (LauncherPreferences.getPackageNameSetting(activity) != null) {
                    mainActivity6 = (MainActivity)activity;
                    // Hidden apps likewise use their own "HiddenAppFolderIcon" type and
                    // settings.hiddenAppsCellY for the positioned form.
                    item4 = new ViewItem(activity.getString(R.string.hidden_apps), "HiddenAppFolderIcon", "hidden_apps_folder", "launcher_app_hidden", true, false, settings.cellX, settings.hiddenAppsCellY, mainActivity6.viewPager.getCurrentItem());
                    ((MainActivity)activity).addDesktopItem(item4, -1, null);
                } else {
                    mainActivity6 = (MainActivity)activity;
                    item4 = new ViewItem(activity.getString(R.string.hidden_apps), "HiddenAppFolderIcon", "hidden_apps_folder", "launcher_app_hidden", mainActivity6.viewPager.getCurrentItem());
                    ((MainActivity)activity).addDesktopItem(item4, -1, null);
                }
            }

            MainActivity mainActivity7;
            ViewItem item5;

            if (addFlash) {

                if (LauncherPreferences.getPackageNameSetting(activity) != null) {
                    mainActivity7 = (MainActivity)activity;
                    // The flashlight shortcut is positioned with settings.flashCellY when a
                    // package name setting exists.
                    item5 = new ViewItem(activity.getString(R.string.flashlight), "SystemIcon", "widget_flash", "launcher_flash", true, false, settings.cellX, settings.flashCellY, mainActivity7.viewPager.getCurrentItem());
                    ((MainActivity)activity).addDesktopItem(item5, -1, null);
                } else {
                    mainActivity7 = (MainActivity)activity;
                    item5 = new ViewItem(activity.getString(R.string.flashlight), "SystemIcon", "widget_flash", "launcher_flash", mainActivity7.viewPager.getCurrentItem());
                    ((MainActivity)activity).addDesktopItem(item5, -1, null);
                }
            }

            MainActivity mainActivity8;
            ViewItem viewItem2;

            if (addBooster) {


                if (LauncherPreferences.getPackageNameSetting(activity) != null) {
                    mainActivity8 = (MainActivity)activity;
                    // The booster shortcut is positioned with settings.boosterCellY when a package
                    // name setting exists.
                    viewItem2 = new ViewItem(activity.getString(R.string.booster), "SystemIcon", "widget_booster", "launcher_booster", true, false, settings.cellX, settings.boosterCellY, mainActivity8.viewPager.getCurrentItem());
                    ((MainActivity)activity).addDesktopItem(viewItem2, -1, null);
                } else {
                    mainActivity8 = (MainActivity)activity;
                    viewItem2 = new ViewItem(activity.getString(R.string.booster), "SystemIcon", "widget_booster", "launcher_booster", mainActivity8.viewPager.getCurrentItem());
                    ((MainActivity)activity).addDesktopItem(viewItem2, -1, null);
                }
            }

            MainActivity mainActivity9;
            ViewItem viewItem3;

            if (addSpinWheel) {
                if (LauncherPreferences.getPackageNameSetting(activity) != null) {
                    mainActivity9 = (MainActivity)activity;
                    // The spin wheel shortcut is positioned with settings.spinWheelCellY when a
                    // package name setting exists.
                    viewItem3 = new ViewItem(activity.getString(R.string.spin_wheel), "SystemIcon", "widget_spin_wheel", "launcher_spin_wheel", true, false, settings.cellX, settings.spinWheelCellY, mainActivity9.viewPager.getCurrentItem());
                    ((MainActivity)activity).addDesktopItem(viewItem3, -1, null);
                } else {
                    mainActivity9 = (MainActivity)activity;
                    viewItem3 = new ViewItem(activity.getString(R.string.spin_wheel), "SystemIcon", "widget_spin_wheel", "launcher_spin_wheel", mainActivity9.viewPager.getCurrentItem());
                    ((MainActivity)activity).addDesktopItem(viewItem3, -1, null);
                }
            }

            MainActivity mainActivity10;
            ViewItem viewItem4;

            if (addDailyCheckin) {
                if (LauncherPreferences.getPackageNameSetting(activity) != null) {
                    mainActivity10 = (MainActivity)activity;
                    // The daily check-in shortcut is positioned with settings.dailyCheckinCellY
                    // when a package name setting exists.
                    viewItem4 = new ViewItem(activity.getString(R.string.daily_checkin_title), "SystemIcon", "widget_daily_check", "launcher_daily_checkin", true, false, settings.cellX, settings.dailyCheckinCellY, mainActivity10.viewPager.getCurrentItem());
                    ((MainActivity)activity).addDesktopItem(viewItem4, -1, null);
                } else {
                    mainActivity10 = (MainActivity)activity;
                    viewItem4 = new ViewItem(activity.getString(R.string.daily_checkin_title), "SystemIcon", "widget_daily_check", "launcher_daily_checkin", mainActivity10.viewPager.getCurrentItem());
                    ((MainActivity)activity).addDesktopItem(viewItem4, -1, null);
                }
            }

            // The dialog is dismissed only on this path, after every removal and addition has been
            // issued. The limit path below returns without calling it.
            StorageUtils.dismissDialog(dialog);
            return;
        }

        // When the activity is finishing or destroyed, the limit message is dropped and the method
        // returns without any other effect.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // This is reached only when remainingSlots is negative. No checkbox is read and no
        // shortcut is changed.
        ToastMaker.makeText(activity, activity.getString(R.string.shortcut_limit), 1).show();
    }
}
