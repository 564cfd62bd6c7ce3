package unnamed;

/** The base ExtendedBase extends; it adds no members. */
public class ExtendableBase {}
