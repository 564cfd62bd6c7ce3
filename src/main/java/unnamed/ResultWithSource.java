/*
 * Immutable result holding a source, a response snapshot, a timestamp and a status code; the
 * getters return the source, the status code and the timestamp, and the snapshot is available only
 * through its public field.
 */
package unnamed;

public final class ResultWithSource extends SourcedResult {
    public final Integer statusCode;
    public final ResponseSnapshot snapshot;
    public final SourceInfo source;
    public final TypeUrl timestamp;

    /**
     * The typeUrl argument becomes the timestamp and num becomes the status code.
     */
    public ResultWithSource(SourceInfo sourceInfo, ResponseSnapshot responseSnapshot, TypeUrl typeUrl, Integer num) {
        this.source = sourceInfo;
        this.snapshot = responseSnapshot;
        this.timestamp = typeUrl;
        this.statusCode = num;
    }

    @Override
    public final ResultOrigin getSource() {
        return this.source;
    }

    @Override
    public final Integer getStatusCode() {
        return this.statusCode;
    }

    @Override
    public final TypeUrl getTimestamp() {
        return this.timestamp;
    }
}
