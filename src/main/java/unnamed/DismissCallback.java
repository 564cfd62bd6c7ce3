package unnamed;

/** A dock panel's dismissal (TaggedHolder's onDismiss). */
public interface DismissCallback {
    void onDismiss();
}
