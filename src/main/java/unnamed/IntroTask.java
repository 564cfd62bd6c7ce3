/*
 * Runs one of several intro jobs chosen by the action byte, against the IntroActivity passed in,
 * whose fields it reads and writes directly. The load job reads the theme XML, the installed apps
 * and the storage figures, then builds two preview lists and hands them to a BackgroundTask2
 * together with the storage text. The permission jobs return early when the permissions are
 * already granted, and otherwise request them under their own request code. The cycle job advances
 * selectedIndex, redraws the preview and posts itself again, so it keeps running until
 * cyclePending is cleared or previewView becomes null.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.format.Formatter;
import android.util.Log;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.google.gson.Gson;
import com.mh.xiaomilauncher.model.LauncherParam;
import com.mh.xiaomilauncher.util.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

/**
 * Action 0 reads the theme and app data and hands the results to runOnUiThread. Actions 1 and 2
 * request media or storage and notification permissions, and any other action requests the extra
 * permissions (location). Action 4 is the customize preview's cycle step.
 */
public final class IntroTask implements Runnable {
    /**
     * Selects the branch of run; it is fixed for the task's lifetime, so a reposted task keeps
     * repeating the same job.
     */
    public final byte action;
    public final IntroActivity activity;

    public IntroTask(IntroActivity introActivity, byte action) {
        this.action = action;
        this.activity = introActivity;
    }

    @Override
    public final void run() {
        byte b = this.action;
        Activity introActivity = this.activity;
        switch (b) {
            case 0: {
                IntroActivity introActivity2 = this.activity;
                String str = null;
                String str2 = null;
                XmlResourceParser xmlResourceParser = null;
                try {
                    xmlResourceParser = introActivity2.getResources().getXml(R.xml.appfilter);
                    int next;
                    // In XmlPullParser terms, 1 is END_DOCUMENT and 2 is START_TAG, so the loop
                    // looks at each opening tag until the document ends.
                    while ((next = xmlResourceParser.next()) != 1) {
                        if (next == 2) {
                            String name = xmlResourceParser.getName();
                            if ("params".equals(name)) {
                                // Each params tag with a value overwrites str2, so the last one in
                                // the file wins.
                                String attributeValue = xmlResourceParser.getAttributeValue(null, "launcher_params");
                                if (attributeValue != null) {
                                    str2 = attributeValue;
                                }
                            } else if ("item".equals(name) || "icon".equals(name)) {
                                String attributeValue2 = xmlResourceParser.getAttributeValue(null, "component");
                                String attributeValue3 = xmlResourceParser.getAttributeValue(null, "drawable");
                                // An item or icon entry needs both the component and the drawable
                                // attribute; an entry missing either one is skipped.
                                if (attributeValue2 != null && attributeValue3 != null) {
                                    introActivity2.iconOverrides.add(new String[]{attributeValue2, attributeValue3});
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse failure stops the walk but keeps the overrides and params already
                    // read.
                    Log.w("IntroActivity", "Could not read the theme: " + e.getMessage());
                } finally {
                    if (xmlResourceParser != null) {
                        xmlResourceParser.close();
                    }
                }
                try {
                    // A missing params tag, a null parse result or invalid JSON all leave
                    // iconSizeFactor at 0.0f.
                    LauncherParam launcherParam = str2 == null ? null : new Gson().fromJson(str2, LauncherParam.class);
                    introActivity2.iconSizeFactor = launcherParam != null ? launcherParam.icon_size_factor : 0.0f;
                } catch (Exception unused) {
                    introActivity2.iconSizeFactor = 0.0f;
                }
                Drawable drawableNamedResource = introActivity2.getDrawable(R.drawable.blank);
                Drawable drawable = drawableNamedResource == null ? null : IntroActivity.resizeDrawable(drawableNamedResource, introActivity2.dp(63));
                introActivity2.blankIcon = drawable;
                ArrayList arrayList = new ArrayList();
                // The strings "user" and "launcherapps" are the UserManager and LauncherApps
                // service names; if either service is missing, the app list stays empty.
                UserManager userManager = (UserManager) introActivity2.getSystemService("user");
                LauncherApps launcherApps = (LauncherApps) introActivity2.getSystemService("launcherapps");
                if (userManager != null && launcherApps != null) {
                    try {
                        // Gathers launcher activities from every user profile; if a call fails
                        // midway, the apps already collected are kept.
                        for (UserHandle userHandle : userManager.getUserProfiles()) {
                            arrayList.addAll(launcherApps.getActivityList(null, userHandle));
                        }
                    } catch (Exception e3) {
                        Log.w("IntroActivity", "Could not read the installed apps: " + e3.getMessage());
                    }
                }
                // The sort works on a copy, so arrayList keeps its original order for the folder
                // and pinned-app lookups below.
                ArrayList arrayList2 = new ArrayList(arrayList);
                Collections.sort(arrayList2, new ObjectComparator((byte) 26));
                // The custom drawer order (AppListFilter over the hidden list) is not in the build
                // yet, so the preview drawer stays in label order.
                ArrayList arrayList3 = new ArrayList(28);
                // Stops at 28 previews or at the end of the list, and an app whose icon fails to
                // load takes no slot; for example, 30 apps with 3 null icons give 27 previews.
                for (int i2 = 0; i2 < arrayList2.size() && arrayList3.size() < 28; i2++) {
                    Bitmap bitmap = introActivity2.loadAppIcon((LauncherActivityInfo) arrayList2.get(i2), introActivity2.dp(35));
                    if (bitmap != null) {
                        arrayList3.add(new PreviewItem(new BitmapDrawable(introActivity2.getResources(), bitmap), ((LauncherActivityInfo) arrayList2.get(i2)).getLabel(), null, null, null, null));
                    }
                }
                ArrayList arrayList4 = new ArrayList(14);
                int i3 = introActivity2.dp(63);
                // The folders, shortcuts and pinned apps share one 63 dp icon size, and the
                // folders match their package lists against the unsorted app list.
                introActivity2.addFolderItem(arrayList4, arrayList, R.string.games, Constants.games, i3);
                introActivity2.addFolderItem(arrayList4, arrayList, R.string.google_apps, Constants.google_apps, i3);
                introActivity2.addFolderItem(arrayList4, arrayList, R.string.social_media, Constants.social_media, i3);
                introActivity2.addResourceItem(R.drawable.recycle_bin, R.string.recycle_bin, i3, arrayList4);
                introActivity2.addResourceItem(R.drawable.launcher_customise, R.string.customize, i3, arrayList4);
                HashSet hashSet = new HashSet();
                String[][] pinnedApps = IntroActivity.quickAppPackages;
                // Reads the first three rows of quickAppPackages, so that table needs at least
                // three rows; column 0 is the package to look up and column 1 is passed to
                // buildPreviewItem, and a package that is not installed is skipped.
                for (int i4 = 0; i4 < 3; i4++) {
                    String[] strArr = pinnedApps[i4];
                    LauncherActivityInfo info = IntroActivity.findActivity(strArr[0], arrayList);
                    PreviewItem entry = info == null ? null : introActivity2.buildPreviewItem(info, strArr[1], i3);
                    if (entry != null) {
                        arrayList4.add(entry);
                        // Records each package that was actually pinned.
                        hashSet.add(strArr[0]);
                    }
                }
                // The popular-apps fill (AppGroups.POPULAR_PACKAGES) has no package list in the
                // project yet, so only the folders, shortcuts and pinned apps are shown.
                try {
                    long blockCountLong = StorageUtils.getTotalBytes();
                    // The used figure is total minus available; for example, 64,000,000,000 total
                    // and 20,000,000,000 available give 44,000,000,000 used. A zero total or a
                    // failure leaves str null.
                    if (blockCountLong > 0) {
                        str = introActivity2.getString(R.string.hfm_used_of, Formatter.formatFileSize(introActivity2, blockCountLong - StorageUtils.getAvailableBytes()), Formatter.formatFileSize(introActivity2, blockCountLong));
                    }
                } catch (Exception unused2) {
                }
                // Posts the results to the UI thread through runOnUiThread, so the views are built
                // there from the finished lists.
                introActivity2.runOnUiThread(new BackgroundTask2(introActivity2, arrayList3, arrayList4, str, (byte) 19));
                return;
            }
            case 1: {
                // From API 33 the media permissions are checked instead of the storage permission.
                String[] strArr3 = Build.VERSION.SDK_INT >= 33 ? MainActivity.MEDIA_PERMISSIONS : MainActivity.STORAGE_PERMISSION;
                if (PermissionChecker.hasPermissions(introActivity, strArr3)) {
                    return;
                }
                // Each job has its own request code (6101, 6102, 6103), which keeps the three
                // requests apart when their results come back.
                introActivity.requestPermissions(Build.VERSION.SDK_INT >= 33 ? MainActivity.MEDIA_PERMISSIONS : MainActivity.STORAGE_PERMISSION, 6101);
                return;
            }
            case 4: {
                // The customize preview's cycle: every 1.6 s the next of the five looks, wrapping
                // after the fifth. Stops once the cycle is no longer pending or the view is gone.
                IntroActivity intro = this.activity;
                android.view.View currentSlide = intro.previewView;
                if (!intro.cyclePending || currentSlide == null) {
                    return;
                }
                // For example, index 4 becomes (4 + 1) % 5 = 0.
                intro.selectedIndex = (intro.selectedIndex + 1) % 5;
                intro.refreshPreview(currentSlide, true);
                // The task posts itself again on the preview view, so clearing cyclePending takes
                // effect at the next 1.6 s tick.
                currentSlide.postDelayed(this, 1600);
                return;
            }
            case 2: {
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older
                // versions this job does nothing.
                if (Build.VERSION.SDK_INT >= 33) {
                    String[] strArr7 = {"android.permission.POST_NOTIFICATIONS"};
                    if (PermissionChecker.hasPermissions(introActivity, strArr7)) {
                        return;
                    }
                    introActivity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 6102);
                    return;
                }
                return;
            }
            default: {
                // Action 3 and any unlisted action fall through to the location request.
                String[] strArr8 = MainActivity.locationPermissions;
                if (PermissionChecker.hasPermissions(introActivity, strArr8)) {
                    return;
                }
                introActivity.requestPermissions(strArr8, 6103);
                return;
            }
        }
    }

}
