/*
 * Matches only CharSequences that are PrecomputedText or ProcessedText instances; any other text,
 * including null, fails.
 */
package unnamed;

import android.text.PrecomputedText;

public final class PrecomputedTextMatcher extends BannerDismissCallback {
    @Override
    public final boolean matches(CharSequence charSequence) {
        return (charSequence instanceof PrecomputedText) || (charSequence instanceof ProcessedText);
    }

    public PrecomputedTextMatcher(byte b) {
        super(b);
    }
}
