/*
 * Maps one pinned taskbar app to a Room row. The name, pkg and infoName fields live in the Name,
 * Package and Info columns that TaskBarAppDAO filters on, while appName and userId are stored
 * under their own names. The booleans are kept as integers, which is why unlockAll can set
 * isLocked to 0 directly.
 */
package com.mh.xiaomilauncher.DB;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity: one app pinned to the taskbar.
 */
@Entity
public class TaskBarAppPackageTable {
    /**
     * autoGenerate lets SQLite choose the id, and TaskBarAppDAO.update relies on it to find the
     * row.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String userId;
    @ColumnInfo(name = "Name")
    private String name;
    @ColumnInfo(name = "Package")
    private String pkg;
    @ColumnInfo(name = "Info")
    private String infoName;
    private String appName;
    private boolean isLocked;
    private boolean isCurrentUser;

    public int getId() { return id; }
    public String getUserId() { return userId; }
    public String getName() { return name; }
    public String getPkg() { return pkg; }
    public String getInfoName() { return infoName; }
    public String getAppName() { return appName; }
    public boolean isLocked() { return isLocked; }
    public boolean isCurrentUser() { return isCurrentUser; }

    public void setId(int id) { this.id = id; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setName(String name) { this.name = name; }
    public void setPkg(String pkg) { this.pkg = pkg; }
    public void setInfoName(String infoName) { this.infoName = infoName; }
    public void setAppName(String appName) { this.appName = appName; }
    public void setLocked(boolean locked) { isLocked = locked; }
    public void setCurrentUser(boolean currentUser) { isCurrentUser = currentUser; }
}
