/*
 * Writes a Duration as an ISO-style string and reads it back through IsoDurationParser. Hours,
 * minutes and seconds are emitted only as needed; 1 hour 30 minutes with no seconds gives
 * "PT1H30M".
 */
package unnamed;

public final class PaginationDurationSerializer implements KSerializer {

    public static final PaginationDurationSerializer INSTANCE;
    public static final PrimitiveDescriptor descriptor;

    static {
        PaginationDurationSerializer paginationDurationSerializer = new PaginationDurationSerializer();
        INSTANCE = paginationDurationSerializer;
        descriptor = new PrimitiveDescriptor("kotlin.time.Duration", PrimitiveKind.k);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Duration duration = (Duration) obj;
        long j = duration.w;
        DurationCompanion durationCompanion = Duration.x;
        StringBuilder sb = new StringBuilder();
        // Only a negative raw value gets the '-' prefix.
        if (j < 0) {
            sb.append('-');
        }
        sb.append("PT");
        long h = j < 0 ? Duration.h(j) : j;
        long g = Duration.g(h, TimeUnit2.HOURS);
        int i = Duration.e(h) ? 0 : (int) (Duration.g(h, TimeUnit2.MINUTES) % 60);
        int i2 = Duration.e(h) ? 0 : (int) (Duration.g(h, TimeUnit2.SECONDS) % 60);
        int d = Duration.d(h);
        if (Duration.e(j)) {
            g = 9999999999999L;
        }
        boolean z = g != 0;
        boolean z2 = (i2 == 0 && d == 0) ? false : true;
        // Minutes are also written when both hours and seconds are present, giving a zero minute
        // field between them.
        boolean z3 = i != 0 || (z2 && z);
        if (z) {
            sb.append(g);
            sb.append('H');
        }
        if (z3) {
            sb.append(i);
            sb.append('M');
        }
        // The seconds part is also forced when nothing else was written, so the result never ends
        // at a bare "PT".
        if (z2 || (!z && !z3)) {
            Duration.b(sb, i2, d, 9, "S", true);
        }
        encoder.v(sb.toString());
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        DurationCompanion durationCompanion = Duration.x;
        String p = decoder.p();
        p.getClass();
        long g;
        try {
            g = IsoDurationParser.parse(p);
            if (g == Duration.A) {
                throw new IllegalStateException("invariant failed");
            }
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(Geometry.concat("Invalid ISO duration string format: '", p, "'."), e);
        }
        return new Duration(g);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
