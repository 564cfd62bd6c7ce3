/*
 * A drop-down that shows the given labels, starts on the given index and passes each index the
 * user newly picks to listener, keeping the last one in selected.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.function.IntConsumer;

/** A drop-down of labels; choosing one calls listener with its index. None is chosen while selected is -1. */
public final class OptionSpinner extends Spinner {
    public int selected;

    public OptionSpinner(Context context, CharSequence[] labels, int selected, IntConsumer listener) {
        super(context, MODE_DROPDOWN);
        this.selected = selected;
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, labels));
        // A start of -1 still shows the first label, because the spinner needs a valid position;
        // selected itself stays -1 until a pick.
        setSelection(Math.max(0, selected), false);
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A pick equal to the stored index never reaches the listener. The field is
                // updated before the call, so the listener already sees the new value.
                if (position == OptionSpinner.this.selected) return;
                OptionSpinner.this.selected = position;
                listener.accept(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
