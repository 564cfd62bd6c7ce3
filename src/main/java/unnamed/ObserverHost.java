package unnamed;

/** The lifecycle a PreferenceRegistry is made with; no file calls a member of it here. */
public interface ObserverHost {
}
