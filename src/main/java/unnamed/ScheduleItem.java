package unnamed;

/** What ResultListener5.onData is handed; no file reads a member of it. */
public final class ScheduleItem {
}
