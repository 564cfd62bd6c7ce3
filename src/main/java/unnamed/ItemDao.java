package unnamed;

import java.util.List;

/**
 * The home items' DAO FileExplorerApp.itemDao() hands MainActivityTask 11 (it reads all rows for the home's list).
 * AppDatabase has no such table and no file shows its query, so it is an interface nothing implements.
 */
public interface ItemDao {
    List getAll();
}
