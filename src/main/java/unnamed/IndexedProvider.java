package unnamed;

/** An entry by index (TaggedHolder's get(Int)); no file reads it. */
public interface IndexedProvider {
    CachedEntry get(int i);
}
