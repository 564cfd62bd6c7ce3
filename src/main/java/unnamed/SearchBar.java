/*
 * A single-line EditText that reports its trimmed text to the listener after every edit. Next to
 * it is a static matcher that compares strings after folding away accents and case.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.Normalizer;
import java.util.Locale;

/** The games hub search field: every edit passes the trimmed query to the listener. */
public final class SearchBar extends EditText {

    public SearchBar(Context context, int hintRes, StringConsumer listener) {
        super(context);
        setHint(hintRes);
        setSingleLine(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so "  chess " is reported as "chess".
                listener.onValue(s.toString().trim());
            }
        });
    }

    /** True when query occurs in any of texts, ignoring case and accents. */
    public static boolean matches(String query, String... texts) {
        // The query is folded once and then compared with each text in turn. Null texts are
        // skipped, and an empty texts array gives false.
        String needle = fold(query);
        for (String text : texts) {
            if (text != null && fold(text).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    private static String fold(String text) {
        // NFD splits a letter such as é into e plus a combining mark, and \p{M} strips the mark,
        // so "Café" folds to "cafe". Locale.ROOT keeps lowercasing the same on every device
        // locale.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
