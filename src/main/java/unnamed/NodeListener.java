package unnamed;

/** Hears a ChangeEvent (TaggedDispatcher.onChange passes one on to two listeners in turn). */
public interface NodeListener {
    void onChange(ChangeEvent event);
}
