package unnamed;

import android.content.Context;

/** A context handed to a task (UiTaskRunnable2 kind 16 opens the Do Not Disturb access screen from it). */
public final class ContextHolder3 {
    public final Context context;

    public ContextHolder3(Context context) {
        this.context = context;
    }
}
