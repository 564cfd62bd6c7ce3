package unnamed;

import java.util.Set;

/** The state an ItemHolderBase builds for a set of indices (EmptyStateHolder: always none). */
public final class EmptyState {
    public final Set<String> indices;

    public EmptyState(Set<String> indices) {
        this.indices = indices;
    }
}
