/*
 * Base gate whose default checks both answer false; subclasses can override either one.
 */
package unnamed;

public abstract class FeatureGate {

    public boolean handles(int[] values) {
        return false;
    }

    public boolean isSupported() {
        return false;
    }

}
