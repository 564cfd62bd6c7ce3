/*
 * Columns take the field names as written, so renaming a field such as themResIdName also renames
 * its column. That change must be matched in the CREATE statement in AppDatabase_Impl, which
 * schema validation compares against.
 */
package com.mh.xiaomilauncher.DB;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room entity: the theme icon (package and resource name) chosen for one home icon label.
 */
@Entity
public class ThemeAppIconsTable {
    /**
     * autoGenerate lets SQLite choose the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String themePkg;
    private String themResIdName;
    private String label;
    private String type;

    public int getId() { return id; }
    public String getThemePkg() { return themePkg; }
    public String getThemResIdName() { return themResIdName; }
    public String getLabel() { return label; }
    public String getType() { return type; }

    public void setId(int id) { this.id = id; }
    public void setThemePkg(String themePkg) { this.themePkg = themePkg; }
    public void setThemResIdName(String themResIdName) { this.themResIdName = themResIdName; }
    public void setLabel(String label) { this.label = label; }
    public void setType(String type) { this.type = type; }
}
