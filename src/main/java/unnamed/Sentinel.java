package unnamed;

/** PasswordSource.EMPTY; built with a kind, and no file reads a member of it. */
public final class Sentinel {
    public final byte kind;

    public Sentinel(byte kind) {
        this.kind = kind;
    }
}
