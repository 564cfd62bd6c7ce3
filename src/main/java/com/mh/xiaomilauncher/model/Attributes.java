package com.mh.xiaomilauncher.model;

/**
 * What the PIN dialog needs to open or change one app: its key, shown name, package and activity.
 */
public class Attributes {
    public String userId, name, pkg, infoName;
    public boolean isApp, isHidden, isLocked, isCurrentUser;

    public Attributes(String userId, String name, boolean isApp, String pkg, String infoName,
                      boolean isHidden, boolean isLocked, boolean isCurrentUser) {
        this.userId = userId;
        this.name = name;
        this.isApp = isApp;
        this.pkg = pkg;
        this.infoName = infoName;
        this.isHidden = isHidden;
        this.isLocked = isLocked;
        this.isCurrentUser = isCurrentUser;
    }
}
