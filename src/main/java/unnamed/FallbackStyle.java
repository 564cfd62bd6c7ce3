/*
 * An lh4 subclass whose a callback ignores every argument except the scroller, on which it only
 * calls i(); DEFAULT builds one with 0, 0 and 3.
 */
package unnamed;

public final class FallbackStyle extends lh4 {
    public static final FallbackStyle DEFAULT = new FallbackStyle(0, 0, 3);

    @Override
    public final void a(nh0 widget, vm manager, fw5 scroller, m85 view, nh4 info) {
        scroller.i();
    }

    public FallbackStyle(int ints, int objects, int mask) {
        super(ints, objects, mask);
    }
}
