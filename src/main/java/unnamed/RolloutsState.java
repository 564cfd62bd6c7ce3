/*
 * Wraps a list of rollout assignments so that equality, hashing and the text form all follow that
 * list.
 */
package unnamed;

import java.util.List;

public final class RolloutsState extends RolloutsStateBase {
    public final List rolloutAssignments;

    public RolloutsState(List rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof RolloutsStateBase) {
            return this.rolloutAssignments.equals(((RolloutsState) ((RolloutsStateBase) other)).rolloutAssignments);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Equal lists give equal hashes, keeping hashCode consistent with equals; the list hash is
        // XORed with a fixed constant.
        return this.rolloutAssignments.hashCode() ^ 1000003;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "RolloutsState{rolloutAssignments=" + this.rolloutAssignments + "}";
    }
}
