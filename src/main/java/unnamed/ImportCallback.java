package unnamed;

/**
 * Takes a picked picture once BackgroundTask2 6 has copied it in: the outcome comes through
 * UiCallbackTask on the UI thread. Nothing in the build makes one.
 */
public abstract class ImportCallback implements UiCallbackTask.Owner {
}
