package unnamed;

import android.view.View;

import java.util.Set;

/** Holds an item's view with its binder, callback and data source, and builds its state for a set of indices. */
public abstract class ItemHolderBase {
    public final View root;
    public final ViewBinder binder;
    public final ItemCallback callback;
    public final DataSource2 dataSource;
    /** A loaded word list's words (SwitchTask2 12 reads them as a List). */
    public Object items;

    public ItemHolderBase(View root, ViewBinder binder, ItemCallback callback, DataSource2 dataSource) {
        this.root = root;
        this.binder = binder;
        this.callback = callback;
        this.dataSource = dataSource;
    }

    public abstract EmptyState buildEmptyState(Set<String> indices);
}
