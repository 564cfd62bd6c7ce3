package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * A loyalty card's code drawn in black on the view: a 1D code (Code 128, EAN-13) as bars, a QR
 * code as a square matrix. A code the format cannot hold draws nothing.
 */
public final class BarcodeView extends View {

    /** The QR modules; null for a 1D code. */
    public BitMatrix matrix;
    /** The bars of a 1D code, one module each; null for a QR code or an unencodable number. */
    public boolean[] bars;
    public final Paint paint = new Paint();

    public BarcodeView(Context context) {
        super(context);
        paint.setColor(Color.BLACK);
    }

    /** Encodes number as type ("c128", "ean13" or "qr"). */
    public void setCode(String number, String type) {
        matrix = null;
        bars = null;
        if (number == null || number.isEmpty()) {
            invalidate();
            return;
        }
        try {
            if ("qr".equals(type)) {
                Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
                hints.put(EncodeHintType.MARGIN, 0);
                hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                matrix = new MultiFormatWriter().encode(number, BarcodeFormat.QR_CODE, 0, 0, hints);
            } else {
                BarcodeFormat format = "ean13".equals(type) ? BarcodeFormat.EAN_13 : BarcodeFormat.CODE_128;
                Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
                hints.put(EncodeHintType.MARGIN, 0);
                BitMatrix line = new MultiFormatWriter().encode(number, format, 0, 1, hints);
                bars = new boolean[line.getWidth()];
                for (int x = 0; x < bars.length; x++) bars[x] = line.get(x, 0);
            }
        } catch (WriterException | IllegalArgumentException e) {
            matrix = null;
            bars = null;
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A QR code is square, a 1D code about 2:5.
        setMeasuredDimension(width, matrix != null ? width : width * 2 / 5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (matrix != null) {
            float cell = (float) getWidth() / matrix.getWidth();
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    if (matrix.get(x, y)) canvas.drawRect(x * cell, y * cell, (x + 1) * cell, (y + 1) * cell, paint);
                }
            }
        } else if (bars != null) {
            float module = (float) getWidth() / bars.length;
            for (int x = 0; x < bars.length; x++) {
                if (bars[x]) canvas.drawRect(x * module, 0, (x + 1) * module, getHeight(), paint);
            }
        }
    }
}
