package unnamed;

import java.util.List;

/**
 * The app entries' DAO FileExplorerApp.appEntryDao() hands DispatchTask2 24 (it reads them again after its
 * writes). AppDatabase has no such table and no file shows its query, so it is an interface nothing implements.
 */
public interface AppEntryDao {
    List<AppEntry> loadEntries();
}
