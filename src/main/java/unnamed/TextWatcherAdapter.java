package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * A search box's text watcher (StartupTask's startup wiring), by kind: 7 is the home's start-menu
 * search, whose list follows the typed query; 2 is the drawer's, whose search state follows the text.
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final Object target;
    public final byte kind;

    public TextWatcherAdapter(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (kind) {
            case 7:
                ((MainActivity) target).filterStartMenu(s.toString());
                return;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            case 2:
                ((AppDrawerController) target).updateSearchMode();
                return;
        }
    }
}
