package unnamed;

import com.mh.xiaomilauncher.fragment.AppsFragment;

/**
 * Hears an AppDetailLoader. Kind 13 (TaskRunnable3 10, whose runnable is the owner): once the app at
 * index in the fragment's list has its details, it joins the list shown (pending) and the adapter
 * shows it; an app that is gone (no details) stays out.
 */
public final class AlertDialogBuilder2 {
    public final Object owner;
    public final int index;
    public final byte kind;

    public AlertDialogBuilder2(Object owner, int index, byte kind) {
        this.owner = owner;
        this.index = index;
        this.kind = kind;
    }

    public void onLoaded(Object details) {
        AppsFragment fragment = (AppsFragment) ((TaskRunnable3) ((TaskRunnable3) owner).target).target;
        if (details == null || fragment.apps == null || index >= fragment.apps.size() || fragment.adapter == null) return;
        fragment.pending.add(fragment.apps.get(index));
        fragment.adapter.notifyItemInserted(fragment.pending.size() - 1);
    }
}
