/*
 * Removes one resistor row on click. The row leaves its container and its field leaves the shared
 * field list, then the renumbering runnable and the done callback run, in that order.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

/** The remove button of a resistor row: takes the row and its field out, then renumbers and recomputes. */
public final class RemoveRowAction implements View.OnClickListener {
    public final ArrayList entryFields;
    public final EditText input;
    public final LinearLayout container;
    public final LinearLayout row;
    public final Runnable[] onRemoved;
    public final Runnable onDone;

    public RemoveRowAction(ArrayList entryFields, EditText input, LinearLayout container, LinearLayout row, Runnable[] onRemoved, Runnable onDone, byte kind) {
        this.entryFields = entryFields;
        this.input = input;
        this.container = container;
        this.row = row;
        this.onRemoved = onRemoved;
        this.onDone = onDone;
    }

    @Override
    public void onClick(View view) {
        container.removeView(row);
        entryFields.remove(input);
        // Both removals come first, so renumbering and recomputing see only the rows that remain.
        // The runnable is read from the array's first slot at click time.
        onRemoved[0].run();
        onDone.run();
    }
}
