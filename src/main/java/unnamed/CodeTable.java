package unnamed;

/** The code table ObjectComparator 11 orders indices by (a digit, then a letter); no file fills it. */
final class CodeTable {
    static String[] codes;

    private CodeTable() {
    }
}
