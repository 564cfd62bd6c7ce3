/*
 * Immutable value holding shared storage settings: a use flag, enabled backings, a secret, two
 * directory paths, include and exclude package lists, three further booleans and client flags. The
 * constructor rejects null for every reference argument before assigning any field. equals,
 * hashCode and toString give it value semantics, with hashCode leaving clientFlags out.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class SharedStorageInfo {

    public final boolean shouldUseSharedStorage;

    public final List enabledBackings;

    public final StorageSecret secret;

    public final String dirPath;

    public final String gmsCoreDirPath;

    public final List includeStaticConfigPackages;

    public final List excludeStaticConfigPackages;

    public final boolean hasStorageInfoFromGms;

    public final boolean allowEmptySnapshotToken;

    public final boolean enableCommitV2Api;

    public final ClientFlags clientFlags;

    public SharedStorageInfo(boolean shouldUseSharedStorage, FrozenList enabledBackings, StorageSecret secret, String dirPath, String gmsCoreDirPath, FrozenList includeStaticConfigPackages, FrozenList excludeStaticConfigPackages, boolean hasStorageInfoFromGms, boolean allowEmptySnapshotToken, boolean enableCommitV2Api, ClientFlags clientFlags) {
        // Each getClass() call throws NullPointerException on a null argument. All seven reference
        // arguments are checked in declaration order before any field is assigned, so no partly
        // built instance exists.
        enabledBackings.getClass();
        secret.getClass();
        dirPath.getClass();
        gmsCoreDirPath.getClass();
        includeStaticConfigPackages.getClass();
        excludeStaticConfigPackages.getClass();
        clientFlags.getClass();
        this.shouldUseSharedStorage = shouldUseSharedStorage;
        // The FrozenList arguments are stored under the List type; the lists' own equals later
        // decides equality.
        this.enabledBackings = enabledBackings;
        this.secret = secret;
        this.dirPath = dirPath;
        this.gmsCoreDirPath = gmsCoreDirPath;
        this.includeStaticConfigPackages = includeStaticConfigPackages;
        this.excludeStaticConfigPackages = excludeStaticConfigPackages;
        this.hasStorageInfoFromGms = hasStorageInfoFromGms;
        this.allowEmptySnapshotToken = allowEmptySnapshotToken;
        this.enableCommitV2Api = enableCommitV2Api;
        this.clientFlags = clientFlags;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity short-circuits to true. Otherwise fields are compared in declaration order and
        // the first mismatch returns false. Lists use their own equals, and other references use
        // ObjectEquality.areEqual.
        if (this != other) {
            if (!(other instanceof SharedStorageInfo)) {
                return false;
            }
            SharedStorageInfo that = (SharedStorageInfo)other;
            if (this.shouldUseSharedStorage != that.shouldUseSharedStorage) {
                return false;
            }
            if (!this.enabledBackings.equals(that.enabledBackings)) {
                return false;
            }
            if (!ObjectEquality.areEqual(this.secret, that.secret)) {
                return false;
            }
            if (!ObjectEquality.areEqual(this.dirPath, that.dirPath)) {
                return false;
            }
            if (!ObjectEquality.areEqual(this.gmsCoreDirPath, that.gmsCoreDirPath)) {
                return false;
            }
            if (!this.includeStaticConfigPackages.equals(that.includeStaticConfigPackages)) {
                return false;
            }
            if (!this.excludeStaticConfigPackages.equals(that.excludeStaticConfigPackages)) {
                return false;
            }
            if (this.hasStorageInfoFromGms != that.hasStorageInfoFromGms) {
                return false;
            }
            if (this.allowEmptySnapshotToken != that.allowEmptySnapshotToken) {
                return false;
            }
            if (this.enableCommitV2Api != that.enableCommitV2Api) {
                return false;
            }
            // clientFlags takes part in equality although hashCode ignores it. Equal objects
            // therefore still hash alike, while instances differing only in clientFlags share a
            // hash.
            if (!ObjectEquality.areEqual(this.clientFlags, that.clientFlags)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // clientFlags is not part of the hash.
        Object[] values = new Object[10];
        values[0] = Boolean.valueOf(this.shouldUseSharedStorage);
        values[1] = this.enabledBackings;
        values[2] = this.secret;
        values[3] = this.dirPath;
        values[4] = this.gmsCoreDirPath;
        values[5] = this.includeStaticConfigPackages;
        values[6] = this.excludeStaticConfigPackages;
        values[7] = Boolean.valueOf(this.hasStorageInfoFromGms);
        values[8] = Boolean.valueOf(this.allowEmptySnapshotToken);
        values[9] = Boolean.valueOf(this.enableCommitV2Api);
        // Objects.hash combines the ten values, with the booleans boxed, using the standard
        // 31-based array hash.
        return Objects.hash(values);
    }

    @Override
    public final String toString() {
        // Lists all eleven fields, including secret and clientFlags, using each field's own
        // toString.
        return "SharedStorageInfo(shouldUseSharedStorage=" + this.shouldUseSharedStorage + ", enabledBackings=" + this.enabledBackings + ", secret=" + this.secret + ", dirPath=" + this.dirPath + ", gmsCoreDirPath=" + this.gmsCoreDirPath + ", includeStaticConfigPackages=" + this.includeStaticConfigPackages + ", excludeStaticConfigPackages=" + this.excludeStaticConfigPackages + ", hasStorageInfoFromGms=" + this.hasStorageInfoFromGms + ", allowEmptySnapshotToken=" + this.allowEmptySnapshotToken + ", enableCommitV2Api=" + this.enableCommitV2Api + ", clientFlags=" + this.clientFlags + ")";
    }
}
