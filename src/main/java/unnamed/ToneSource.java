package unnamed;

/** A continuous sound mixed under the voices of AudioPlaybackTask, block by block. */
public interface ToneSource {
    /** Adds the next buffer.length samples (-1..1) into buffer; timestamp counts samples from the start. */
    void fillBuffer(long timestamp, float[] buffer);
}
