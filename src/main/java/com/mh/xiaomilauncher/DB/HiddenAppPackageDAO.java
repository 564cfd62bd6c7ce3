/*
 * Adds, lists and removes hidden-app rows. A single row is removed only when both its package and
 * its user flag match, while deleteAll empties the whole list.
 */
package com.mh.xiaomilauncher.DB;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Room generates the implementation. The apps hidden from the app list.
 */
@Dao
public interface HiddenAppPackageDAO {
    @Insert
    void insert(HiddenAppPackageTable... value);

    @Insert
    void bulkInsert(List<HiddenAppPackageTable> value);

    /**
     * A null pkg deletes nothing, since Package = NULL is never true in SQL.
     */
    @Query("DELETE FROM HiddenAppPackageTable WHERE Package = :pkg AND isCurrentUser = :isCurrentUser")
    void deleteItem(String pkg, boolean isCurrentUser);

    @Query("DELETE FROM HiddenAppPackageTable")
    void deleteAll();

    @Query("SELECT * FROM HiddenAppPackageTable")
    List<HiddenAppPackageTable> getAll();
}
