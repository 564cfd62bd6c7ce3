/*
 * Subclass of fb7 that adds only two constructors, with or without a tb7 parent.
 */
package unnamed;

public final class EmptyStateHolder2 extends fb7 {

    public EmptyStateHolder2(tb7 parent) {
        super(parent);
    }

    public EmptyStateHolder2() {
    }
}
