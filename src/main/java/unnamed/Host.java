package unnamed;

/** What PasswordSource.getSlot gives; no file calls a member of it. */
public interface Host {
}
