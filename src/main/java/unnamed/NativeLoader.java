package unnamed;

/**
 * The one-time setup NativeLibraryInitializer runs when it is loaded. No file shows which native code
 * it loads, and the app ships no native library, so it is a plain declared member.
 */
public final class NativeLoader {
    private NativeLoader() {
    }

    public static void load() {
    }
}
