package unnamed;

/** What TaggedHolder's get(Int) hands out (its value); no file reads a member of it. */
public interface CachedEntry {
}
