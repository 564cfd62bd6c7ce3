package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/** The search field's IME action: searches the current folder tree for the typed name. */
public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final FileListFragment fragment;
    public final byte kind;

    public SearchEditorListener(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        fragment.handleInput(fragment.searchField);
        return true;
    }
}
