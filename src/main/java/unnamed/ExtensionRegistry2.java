package unnamed;

/**
 * A holder the first commit's lambdas reach their owner through: TaskDispatcher 7 reads the game screen from its
 * target. No file shows more of it.
 */
public final class ExtensionRegistry2 {
    public Object target;

    // pendAN: the home's registry of extensions in another rendering (MainActivity.listenerRegistry: DispatchTask2 26
    // hands out its listener groups by type; WidgetRunnablePending 5 calls it getAll). No file registers one.
    public final java.util.ArrayList<Object> extensions = new java.util.ArrayList<>();

    /** The registered extensions of the given type, in the order they came. */
    public <T> java.util.ArrayList<T> getListeners(Class<T> type) {
        java.util.ArrayList<T> found = new java.util.ArrayList<>();
        for (Object extension : extensions) {
            if (type.isInstance(extension)) found.add(type.cast(extension));
        }
        return found;
    }

    // pendAP: whether any registered extension is of one of the types (StartupTask 4 asks about the lifecycle ones).
    public boolean hasAny(Class<?>... types) {
        for (Class<?> type : types) {
            if (!getListeners(type).isEmpty()) return true;
        }
        return false;
    }
}
