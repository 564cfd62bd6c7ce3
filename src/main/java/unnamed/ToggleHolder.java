package unnamed;

import android.view.View;

/** Holds a binding whose toggle row has a toggle button (TaskDispatcher 24 checks it). */
public class ToggleHolder {
    public Binding binding;

    public static class Binding {
        public Row toggleRow;
    }

    public static class Row {
        public View button;
    }
}
