package unnamed;

/** Number helpers of the widgets' text formatting (TextFormatUtils). */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** A number as itself, a numeric string as its value; anything else is NaN. */
    public static double toDouble(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }
        return Double.NaN;
    }

    /** value with zeros in front up to digits digits; a minus sign stays in front. */
    public static String padZeros(int value, int digits) {
        String text = String.valueOf(Math.abs(value));
        StringBuilder builder = new StringBuilder();
        if (value < 0) builder.append('-');
        for (int i = text.length(); i < digits; i++) builder.append('0');
        return builder.append(text).toString();
    }
}
