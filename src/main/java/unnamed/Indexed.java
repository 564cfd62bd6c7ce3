package unnamed;

/** A type with an index; HasIndex reads it through getIndex. */
public interface Indexed {}
