package unnamed;

// The change-icon cases of LauncherActionRunnable (4: check a theme or icon pack is applied, 5: the icon picker),
// kept verbatim but out of the build: the picker is a whole subsystem no file shows (IconPickerDialogBuilder's
// dialog over ThemeIconAdapter's view type 0, IconPickerCallback's pick, ChangeIconState, CheckinEndTask 12,
// IconThemeHelper.getThemeSource, the ChangeAppIcon model); 4 alone would post a kind 5 that runs nothing; the
// built item menu has no change-icon row.

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.ChangeAppIcon;

import desktop.Entity.ViewItem;

import java.util.ArrayList;

final class LauncherActionRunnablePending {
    public final byte action;
    public final ActionHolder holder;

    LauncherActionRunnablePending(ActionHolder holder, byte action) {
        this.action = action;
        this.holder = holder;
    }

    public final void run() {
        switch (action) {
            case 4:
                MainActivity activity = (MainActivity) holder.context;
                if ((PreferenceHelper.getStoredPackageName(activity) != null &&
                        !activity.getPackageName().equals(PreferenceHelper.getStoredPackageName(activity)) &&
                        !activity.pendingIcons.isEmpty()) ||
                        IconThemeHelper.getThemeSource(activity) != null) {
                    LauncherActionRunnable showThemeIcons = new LauncherActionRunnable(holder, (byte) 5);
                    ChangeIconAction.CHANGE_ICON.execute(activity, showThemeIcons);
                } else {
                    GridMath.showMessage(activity, R.string.apply_theme_first, activity, Toast.LENGTH_LONG);
                }
                break;
            case 5:
            default:
                MainActivity pickerActivity = (MainActivity) holder.context;
                ChangeIconState iconState = new ChangeIconState(pickerActivity, (ViewItem) holder.item);

                boolean fromTheme = IconThemeHelper.getThemeSource(pickerActivity) != null;

                String packList;

                if (fromTheme) {
                    SharedPreferences prefs = pickerActivity.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
                    packList = prefs.getString("local_launcher_theme_icons", "");
                } else {
                    SharedPreferences curPrefs = PrefsHelper.getPreferences(pickerActivity.getApplicationContext());
                    packList = curPrefs.getString("launcher_icon_pack", "");
                }

                if (!packList.isEmpty()) {

                    iconState.icons = new ArrayList<ChangeAppIcon>();
                    String[] icons = packList.split(",");

                    for (String icon : icons) {
                        if (fromTheme) {
                            if (!icon.trim().isEmpty()) {
                                ((ArrayList<ChangeAppIcon>) iconState.icons).add(new ChangeAppIcon(icon.trim(), 0));
                            }
                        } else {
                            String curIconPack = (String) iconState.iconPackage;
                            if (curIconPack != null && !curIconPack.isEmpty()) {
                                try {
                                    Resources resources = (Resources) iconState.resources;
                                    if (resources == null) {
                                        PackageManager packageManager = pickerActivity.getPackageManager();
                                        iconState.resources = packageManager.getResourcesForApplication(curIconPack);
                                    }

                                    int res = ((Resources) iconState.resources).getIdentifier(icon,
                                            "drawable",
                                            curIconPack);
                                    if (res > 0x0) {
                                        ((ArrayList<ChangeAppIcon>) iconState.icons).add(new ChangeAppIcon(icon, res));
                                    }

                                } catch (PackageManager.NameNotFoundException e) {
                                    AppLog.logError("ChangeAppIconDialog", e);
                                }
                            }
                        }
                    }

                    ArrayList<IconPickerItem> items = new ArrayList<>();

                    for (int i = 0x0; i < ((ArrayList) iconState.icons).size(); i++) {
                        ChangeAppIcon proto3 = ((ArrayList<ChangeAppIcon>) iconState.icons).get(i);
                        int id = proto3.resId;
                        String name = proto3.themResIdName;
                        if (id == 0) {
                            items.add(new IconPickerItem(0, 0x0, i, name, name));
                        } else {
                            items.add(new IconPickerItem(0, id, i, name, null));
                        }
                    }

                    IconPickerCallback callback = new IconPickerCallback(iconState, fromTheme);
                    IconPickerDialogBuilder builder = new IconPickerDialogBuilder(pickerActivity, items, callback);
                    Dialog dialog = (Dialog) builder.dialog;

                    CheckinEndTask endTask = new CheckinEndTask(iconState, (byte) 12);
                    dialog.setOnDismissListener(new DismissListener(endTask, (byte) 2));

                    if (!pickerActivity.isFinishing() && !pickerActivity.isDestroyed()) {
                        dialog.show();
                        Analytics.logEvent("icon_picker");
                    }

                } else if (!pickerActivity.isFinishing() && !pickerActivity.isDestroyed()) {
                    ToastMaker.makeText(pickerActivity, R.string.apply_theme_again, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
