package com.mh.xiaomilauncher.model;

import android.content.pm.LauncherActivityInfo;

import com.mh.xiaomilauncher.handler.UserHandle;
import com.mh.xiaomilauncher.interfaces.Item;

/**
 * One launchable activity in the app lists (start menu / drawer). userId is the per-profile key
 * "(none)://pkg/activity" (with the profile serial for other users); rename is the user's label.
 */
public class AppDetail implements Item {
    public int mID;
    public String userId, label, rename, pkg, activityInfoName;
    public boolean isHidden, isLocked, isCurrentUser = true, isSelected, isSorted;
    public int pageNo;

    public AppDetail() {
    }

    public AppDetail(int mID, String userId, String label, String pkg, String activityInfoName,
                     boolean isHidden, boolean isLocked, boolean isCurrentUser, int pageNo) {
        this.mID = mID;
        this.userId = userId;
        this.label = label;
        this.pkg = pkg;
        this.activityInfoName = activityInfoName;
        this.isHidden = isHidden;
        this.isLocked = isLocked;
        this.isCurrentUser = isCurrentUser;
        this.pageNo = pageNo;
    }

    /** The list row for one launchable activity of the given profile. */
    public static AppDetail of(UserHandle userHandle, LauncherActivityInfo info) {
        AppDetail app = new AppDetail();
        app.pkg = info.getApplicationInfo().packageName;
        app.userId = userHandle.addUserSuffixToString("(none)://" + app.pkg + "/" + info.getName(), '/');
        app.label = info.getLabel().toString();
        app.activityInfoName = info.getName();
        app.isCurrentUser = userHandle.isCurrentUser();
        return app;
    }

    /** A row with no package is an A-Z section header. */
    @Override
    public boolean isSection() {
        return pkg == null;
    }
}
