package com.mh.xiaomilauncher.model;

/**
 * One icon offered by the change-icon picker (LauncherActionRunnable 5): a theme icon by its resource name (resId 0)
 * or an icon pack's drawable by its id and name.
 */
public class ChangeAppIcon {
    public String themResIdName;
    public int resId;

    public ChangeAppIcon(String themResIdName, int resId) {
        this.themResIdName = themResIdName;
        this.resId = resId;
    }
}
