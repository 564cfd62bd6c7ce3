/*
 * Holds one app-picker row and its icon, label and check image views. They are found by id once,
 * when the holder is built, so each rebind reuses them without new lookups.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

public final class AppPickerViewHolder extends RecyclerView.ViewHolder {
    public final ImageView check;
    public final ImageView icon;
    public final TextView label;
    public final View row;

    public AppPickerViewHolder(View view) {
        super(view);
        this.row = view.findViewById(R.id.app_picker_row);
        this.icon = (ImageView) view.findViewById(R.id.app_picker_icon);
        this.label = (TextView) view.findViewById(R.id.app_picker_label);
        this.check = (ImageView) view.findViewById(R.id.app_picker_check);
    }
}
