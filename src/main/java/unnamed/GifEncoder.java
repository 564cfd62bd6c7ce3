/*
 * Encodes Android bitmaps into a GIF89a stream written straight to out. The constructor writes the
 * header, a fixed palette and the loop extension. Each addFrame writes a frame's headers, then
 * LZW-packs its pixels through compress, writeCode and writeByte, which share the bit buffer and
 * the 255-byte sub-block. Calls must go: constructor, any number of addFrame calls, then finish.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a looping GIF89a, frame by frame. The colours are mapped onto one fixed 256-colour table
 * (3 bits red, 3 green, 2 blue) and each frame is LZW-compressed.
 */
public final class GifEncoder {
    public final OutputStream out;
    public final int width;
    public final int height;

    // LZW state
    private final short[] table = new short[1 << 20];
    private int bitBuffer;
    private int bitCount;
    /**
     * Sub-block being filled; GIF caps a sub-block at 255 bytes, each preceded by a length byte.
     */
    private final byte[] block = new byte[255];
    private int blockSize;

    /** Writes the header, the colour table and the loop-forever extension. */
    public GifEncoder(OutputStream out, int width, int height) throws IOException {
        this.out = out;
        this.width = width;
        this.height = height;
        out.write(new byte[]{'G', 'I', 'F', '8', '9', 'a'});
        writeShort(width);
        writeShort(height);
        // Global colour table of 2^(7+1) entries, 8 bits per primary.
        out.write(0xF7);
        out.write(0);
        out.write(0);
        for (int i = 0; i < 256; i++) {
            // Spreads the 3-3-2 bits of i over 0..255: index 255 gives white, 0 gives black, and
            // 241 gives 255, 145, 85.
            out.write((i >> 5) * 255 / 7);
            out.write(((i >> 2) & 7) * 255 / 7);
            out.write((i & 3) * 255 / 3);
        }
        // Application extension with loop count 0, read by viewers as loop forever.
        out.write(new byte[]{0x21, (byte) 0xFF, 11, 'N', 'E', 'T', 'S', 'C', 'A', 'P', 'E', '2', '.', '0', 3, 1, 0, 0, 0});
    }

    /** The table index of an ARGB colour. */
    public static int colourIndex(int argb) {
        // For example 0xFF8040 gives 0xE0 | 0x10 | 1 = 241.
        return ((argb >> 16) & 0xE0) | (((argb >> 8) & 0xE0) >> 3) | ((argb & 0xFF) >> 6);
    }

    /** Adds bitmap (width x height) shown for delayMs; GIF keeps the delay in hundredths of a second. */
    public void addFrame(Bitmap bitmap, int delayMs) throws IOException {
        // Graphic control extension whose packed byte 0x04 sets disposal 1, so a frame stays until
        // the next is drawn; 500 ms becomes a delay of 50.
        out.write(new byte[]{0x21, (byte) 0xF9, 4, 0x04});
        writeShort(Math.round(delayMs / 10f));
        out.write(new byte[]{0, 0});
        out.write(0x2C);
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        out.write(0);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // LZW minimum code size 8, matching the 256 colours; codes start one bit wider, at 9.
        out.write(8);
        compress(pixels);
        out.write(0);
    }

    /** Ends the file. */
    public void finish() throws IOException {
        out.write(0x3B);
        out.flush();
    }

    private void compress(int[] pixels) throws IOException {
        final int clear = 256, end = 257;
        int codeSize = 9;
        int next = 258;
        java.util.Arrays.fill(table, (short) 0);
        bitBuffer = 0;
        bitCount = 0;
        blockSize = 0;
        writeCode(clear, codeSize);
        int prefix = colourIndex(pixels[0]);
        for (int i = 1; i < pixels.length; i++) {
            int k = colourIndex(pixels[i]);
            // A prefix code of at most 12 bits plus an 8-bit index form a 20-bit key, hence the 1
            // << 20 table. A value of 0 marks an empty slot, since real codes start at 258.
            int key = (prefix << 8) | k;
            int code = table[key];
            if (code != 0) {
                prefix = code;
                continue;
            }
            writeCode(prefix, codeSize);
            // Once code 4095 is used, a clear code is sent and the table and code size restart
            // instead of an entry being added.
            if (next < 4096) {
                table[key] = (short) next++;
                if (next > (1 << codeSize) && codeSize < 12) codeSize++;
            } else {
                writeCode(clear, codeSize);
                java.util.Arrays.fill(table, (short) 0);
                codeSize = 9;
                next = 258;
            }
            prefix = k;
        }
        writeCode(prefix, codeSize);
        if (next >= (1 << codeSize) && codeSize < 12) codeSize++;
        writeCode(end, codeSize);
        if (bitCount > 0) writeByte(bitBuffer & 0xFF);
        flushBlock();
    }

    private void writeCode(int code, int size) throws IOException {
        // Bits are packed least significant first: clear code 256 at 9 bits emits byte 0x00 and
        // leaves one pending bit.
        bitBuffer |= code << bitCount;
        bitCount += size;
        while (bitCount >= 8) {
            writeByte(bitBuffer & 0xFF);
            bitBuffer >>>= 8;
            bitCount -= 8;
        }
    }

    private void writeByte(int b) throws IOException {
        block[blockSize++] = (byte) b;
        if (blockSize == 255) flushBlock();
    }

    private void flushBlock() throws IOException {
        // An empty block is skipped, since a zero length byte would end the image data.
        if (blockSize == 0) return;
        out.write(blockSize);
        out.write(block, 0, blockSize);
        blockSize = 0;
    }

    private void writeShort(int value) throws IOException {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }
}
