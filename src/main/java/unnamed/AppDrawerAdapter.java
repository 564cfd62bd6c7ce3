package unnamed;

import com.mh.xiaomilauncher.model.AppDetail;
import java.util.List;

/**
 * An app list adapter whose rows hand the tapped app to its listener (ActionClickListener3 0 reads
 * the row's position and passes apps.get(position) on).
 */
public abstract class AppDrawerAdapter {
    public Listener listener;
    public List<AppDetail> apps;

    public interface Listener {
        void onAppClick(AppDetail app);
    }
}
