package unnamed;

/** What the panel spring tells when it settles open or closed: target is the home activity. */
public final class RedrawCallback {
    public final Object target;

    public RedrawCallback(Object target) {
        this.target = target;
    }
}
