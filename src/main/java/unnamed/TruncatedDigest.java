/*
 * Hashes a string's UTF-8 bytes and keeps only the leading bitLength bits of the digest. The
 * constructor rounds the bit count up to whole bytes. hash fetches the digest under the inherited
 * lock, copies at most byteLength leading bytes and, when the bit count is not a multiple of
 * eight, shifts them right. When no digest is available, hash returns an empty array.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class TruncatedDigest extends DigestBase {
    public final int bitLength;
    public final int byteLength;
    public MessageDigest digest;

    public TruncatedDigest(int i) {
        super((byte) 2);
        int i2 = i >> 3;
        // Rounds up to whole bytes. For 20 bits, 20 >> 3 = 2 with a remainder of 4, so byteLength
        // is 3; for 16 bits it is exactly 2.
        this.byteLength = (i & 7) > 0 ? i2 + 1 : i2;
        this.bitLength = i;
    }

    public final byte[] hash(String str) {
        byte[] bArr;
        synchronized (this.lock) {
            MessageDigest newDigest = getDigest();
            this.digest = newDigest;
            if (newDigest == null) {
                bArr = new byte[0];
            } else {
                newDigest.reset();
                this.digest.update(str.getBytes(StandardCharsets.UTF_8));
                // The digest is reset before each use, so earlier input cannot leak into this
                // result.
                byte[] fullDigest = this.digest.digest();
                int length = fullDigest.length;
                int i = this.byteLength;
                if (length > i) {
                    length = i;
                }
                byte[] bArr2 = new byte[length];
                System.arraycopy(fullDigest, 0, bArr2, 0, length);
                int i2 = this.bitLength & 7;
                if (i2 > 0) {
                    // shift the kept bytes right so only bitLength bits remain
                    long j2 = 0;
                    for (int i3 = 0; i3 < length; i3++) {
                        if (i3 > 0) {
                            j2 <<= 8;
                        }
                        j2 += (long) (bArr2[i3] & 255);
                    }
                    // With bitLength 20, the three kept bytes form a 24-bit value. It is shifted
                    // right by 8 − 4 = 4 bits and then written back big-endian, starting from the
                    // last byte.
                    long j3 = j2 >>> (8 - i2);
                    for (int i4 = i - 1; i4 >= 0; i4--) {
                        bArr2[i4] = (byte) (j3 & 255);
                        j3 >>>= 8;
                    }
                }
                return bArr2;
            }
        }
        return bArr;
    }
}
