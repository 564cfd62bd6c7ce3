package unnamed;

/** The numbers read from the statistics input, or the first piece that is not a number (error). */
public final class ParsedInput {
    public double[] values;
    public String error;

    /**
     * Numbers apart by commas, spaces or new lines; with a semicolon anywhere, by semicolons and
     * new lines only, so decimal commas survive ("1,5; 2,5").
     */
    public static ParsedInput parse(String text) {
        ParsedInput parsed = new ParsedInput();
        String[] parts = text.indexOf(';') >= 0 ? text.split("\\s*[;\\r\\n]+\\s*") : text.split("[,\\s]+");
        double[] values = new double[parts.length];
        int n = 0;
        for (String part : parts) {
            if (part.trim().isEmpty()) continue;
            Double value = NumberFormatter.parseDouble(part);
            if (value == null) {
                parsed.error = part.trim();
                return parsed;
            }
            values[n++] = value;
        }
        parsed.values = java.util.Arrays.copyOf(values, n);
        return parsed;
    }
}
