/*
 * Keeps a reference to a byte array; the array is not copied.
 */
package unnamed;

public final class PayloadHolder {
    public final byte[] data;

    public PayloadHolder(byte[] data) {
        this.data = data;
    }
}
