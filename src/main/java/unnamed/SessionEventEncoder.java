/*
 * Serializes a DataCollectionStatus into an UploadWriter under three fixed field names. A single
 * shared instance handles every call.
 */
package unnamed;

import java.io.IOException;

public final class SessionEventEncoder implements ErrorHandler {

    public static final SessionEventEncoder INSTANCE = new SessionEventEncoder();

    /**
     * The field names are built once and reused for every encode call.
     */
    public static final FieldName performanceKey = FieldName.of("performance");

    public static final FieldName crashlyticsKey = FieldName.of("crashlytics");

    public static final FieldName sessionSamplingRateKey = FieldName.of("sessionSamplingRate");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The first argument must be a DataCollectionStatus and the second an UploadWriter;
        // anything else fails the cast.
        final DataCollectionStatus status = (DataCollectionStatus) obj;
        final UploadWriter uploadWriter = (UploadWriter) obj2;

        uploadWriter.add(performanceKey, status.performance);
        uploadWriter.add(crashlyticsKey, status.crashlytics);
        // The sampling rate is written through addDouble, unlike the two fields before it.
        uploadWriter.addDouble(sessionSamplingRateKey, status.sessionSamplingRate);
    }
}
