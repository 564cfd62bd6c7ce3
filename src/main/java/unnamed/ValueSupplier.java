/*
 * Supplies an untyped Object value on each call to get.
 */
package unnamed;

public interface ValueSupplier {
    Object get();
}
