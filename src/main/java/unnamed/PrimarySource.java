package unnamed;

/** The first source a DualSourceProvider supplies. */
public interface PrimarySource {}
