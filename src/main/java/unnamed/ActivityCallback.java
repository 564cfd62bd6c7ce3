package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * A back-press handler of the home (registered on its OnBackPressedDispatcher). Kind 11: the back
 * key closes the customise panel (target, a ThemeCustomizer) instead of the home's own back.
 * The flag is kept for the kinds that use it.
 */
public final class ActivityCallback extends OnBackPressedCallback {
    public final byte kind;
    public final Object target;
    public final boolean flag;

    public ActivityCallback(byte kind, Object target, boolean flag) {
        super(true);
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void handleOnBackPressed() {
        ((ThemeCustomizer) target).dismiss(true);
    }

    /** homeP: a view's detach releases the callback it added (ViewAttachListener kind 11): it leaves its dispatcher. */
    public void release() {
        remove();
    }
}
