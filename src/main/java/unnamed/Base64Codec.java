/*
 * Base64 codec over a 64-character alphabet: encoding packs every three input bytes into four
 * characters and leaves a tail of one or two bytes to the inherited encodeChunk, while decoding
 * reverses this after trimming padding.
 */
package unnamed;

import java.io.IOException;

public final class Base64Codec extends BaseCodec {
    public Base64Codec(EncodingAlphabet alphabet, Character paddingChar) {
        super(alphabet, paddingChar);
        // Rejects alphabets that are not exactly 64 characters, since each output character
        // carries 6 bits.
        Checks.checkArgument(alphabet.chars.length == 64);
    }

    @Override // unnamed.BaseCodec
    public final void encodeBlocks(StringBuilder output, byte[] input, int length) throws IOException {
        Checks.checkPositionIndexes(0, length, input.length);
        int remaining = length;
        int off = 0;
        while (remaining >= 3) {
            // Three bytes form a 24-bit value split into four 6-bit indices; bytes 0x4D 0x61 0x6E
            // give 0x4D616E and indices 19, 22, 5 and 46.
            int chunk = ((input[off + 1] & 255) << 8) | ((input[off] & 255) << 16) | (input[off + 2] & 255);
            char[] chars = this.alphabet.chars;
            output.append(chars[chunk >>> 18]);
            output.append(chars[(chunk >>> 12) & 63]);
            output.append(chars[(chunk >>> 6) & 63]);
            output.append(chars[chunk & 63]);
            off += 3;
            remaining -= 3;
        }
        if (off < length) {
            encodeChunk(output, input, off, length - off);
        }
    }

    @Override // unnamed.BaseCodec
    public final int decode(byte[] bytes, CharSequence input) throws DecodingFailedException {
        // After padding is trimmed, the length modulo charsPerChunk must be allowed by
        // validPadding; the message buffer is sized for the 21-character prefix plus the digits.
        CharSequence validInput = trimTrailingPadding(input);
        EncodingAlphabet alphabet = this.alphabet;
        if (!alphabet.validPadding[validInput.length() % alphabet.charsPerChunk]) {
            int len = validInput.length();
            String message = StringHelper.appendTo(len, "Invalid input length ", new StringBuilder(String.valueOf(len).length() + 21));
            throw new DecodingFailedException(message);
        }
        int pos = 0;
        int outPos = 0;
        // Each group of 2, 3 or 4 characters yields 1, 2 or 3 bytes; the return value is the count
        // of bytes written.
        while (pos < validInput.length()) {
            int chunk = (alphabet.decode(validInput.charAt(pos)) << 18) | (alphabet.decode(validInput.charAt(pos + 1)) << 12);
            bytes[outPos++] = (byte) (chunk >>> 16);
            if (pos + 2 < validInput.length()) {
                chunk |= alphabet.decode(validInput.charAt(pos + 2)) << 6;
                bytes[outPos++] = (byte) ((chunk >>> 8) & 255);
                if (pos + 3 < validInput.length()) {
                    chunk |= alphabet.decode(validInput.charAt(pos + 3));
                    bytes[outPos++] = (byte) (chunk & 255);
                    pos += 4;
                } else {
                    pos += 3;
                }
            } else {
                pos += 2;
            }
        }
        return outPos;
    }

    @Override // unnamed.BaseCodec
    public final BaseCodec withAlphabet(EncodingAlphabet alphabet, Character paddingChar) {
        return new Base64Codec(alphabet, paddingChar);
    }

    /**
     * Builds the alphabet from the given characters and pads with '='.
     */
    public Base64Codec(String name, String charString) {
        this(new EncodingAlphabet(name, charString.toCharArray()), '=');
    }
}
