/*
 * Contract for testing a CharSequence with two ints and SearchOptions, and for exposing a value.
 */
package unnamed;

public interface TextMatcher {
    Object getValue();

    boolean matches(CharSequence charSequence, int i, int i2, SearchOptions searchOptions);
}
