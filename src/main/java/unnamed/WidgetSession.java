package unnamed;

/** A widget session that TaskRunnable4 kind 2 resumes; how it resumes no file shows. */
public abstract class WidgetSession {
    public abstract void resume();
}
