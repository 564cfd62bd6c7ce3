/*
 * Maps one hidden app to a Room row. The name and pkg fields sit in the Name and Package columns
 * that HiddenAppPackageDAO filters on, and isCurrentUser is stored as 0 or 1.
 */
package com.mh.xiaomilauncher.DB;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity: one hidden app, by label (Name), package and user.
 */
@Entity
public class HiddenAppPackageTable {
    /**
     * autoGenerate lets SQLite choose the id when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "Name")
    private String name;
    @ColumnInfo(name = "Package")
    private String pkg;
    private boolean isCurrentUser;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getPkg() { return pkg; }
    public boolean isCurrentUser() { return isCurrentUser; }

    public void setId(int id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setPkg(String pkg) { this.pkg = pkg; }
    public void setCurrentUser(boolean currentUser) { isCurrentUser = currentUser; }
}
