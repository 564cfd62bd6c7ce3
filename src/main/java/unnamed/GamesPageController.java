package unnamed;

/**
 * Registers itself with the given CallbackHolder on construction, and g returns its fixed
 * DataResult.
 */
public final class GamesPageController extends egb {

    public static final tm0 defaultFormat = new tm0((byte) 12);
    public boolean enabled;
    public final vb3 listener = new vb3(this);
    public final DataResult adapter = new DataResult((byte) 11);

    public GamesPageController(CallbackHolder callback) {
        // Field initializers have already run, so listener and adapter exist when the holder
        // receives this.
        callback.register(this);
    }

    @Override
    public final DataResult g() {
        return adapter;
    }
}
