package unnamed;

/** Loading this class runs the loader's one-time setup. */
public final class NativeLibraryInitializer implements ModuleInitializer {

    static {
        // A static initializer runs once per class loader, on first use of the class, not per
        // instance.
        NativeLoader.load();
    }

}
