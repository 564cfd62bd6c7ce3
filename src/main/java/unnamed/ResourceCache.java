package unnamed;

/** One of the two caches a DualCache holds; created empty. */
public final class ResourceCache {}
