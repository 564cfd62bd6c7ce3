/*
 * Performs one launcher action on the ViewItem held by an ActionHolder, chosen by the action byte.
 * Action 0 refreshes the home view, 1 opens the folder rename dialog and 2 removes an item from
 * the home screen. Action 3 uninstalls an app, 4 checks that an icon source is applied, and 5 or
 * any unknown code opens the icon picker. The holder supplies the activity, the item, the home
 * view, the callback and the flags. Action 4 reaches the picker by handing a new action-5 runnable
 * to ChangeIconAction.CHANGE_ICON.
 */
package unnamed;


import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.ChangeAppIcon;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;

import com.mh.xiaomilauncher.dialogs.FolderRenameDialog;
import com.mh.xiaomilauncher.dialogs.LockUnlockDialog;

import desktop.Entity.ViewItem;
import desktop.Interfaces.OnViewItemClickListener;

import java.util.ArrayList;


public final class LauncherActionRunnable implements Runnable {
    public final byte action;
    public final ActionHolder holder;

    public LauncherActionRunnable(ActionHolder holder, byte action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (action) {
            case 3:
                OnViewItemClickListener callback2 = (OnViewItemClickListener) holder.callback;
                AppDetail appDetail1 = new AppDetail(((ViewItem) holder.item).mID, ((ViewItem) holder.item).userId,
                        ((ViewItem) holder.item).label, ((ViewItem) holder.item).pkg,
                        ((ViewItem) holder.item).infoName, ((ViewItem) holder.item).isHidden,
                        ((ViewItem) holder.item).isLocked, ((ViewItem) holder.item).isCurrentUser,
                        ((ViewItem) holder.item).pageNo);

                // An unlocked app is uninstalled at once, with pendingDetail set on the activity
                // before uninstallApp runs. A locked app goes to LockUnlockDialog with the
                // "uninstall_app" action instead.
                if (!((ViewItem) holder.item).isLocked) {
                    ((MainActivity) holder.context).pendingDetail = appDetail1;
                    ((MainActivity) holder.context).uninstallApp(((ViewItem) holder.item).pkg, callback2);
                } else {
                    new LockUnlockDialog((MainActivity) holder.context,
                            appDetail1,
                            -1,
                            "uninstall_app",
                            callback2).showDialog();
                }
                break;
            case 2:
                MainActivity activity1 = (MainActivity) holder.context;
                // A locked item shows the "unlock_app" dialog only when requireUnlock is set;
                // otherwise it falls through to the check below.
                if (((ViewItem) holder.item).isLocked && holder.requireUnlock) {
                    AppDetail appDetail = new AppDetail(((ViewItem) holder.item).mID, ((ViewItem) holder.item).userId,
                            ((ViewItem) holder.item).label, ((ViewItem) holder.item).pkg,
                            ((ViewItem) holder.item).infoName, ((ViewItem) holder.item).isHidden,
                            ((ViewItem) holder.item).isLocked, ((ViewItem) holder.item).isCurrentUser,
                            ((ViewItem) holder.item).pageNo);

                    new LockUnlockDialog(activity1,
                            appDetail,
                            -1, "unlock_app",
                            (OnViewItemClickListener) holder.callback).showDialog();
                } else if ("Hidden Apps".equals(((ViewItem) holder.item).parentFolder) || !PreferenceHelper.isLockHomeLayout(activity1)) {

                    // Reached for an item in the "Hidden Apps" folder or while the home layout is
                    // not locked; otherwise nothing happens. keepOnHome leaves the view in place
                    // while the background work still runs.
                    if (!holder.keepOnHome) {
                        ((HomeScreenView) holder.view).removeItem((ViewItem) holder.item);
                    }

                    // BackgroundRunnable mode 3 runs on a new thread, off the caller's thread.
                    new Thread(new BackgroundRunnable(holder, (byte) 3)).start();
                }
                break;
            case 1:
                FolderRenameDialog task = new FolderRenameDialog((MainActivity) holder.context, (ViewItem) holder.item, (HomeScreenView) holder.view, false);

                task.showDialog();
                break;
            case 0:
                ((HomeScreenView) holder.view).refresh();
                break;
            case 4:
                MainActivity activity = (MainActivity) holder.context;
                // An icon source counts as applied in two cases. One is a stored package name that
                // differs from this app's own package, with entries loaded in iconPackEntries. The
                // other is a set local theme pack id. Otherwise a long toast asks the user to
                // apply a theme first.
                if ((PreferenceHelper.getStoredPackageName(activity) != null &&
                        !activity.getPackageName().equals(PreferenceHelper.getStoredPackageName(activity)) &&
                        !activity.iconPackEntries.isEmpty()) ||
                        LocalThemeIconCache.getAppliedPackId(activity) != null) {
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

                // A local theme pack takes precedence. Its icon names come from
                // "local_launcher_theme_icons" in "theme_prefs"; otherwise they come from
                // "launcher_icon_pack" in the app's preferences.
                boolean fromTheme = LocalThemeIconCache.getAppliedPackId(pickerActivity) != null;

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
                    // The list is comma-separated. Theme names are trimmed, blanks are skipped,
                    // and each gets resource id 0. Icon pack names are looked up untrimmed, so "a,
                    // b" yields the theme names "a" and "b" but the pack lookups "a" and " b".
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
                                    // The pack's Resources are loaded on the first icon and cached
                                    // on iconState. After a NameNotFoundException they stay null,
                                    // so the next icon retries the load. With no iconPackage, no
                                    // pack icons are added.
                                    if (resources == null) {
                                        PackageManager packageManager = pickerActivity.getPackageManager();
                                        iconState.resources = packageManager.getResourcesForApplication(curIconPack);
                                    }

                                    int res = ((Resources) iconState.resources).getIdentifier(icon,
                                            "drawable",
                                            curIconPack);
                                    // getIdentifier returns 0 for a name the pack lacks, so such
                                    // names are dropped.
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
                        // Theme icons have no resource id and are shown by name, passed twice;
                        // pack icons carry their id and no name. i records each entry's position
                        // in iconState.icons.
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

                    // A dialog window cannot be attached to a finishing or destroyed activity. The
                    // dialog is therefore built but only shown, and logged as "icon_picker", while
                    // the activity is alive.
                    if (!pickerActivity.isFinishing() && !pickerActivity.isDestroyed()) {
                        dialog.show();
                        Analytics.logEvent("icon_picker");
                    }

                } else if (!pickerActivity.isFinishing() && !pickerActivity.isDestroyed()) {
                    // An empty list means nothing was saved for the applied source, so the user is
                    // asked to apply the theme again.
                    ToastMaker.makeText(pickerActivity, R.string.apply_theme_again, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
