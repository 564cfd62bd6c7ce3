package unnamed;

/** Failures of branches that cannot be reached. */
public final class Checks2 {
    private Checks2() {
    }

    /** A switch over an enum met a value it has no case for. */
    public static void unreachable() {
        throw new IllegalStateException("no branch for this value");
    }
}
