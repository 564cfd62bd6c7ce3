/*
 * Interface exposing a result value together with its metadata.
 */
package unnamed;

public interface ResultProvider {
    Metadata getInfo();

    Object getValue();
}
