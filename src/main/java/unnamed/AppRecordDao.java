package unnamed;

import java.util.List;

/**
 * The app records' DAO FileExplorerApp.appRecordDao() hands DispatchTask2 24 (MainActivity.appRecords is filled
 * from it). AppDatabase has no such table and no file shows its query, so it is an interface nothing implements.
 */
public interface AppRecordDao {
    List<AppRecord> loadRecords();
}
