package unnamed;

/**
 * Picks the first stack getter implementation that can be loaded and
 * instantiated, falling back to a plain {@link ql7}.
 */
public abstract class StackGetters {

    /**
     * Names are tried in order, and the first one that loads and instantiates wins.
     */
    public static final String[] STACK_GETTER_CLASS_NAMES = {
        "com.google.common.flogger.util.StackWalkerStackGetter",
        "com.google.common.flogger.util.JavaLangAccessStackGetter",
    };

    public static final ql7 STACK_GETTER;

    static {
        ql7 stackGetter = null;
        for (int i = 0; i < STACK_GETTER_CLASS_NAMES.length && stackGetter == null; i++) {
            try {
                stackGetter = Class.forName(STACK_GETTER_CLASS_NAMES[i]).asSubclass(ql7.class)
                        .getDeclaredConstructor().newInstance();
            } catch (Throwable ignored) {
                // Not available on this runtime; try the next one.
            }
        }
        // The fallback ensures STACK_GETTER is never null.
        STACK_GETTER = stackGetter != null ? stackGetter : new ql7();
    }
}
