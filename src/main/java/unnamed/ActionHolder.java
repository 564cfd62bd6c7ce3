package unnamed;

/**
 * What an item menu's action works on: the activity (context), the item (a ViewItem), the page
 * it is on (view), who hears the lock dialog's answer (callback, an OnViewItemClickListener), whether
 * a locked app must be unlocked before it goes, and whether the item stays on the page.
 */
public final class ActionHolder {
    public final Object context;
    public final Object item;
    public final Object view;
    public final Object callback;
    public final boolean requireUnlock;
    public final boolean keepOnHome;
    // pendAQ: the action state UiTaskRunnable2 8 reads (AppActionState; DelegatingHandler reads a MenuAction here); nothing sets it.
    public Object action;

    public ActionHolder(Object context, Object item, Object view, Object callback, boolean requireUnlock, boolean keepOnHome) {
        this.context = context;
        this.item = item;
        this.view = view;
        this.callback = callback;
        this.requireUnlock = requireUnlock;
        this.keepOnHome = keepOnHome;
    }
}
