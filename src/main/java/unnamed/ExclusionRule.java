package unnamed;

/**
 * Rule label with its source. The shared pattern matches, for example, "a.b.", "x.123" and
 * "x.0x1F", but not "x.y".
 */
public final class ExclusionRule {

    // Matches names starting or ending with a dot, or whose last part is a decimal or hex number.
    public static final RegexPattern invalidNamePattern = new RegexPattern(
            "(\\..*)|(.*\\.)|((.*\\.)?[0-9]+)|((.*\\.)?0[xX][0-9a-fA-F]*)"
    );
    public final RuleSource source;
    public final String label;

    public ExclusionRule(RuleSource source, String label) {
        this.label = label;
        this.source = source;
    }


}
