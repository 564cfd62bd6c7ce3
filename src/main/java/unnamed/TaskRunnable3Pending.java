package unnamed;

// Cases of TaskRunnable3.run(), kept verbatim but out of the build (on the exclusion list): lambdas of other
// areas and tools that need classes still missing. Split by the tools (voice recorder) so that its ticker (case 4) can build.
// Bring a case back into TaskRunnable3 once it compiles. Case 22 (appcompat Toolbar) moved to AppcompatInternals.
// The default and 5, 7, 9, 12, 13, 16, 21, 27 came back (toolsP2); 10/11 are ViewPagerThemeFragment's (a copy of AppsFragment).

import CustomTextClock.TextClock;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.util.TouchSensitiveImageView;
import desktop.CustomViews.TopViewDrawing;
import desktop.widgets.SafeAnalogClock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.json.JSONArray;

final class TaskRunnable3Pending {
    void run(Object target, byte id) {
    switch (id) {
    case 10: {
      // Runs on the UI thread after id 11 finishes loading; the target is that id 11 runnable,
      // hence the double unwrap.
      ViewPagerThemeFragment fragment = (ViewPagerThemeFragment)((TaskRunnable3)this.target).target;
      ((RecyclerView)fragment.binding.recyclerView).setLayoutManager(new LinearLayoutManager(fragment.viewModel));
      if (!fragment.pending.isEmpty()) fragment.pending.clear();
      for (int i = 0; i < fragment.allApps.size(); i++)
        new AppDetailLoader(fragment.viewModel, ((AppDetail)fragment.allApps.get(i)).pkg, (UserProfileKey)fragment.unusedCache.get(((AppDetail)fragment.allApps.get(i)).userId), new AlertDialogBuilder2(this, i, (byte)13)).execute(new Void[0]);
      fragment.adapter = new AppListAdapter(fragment.viewModel, fragment.pending, fragment.unusedCache, fragment.appsByKey, (byte)2);
      ((RecyclerView)fragment.binding.recyclerView).setAdapter(fragment.adapter);
      Interpolators.runLayoutAnimation((RecyclerView)fragment.binding.recyclerView, R.anim.w11_layout_anim_list);
      return;
    }
    case 11: {
      ViewPagerThemeFragment fragment = (ViewPagerThemeFragment)this.target;
      fragment.lockedApps = FileExplorerApp.getDatabase().lockedAppPackageDAO().getLockedApps();
      fragment.hiddenApps = FileExplorerApp.getDatabase().hiddenAppPackageDAO().getHiddenApps();
      fragment.hidingEnabled = LauncherPreferences.isShowHiddenApp(fragment.viewModel);
      HashMap appsByKey = fragment.appsByKey;
      HashMap profilesByKey = fragment.unusedCache;
      try {
        fragment.viewModel.getPackageManager();
        // Clears all lists and maps first so a reload never duplicates entries.
        if (fragment.allApps != null) fragment.allApps.clear(); else fragment.allApps = new ArrayList();
        if (!profilesByKey.isEmpty()) profilesByKey.clear();
        if (!appsByKey.isEmpty()) appsByKey.clear();
        UserManager userManager = (UserManager)fragment.viewModel.getSystemService("user");
        LauncherApps launcherApps = (LauncherApps)fragment.viewModel.getSystemService("launcherapps");
        if (userManager != null) {
          for (UserHandle userHandle : userManager.getUserProfiles()) {
            UserProfileKey profileKey = new UserProfileKey(userManager.getSerialNumberForUser(userHandle), userHandle);
            if (launcherApps != null) {
              for (LauncherActivityInfo activityInfo : launcherApps.getActivityList(null, userHandle)) {
                ApplicationInfo applicationInfo = activityInfo.getApplicationInfo();
                // The key joins the user profile with package and activity name, so one app in two
                // profiles gets two entries.
                String key = profileKey.toKey("(none)://" + applicationInfo.packageName + "/" + activityInfo.getName());
                AppDetail appDetail = new AppDetail();
                appDetail.pkg = applicationInfo.packageName;
                appDetail.label = activityInfo.getLabel().toString();
                appDetail.activityInfoName = activityInfo.getName();
                appDetail.userId = key;
                appDetail.isSorted = false;
                appDetail.isCurrentUser = profileKey.isCurrentUser();
                profilesByKey.put(key, profileKey);
                fragment.addApp(appDetail);
              }
            }
          }
        }
      }
      catch (Exception e) {
        // A failure is only logged; whatever was collected is still sorted and shown.
        ErrorLogger.log("ShortcutsFragment", e);
      }
      ArrayList sortedApps = FileUtils3.sortedCopy(fragment.allApps);
      fragment.allApps.clear();
      fragment.allApps.addAll(sortedApps);
      fragment.viewModel.runOnUiThread(new TaskRunnable3(this, (byte)10));
      return;
    }
    }
    }
}
