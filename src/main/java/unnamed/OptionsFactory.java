package unnamed;

/** What DefaultOptions2 builds its OptionsProvider from; built with a kind, and no file reads a member of it. */
public final class OptionsFactory {
    public final byte kind;

    public OptionsFactory(byte kind) {
        this.kind = kind;
    }
}
