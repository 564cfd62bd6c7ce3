package unnamed;

/** Told when a widget session is ready (DeferredTaskRunner 12); no file shows an implementation. */
public interface WidgetSessionListener {
    void onSessionReady(WidgetSession session);
}
