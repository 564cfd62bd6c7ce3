package unnamed;

/**
 * The first commit's DispatchTask2 case 12 target: it dispatches only while an observer is attached.
 * No file shows the observer's type nor what dispatch does.
 */
public abstract class Lifecycle {
    public Object observer;

    public abstract void dispatch();
}
