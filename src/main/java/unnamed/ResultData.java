package unnamed;

/** What ResultListener.onResult is handed; no file reads a member of it. */
public final class ResultData {
}
