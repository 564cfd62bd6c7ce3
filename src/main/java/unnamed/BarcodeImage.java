package unnamed;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.util.EnumMap;
import java.util.Map;

/** The modules of a QR code (zxing's encoder): size × size, get(x, y) true for a dark module. */
public final class BarcodeImage {
    public final int size;
    public final ByteMatrix matrix;

    public BarcodeImage(ByteMatrix matrix) {
        this.matrix = matrix;
        this.size = matrix.getWidth();
    }

    /** ecc: 0 low, 1 medium, 2 quartile, 3 high. Throws when the text does not fit a code. */
    public static BarcodeImage encode(int ecc, String text) throws WriterException {
        ErrorCorrectionLevel[] levels = {ErrorCorrectionLevel.L, ErrorCorrectionLevel.M, ErrorCorrectionLevel.Q, ErrorCorrectionLevel.H};
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        return new BarcodeImage(Encoder.encode(text, levels[ecc], hints).getMatrix());
    }

    public boolean get(int x, int y) {
        return matrix.get(x, y) == 1;
    }
}
