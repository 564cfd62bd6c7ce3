/*
 * Supplies a character sequence for an index, alongside a shared default size-error reporter.
 */
package unnamed;

public interface IndexedTextSource {
    public static final IllegalSizeReporter DEFAULT_FORMATTER = new IllegalSizeReporter((byte) 4);

    CharSequence charSequenceAt(int i);
}
