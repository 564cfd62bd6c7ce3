package unnamed;

/**
 * What a task's TaskHolder carries for TaskRunnable3 kind 2: the source whose context (an activity)
 * is closed with RESULT_OK. No other file shows it.
 */
public final class ActivityHolder2 {
    public final Object source;
    // pendO: the picked app (an AppDetail) TaskRunner 15 stores for the gesture.
    public Object detail;

    public ActivityHolder2(Object source) {
        this.source = source;
    }
}
