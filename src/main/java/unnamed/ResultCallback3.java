package unnamed;

/** Hears whether a home placement worked (DeferredAction2 case 21 answers false when the shortcut is already there). */
public interface ResultCallback3 {
    void onResult(boolean success);
}
