package unnamed;

/** An item an ItemProvider stands for and resolves to. */
public abstract class Item {}
