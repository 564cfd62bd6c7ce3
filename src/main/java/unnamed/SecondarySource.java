package unnamed;

/** The second source a DualSourceProvider supplies. */
public interface SecondarySource {}
