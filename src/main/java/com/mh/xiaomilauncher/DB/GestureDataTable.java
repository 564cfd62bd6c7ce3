/*
 * Holds one gesture's saved action as a Room row, which Room reads and writes through the getters
 * and setters. The pkg and infoName fields are stored in the Package and Info columns that
 * GestureDataDAO filters on. The setGestureData overloads build on each other, so a caller can
 * fill three, five or eight fields in one call.
 */
package com.mh.xiaomilauncher.DB;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity: the action saved for one gesture. gestureActionType is "app", "shortcut" or
 * "function"; a function's name is kept in appName and a shortcut's id in infoName.
 */
@Entity
public class GestureDataTable {
    /**
     * autoGenerate makes the column AUTOINCREMENT, so SQLite chooses the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String userId;
    private String gestureName;
    private String appName;
    /**
     * Renaming either column means changing the GestureDataDAO queries that filter on Package and
     * Info, and the CREATE statement in AppDatabase_Impl that validation checks against.
     */
    @ColumnInfo(name = "Package")
    private String pkg;
    @ColumnInfo(name = "Info")
    private String infoName;
    private String gestureActionType;
    private boolean isLocked;
    private boolean isCurrentUser;

    public int getId() { return id; }
    public String getUserId() { return userId; }
    public String getGestureName() { return gestureName; }
    public String getAppName() { return appName; }
    public String getPkg() { return pkg; }
    public String getInfoName() { return infoName; }
    public String getGestureActionType() { return gestureActionType; }
    public boolean isLocked() { return isLocked; }
    public boolean isCurrentUser() { return isCurrentUser; }

    public void setId(int id) { this.id = id; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setGestureName(String gestureName) { this.gestureName = gestureName; }
    public void setAppName(String appName) { this.appName = appName; }
    public void setPkg(String pkg) { this.pkg = pkg; }
    public void setInfoName(String infoName) { this.infoName = infoName; }
    public void setGestureActionType(String gestureActionType) { this.gestureActionType = gestureActionType; }
    public void setLocked(boolean locked) { isLocked = locked; }
    public void setCurrentUser(boolean currentUser) { isCurrentUser = currentUser; }

    /**
     * Sets only these three fields. pkg, infoName, userId and both flags keep what they held, so
     * reusing a row object this way carries over its old package.
     */
    public void setGestureData(String gestureName, String gestureActionType, String appName) {
        this.gestureName = gestureName;
        this.gestureActionType = gestureActionType;
        this.appName = appName;
    }

    public void setGestureData(String gestureName, String gestureActionType, String appName, String pkg, String infoName) {
        setGestureData(gestureName, gestureActionType, appName);
        this.pkg = pkg;
        this.infoName = infoName;
    }

    /**
     * Fills every field except id: the five-argument overload sets the action first, then userId
     * and the two flags are written.
     */
    public void setGestureData(String userId, String gestureName, String gestureActionType, String appName, String pkg,
                               String infoName, boolean isLocked, boolean isCurrentUser) {
        setGestureData(gestureName, gestureActionType, appName, pkg, infoName);
        this.userId = userId;
        this.isLocked = isLocked;
        this.isCurrentUser = isCurrentUser;
    }
}
