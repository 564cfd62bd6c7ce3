package unnamed;

/**
 * Utility methods for line separators and escape sequences in format strings.
 */
public abstract class LineFormatUtils {

    /**
     * The system line separator, or "\n" if it is unavailable or unusual.
     */
    public static final String lineSeparator;

    static {
        // Only "\n", "\r" or "\r\n" are accepted. Any other value, or a SecurityException, leaves
        // "\n".
        String property = "\n";
        try {
            property = System.getProperty("line.separator");
            if (!property.matches("\\n|\\r(?:\\n)?")) {
                property = "\n";
            }
        } catch (SecurityException e) {
        }

        lineSeparator = property;
    }

    /**
     * Appends the string, replacing escaped characters:
     * <pre>{@code %n -> line.separator system property}
     * {@code %% -> %}</pre>
     *
     * @param pos    the start index of the format, i.e. the start index of the unquoted text,
     *               which may be a 2-character escape sequence.
     * @param index  the end index
     * @param format the source of the string to append without copying
     * @param string the target string
     */
    public static void appendLiteral(int pos, int index, String format, StringBuilder string) {
        int from = pos;
        while (pos < index) {
            // i is the current character's index, and pos already points past it.
            int i = pos++;
            if (format.charAt(i) == '%') {
                // A lone trailing '%' is kept and copied by the final append.
                if (pos == index) {
                    break;
                }
                char c = format.charAt(pos);
                if (c == '%') {
                    // Copies through the first '%' and skips the second. "50%%" becomes "50%".
                    string.append(format, from, pos);
                    pos++;
                    from = pos;
                } else if (c == 'n') {
                    // A '%' followed by anything other than '%' or 'n' is copied unchanged.
                    string.append(format, from, i);
                    string.append(lineSeparator);
                    pos++;
                    from = pos;
                }
            }
        }

        if (from < index) {
            string.append(format, from, index);
        }
    }

    /**
     * @param pos    the current position in the format at which to start searching for
     *               an unquoted format specifier
     * @param format the format string to search
     * @return the position of the first unquoted '%' that does not start {@code %%} or {@code %n},
     * or {@code -1} if not found
     */
    public static int findFormatSpecifier(int pos, String format) {
        while (pos < format.length()) {
            char c = format.charAt(pos++);
            if (c == '%') {
                if (pos < format.length()) {
                    char next = format.charAt(pos);
                    // Returns the index of the '%' itself. For "a%%b%d" the result is 4.
                    if (!(next == '%' || next == 'n')) {
                        return pos - 1;
                    }
                    pos++;
                } else {
                    // Unlike appendLiteral, a trailing '%' is an error here. pos - 1 is its index.
                    throw new FormatException(FormatException.formatError(pos - 1,
                            -1, "trailing unquoted '%' character", format), (byte) 9);
                }
            }
        }
        return -1;
    }

}
