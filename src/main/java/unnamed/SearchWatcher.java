/*
 * Filters the settings rows of each group against a trimmed, lowercased query. A row's text is
 * gathered from all the TextViews inside it. A group whose rows are all hidden is hidden itself,
 * and it shows again once a row matches.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

/** The settings search box: shows only the rows whose text contains the query, in every group. */
public final class SearchWatcher implements TextWatcher {
    private final List<ViewGroup> groups;

    public SearchWatcher(List<ViewGroup> groups) {
        this.groups = groups;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The query is lowercased with Locale.ROOT, matching the case folding in textOf, so the
        // comparison ignores case on both sides.
        String query = s.toString().trim().toLowerCase(Locale.ROOT);
        for (ViewGroup group : groups) {
            int shown = 0;
            for (int i = 0; i < group.getChildCount(); i++) {
                View row = group.getChildAt(i);
                // An empty query shows every row.
                boolean match = query.isEmpty() || textOf(row).contains(query);
                row.setVisibility(match ? View.VISIBLE : View.GONE);
                if (match) shown++;
            }
            // A group with no children counts zero shown rows, so it stays hidden even for an
            // empty query.
            group.setVisibility(shown > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Walks the view tree, joining the lowercased text of every descendant TextView with spaces. A
     * row holding "Wi-Fi" and "On" yields "wi-fi on ", so the query "wi-fi on" matches it. Views
     * that are neither TextViews nor groups add "".
     */
    private static String textOf(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().toLowerCase(Locale.ROOT);
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) text.append(textOf(group.getChildAt(i))).append(' ');
        }
        return text.toString();
    }
}
