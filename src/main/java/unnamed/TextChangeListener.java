package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

/**
 * A TextWatcher whose work is chosen by kind: 0-2 keep the flashcards page's drafts (card front,
 * new deck name, card back) in step with the typed text and its prefs; 4 filters a list's adapter
 * by the typed text.
 */
public final class TextChangeListener implements TextWatcher {
    public final Object target;
    public final byte kind;

    public TextChangeListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            case 0: {
                FlashcardsPage page = (FlashcardsPage) target;
                page.draftFront = s.toString();
                page.prefs.edit().putString("draftFront", page.draftFront).apply();
                return;
            }
            case 1: {
                FlashcardsPage page = (FlashcardsPage) target;
                page.draftDeck = s.toString();
                page.prefs.edit().putString("draftDeck", page.draftDeck).apply();
                return;
            }
            case 2: {
                FlashcardsPage page = (FlashcardsPage) target;
                page.draftBack = s.toString();
                page.prefs.edit().putString("draftBack", page.draftBack).apply();
                return;
            }
            case 4:
                ((ArrayAdapter) target).getFilter().filter(s);
                return;
        }
    }
}
