package unnamed;

/** The defaults SharedDefaults shares: a source and a kind byte (written from SharedDefaults). */
public final class DefaultsHolder {
    public final DefaultsSource source;
    public final byte kind;

    public DefaultsHolder(DefaultsSource source, byte kind) {
        this.source = source;
        this.kind = kind;
    }
}
