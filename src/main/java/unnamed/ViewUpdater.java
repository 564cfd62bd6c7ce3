package unnamed;

/** Applies a ViewState to its views (DeferredAction2 case 14 hands it one on the main thread). */
public interface ViewUpdater {
    void apply(ViewState state);
}
