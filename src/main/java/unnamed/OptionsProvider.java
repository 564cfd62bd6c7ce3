package unnamed;

/** The shared options DefaultOptions2.defaultOptions holds: the factory it was built from, and a kind. */
public final class OptionsProvider {
    public final OptionsFactory factory;
    public final byte kind;

    public OptionsProvider(OptionsFactory factory, byte kind) {
        this.factory = factory;
        this.kind = kind;
    }
}
