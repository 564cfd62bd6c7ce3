package unnamed;

/** The buffer each ConfigHolder2 gets; built with a kind, and no file reads a member of it. */
public final class CallbackBuffer {
    public final byte kind;

    public CallbackBuffer(byte kind) {
        this.kind = kind;
    }
}
