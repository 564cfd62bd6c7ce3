package unnamed;

/** What ResultListener5.onError is handed; no file reads a member of it. */
public final class ErrorInfo {
}
