package desktop.DB;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads ViewItemTable rows through Room's blocking driver API. Each query maps every column of a
 * row into a new ViewItemTable, so the column lists below must stay in step with the table's
 * fields.
 */
public final class ViewItemDAO_Impl implements ViewItemDAO {
  /**
   * Database that every query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Returns all rows whose type and parentFolder both equal the arguments. The result is a new
   * list, empty rather than null when nothing matches. Row order is not fixed because the query
   * has no ORDER BY.
   */
  @Override
  public List<ViewItemTable> getAdsItem(final String parentFolder, final String type) {
    // Placeholders run type first, then parentFolder, the reverse of the parameter order. The
    // binding indexes below follow the SQL, not the method signature. Swapping them would still
    // compile but would match each argument against the wrong column.
    final String _sql = "SELECT * FROM ViewItemTable WHERE type = ? AND parentFolder = ?";
    // Runs the block on the calling thread with the read-only flag set and without opening a
    // transaction. The caller waits until the whole list is built.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite parameter indexes start at 1, not 0.
        int _argIndex = 1;
        // A null argument is bound as SQL NULL, and "= NULL" is never true in SQL. A null type or
        // parentFolder therefore yields an empty list, not the rows whose column is NULL.
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, type);
        }
        _argIndex = 2;
        if (parentFolder == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, parentFolder);
        }
        // Column positions are looked up by name once per query rather than once per row. Each
        // lookup throws if the result lacks that column, so a schema rename must be mirrored in
        // these strings. The failure comes before any row is read.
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
        // This column is named noti_count, unlike the camel-case names around it, and the string
        // must match the schema exactly.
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
        // The list is filled completely before returning, so every matching row is held in memory
        // at once.
        final List<ViewItemTable> _result = new ArrayList<ViewItemTable>();
        // step() returns false once the rows are exhausted, so an empty result skips the loop
        // entirely.
        while (_stmt.step()) {
          final ViewItemTable _item;
          _item = new ViewItemTable();
          final int _tmpId;
          // Integer columns are read as 64-bit values and cast down, which keeps only the low 32
          // bits. For example, a stored 4294967297 (2^32 + 1) becomes 1. SQLite returns 0 for a
          // NULL integer cell, so these int fields hold 0 in that case.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.id = _tmpId;
          final String _tmpUserId;
          // Text columns are checked for NULL first, so a NULL cell becomes a Java null instead of
          // being passed through getText.
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          _item.userId = _tmpUserId;
          final int _tmpXP;
          _tmpXP = (int) (_stmt.getLong(_columnIndexOfXP));
          _item.xP = _tmpXP;
          final int _tmpYP;
          _tmpYP = (int) (_stmt.getLong(_columnIndexOfYP));
          _item.yP = _tmpYP;
          final int _tmpXL;
          _tmpXL = (int) (_stmt.getLong(_columnIndexOfXL));
          _item.xL = _tmpXL;
          final int _tmpYL;
          _tmpYL = (int) (_stmt.getLong(_columnIndexOfYL));
          _item.yL = _tmpYL;
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          _item.label = _tmpLabel;
          final boolean _tmpIsSet;
          final int _tmp;
          // Booleans are stored as integers, and any non-zero value is true, so 1, 2 and -1 all
          // read as true. A NULL cell reads as 0 and therefore false. The int cast happens before
          // the comparison, so a stored 4294967296 (2^32) truncates to 0 and reads as false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsSet));
          _tmpIsSet = _tmp != 0;
          _item.isSet = _tmpIsSet;
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          _item.type = _tmpType;
          final String _tmpPkg;
          if (_stmt.isNull(_columnIndexOfPkg)) {
            _tmpPkg = null;
          } else {
            _tmpPkg = _stmt.getText(_columnIndexOfPkg);
          }
          _item.pkg = _tmpPkg;
          final int _tmpWidgetId;
          _tmpWidgetId = (int) (_stmt.getLong(_columnIndexOfWidgetId));
          _item.widgetId = _tmpWidgetId;
          final boolean _tmpUseMask;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfUseMask));
          _tmpUseMask = _tmp_1 != 0;
          _item.useMask = _tmpUseMask;
          final String _tmpParentFolder;
          if (_stmt.isNull(_columnIndexOfParentFolder)) {
            _tmpParentFolder = null;
          } else {
            _tmpParentFolder = _stmt.getText(_columnIndexOfParentFolder);
          }
          _item.parentFolder = _tmpParentFolder;
          final String _tmpResIdName;
          if (_stmt.isNull(_columnIndexOfResIdName)) {
            _tmpResIdName = null;
          } else {
            _tmpResIdName = _stmt.getText(_columnIndexOfResIdName);
          }
          _item.resIdName = _tmpResIdName;
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          _item.url = _tmpUrl;
          final boolean _tmpUseTheme;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfUseTheme));
          _tmpUseTheme = _tmp_2 != 0;
          _item.useTheme = _tmpUseTheme;
          final String _tmpThemePackage;
          if (_stmt.isNull(_columnIndexOfThemePackage)) {
            _tmpThemePackage = null;
          } else {
            _tmpThemePackage = _stmt.getText(_columnIndexOfThemePackage);
          }
          _item.themePackage = _tmpThemePackage;
          final String _tmpThemeResIdName;
          if (_stmt.isNull(_columnIndexOfThemeResIdName)) {
            _tmpThemeResIdName = null;
          } else {
            _tmpThemeResIdName = _stmt.getText(_columnIndexOfThemeResIdName);
          }
          _item.themeResIdName = _tmpThemeResIdName;
          final String _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getText(_columnIndexOfTime);
          }
          _item.time = _tmpTime;
          final int _tmpNoti_count;
          _tmpNoti_count = (int) (_stmt.getLong(_columnIndexOfNotiCount));
          _item.noti_count = _tmpNoti_count;
          final int _tmpFolderIconIndex;
          _tmpFolderIconIndex = (int) (_stmt.getLong(_columnIndexOfFolderIconIndex));
          _item.folderIconIndex = _tmpFolderIconIndex;
          final boolean _tmpIsHidden;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          _tmpIsHidden = _tmp_3 != 0;
          _item.isHidden = _tmpIsHidden;
          final boolean _tmpIsLocked;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _tmpIsLocked = _tmp_4 != 0;
          _item.isLocked = _tmpIsLocked;
          final boolean _tmpIsSystemWidget;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsSystemWidget));
          _tmpIsSystemWidget = _tmp_5 != 0;
          _item.isSystemWidget = _tmpIsSystemWidget;
          final String _tmpInfoName;
          if (_stmt.isNull(_columnIndexOfInfoName)) {
            _tmpInfoName = null;
          } else {
            _tmpInfoName = _stmt.getText(_columnIndexOfInfoName);
          }
          _item.infoName = _tmpInfoName;
          final int _tmpNotiColor;
          _tmpNotiColor = (int) (_stmt.getLong(_columnIndexOfNotiColor));
          _item.notiColor = _tmpNotiColor;
          final boolean _tmpIsCurrentUser;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsCurrentUser));
          _tmpIsCurrentUser = _tmp_6 != 0;
          _item.isCurrentUser = _tmpIsCurrentUser;
          final int _tmpWidgetWidthDp;
          _tmpWidgetWidthDp = (int) (_stmt.getLong(_columnIndexOfWidgetWidthDp));
          _item.widgetWidthDp = _tmpWidgetWidthDp;
          final int _tmpWidgetHeightDp;
          _tmpWidgetHeightDp = (int) (_stmt.getLong(_columnIndexOfWidgetHeightDp));
          _item.widgetHeightDp = _tmpWidgetHeightDp;
          final int _tmpPageNo;
          _tmpPageNo = (int) (_stmt.getLong(_columnIndexOfPageNo));
          _item.pageNo = _tmpPageNo;
          final String _tmpRename;
          if (_stmt.isNull(_columnIndexOfRename)) {
            _tmpRename = null;
          } else {
            _tmpRename = _stmt.getText(_columnIndexOfRename);
          }
          _item.rename = _tmpRename;
          final boolean _tmpIsResizeEnabled;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsResizeEnabled));
          _tmpIsResizeEnabled = _tmp_7 != 0;
          _item.isResizeEnabled = _tmpIsResizeEnabled;
          // Each row gets its own ViewItemTable, and items are never reused across rows.
          _result.add(_item);
        }
        // The caller receives a fresh ArrayList and may modify it without affecting the database.
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup throws or a row
        // fails to map.
        _stmt.close();
      }
    });
  }

  /**
   * Returns every row in the given folder, ordered by id ascending, as a new list that is empty
   * when nothing matches. A null folderName matches no rows, for the same "= NULL" reason as in
   * getAdsItem.
   */
  @Override
  public List<ViewItemTable> getAllDataAsc(final String folderName) {
    final String _sql = "SELECT * FROM ViewItemTable WHERE parentFolder = ? ORDER BY id ASC";
    // Uses the same read-only, non-transactional blocking call as getAdsItem.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (folderName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, folderName);
        }
        // This column mapping duplicates the one in getAdsItem. A new or renamed column must be
        // changed in both methods.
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
          final int _tmpId;
          // The 32-bit truncation described in getAdsItem applies to every integer column below,
          // and NULL again reads as 0.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          _item.id = _tmpId;
          final String _tmpUserId;
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId);
          }
          _item.userId = _tmpUserId;
          final int _tmpXP;
          _tmpXP = (int) (_stmt.getLong(_columnIndexOfXP));
          _item.xP = _tmpXP;
          final int _tmpYP;
          _tmpYP = (int) (_stmt.getLong(_columnIndexOfYP));
          _item.yP = _tmpYP;
          final int _tmpXL;
          _tmpXL = (int) (_stmt.getLong(_columnIndexOfXL));
          _item.xL = _tmpXL;
          final int _tmpYL;
          _tmpYL = (int) (_stmt.getLong(_columnIndexOfYL));
          _item.yL = _tmpYL;
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          _item.label = _tmpLabel;
          final boolean _tmpIsSet;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsSet));
          // As in getAdsItem, any non-zero value after the int cast reads as true, and NULL reads
          // as false.
          _tmpIsSet = _tmp != 0;
          _item.isSet = _tmpIsSet;
          final String _tmpType;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType);
          }
          _item.type = _tmpType;
          final String _tmpPkg;
          if (_stmt.isNull(_columnIndexOfPkg)) {
            _tmpPkg = null;
          } else {
            _tmpPkg = _stmt.getText(_columnIndexOfPkg);
          }
          _item.pkg = _tmpPkg;
          final int _tmpWidgetId;
          _tmpWidgetId = (int) (_stmt.getLong(_columnIndexOfWidgetId));
          _item.widgetId = _tmpWidgetId;
          final boolean _tmpUseMask;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfUseMask));
          _tmpUseMask = _tmp_1 != 0;
          _item.useMask = _tmpUseMask;
          final String _tmpParentFolder;
          if (_stmt.isNull(_columnIndexOfParentFolder)) {
            _tmpParentFolder = null;
          } else {
            _tmpParentFolder = _stmt.getText(_columnIndexOfParentFolder);
          }
          _item.parentFolder = _tmpParentFolder;
          final String _tmpResIdName;
          if (_stmt.isNull(_columnIndexOfResIdName)) {
            _tmpResIdName = null;
          } else {
            _tmpResIdName = _stmt.getText(_columnIndexOfResIdName);
          }
          _item.resIdName = _tmpResIdName;
          final String _tmpUrl;
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl);
          }
          _item.url = _tmpUrl;
          final boolean _tmpUseTheme;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfUseTheme));
          _tmpUseTheme = _tmp_2 != 0;
          _item.useTheme = _tmpUseTheme;
          final String _tmpThemePackage;
          if (_stmt.isNull(_columnIndexOfThemePackage)) {
            _tmpThemePackage = null;
          } else {
            _tmpThemePackage = _stmt.getText(_columnIndexOfThemePackage);
          }
          _item.themePackage = _tmpThemePackage;
          final String _tmpThemeResIdName;
          if (_stmt.isNull(_columnIndexOfThemeResIdName)) {
            _tmpThemeResIdName = null;
          } else {
            _tmpThemeResIdName = _stmt.getText(_columnIndexOfThemeResIdName);
          }
          _item.themeResIdName = _tmpThemeResIdName;
          final String _tmpTime;
          if (_stmt.isNull(_columnIndexOfTime)) {
            _tmpTime = null;
          } else {
            _tmpTime = _stmt.getText(_columnIndexOfTime);
          }
          _item.time = _tmpTime;
          final int _tmpNoti_count;
          _tmpNoti_count = (int) (_stmt.getLong(_columnIndexOfNotiCount));
          _item.noti_count = _tmpNoti_count;
          final int _tmpFolderIconIndex;
          _tmpFolderIconIndex = (int) (_stmt.getLong(_columnIndexOfFolderIconIndex));
          _item.folderIconIndex = _tmpFolderIconIndex;
          final boolean _tmpIsHidden;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsHidden));
          _tmpIsHidden = _tmp_3 != 0;
          _item.isHidden = _tmpIsHidden;
          final boolean _tmpIsLocked;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsLocked));
          _tmpIsLocked = _tmp_4 != 0;
          _item.isLocked = _tmpIsLocked;
          final boolean _tmpIsSystemWidget;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsSystemWidget));
          _tmpIsSystemWidget = _tmp_5 != 0;
          _item.isSystemWidget = _tmpIsSystemWidget;
          final String _tmpInfoName;
          if (_stmt.isNull(_columnIndexOfInfoName)) {
            _tmpInfoName = null;
          } else {
            _tmpInfoName = _stmt.getText(_columnIndexOfInfoName);
          }
          _item.infoName = _tmpInfoName;
          final int _tmpNotiColor;
          _tmpNotiColor = (int) (_stmt.getLong(_columnIndexOfNotiColor));
          _item.notiColor = _tmpNotiColor;
          final boolean _tmpIsCurrentUser;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsCurrentUser));
          _tmpIsCurrentUser = _tmp_6 != 0;
          _item.isCurrentUser = _tmpIsCurrentUser;
          final int _tmpWidgetWidthDp;
          _tmpWidgetWidthDp = (int) (_stmt.getLong(_columnIndexOfWidgetWidthDp));
          _item.widgetWidthDp = _tmpWidgetWidthDp;
          final int _tmpWidgetHeightDp;
          _tmpWidgetHeightDp = (int) (_stmt.getLong(_columnIndexOfWidgetHeightDp));
          _item.widgetHeightDp = _tmpWidgetHeightDp;
          final int _tmpPageNo;
          _tmpPageNo = (int) (_stmt.getLong(_columnIndexOfPageNo));
          _item.pageNo = _tmpPageNo;
          final String _tmpRename;
          if (_stmt.isNull(_columnIndexOfRename)) {
            _tmpRename = null;
          } else {
            _tmpRename = _stmt.getText(_columnIndexOfRename);
          }
          _item.rename = _tmpRename;
          final boolean _tmpIsResizeEnabled;
          final int _tmp_7;
          _tmp_7 = (int) (_stmt.getLong(_columnIndexOfIsResizeEnabled));
          _tmpIsResizeEnabled = _tmp_7 != 0;
          _item.isResizeEnabled = _tmpIsResizeEnabled;
          _result.add(_item);
        }
        // As in getAdsItem, the result is empty rather than null when no row matches.
        return _result;
      } finally {
        // The statement is released on every path, including exceptions thrown while mapping rows.
        _stmt.close();
      }
    });
  }
}
