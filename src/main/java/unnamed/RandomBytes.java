/*
 * Fills a fresh array of the requested length from one shared SecureRandom; a negative length
 * throws NegativeArraySizeException.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class RandomBytes {
    public static final SecureRandomHolder secureRandom = new SecureRandomHolder((byte) 13);

    public static byte[] randomBytes(int i) {
        byte[] bArr = new byte[i];
        ((SecureRandom) secureRandom.get()).nextBytes(bArr);
        return bArr;
    }
}
