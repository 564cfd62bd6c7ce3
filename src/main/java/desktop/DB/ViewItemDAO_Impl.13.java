package desktop.DB;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps rows of ViewItemTable to ViewItemTable objects for two lookups that both match on label and
 * pkg. Each call opens its own statement and closes it before returning.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ViewItemDAO_Impl implements ViewItemDAO {
  // Every query runs through this database via DBUtil.performBlocking, so the calling thread waits
  // until the result list is ready.
  private final RoomDatabase __db;

  // Returns the items on one page of one parent folder whose label and pkg both match. All four
  // conditions must hold.
  @Override
  public List<ViewItemTable> getItemByPkg(final String label, final String pkg,
      final String parentFolder, final int pageNo) {
    // The placeholders are bound by position starting at 1. Reordering the conditions means
    // renumbering the binds below to match.
    final String _sql = "SELECT * FROM ViewItemTable WHERE label = ? AND pkg = ? AND parentFolder = ? AND pageNo = ?";
    // The two flags ask for a read-only connection outside a transaction. Nothing in this block
    // writes.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null argument is bound as SQL NULL. Since "label = NULL" is never true in SQL, a null
        // label, pkg or parentFolder matches no rows, not the rows where that column is null.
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
        _argIndex = 4;
        // The int is widened to a long for binding, so every int value round-trips unchanged.
        _stmt.bindLong(_argIndex, pageNo);
        // Columns are found by name because the query uses SELECT *. The lookup throws if the
        // table lacks any of these columns, so a column removed from the table breaks both queries
        // before any row is read.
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
        final int _columnIndexOfNoti_count = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noti_count");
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
        // With no matching rows the loop never runs and the caller gets an empty list, never null.
        final List<ViewItemTable> _result = new ArrayList<ViewItemTable>();
        // Each step() advances to the next row and returns false once the rows are exhausted. One
        // new item is built per row.
        while (_stmt.step()) {
          final ViewItemTable _item;
          _item = new ViewItemTable();
          // Integer columns are read as long and narrowed to int, which keeps only the low 32
          // bits. A stored 4294967297 reads back as 1.
          _item.id = (int) (_stmt.getLong(_columnIndexOfId));
          // Text columns are checked for NULL first, so a null column becomes a null field instead
          // of going through getText.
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
          // Booleans are stored as integers, and any non-zero value reads as true. A stored 2
          // gives true, the same as 1.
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
          _item.noti_count = (int) (_stmt.getLong(_columnIndexOfNoti_count));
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
        // The list holds rows in the order the query returned them. The SQL has no ORDER BY, so
        // that order is not guaranteed.
        return _result;
      } finally {
        // Runs whether binding, column lookup or row reading throws, so the prepared statement
        // never outlives the call.
        _stmt.close();
      }
    });
  }

  // Same item mapping as the folder-and-page overload, but it ignores folder and page. It keeps
  // items matching label and pkg whose isCurrentUser flag equals the argument.
  @Override
  public List<ViewItemTable> getItemByPkg(final String label, final String pkg,
      final boolean isCurrentUser) {
    // Three placeholders in this order: label, pkg, isCurrentUser. The binds below follow the same
    // order.
    final String _sql = "SELECT * FROM ViewItemTable WHERE label = ? AND pkg = ? AND isCurrentUser = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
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
        // The boolean is bound as 1 or 0. A row stored with another non-zero value reads back as
        // true but does not match isCurrentUser = 1, so such a row is returned for neither
        // argument.
        final int _tmp = isCurrentUser ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // Same by-name lookup as the other overload. Both methods must stay in step with the
        // table's columns.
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
        final int _columnIndexOfNoti_count = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "noti_count");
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
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsSet));
          _item.isSet = _tmp_1 != 0;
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
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfUseMask));
          _item.useMask = _tmp_2 != 0;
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
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfUseTheme));
          _item.useTheme = _tmp_3 != 0;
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
          _item.noti_count = (int) (_stmt.getLong(_columnIndexOfNoti_count));
          _item.folderIconIndex = (int) (_stmt.getLong(_columnIndexOfFolderIconIndex));
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          _item.isHidden = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _item.isLocked = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsSystemWidget));
          _item.isSystemWidget = _tmp_6 != 0;
          if (_stmt.isNull(_columnIndexOfInfoName)) {
            _item.infoName = null;
          } else {
            _item.infoName = _stmt.getText(_columnIndexOfInfoName);
          }
          _item.notiColor = (int) (_stmt.getLong(_columnIndexOfNotiColor));
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsCurrentUser));
          // The flag read back here always equals the argument for rows the query returned, since
          // it was part of the filter.
          _item.isCurrentUser = _tmp_7 != 0;
          _item.widgetWidthDp = (int) (_stmt.getLong(_columnIndexOfWidgetWidthDp));
          _item.widgetHeightDp = (int) (_stmt.getLong(_columnIndexOfWidgetHeightDp));
          _item.pageNo = (int) (_stmt.getLong(_columnIndexOfPageNo));
          if (_stmt.isNull(_columnIndexOfRename)) {
            _item.rename = null;
          } else {
            _item.rename = _stmt.getText(_columnIndexOfRename);
          }
          final int _tmp_8;
          _tmp_8 = (int) (_stmt.getLong(_columnIndexOfIsResizeEnabled));
          _item.isResizeEnabled = _tmp_8 != 0;
          _result.add(_item);
        }
        // Empty when nothing matches. The caller owns the returned list, which this method does
        // not keep.
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
