/*
 * Caches one ImageRequestManager per HostLifecycle, creating it on the first request made on the
 * main thread and returning the same instance for later calls with that lifecycle key.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class LifecycleManagers {
    public final HashMap managers = new HashMap();

    public LifecycleManagers() {
    }

    public LifecycleManagers(ManagerFactory factory) {
    }

    public ImageRequestManager getOrCreateManager(Context context, com.bumptech.glide.a glide, final HostLifecycle lifecycle, HostFragmentManager fragmentManager, boolean isParentVisible) {
        MainThreadUtils.assertMainThread();
        MainThreadUtils.assertMainThread();
        ImageRequestManager existing = (ImageRequestManager) this.managers.get(lifecycle);
        if (existing == null) {
            LifecycleAdapter lifecycleAdapter = new LifecycleAdapter(lifecycle);
            ImageRequestManager requestManager = new ImageRequestManager(glide, lifecycleAdapter, new ChildRequestTreeNode(this, fragmentManager), context);
            this.managers.put(lifecycle, requestManager);
            // Registered only after the map entry exists, and built with this cache and the same
            // lifecycle key.
            lifecycleAdapter.addListener(new LifecycleRemovalListener(this, lifecycle));
            // A new manager is started at once only when the parent is visible; an existing
            // manager is returned unchanged whatever the flag says.
            if (isParentVisible) {
                requestManager.onStart();
            }
            return requestManager;
        }
        return existing;
    }
}
