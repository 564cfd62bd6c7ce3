package unnamed;

import android.widget.EditText;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Locale;

/** Number fields of the calculator pages: values with SI prefixes ("4.7k", "4k7", "220n") in and out. */
public final class TextFormatter {
    private static final String PREFIXES = "pnumkMG";
    private static final int[] EXPONENTS = {-12, -9, -6, -3, 3, 6, 9};

    private TextFormatter() {
    }

    public static boolean isEmpty(EditText field) {
        return field.getText().toString().trim().isEmpty();
    }

    /** The field's value; NaN when it is blank or no number. A prefix may end the number or stand for its point. */
    public static double parseValue(EditText field) {
        String text = field.getText().toString().trim().replace(',', '.').replace('\u00B5', 'u').replace(" ", "").replace("\u03A9", "");
        if (text.isEmpty()) return Double.NaN;
        int exponent = 0;
        for (int i = 0; i < text.length(); i++) {
            int prefix = PREFIXES.indexOf(text.charAt(i));
            if (prefix < 0) continue;
            String rest = text.substring(i + 1);
            // "4k7" = 4.7k; "4.7k" = 4.7k; anything after a point-prefix must be digits
            if (!rest.isEmpty() && (text.substring(0, i).contains(".") || !rest.matches("\\d+"))) return Double.NaN;
            exponent = EXPONENTS[prefix];
            text = text.substring(0, i) + (rest.isEmpty() ? "" : "." + rest);
            break;
        }
        try {
            return new BigDecimal(text).scaleByPowerOfTen(exponent).doubleValue();
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** value with at most decimals decimals, trailing zeros dropped. */
    public static String format(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** value with an SI prefix and 4 significant digits: 4700 and "Ω" give "4.7 kΩ"; NaN gives "–". */
    public static String withUnit(double value, String unit) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "\u2013";
        String prefix = "";
        double abs = Math.abs(value);
        if (abs != 0) {
            int exponent = (int) Math.floor(Math.log10(abs) / 3) * 3;
            exponent = Math.max(-12, Math.min(9, exponent));
            if (exponent != 0) {
                prefix = exponent == -6 ? "\u00B5" : String.valueOf(PREFIXES.charAt(indexOf(exponent)));
                value = value / Math.pow(10, exponent);
            }
        }
        String number = new BigDecimal(value).round(new MathContext(4)).stripTrailingZeros().toPlainString();
        return String.format(Locale.ROOT, "%s %s%s", number, prefix, unit);
    }

    private static int indexOf(int exponent) {
        for (int i = 0; i < EXPONENTS.length; i++) if (EXPONENTS[i] == exponent) return i;
        return 0;
    }
}
