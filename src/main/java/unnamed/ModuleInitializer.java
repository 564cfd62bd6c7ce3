package unnamed;

/** A class whose loading runs a module's one-time setup (NativeLibraryInitializer); it declares nothing. */
public interface ModuleInitializer {
}
