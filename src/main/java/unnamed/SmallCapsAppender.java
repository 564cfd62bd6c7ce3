/*
 * Appends each code point it receives to a shared StringBuilder, restyling ASCII letters and, when
 * a table is given, digits.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class SmallCapsAppender implements IntConsumer {
    public final StringBuilder builder;
    public final int offset;
    public final int[] digits;

    public SmallCapsAppender(StringBuilder sb, int offset, int[] digits) {
        this.builder = sb;
        this.offset = offset;
        this.digits = digits;
    }

    @Override
    public final void accept(int cp) {
        // Letters map case-insensitively to offset + 0..25, each followed by a U+200A hair space;
        // 'c' (99) becomes 67, then offset + 2. Digits index the 10-entry table when it is
        // non-null; anything else is appended unchanged.
        int upper = cp >= 97 && cp <= 122 ? cp - 32 : cp;
        StringBuilder appender = this.builder;
        if (upper >= 65 && upper <= 90) {
            appender.appendCodePoint(this.offset + upper - 65);
            appender.append('\u200a');
            return;
        }
        int[] numerals = this.digits;
        if (numerals != null && cp >= 48 && cp <= 57) {
            appender.appendCodePoint(numerals[cp - 48]);
            return;
        }
        appender.appendCodePoint(cp);
    }
}
