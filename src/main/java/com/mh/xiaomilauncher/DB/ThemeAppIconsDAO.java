/*
 * Declares the database access methods for ThemeAppIconsTable rows: inserting one or many, reading
 * all rows or those with a given packageName, deleting rows by Name, and clearing the table, with
 * Room supplying the implementation.
 */
package com.mh.xiaomilauncher.DB;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ThemeAppIconsDAO {
    @Insert
    void insert(ThemeAppIconsTable... themeAppIconsTables);

    @Insert
    void bulkInsert(List<ThemeAppIconsTable> themeAppIconsTables);

    @Query("SELECT * FROM ThemeAppIconsTable")
    List<ThemeAppIconsTable> getAll();

    @Query("SELECT * FROM ThemeAppIconsTable WHERE packageName = :pkgName")
    List<ThemeAppIconsTable> getItem(String pkgName);

    @Query("DELETE FROM ThemeAppIconsTable WHERE Name = :Name")
    void deleteItem(String Name);

    @Query("DELETE FROM ThemeAppIconsTable")
    void deleteAll();
}
