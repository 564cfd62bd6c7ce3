package unnamed;

/** What PasswordSource.setListener is handed; no file calls a member of it. */
public interface ChangeListener {
}
