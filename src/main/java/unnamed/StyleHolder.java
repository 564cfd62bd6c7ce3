package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.CustomiseActivity;

/** A row of the page styles in CustomiseActivity; a tap applies the style (ClickActionListener kind 11). */
public final class StyleHolder extends RecyclerView.ViewHolder {
    public final CustomiseActivity activity;
    public final TextView label;

    public StyleHolder(CustomiseActivity activity, TextView label) {
        super(label);
        this.activity = activity;
        this.label = label;
    }
}
