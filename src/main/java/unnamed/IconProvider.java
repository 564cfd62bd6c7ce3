package unnamed;

/**
 * The type AppIconLoader (AppIconLoader.kt) declares itself as, and AppIconLoaderInternals.createMacIcon returns
 * (a Tink AES-CMAC instance). No file calls a member of it, so it declares none.
 */
public interface IconProvider {
}
