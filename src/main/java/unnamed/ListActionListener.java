package unnamed;

import android.view.View;

/**
 * Merged click lambdas (target, argument, kind). 22 and 23 are result-panel buttons: they close
 * the panel (target), then run the action (argument). The other kinds (ThemeIconAdapter,
 * ShortcutList) wait with their excluded callers.
 */
public final class ListActionListener implements View.OnClickListener {
    public final Object target;
    public final Object arg;
    public final byte kind;

    public ListActionListener(Object target, Object arg, byte kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 22:
            case 23:
                ((ResultPanel) target).hide();
                ((Runnable) arg).run();
                return;
            default:
        }
    }
}
