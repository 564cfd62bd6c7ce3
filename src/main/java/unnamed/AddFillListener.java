package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

/**
 * A click listener whose kind picks the branch; the objects are cast to that branch's types.
 * Other kinds are not in the build yet.
 */
public final class AddFillListener implements View.OnClickListener {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final byte kind;

    public AddFillListener(Object owner, Object first, Object second, Object third, Object fourth, Object fifth, byte kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3: {
                // Hardware test, screen colours: each tap shows the next colour; after the last
                // one the dialog closes and the user is asked whether all showed correctly.
                ToolPresenter presenter = (ToolPresenter) owner;
                int[] colourIndex = (int[]) first;
                int[] colours = (int[]) second;
                Dialog dialog = (Dialog) third;
                TextView label = (TextView) fourth;
                View swatch = (View) fifth;
                colourIndex[0]++;
                if (colourIndex[0] < colours.length) {
                    swatch.setBackgroundColor(colours[colourIndex[0]]);
                    return;
                }
                dialog.dismiss();
                presenter.setHintText(R.string.tool_hw_screen_ask, label);
                return;
            }
            default:
                return;
        }
    }
}
