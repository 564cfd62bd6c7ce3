package com.mh.xiaomilauncher.model;

import android.content.pm.ShortcutInfo;

import java.util.List;

/** An app and the shortcuts it publishes, one row of the gesture Shortcuts tab. */
public class AppShortcutsObj {
    public AppDetail appDetail;
    public List<ShortcutInfo> shortcutInfoList;

    public AppShortcutsObj(AppDetail appDetail, List<ShortcutInfo> shortcutInfoList) {
        this.appDetail = appDetail;
        this.shortcutInfoList = shortcutInfoList;
    }
}
