package unnamed;

/** A state a ViewUpdater applies; no file reads a member of it. */
public class ViewState {
}
