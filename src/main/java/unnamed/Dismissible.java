package unnamed;

/** Something TaskDispatcher action 0 dismisses when it runs. */
public interface Dismissible {
    void dismiss();
}
