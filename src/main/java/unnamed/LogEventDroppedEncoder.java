/*
 * Encodes a LogEventDropped into an UploadWriter as two tagged fields. It uses a single shared
 * instance and field descriptors built once at class load.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class LogEventDroppedEncoder implements ErrorHandler {
    public static final LogEventDroppedEncoder INSTANCE;
    public static final FieldName eventsDroppedCountDescriptor;
    public static final FieldName reasonDescriptor;

    static {
        LogEventDroppedEncoder logEventDroppedEncoder = new LogEventDroppedEncoder();
        INSTANCE = logEventDroppedEncoder;

        // Each descriptor carries a TagAnnotation keyed by LogEvent.class, with 1 for the count
        // and 3 for the reason. Changing either number changes what the writer receives.
        HashMap map1 = PropertyMaps.singleton(LogEvent.class, new TagAnnotation(1));
        eventsDroppedCountDescriptor = new FieldName("eventsDroppedCount", PropertyMaps.build(map1));

        HashMap map2 = PropertyMaps.singleton(LogEvent.class, new TagAnnotation(3));
        reasonDescriptor = new FieldName("reason", PropertyMaps.build(map2));
    }

    @Override // unnamed.ErrorHandler
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are untyped, so anything other than a LogEventDropped and an UploadWriter
        // throws ClassCastException. The count goes through encodeInt and the reason through the
        // generic encode.
        LogEventDropped logEventDropped = (LogEventDropped) obj;
        UploadWriter uploadWriter = (UploadWriter) obj2;
        uploadWriter.encodeInt(eventsDroppedCountDescriptor, logEventDropped.eventsDroppedCount);
        uploadWriter.encode(reasonDescriptor, logEventDropped.reason);
    }
}
