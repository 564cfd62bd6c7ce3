package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/** String helpers of the tool pages. */
public final class StringUtils {
    private StringUtils() {
    }

    /** prefix followed by index, e.g. a prefs key "num_pct3". */
    public static String indexedKey(int index, String prefix) {
        return prefix + index;
    }

    /** One step of a data class's hashCode: (acc + the string's hash, 0 for null) * multiplier. */
    public static int hash(String s, int acc, int multiplier) {
        return (acc + (s == null ? 0 : s.hashCode())) * multiplier;
    }

    /** The three parts joined (also called HashHelper.concat). */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** builder with the parts appended, as a string. */
    public static String concat(StringBuilder builder, String... parts) {
        for (String part : parts) builder.append(part);
        return builder.toString();
    }

    /** The baseline that centres text of the font's ascent and descent on centerY (divisor 2). */
    public static float centerBaseline(float ascent, float descent, float divisor, float centerY) {
        return centerY - (ascent + descent) / divisor;
    }

    /** Adds the row label = value and returns the text of the next row's label nextLabel. */
    public static CharSequence addRowThenLabel(LinearLayout rows, CharSequence label, String value, Context context, int nextLabel) {
        TextViewFactory.addRow(rows, label).setText(value);
        return context.getText(nextLabel);
    }

    // otherAL: helpers of InvalidDataException (and EventStoreConfig) and LoadingSpinnerView.
    /** builder with value and then tail appended, as a string. */
    public static String appendAndFinish(int value, String tail, StringBuilder builder) {
        return builder.append(value).append(tail).toString();
    }

    /** The size of step i when each step shrinks by stepFraction of size from start: size * (start - i * stepFraction). */
    public static float scaleStep(int i, float stepFraction, float start, float size) {
        return (start - i * stepFraction) * size;
    }

    /** prefix, the number and suffix in one builder (HomeRepository.movePageItem's log line). */
    public static StringBuilder withNumber(long number, String prefix, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    // pendAR: TaskDispatcher 16's log line: prefix, the row id, suffix ("could not delete row " id ": ").
    public static StringBuilder format(long value, String prefix, String suffix) {
        return withNumber(value, prefix, suffix);
    }
}
