/*
 * Runs one change step on the UpdateScope in frame slot 0. If that scope still has an entry in
 * extra.scopes, the step removes the entry. If Easing.listItem(1, entries) also returns a non-null
 * PendingEntry, the step first makes it extra.current.
 */
package unnamed;

import java.util.ArrayList;

public final class CleanupStep extends ChangeStep {

    public static final CleanupStep DEFAULT = new CleanupStep(0, 1, 1);

    public CleanupStep(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void execute(CodedReader frame, NodeApplier state, SlotEditor writer, ListenerBucket extra, StepCallback callback) {
        UpdateScope node = (UpdateScope) frame.getObject(0);
        ScopeMap instances = (ScopeMap) extra.scopes;

        // A null map, or a node without an entry, makes the step a no-op.
        if (instances != null && (ScopeEntry) instances.get(node) != null) {
            final ArrayList<PendingEntry> entries = (ArrayList) extra.entries;

            if (entries != null) {
                PendingEntry attrib = (PendingEntry) Easing.listItem(1, entries);

                if (attrib != null) {
                    extra.current = attrib;
                }
            }

            instances.remove(node);
        }
    }
}
