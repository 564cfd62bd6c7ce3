package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

/** A TextWatcher whose work is chosen by kind; kind 4 filters a list's adapter by the typed text. */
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
            case 4:
                ((ArrayAdapter) target).getFilter().filter(s);
                return;
        }
    }
}
