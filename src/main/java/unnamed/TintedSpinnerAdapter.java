/*
 * Colors spinner rows from the owning TintedSpinner: updateColors caches two state lists built
 * from the owner's itemTint and highlightColor, and getView combines them with the owner's current
 * text for each row. The constructor calls updateColors once, and later tint changes reach the
 * rows only after another call. Rows match by text, so entries with equal text are all
 * highlighted.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.material.focus.FocusRingDrawable;

/**
 * Fills the row matching the field's current text with the highlight color,
 * tinted per state and wrapped in a ripple; every other row gets no background.
 */
public final class TintedSpinnerAdapter extends ArrayAdapter<String> {

    public final TintedSpinner owner;
    /**
     * Null when highlightColor is 0 or itemTint is null; otherwise it holds the selected, hovered
     * and idle colors of the highlighted row.
     */
    public ColorStateList backgroundTints;
    /**
     * Null exactly when itemTint is null, which makes getView fall back to a plain untinted
     * ColorDrawable.
     */
    public ColorStateList rippleColors;

    public TintedSpinnerAdapter(TintedSpinner owner, Context ctx,
                                int resource, String[] entries) {
        super(ctx, resource, entries);
        this.owner = owner;
        updateColors();
    }

    public final void updateColors() {
        TintedSpinner s = owner;
        ColorStateList tint = s.itemTint;
        // Pressed rows take the tint's pressed color (0 if it has none), and every other state
        // maps to 0, so the ripple stays invisible until the row is pressed.
        rippleColors = tint == null ? null : new ColorStateList(
                new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{tint.getColorForState(new int[]{android.R.attr.state_pressed}, 0), 0});

        if (s.highlightColor == 0 || s.itemTint == null) {
            backgroundTints = null;
            return;
        }
        // selected and hovered rows blend their tint over the highlight color
        int selTop = ColorUtils.composite(s.itemTint.getColorForState(
                new int[]{android.R.attr.state_selected, -android.R.attr.state_pressed}, 0),
                s.highlightColor);
        int selInner = ColorUtils.composite(s.itemTint.getColorForState(
                new int[]{android.R.attr.state_hovered, -android.R.attr.state_pressed}, 0),
                s.highlightColor);
        // Specs are matched first to last, so the empty catch-all must stay last or it would hide
        // the selected and hovered entries.
        backgroundTints = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected, -android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_hovered, -android.R.attr.state_pressed},
                        {}
                },
                new int[]{selTop, selInner, s.highlightColor});
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            TintedSpinner s = owner;
            boolean selected = s.getText().toString().contentEquals(tv.getText());

            if (!selected || s.highlightColor == 0) {
                // Clearing matters because a recycled convertView may still carry the highlight of
                // the row it showed before.
                tv.setBackground(null);
                return v;
            }

            ColorDrawable bg = new ColorDrawable(s.highlightColor);
            Drawable drawable = bg;
            if (rippleColors != null) {
                bg.setTintList(backgroundTints);
                RippleDrawable ripple = new RippleDrawable(rippleColors, bg, null);
                FocusRingDrawable ring = FocusRingDrawable.f(
                        getContext(), ripple, null);
                if (ring != null) ring.K.x = s.focusRingStates;
                drawable = ripple;
            }
            tv.setBackground(drawable);
        }
        return v;
    }
}
