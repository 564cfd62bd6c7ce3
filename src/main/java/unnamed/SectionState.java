/*
 * Mutable record of a section's category, position, label and enabled flag.
 */
package unnamed;

public final class SectionState {
    public String category;
    public int position;
    public String label;
    public boolean enabled = true;
}
