/*
 * Room entity whose fields map one to one onto the columns of ThemeInfoTable; the generated DAO
 * reads and writes them through these getters and setters.
 */
package com.mh.xiaomilauncher.DB;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ThemeInfoTable {
    /**
     * An id left at 0 is turned into NULL by the insert statement, so SQLite assigns the key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int drawableID;
    private String pkgName;
    private String info;
    private int bg_id;
    private String iconName;

    public int getBg_id() {
        return bg_id;
    }

    public int getDrawableID() {
        return drawableID;
    }

    public String getIconName() {
        return iconName;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setBg_id(int bg_id) {
        this.bg_id = bg_id;
    }

    public void setDrawableID(int drawableID) {
        this.drawableID = drawableID;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    /**
     * Sets every field except id, so an object filled this way still has id 0 and is given a
     * generated key on insert.
     */
    public void setThemeInfo(int dID, String pName, String info, int bg_id, String iconName) {

        this.drawableID = dID;
        this.pkgName = pName;
        this.info = info;
        this.bg_id = bg_id;
        this.iconName = iconName;
    }


}
