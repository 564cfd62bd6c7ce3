package unnamed;

/** A widget session that TaskRunnable4 kind 2 resumes; how it resumes no file shows. */
public abstract class WidgetSession {
    /** DeferredTaskRunner 12 calls its listener only while the session is open with a provider and a host view; no file shows their types. */
    public boolean closed;
    public Object provider;
    public Object hostView;

    public abstract void resume();
}
