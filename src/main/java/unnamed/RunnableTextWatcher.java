/*
 * A TextWatcher that runs its action once after each text edit. The before-change and on-change
 * callbacks only read kind and do nothing else.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class RunnableTextWatcher implements TextWatcher {
    public final byte kind;
    public final Runnable action;

    public RunnableTextWatcher(Runnable action, byte i) {
        this.kind = i;
        this.action = action;
    }

    private final void ignoreBeforeChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void ignoreOnChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void ignoreAfterChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void ignoreAnyChange(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Both branches run the same action, so kind does not change behavior here.
        byte b = kind;
        Runnable runnable = action;
        switch (b) {
            case 0:
                // The action runs synchronously on the thread that delivers the text change, after
                // the Editable has already been updated.
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        byte b = kind;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        byte b = kind;
    }
}
