package unnamed;

/** Receives a value; a view's detach clears it with update(null) (ViewAttachListener's default kind). */
public interface DetachSink {
    void update(Object value);
}
