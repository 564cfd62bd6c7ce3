/*
 * Rebuilds the input left to right, copying the text between matches unchanged and putting the
 * formatter's output in place of each match.
 */
package unnamed;

import java.util.function.Function;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Replaces each match of its pattern with what a formatter makes of the match. */
public final class RegexReplacer {
    public final Pattern pattern;

    public RegexReplacer(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    public String replace(String input, Function<MatchResult, String> formatter) {
        Matcher matcher = pattern.matcher(input);
        StringBuilder out = new StringBuilder();
        int last = 0;
        while (matcher.find()) {
            out.append(input, last, matcher.start());
            out.append(formatter.apply(matcher.toMatchResult()));
            last = matcher.end();
        }
        // After the last match, the tail from last to the end is appended, so an input with no
        // match comes back whole.
        return out.append(input, last, input.length()).toString();
    }
}
