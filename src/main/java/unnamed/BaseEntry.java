/*
 * Abstract base joining the Disposable and Cleanable interfaces; it declares no members itself.
 */
package unnamed;

public abstract class BaseEntry implements Disposable, Cleanable {
}
