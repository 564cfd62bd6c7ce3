package desktop.DB;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

// Implements the ViewItemDAO data-access interface. The query methods below load ViewItemTable
// rows filtered by package, folder and label, and map each result column onto the table's fields.
public final class ViewItemDAO_Impl implements ViewItemDAO {
  private final RoomDatabase __db;

  /**
   * Loads every row whose pkg and parentFolder both equal the given values.
   */
  @Override
  public List<ViewItemTable> getItemByPkg(String pkg, String parentFolder) {
    final String _sql = "SELECT * FROM ViewItemTable WHERE pkg = ? AND parentFolder = ?";
    // Runs on a read-only connection, outside a transaction, and blocks the calling thread until
    // all rows are read.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholders are numbered from 1, in the order they appear in the SQL.
        int _argIndex = 1;
        // A null argument binds SQL NULL, and "pkg = NULL" is never true in SQL. So a null pkg or
        // parentFolder makes this query return an empty list, even when rows with a NULL column
        // exist.
        if (pkg == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pkg);
        }
        _argIndex = 2;
        if (parentFolder == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, parentFolder);
        }
        // Indexes are looked up by name once, before any row is read, because SELECT * gives no
        // fixed column order to rely on. If the table lacks any of these columns, the lookup
        // throws and no list is returned.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfXP = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "xP");
        final int _columnIndexOfYP = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "yP");
        final int _columnIndexOfXL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "xL");
        final int _columnIndexOfYL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "yL");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfIsSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSet");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfPkg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pkg");
        final int _columnIndexOfWidgetId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "widgetId");
        final int _columnIndexOfUseMask = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useMask");
        final int _columnIndexOfParentFolder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parentFolder");
        final int _columnIndexOfResIdName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resIdName");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfUseTheme = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useTheme");
        final int _columnIndexOfThemePackage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "themePackage");
        final int _columnIndexOfThemeResIdName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "themeResIdName");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfNotiCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noti_count");
        final int _columnIndexOfFolderIconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folderIconIndex");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHidden");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfIsSystemWidget = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSystemWidget");
        final int _columnIndexOfInfoName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "infoName");
        final int _columnIndexOfNotiColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notiColor");
        final int _columnIndexOfIsCurrentUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCurrentUser");
        final int _columnIndexOfWidgetWidthDp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "widgetWidthDp");
        final int _columnIndexOfWidgetHeightDp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "widgetHeightDp");
        final int _columnIndexOfPageNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pageNo");
        final int _columnIndexOfRename = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rename");
        final int _columnIndexOfIsResizeEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isResizeEnabled");
        // The list is new on each call and belongs to the caller. With no matching rows it comes
        // back empty, never null.
        final List<ViewItemTable> _result = new ArrayList<ViewItemTable>();
        // Each step() call moves to the next row and returns false after the last one, which ends
        // the loop.
        while (_stmt.step()) {
          final ViewItemTable _item;
          _item = new ViewItemTable();
          // Integer columns are narrowed with a plain cast, so a stored 4294967297 becomes 1.
          // SQLite returns 0 when a NULL is read as an integer, so a NULL int column yields 0
          // rather than an error.
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          // Text columns are checked for NULL first, so a NULL stays a Java null and is kept apart
          // from an empty string.
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _item.userId = null;
          } else {
            _item.userId = _stmt.getText(_columnIndexOfUserId);
          }
          _item.xP = (int) (_stmt.getLong(_columnIndexOfXP));
          _item.yP = (int) (_stmt.getLong(_columnIndexOfYP));
          _item.xL = (int) (_stmt.getLong(_columnIndexOfXL));
          _item.yL = (int) (_stmt.getLong(_columnIndexOfYL));
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _item.label = null;
          } else {
            _item.label = _stmt.getText(_columnIndexOfLabel);
          }
          final int _tmp;
          // The column is read as a 64-bit value and cut to 32 bits before the zero test. Any
          // nonzero int such as 2 or -1 gives true. A stored 4294967296 has all-zero low 32 bits,
          // so it reads as false. A NULL here reads as 0, which is also false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsSet));
          _item.isSet = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfType)) {
            _item.type = null;
          } else {
            _item.type = _stmt.getText(_columnIndexOfType);
          }
          if (_stmt.isNull(_columnIndexOfPkg)) {
            _item.pkg = null;
          } else {
            _item.pkg = _stmt.getText(_columnIndexOfPkg);
          }
          _item.widgetId = (int) (_stmt.getLong(_columnIndexOfWidgetId));
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfUseMask));
          _item.useMask = _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfParentFolder)) {
            _item.parentFolder = null;
          } else {
            _item.parentFolder = _stmt.getText(_columnIndexOfParentFolder);
          }
          if (_stmt.isNull(_columnIndexOfResIdName)) {
            _item.resIdName = null;
          } else {
            _item.resIdName = _stmt.getText(_columnIndexOfResIdName);
          }
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _stmt.getText(_columnIndexOfUrl);
          }
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfUseTheme));
          _item.useTheme = _tmp_2 != 0;
          if (_stmt.isNull(_columnIndexOfThemePackage)) {
            _item.themePackage = null;
          } else {
            _item.themePackage = _stmt.getText(_columnIndexOfThemePackage);
          }
          if (_stmt.isNull(_columnIndexOfThemeResIdName)) {
            _item.themeResIdName = null;
          } else {
            _item.themeResIdName = _stmt.getText(_columnIndexOfThemeResIdName);
          }
          if (_stmt.isNull(_columnIndexOfTime)) {
            _item.time = null;
          } else {
            _item.time = _stmt.getText(_columnIndexOfTime);
          }
          _item.noti_count = (int) (_stmt.getLong(_columnIndexOfNotiCount));
          _item.folderIconIndex = (int) (_stmt.getLong(_columnIndexOfFolderIconIndex));
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          _item.isHidden = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _item.isLocked = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsSystemWidget));
          _item.isSystemWidget = _tmp_5 != 0;
          if (_stmt.isNull(_columnIndexOfInfoName)) {
            _item.infoName = null;
          } else {
            _item.infoName = _stmt.getText(_columnIndexOfInfoName);
          }
          _item.notiColor = (int) (_stmt.getLong(_columnIndexOfNotiColor));
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsCurrentUser));
          _item.isCurrentUser = _tmp_6 != 0;
          _item.widgetWidthDp = (int) (_stmt.getLong(_columnIndexOfWidgetWidthDp));
          _item.widgetHeightDp = (int) (_stmt.getLong(_columnIndexOfWidgetHeightDp));
          _item.pageNo = (int) (_stmt.getLong(_columnIndexOfPageNo));
          if (_stmt.isNull(_columnIndexOfRename)) {
            _item.rename = null;
          } else {
            _item.rename = _stmt.getText(_columnIndexOfRename);
          }
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsResizeEnabled));
          _item.isResizeEnabled = _tmp_7 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Same mapping as the two-argument overload, with label as an extra filter. The arguments bind
   * in the order label, pkg, parentFolder to match the placeholders. All three are strings, so a
   * call that swaps them still compiles but filters the wrong columns.
   */
  @Override
  public List<ViewItemTable> getItemByPkg(String label, String pkg, String parentFolder) {
    final String _sql = "SELECT * FROM ViewItemTable WHERE label = ? AND pkg = ? AND parentFolder = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // As in the two-argument query, a null argument binds SQL NULL. The equality test then
        // matches no row, and the result is an empty list.
        if (label == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, label);
        }
        _argIndex = 2;
        if (pkg == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, pkg);
        }
        _argIndex = 3;
        if (parentFolder == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, parentFolder);
        }
        // The column lookups and row mapping repeat those of the two-argument query, so a change
        // to ViewItemTable's columns has to be made in both places.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId");
        final int _columnIndexOfXP = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "xP");
        final int _columnIndexOfYP = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "yP");
        final int _columnIndexOfXL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "xL");
        final int _columnIndexOfYL = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "yL");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfIsSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSet");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfPkg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pkg");
        final int _columnIndexOfWidgetId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "widgetId");
        final int _columnIndexOfUseMask = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useMask");
        final int _columnIndexOfParentFolder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parentFolder");
        final int _columnIndexOfResIdName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resIdName");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
        final int _columnIndexOfUseTheme = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "useTheme");
        final int _columnIndexOfThemePackage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "themePackage");
        final int _columnIndexOfThemeResIdName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "themeResIdName");
        final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final int _columnIndexOfNotiCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noti_count");
        final int _columnIndexOfFolderIconIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folderIconIndex");
        final int _columnIndexOfIsHidden = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isHidden");
        final int _columnIndexOfIsLocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocked");
        final int _columnIndexOfIsSystemWidget = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isSystemWidget");
        final int _columnIndexOfInfoName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "infoName");
        final int _columnIndexOfNotiColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notiColor");
        final int _columnIndexOfIsCurrentUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isCurrentUser");
        final int _columnIndexOfWidgetWidthDp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "widgetWidthDp");
        final int _columnIndexOfWidgetHeightDp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "widgetHeightDp");
        final int _columnIndexOfPageNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "pageNo");
        final int _columnIndexOfRename = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "rename");
        final int _columnIndexOfIsResizeEnabled = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isResizeEnabled");
        final List<ViewItemTable> _result = new ArrayList<ViewItemTable>();
        while (_stmt.step()) {
          final ViewItemTable _item;
          _item = new ViewItemTable();
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _item.userId = null;
          } else {
            _item.userId = _stmt.getText(_columnIndexOfUserId);
          }
          _item.xP = (int) (_stmt.getLong(_columnIndexOfXP));
          _item.yP = (int) (_stmt.getLong(_columnIndexOfYP));
          _item.xL = (int) (_stmt.getLong(_columnIndexOfXL));
          _item.yL = (int) (_stmt.getLong(_columnIndexOfYL));
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _item.label = null;
          } else {
            _item.label = _stmt.getText(_columnIndexOfLabel);
          }
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsSet));
          _item.isSet = _tmp != 0;
          if (_stmt.isNull(_columnIndexOfType)) {
            _item.type = null;
          } else {
            _item.type = _stmt.getText(_columnIndexOfType);
          }
          if (_stmt.isNull(_columnIndexOfPkg)) {
            _item.pkg = null;
          } else {
            _item.pkg = _stmt.getText(_columnIndexOfPkg);
          }
          _item.widgetId = (int) (_stmt.getLong(_columnIndexOfWidgetId));
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfUseMask));
          _item.useMask = _tmp_1 != 0;
          if (_stmt.isNull(_columnIndexOfParentFolder)) {
            _item.parentFolder = null;
          } else {
            _item.parentFolder = _stmt.getText(_columnIndexOfParentFolder);
          }
          if (_stmt.isNull(_columnIndexOfResIdName)) {
            _item.resIdName = null;
          } else {
            _item.resIdName = _stmt.getText(_columnIndexOfResIdName);
          }
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _item.url = null;
          } else {
            _item.url = _stmt.getText(_columnIndexOfUrl);
          }
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfUseTheme));
          _item.useTheme = _tmp_2 != 0;
          if (_stmt.isNull(_columnIndexOfThemePackage)) {
            _item.themePackage = null;
          } else {
            _item.themePackage = _stmt.getText(_columnIndexOfThemePackage);
          }
          if (_stmt.isNull(_columnIndexOfThemeResIdName)) {
            _item.themeResIdName = null;
          } else {
            _item.themeResIdName = _stmt.getText(_columnIndexOfThemeResIdName);
          }
          if (_stmt.isNull(_columnIndexOfTime)) {
            _item.time = null;
          } else {
            _item.time = _stmt.getText(_columnIndexOfTime);
          }
          _item.noti_count = (int) (_stmt.getLong(_columnIndexOfNotiCount));
          _item.folderIconIndex = (int) (_stmt.getLong(_columnIndexOfFolderIconIndex));
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          _item.isHidden = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _item.isLocked = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsSystemWidget));
          _item.isSystemWidget = _tmp_5 != 0;
          if (_stmt.isNull(_columnIndexOfInfoName)) {
            _item.infoName = null;
          } else {
            _item.infoName = _stmt.getText(_columnIndexOfInfoName);
          }
          _item.notiColor = (int) (_stmt.getLong(_columnIndexOfNotiColor));
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsCurrentUser));
          _item.isCurrentUser = _tmp_6 != 0;
          _item.widgetWidthDp = (int) (_stmt.getLong(_columnIndexOfWidgetWidthDp));
          _item.widgetHeightDp = (int) (_stmt.getLong(_columnIndexOfWidgetHeightDp));
          _item.pageNo = (int) (_stmt.getLong(_columnIndexOfPageNo));
          if (_stmt.isNull(_columnIndexOfRename)) {
            _item.rename = null;
          } else {
            _item.rename = _stmt.getText(_columnIndexOfRename);
          }
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsResizeEnabled));
          _item.isResizeEnabled = _tmp_7 != 0;
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
