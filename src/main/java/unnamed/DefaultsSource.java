package unnamed;

/** The source DefaultsHolder reads its defaults from, chosen by its kind byte (written from SharedDefaults). */
public final class DefaultsSource {
    public final byte kind;

    public DefaultsSource(byte kind) {
        this.kind = kind;
    }
}
