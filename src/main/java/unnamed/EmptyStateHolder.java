/*
 * Holder whose empty state ignores the given index set and is always built on an immutable empty
 * set; construction only forwards to ItemHolderBase.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Set;

public final class EmptyStateHolder extends ItemHolderBase {
    @Override
    public final EmptyState buildEmptyState(Set<String> indices) {
        return new EmptyState(Collections.<String>emptySet());
    }

    public EmptyStateHolder(View root, ViewBinder binder, ItemCallback callback, DataSource2 dataSource) {
        super(root, binder, callback, dataSource);
    }
}
