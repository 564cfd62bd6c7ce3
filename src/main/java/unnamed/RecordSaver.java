package unnamed;

/** Hears how a rewarded ad ended (TaskRunnable5 6 delivers AdResult.UNAVAILABLE); no file shows more. */
public interface RecordSaver {
    void deliver(AdResult result);
}
