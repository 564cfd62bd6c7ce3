/*
 * Adds, lists and removes the theme rows in ThemeInfoTable; nothing here updates a row or fetches
 * a single theme.
 */
package com.mh.xiaomilauncher.DB;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Room generates the implementation. The installed themes.
 */
@Dao
public interface ThemeInfoDAO {
    @Insert
    void insert(ThemeInfoTable... themeTable);

    @Insert
    void bulkInsert(List<ThemeInfoTable> themes);

    @Query("SELECT * FROM ThemeInfoTable")
    List<ThemeInfoTable> getAll();

    /**
     * Removes every row with that package name, not just one.
     */
    @Query("DELETE FROM ThemeInfoTable WHERE pkgName = :pkgName")
    void deleteItem(String pkgName);

    @Query("DELETE FROM ThemeInfoTable")
    void deleteAll();
}
