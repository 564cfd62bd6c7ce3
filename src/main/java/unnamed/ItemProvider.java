/*
 * Item subtype whose subclasses produce another Item from resolve().
 */
package unnamed;

public abstract class ItemProvider extends Item {
    public abstract Item resolve();
}
