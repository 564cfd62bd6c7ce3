package unnamed;

/** Whoever a ConfigHolder2 belongs to; no file calls a member of it. */
public interface ConfigOwner {
}
