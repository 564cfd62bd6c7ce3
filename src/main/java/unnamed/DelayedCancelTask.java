/*
 * A nested snapshot whose changes are merged into a parent WritableSnapshot when execute is
 * called. The constructor marks the parent as having an active child, and cancel or a successful
 * execute releases that mark once, guarded by released. execute merges the modified state records
 * into the parent under SnapshotRegistry.LOCK, then moves its ids, invalid set and pinned handles
 * into the parent so they stay tracked after this snapshot ends.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class DelayedCancelTask extends WritableSnapshot {
    public final WritableSnapshot parent;
    /**
     * Set once the parent's child count has been decremented, so calling both cancel and execute
     * decrements it only once.
     */
    public boolean released;

    public DelayedCancelTask(long scheduledTime, IdSet context,
                             CallbackHolder block, CallbackHolder progressCollector,
                             WritableSnapshot parent) {
        super(scheduledTime, context, block, progressCollector);
        this.parent = parent;
        parent.childActivated();
    }

    @Override
    public final void cancel() {
        if (!disposed) {
            super.cancel();
            if (!released) {
                released = true;
                parent.childDeactivated();
            }
        }
    }

    @Override
    public final ApplyResult execute() {
        WritableSnapshot parent = this.parent;
        // A parent that is already applied or disposed cannot take changes, so the apply fails
        // without touching shared state.
        if (parent.applied || parent.disposed) {
            return new ApplyFailure(this);
        }
        StateSet modified = this.modified;
        long id = this.id;
        HashMap merges = null;
        if (modified != null) {
            // Merges are computed before taking the lock, against the parent's current id and
            // invalid set.
            merges = SnapshotRegistry.optimisticMerges(parent.currentId(), this, parent.getInvalid());
        }

        Object lock = SnapshotRegistry.LOCK;
        synchronized (lock) {
            SnapshotRegistry.validateOpen(this);
            if (modified != null && modified.size != 0) {
                ApplyResult result = applyChanges(this.parent.currentId(), modified, merges, this.parent.getInvalid());
                // On a conflict the result is returned at once, leaving applied false and the
                // parent's child mark in place.
                if (!result.equals(ApplySuccess.INSTANCE)) {
                    return result;
                }

                StateSet parentModified = this.parent.getModified();
                if (parentModified != null) {
                    parentModified.addAll(modified);
                } else {
                    // When the parent has no set yet, it takes ownership of this one and the field
                    // is cleared so this snapshot no longer refers to it.
                    this.parent.setModified(modified);
                    this.modified = null;
                }
            } else {
                this.closeAndRelease();
            }

            // Advances the parent's id only when it is below this snapshot's id.
            if (ObjectUtils.compare(this.parent.currentId(), id) < 0) {
                this.parent.advance();
            }

            // Removes this id and the ids this snapshot superseded from the parent's invalid set,
            // then records this id as one of the parent's previous ids.
            this.parent.setInvalid(this.parent.getInvalid().clear(id).andNot(this.previousIds));
            this.parent.recordPrevious(id);

            // hand this snapshot's pinning handle over to the parent
            int handle = this.pinningHandle;
            // Cleared before the handover so the handle is held only by the parent.
            this.pinningHandle = -1;
            if (handle >= 0) {
                int[] parentPinned = this.parent.previousPinnedSnapshots;
                int length = parentPinned.length;
                int[] grown = Arrays.copyOf(parentPinned, length + 1);
                grown[length] = handle;
                this.parent.previousPinnedSnapshots = grown;
            }

            synchronized (lock) {
                this.parent.previousIds = this.parent.previousIds.or(this.previousIds);
            }

            int[] pinned = this.previousPinnedSnapshots;
            if (pinned.length != 0) {
                int[] parentPinned = this.parent.previousPinnedSnapshots;
                if (parentPinned.length != 0) {
                    int length = parentPinned.length;
                    int extra = pinned.length;
                    // Parent handles come first, then this snapshot's; when the parent has none,
                    // this snapshot's array is adopted as is.
                    int[] combined = Arrays.copyOf(parentPinned, length + extra);
                    System.arraycopy(pinned, 0, combined, length, extra);
                    pinned = combined;
                }
                this.parent.previousPinnedSnapshots = pinned;
            }
        }

        this.applied = true;
        if (!this.released) {
            this.released = true;
            this.parent.childDeactivated();
        }

        return ApplySuccess.INSTANCE;
    }
}
