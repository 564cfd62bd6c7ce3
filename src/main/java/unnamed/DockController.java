package unnamed;

/** A dock's host that hears that the dock changed (ActionClickListener 15). */
public interface DockController extends DockHost {
    void onDockChanged();
}
