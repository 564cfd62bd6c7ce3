/*
 * Reads and deletes the gesture rows in GestureDataTable by package, user flag, shortcut id or
 * gesture name. AppDatabase.findGesture turns the row from getItemByGesture into an action.
 */
package com.mh.xiaomilauncher.DB;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/**
 * Room generates the implementation. One row per gesture holds the action saved for it.
 */
@Dao
public interface GestureDataDAO {
    @Insert
    void insert(GestureDataTable... value);

    @Insert
    void bulkInsert(List<GestureDataTable> value);

    @Query("DELETE FROM GestureDataTable WHERE Package = :pkg")
    void deleteItemByPkg(String pkg);

    @Query("DELETE FROM GestureDataTable WHERE Package = :packageName AND isCurrentUser = :isCurrentUser")
    void deleteItem(String packageName, boolean isCurrentUser);

    /**
     * Removes every row with that gesture name. The single-row getItemByGesture stays unambiguous
     * only while a gesture has one row.
     */
    @Query("DELETE FROM GestureDataTable WHERE gestureName = :gesture")
    void deleteItemByGesture(String gesture);

    @Query("SELECT * FROM GestureDataTable")
    List<GestureDataTable> getAll();

    /**
     * A single-row return gives null when no row matches and the first row when several do. A null
     * packageName matches nothing, because Package = NULL is never true in SQL.
     */
    @Query("SELECT * FROM GestureDataTable WHERE Package = :packageName AND isCurrentUser = :isCurrentUser")
    GestureDataTable getItem(String packageName, boolean isCurrentUser);

    @Query("SELECT * FROM GestureDataTable WHERE Package = :packageName AND Info = :infoName")
    GestureDataTable getItem(String packageName, String infoName);

    @Query("SELECT * FROM GestureDataTable WHERE gestureName = :gesture")
    GestureDataTable getItemByGesture(String gesture);

    @Query("SELECT * FROM GestureDataTable WHERE Package = :packageName")
    GestureDataTable getItemByPkg(String packageName);
}
