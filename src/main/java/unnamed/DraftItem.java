/*
 * Mutable holder for a label, detail, index and enabled flag, enabled by default.
 */
package unnamed;

public final class DraftItem {
    public String label;
    public String detail;
    public int index;
    public boolean enabled = true;
}
