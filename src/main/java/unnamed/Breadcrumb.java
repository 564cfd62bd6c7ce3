package unnamed;

/** One chip of the file explorer's address bar: its label and what a tap on it opens (null for the current folder). */
public final class Breadcrumb {
    public final String label;
    public final Runnable action;

    public Breadcrumb(String label, Runnable action) {
        this.label = label;
        this.action = action;
    }
}
