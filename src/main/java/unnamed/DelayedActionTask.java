/*
 * Runnable whose kind byte picks the action: kind 0 restores the target's clipping, and any other
 * kind collapses the target.
 */
package unnamed;

/** Runs one of two delayed actions on a {@link SearchWidgetController}. */
public final class DelayedActionTask implements Runnable {
    public final byte kind;
    public final SearchWidgetController target;

    public DelayedActionTask(SearchWidgetController target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    private void resetTranslation() {
        this.target.restoreClipping();
    }

    /**
     * Collapses only while the activity still has window focus and the search bar's swell is above
     * zero, so a late run does nothing.
     */
    private void collapseIfStillOpen() {
        if (this.target.activity.hasWindowFocus()
                && this.target.searchBar.getSwell() > 0) {
            this.target.collapse(0L);
        }
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            resetTranslation();
        } else {
            collapseIfStillOpen();
        }
    }
}
