package unnamed;

/** What ResultCallback.onAnswer is handed; no file reads a member of it. */
public final class Answer {
}
