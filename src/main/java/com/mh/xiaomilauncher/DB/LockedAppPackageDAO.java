/*
 * Adds, lists and removes locked-app rows, all implemented in LockedAppPackageDAO_Impl. deleteItem
 * needs both the package and the user flag to match, and deleteAll clears the table.
 */
package com.mh.xiaomilauncher.DB;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Room generates the implementation. The apps locked behind the PIN.
 */
@Dao
public interface LockedAppPackageDAO {
    @Insert
    void insert(LockedAppPackageTable... value);

    /**
     * The whole list is inserted inside one transaction.
     */
    @Insert
    void bulkInsert(List<LockedAppPackageTable> value);

    @Query("DELETE FROM LockedAppPackageTable WHERE Package = :pkg AND isCurrentUser = :isCurrentUser")
    void deleteItem(String pkg, boolean isCurrentUser);

    @Query("DELETE FROM LockedAppPackageTable")
    void deleteAll();

    @Query("SELECT * FROM LockedAppPackageTable")
    List<LockedAppPackageTable> getAll();
}
