/*
 * Reads and writes TaskBarAppPackageTable rows in a Room database through SQLite statements,
 * mapping each row's eight columns to and from the entity's getters and setters. Every public
 * method hands a lambda to DBUtil.performBlocking, which runs it on a connection from __db. Reads
 * pass the read-only flag, and writes pass the transaction flag. Inserts and whole-entity updates
 * go through two adapters built once in the constructor. The query methods prepare their own SQL,
 * bind arguments from index 1, step, and close the statement in a finally block.
 */
package com.mh.xiaomilauncher.DB;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements TaskBarAppDAO and keeps no per-call state beyond the database and the two adapters,
 * so each method call stands on its own.
 */
public final class TaskBarAppDAO_Impl implements TaskBarAppDAO {
  /**
   * Database whose connections every method borrows through DBUtil.performBlocking; it is set once
   * in the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Binds an entity to the INSERT statement; insert and bulkInsert both use it, so both write the
   * same columns in the same order.
   */
  private final EntityInsertAdapter<TaskBarAppPackageTable> __insertAdapterOfTaskBarAppPackageTable;

  /**
   * Binds an entity to the UPDATE statement keyed by id; only update uses it.
   */
  private final EntityDeleteOrUpdateAdapter<TaskBarAppPackageTable> __updateAdapterOfTaskBarAppPackageTable;

  @SuppressWarnings("this-escape")
  public TaskBarAppDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Parameter positions here must follow the column list in createQuery: 1 id, 2 userId, 3 Name,
    // 4 Package, 5 Info, 6 appName, 7 isLocked, 8 isCurrentUser. Reordering one side without the
    // other writes values into the wrong columns.
    this.__insertAdapterOfTaskBarAppPackageTable = new EntityInsertAdapter<TaskBarAppPackageTable>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TaskBarAppPackageTable entity) {
        statement.bindLong(1, entity.getId());
        // Each nullable string is bound as SQL NULL instead of being passed to bindText, so a null
        // getter result is stored as NULL.
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getUserId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        if (entity.getPkg() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPkg());
        }
        if (entity.getInfoName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getInfoName());
        }
        if (entity.getAppName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getAppName());
        }
        // Booleans are stored as integers: true binds 1 and false binds 0, and the readers below
        // turn any nonzero value back into true.
        final int _tmp = entity.isLocked() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.isCurrentUser() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
      }

      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so id 0 is written as NULL while id 7 is
        // written as 7; when id is an integer primary key, SQLite then assigns a fresh rowid. OR
        // ABORT makes a constraint violation fail the statement with an exception.
        return "INSERT OR ABORT INTO `TaskBarAppPackageTable` (`id`,`userId`,`Name`,`Package`,`Info`,`appName`,`isLocked`,`isCurrentUser`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }
    };
    // Positions 1 to 8 bind the same columns in the same order as the insert adapter; position 9
    // feeds the WHERE clause.
    this.__updateAdapterOfTaskBarAppPackageTable = new EntityDeleteOrUpdateAdapter<TaskBarAppPackageTable>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final TaskBarAppPackageTable entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getUserId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        if (entity.getPkg() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getPkg());
        }
        if (entity.getInfoName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getInfoName());
        }
        if (entity.getAppName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getAppName());
        }
        final int _tmp = entity.isLocked() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1 = entity.isCurrentUser() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        // The entity's current id is bound both as the new id and as the WHERE key, so the row
        // keeps its id, and an entity whose id matches no row changes nothing.
        statement.bindLong(9, entity.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Every column is overwritten, so a field left null on the entity becomes NULL in the row
        // instead of keeping its old value.
        return "UPDATE OR ABORT `TaskBarAppPackageTable` SET `id` = ?,`userId` = ?,`Name` = ?,`Package` = ?,`Info` = ?,`appName` = ?,`isLocked` = ?,`isCurrentUser` = ? WHERE `id` = ?";
      }
    };
  }

  /**
   * Returns an empty list because every column maps to an int, boolean or String that the
   * statement binds directly, so no type converter is needed.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts every entity of the list inside one write transaction. If one row aborts, the
   * exception propagates out of the transaction, so rows written earlier in the same call are not
   * kept.
   */
  @Override
  public void bulkInsert(final List<TaskBarAppPackageTable> list) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfTaskBarAppPackageTable.insert(_connection, list);
      return null;
    });
  }

  /**
   * Removes every row in one statement; unlike the keyed deletes, it takes no arguments.
   */
  @Override
  public void deleteAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM TaskBarAppPackageTable";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE yields no result rows, so a single step runs it to completion. The finally
        // block releases the statement even if step throws.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Deletes rows whose Name equals the argument exactly. A null argument binds NULL, and because
   * NULL = NULL is not true in SQL, it deletes nothing.
   */
  @Override
  public void deleteItem(final String Name) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM TaskBarAppPackageTable WHERE Name = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (Name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, Name);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Deletes only rows that match both the package and the isCurrentUser flag. Rows for the same
   * package with the other flag value stay.
   */
  @Override
  public void deleteItem(final String packageName, final boolean currentUser) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM TaskBarAppPackageTable WHERE Package = ? AND isCurrentUser = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageName);
        }
        // Placeholders are bound in order, 1 for the package and 2 for the flag, matching the ?
        // positions in the SQL; the flag is bound as 1 or 0, the same form it is stored in.
        _argIndex = 2;
        final int _tmp = currentUser ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Deletes rows for the package whatever their isCurrentUser value, unlike the two-argument
   * deleteItem.
   */
  @Override
  public void deleteItemByPkg(final String Pkg) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM TaskBarAppPackageTable WHERE Package = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (Pkg == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, Pkg);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Compares the argument with the Name column, not Package, after lowering both sides. SQLite's
   * built-in LOWER folds only ASCII letters, so "Clock" matches "clock", but names that differ
   * only in non-ASCII letter case still differ.
   */
  @Override
  public void deleteItemIgnoreCase(final String packageName) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM TaskBarAppPackageTable WHERE LOWER(Name) = LOWER(?)";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageName);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Reads every row into a new list in whatever order SQLite returns them, since no ORDER BY fixes
   * it; an empty table gives an empty list, never null.
   */
  @Override
  public List<TaskBarAppPackageTable> getAll() {
    // The read-only flag is set and no transaction is requested, because the method runs only a
    // single SELECT.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM TaskBarAppPackageTable";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow
        // throws if the result lacks one of these columns, so a schema without a column fails here
        // instead of partway through building a row.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfPkg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Package");
        final int _columnIndexOfInfoName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Info");
        final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appName");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfIsCurrentUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCurrentUser");
        final List<TaskBarAppPackageTable> _result = new ArrayList<TaskBarAppPackageTable>();
        while (_stmt.step()) {
          final TaskBarAppPackageTable _item;
          _item = new TaskBarAppPackageTable();
          final int _tmpId;
          // The stored id is read as a long and cast to int, which keeps its low 32 bits.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpUserId;
          // Checking isNull first turns SQL NULL into a Java null instead of reading it with
          // getText.
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          _item.setUserId(_tmpUserId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpPkg;
          if (_stmt.isNull(_columnIndexOfPkg)) {
            _tmpPkg = null;
          } else {
            _tmpPkg = _stmt.getText(_columnIndexOfPkg);
          }
          _item.setPkg(_tmpPkg);
          final String _tmpInfoName;
          if (_stmt.isNull(_columnIndexOfInfoName)) {
            _tmpInfoName = null;
          } else {
            _tmpInfoName = _stmt.getText(_columnIndexOfInfoName);
          }
          _item.setInfoName(_tmpInfoName);
          final String _tmpAppName;
          if (_stmt.isNull(_columnIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = _stmt.getText(_columnIndexOfAppName);
          }
          _item.setAppName(_tmpAppName);
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          // Any nonzero stored value becomes true, so 1 and 2 both read as locked and only 0 reads
          // as unlocked.
          _item.setLocked(_tmp != 0);
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsCurrentUser));
          _item.setCurrentUser(_tmp_1 != 0);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns the first row whose Package and Info both equal the arguments, or null if none
   * matches. With several matches only the first stepped row is built, and the query does not fix
   * which one that is. A null argument matches no row.
   */
  @Override
  public TaskBarAppPackageTable getItem(final String packageName, final String infoName) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM TaskBarAppPackageTable WHERE Package = ? AND Info = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageName);
        }
        _argIndex = 2;
        if (infoName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, infoName);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfPkg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Package");
        final int _columnIndexOfInfoName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Info");
        final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appName");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfIsCurrentUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCurrentUser");
        final TaskBarAppPackageTable _result;
        // step() returns false when there is no row, which gives the null result; it is called at
        // most once here, so later matches are never read.
        if (_stmt.step()) {
          _result = new TaskBarAppPackageTable();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result.setId(_tmpId);
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          _result.setUserId(_tmpUserId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result.setName(_tmpName);
          final String _tmpPkg;
          if (_stmt.isNull(_columnIndexOfPkg)) {
            _tmpPkg = null;
          } else {
            _tmpPkg = _stmt.getText(_columnIndexOfPkg);
          }
          _result.setPkg(_tmpPkg);
          final String _tmpInfoName;
          if (_stmt.isNull(_columnIndexOfInfoName)) {
            _tmpInfoName = null;
          } else {
            _tmpInfoName = _stmt.getText(_columnIndexOfInfoName);
          }
          _result.setInfoName(_tmpInfoName);
          final String _tmpAppName;
          if (_stmt.isNull(_columnIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = _stmt.getText(_columnIndexOfAppName);
          }
          _result.setAppName(_tmpAppName);
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _result.setLocked(_tmp != 0);
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsCurrentUser));
          _result.setCurrentUser(_tmp_1 != 0);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Unlike the overload taking an info name, this returns every matching row as a list, which is
   * empty rather than null when nothing matches.
   */
  @Override
  public List<TaskBarAppPackageTable> getItem(final String packageName, final boolean currentUser) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM TaskBarAppPackageTable WHERE Package = ? AND isCurrentUser = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageName);
        }
        _argIndex = 2;
        final int _tmp = currentUser ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfPkg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Package");
        final int _columnIndexOfInfoName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Info");
        final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appName");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfIsCurrentUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCurrentUser");
        final List<TaskBarAppPackageTable> _result = new ArrayList<TaskBarAppPackageTable>();
        while (_stmt.step()) {
          final TaskBarAppPackageTable _item;
          _item = new TaskBarAppPackageTable();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.setId(_tmpId);
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          _item.setUserId(_tmpUserId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpPkg;
          if (_stmt.isNull(_columnIndexOfPkg)) {
            _tmpPkg = null;
          } else {
            _tmpPkg = _stmt.getText(_columnIndexOfPkg);
          }
          _item.setPkg(_tmpPkg);
          final String _tmpInfoName;
          if (_stmt.isNull(_columnIndexOfInfoName)) {
            _tmpInfoName = null;
          } else {
            _tmpInfoName = _stmt.getText(_columnIndexOfInfoName);
          }
          _item.setInfoName(_tmpInfoName);
          final String _tmpAppName;
          if (_stmt.isNull(_columnIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = _stmt.getText(_columnIndexOfAppName);
          }
          _item.setAppName(_tmpAppName);
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _item.setLocked(_tmp_1 != 0);
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsCurrentUser));
          _item.setCurrentUser(_tmp_2 != 0);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Returns one row with exactly this Name, or null if there is none. If several rows share the
   * name, only the first stepped one is returned, and a null argument always yields null.
   */
  @Override
  public TaskBarAppPackageTable getItemByName(final String Name) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM TaskBarAppPackageTable WHERE Name = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (Name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, Name);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfPkg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Package");
        final int _columnIndexOfInfoName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Info");
        final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appName");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfIsCurrentUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCurrentUser");
        final TaskBarAppPackageTable _result;
        if (_stmt.step()) {
          _result = new TaskBarAppPackageTable();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result.setId(_tmpId);
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          _result.setUserId(_tmpUserId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result.setName(_tmpName);
          final String _tmpPkg;
          if (_stmt.isNull(_columnIndexOfPkg)) {
            _tmpPkg = null;
          } else {
            _tmpPkg = _stmt.getText(_columnIndexOfPkg);
          }
          _result.setPkg(_tmpPkg);
          final String _tmpInfoName;
          if (_stmt.isNull(_columnIndexOfInfoName)) {
            _tmpInfoName = null;
          } else {
            _tmpInfoName = _stmt.getText(_columnIndexOfInfoName);
          }
          _result.setInfoName(_tmpInfoName);
          final String _tmpAppName;
          if (_stmt.isNull(_columnIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = _stmt.getText(_columnIndexOfAppName);
          }
          _result.setAppName(_tmpAppName);
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _result.setLocked(_tmp != 0);
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsCurrentUser));
          _result.setCurrentUser(_tmp_1 != 0);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Uses the same filter as the list-returning getItem, but LIMIT 1 makes SQLite stop after one
   * row, and no match gives null instead of an empty list.
   */
  @Override
  public TaskBarAppPackageTable getSingleItem(final String packageName, final boolean currentUser) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM TaskBarAppPackageTable WHERE Package = ? AND isCurrentUser = ? LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (packageName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, packageName);
        }
        _argIndex = 2;
        final int _tmp = currentUser ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Name");
        final int _columnIndexOfPkg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Package");
        final int _columnIndexOfInfoName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "Info");
        final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "appName");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfIsCurrentUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCurrentUser");
        final TaskBarAppPackageTable _result;
        if (_stmt.step()) {
          _result = new TaskBarAppPackageTable();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _result.setId(_tmpId);
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          _result.setUserId(_tmpUserId);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result.setName(_tmpName);
          final String _tmpPkg;
          if (_stmt.isNull(_columnIndexOfPkg)) {
            _tmpPkg = null;
          } else {
            _tmpPkg = _stmt.getText(_columnIndexOfPkg);
          }
          _result.setPkg(_tmpPkg);
          final String _tmpInfoName;
          if (_stmt.isNull(_columnIndexOfInfoName)) {
            _tmpInfoName = null;
          } else {
            _tmpInfoName = _stmt.getText(_columnIndexOfInfoName);
          }
          _result.setInfoName(_tmpInfoName);
          final String _tmpAppName;
          if (_stmt.isNull(_columnIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = _stmt.getText(_columnIndexOfAppName);
          }
          _result.setAppName(_tmpAppName);
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _result.setLocked(_tmp_1 != 0);
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsCurrentUser));
          _result.setCurrentUser(_tmp_2 != 0);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Inserts the given entities in one write transaction through the shared insert adapter, so an
   * id of 0 is handed to the database to assign, as in bulkInsert.
   */
  @Override
  public void insert(final TaskBarAppPackageTable... taskBarAppPackageTableArr) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfTaskBarAppPackageTable.insert(_connection, taskBarAppPackageTableArr);
      return null;
    });
  }

  /**
   * Sets isLocked to 0 on every row in one statement; other columns and the number of rows are
   * unchanged.
   */
  @Override
  public void unlockAll() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "UPDATE TaskBarAppPackageTable SET isLocked = 0";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  /**
   * Overwrites the row whose id equals the entity's id with all of the entity's fields, inside a
   * write transaction. The method returns nothing, so callers cannot tell whether any row matched.
   */
  @Override
  public void update(final TaskBarAppPackageTable taskBarAppPackageTable) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfTaskBarAppPackageTable.handle(_connection, taskBarAppPackageTable);
      return null;
    });
  }
}
