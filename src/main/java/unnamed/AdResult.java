package unnamed;

/** How a rewarded ad ended for its caller (TaskRunnable5 6 tells UNAVAILABLE when the ad never came on screen). */
public enum AdResult {
    UNAVAILABLE
}
