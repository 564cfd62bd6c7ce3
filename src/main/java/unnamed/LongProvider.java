/*
 * Supplies a primitive long value on each getLong call.
 */
package unnamed;

public interface LongProvider {
    long getLong();
}
