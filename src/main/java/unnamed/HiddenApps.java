package unnamed;

import android.content.Context;

import com.mh.xiaomilauncher.DB.HiddenAppPackageDAO;
import com.mh.xiaomilauncher.DB.HiddenAppPackageTable;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

import java.util.List;

/**
 * The hidden apps' table (AppActionTask's default hides an app through save): the apps to hide get
 * their rows, the apps to show lose theirs, off the main thread; the home then reads its apps again.
 */
public final class HiddenApps {
    /** Whether a read of the hidden list may be reused; a save clears it. */
    public static boolean cached;

    public static void save(Context context, List<AppDetail> hide, List<AppDetail> show) {
        ExecutorUtils2.execute(() -> {
            HiddenAppPackageDAO dao = FileExplorerApp.getDatabase().hiddenAppPackageDAO();
            for (AppDetail app : hide) {
                HiddenAppPackageTable row = new HiddenAppPackageTable();
                row.setName(app.label);
                row.setPkg(app.pkg);
                row.setCurrentUser(app.isCurrentUser);
                dao.insert(row);
            }
            for (AppDetail app : show) {
                dao.deleteItem(app.pkg, app.isCurrentUser);
            }
            if (context instanceof MainActivity) {
                MainActivity home = (MainActivity) context;
                home.runOnUiThread(() -> home.loadApps(false));
            }
        });
    }
}
