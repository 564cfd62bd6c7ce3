package unnamed;

/** Carries a widget session's events to its colour picker (DeferredTaskRunner 13); only the picker's state is named. */
public abstract class WidgetEventBridge {
    public ColorPickerState pickerState;
}
