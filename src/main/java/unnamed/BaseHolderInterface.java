package unnamed;

/** The holder interface ChildHolderInterface narrows; its callers use no members of it. */
public interface BaseHolderInterface {}
