package unnamed;

import android.view.ActionMode;

/** Holds the action mode it started, so SwitchRunnable 4 can finish it. */
public class ActionModeHost {
    public ActionMode actionMode;
}
