package unnamed;

/** The owner an IdentityStringKey is made for; the key compares it by reference. */
public interface KeyOwner {}
