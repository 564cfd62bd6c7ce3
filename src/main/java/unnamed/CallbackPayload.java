package unnamed;

/** What ResultCallback2.deliver is handed; no file reads a member of it. */
public final class CallbackPayload {
}
