/*
 * Adapter that forwards a two-argument call to RangeMath.mapValue, choosing the boolean flag from
 * the mode byte.
 */
package unnamed;

public final class RangeMapper implements Invokable {
    public final byte mode;
    public final RangePoint[] curves;

    public RangeMapper(RangePoint[] curves, byte mode) {
        this.mode = mode;
        this.curves = curves;
    }

    @Override
    public final Object apply(Object p1, Object p2) {
        // Mode 0 passes false and any other value passes true; p1 must be a RangeTarget and p2 a
        // Float.
        switch (this.mode) {
            case 0 -> {
                return RangeMath.mapValue((RangeTarget) p1, false, this.curves, (float) p2);
            }
            default -> {
                return RangeMath.mapValue((RangeTarget) p1, true, this.curves, (float) p2);
            }
        }
    }
}
