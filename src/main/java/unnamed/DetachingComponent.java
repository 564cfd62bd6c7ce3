package unnamed;

/**
 * A component told once when its host view leaves the window (ViewAttachListener kind 4).
 * NAMES is read only to make sure the class is initialized; no file sets it.
 */
public abstract class DetachingComponent {
    public static String[] NAMES;

    public abstract void onHostDetached();
}
