/*
 * Maintains the taskbar's pinned apps. Rows are looked up or removed by label (Name), by package
 * with user flag, by package with shortcut id, or by package alone. update rewrites a row by its
 * id, and unlockAll clears every lock flag.
 */
package com.mh.xiaomilauncher.DB;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Room generates the implementation. The apps pinned to the taskbar.
 */
@Dao
public interface TaskBarAppDAO {
    @Insert
    void insert(TaskBarAppPackageTable... taskBarAppPackageTableArr);

    @Insert
    void bulkInsert(List<TaskBarAppPackageTable> list);

    @Update
    void update(TaskBarAppPackageTable taskBarAppPackageTable);

    @Query("DELETE FROM TaskBarAppPackageTable")
    void deleteAll();

    @Query("DELETE FROM TaskBarAppPackageTable WHERE Name = :Name")
    void deleteItem(String Name);

    @Query("DELETE FROM TaskBarAppPackageTable WHERE Package = :packageName AND isCurrentUser = :currentUser")
    void deleteItem(String packageName, boolean currentUser);

    @Query("DELETE FROM TaskBarAppPackageTable WHERE Package = :Pkg")
    void deleteItemByPkg(String Pkg);

    /**
     * Compares the Name column: "Camera" and "camera" both match a row named "CAMERA". SQLite's
     * LOWER folds only ASCII letters.
     */
    @Query("DELETE FROM TaskBarAppPackageTable WHERE LOWER(Name) = LOWER(:packageName)")
    void deleteItemIgnoreCase(String packageName);

    @Query("SELECT * FROM TaskBarAppPackageTable")
    List<TaskBarAppPackageTable> getAll();

    @Query("SELECT * FROM TaskBarAppPackageTable WHERE Package = :packageName AND Info = :infoName")
    TaskBarAppPackageTable getItem(String packageName, String infoName);

    /**
     * Returns all matching rows, possibly none. getSingleItem below applies LIMIT 1 and gives null
     * when nothing matches.
     */
    @Query("SELECT * FROM TaskBarAppPackageTable WHERE Package = :packageName AND isCurrentUser = :currentUser")
    List<TaskBarAppPackageTable> getItem(String packageName, boolean currentUser);

    @Query("SELECT * FROM TaskBarAppPackageTable WHERE Name = :Name")
    TaskBarAppPackageTable getItemByName(String Name);

    @Query("SELECT * FROM TaskBarAppPackageTable WHERE Package = :packageName AND isCurrentUser = :currentUser LIMIT 1")
    TaskBarAppPackageTable getSingleItem(String packageName, boolean currentUser);

    @Query("UPDATE TaskBarAppPackageTable SET isLocked = 0")
    void unlockAll();
}
