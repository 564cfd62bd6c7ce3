/*
 * Supplies a StreamOutput through its single getOutput method.
 */
package unnamed;

public interface TrackProvider {
    StreamOutput getOutput();
}
