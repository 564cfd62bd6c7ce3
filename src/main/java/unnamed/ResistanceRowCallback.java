/*
 * Builds one resistor input row on each addRow call and registers it with shared state owned by
 * the caller. The row's input joins entryFields and the row joins container. Its remove button
 * gets a RemoveRowAction holding the same list, container, row and callbacks. onDone is watched on
 * the input's text, and onRemoved[0] runs after every added row.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import java.util.ArrayList;

/**
 * onRemoved is a one-element array, so its runnable is read at each call and can be set after this
 * callback is built.
 */
public final class ResistanceRowCallback implements RowListener { public final ResistorModel host; public final Context context; public final ArrayList entryFields; public final LinearLayout container; public final Runnable[] onRemoved; public final Runnable onDone;
public ResistanceRowCallback(ResistorModel host, Context context, ArrayList entryFields, LinearLayout container, Runnable[] onRemoved, Runnable onDone) {
this.host = host; this.context = context; this.entryFields = entryFields; this.container = container; this.onRemoved = onRemoved; this.onDone = onDone; }
/**
 * The row is added to the container before its input joins entryFields, and only then does
 * onRemoved[0] run. The remove button is at least 44 dp square. The label has a 36 dp minimum
 * width but gets no text here.
 */
@Override public final void addRow(int i) { EditText[] inputs = new EditText[1]; Context context = this.context; LinearLayout layout = TextViewFactory.row(context, 16); ResistorModel model = this.host; layout.setPadding(0, model.dp(4f), 0, model.dp(4f)); TextView label = TextViewFactory.text(context, 15f, R.color.tg_text_secondary, true); label.setMinWidth(model.dp(36f)); layout.addView(label); EditText input = TextFormatter.createInput(context, model.getString(R.string.tl_elec_prefix_hint)); layout.addView(input, new LinearLayout.LayoutParams(0, -2, 1f)); layout.addView(TextFormatter.createUnitLabel(context, " \u03A9")); TextView removeButton = TextViewFactory.text(context, 22f, R.color.tg_text_secondary, false); removeButton.setText("\u00D7"); removeButton.setGravity(Gravity.CENTER); removeButton.setMinWidth(model.dp(44f)); removeButton.setMinHeight(model.dp(44f)); removeButton.setContentDescription(model.getString(R.string.tl_elec_remove)); inputs[0] = input; removeButton.setOnClickListener(new RemoveRowAction(this.entryFields, input, this.container, layout, this.onRemoved, this.onDone, (byte) 0)); layout.addView(removeButton); this.container.addView(layout); this.entryFields.add(input); TextFormatter.watch(this.onDone, inputs); this.onRemoved[0].run(); } }
