package unnamed;

/**
 * The state behind a widget's colour picker: whether its switch is on (toggled), and how a change is
 * applied (applyChange, given the change as a ColorChangeAction). No file shows how a change is
 * applied, so it is abstract.
 */
public abstract class ColorPickerState {
    public boolean toggled;

    public abstract void applyChange(ColorChangeAction change);

    /** The widget session the picker shows (DeferredTaskRunner 13 updates only for it). */
    public WidgetSession activeSession;
    /** What DeferredTaskRunner 13 updates; no file shows its type, so it is this interface. */
    public Controller controller;

    /** DispatchWrapper.bindResult binds a session, then refreshes for it; no file shows how. */
    public abstract void bind(WidgetSession session);

    public abstract void refresh(WidgetSession session);

    public interface Controller {
        void update();
    }
}
