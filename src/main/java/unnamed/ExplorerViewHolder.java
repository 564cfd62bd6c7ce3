package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.apps.m.launcher.R;

/** A row of the file explorer list (explorer_item) or a cell of its grid (explorer_grid_item). */
public final class ExplorerViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView titleView;
    public final TextView detailView;
    public final ImageView checkIcon;
    /** List rows show the date beside the size; grid cells show only the size. */
    public final boolean showDetails;

    public ExplorerViewHolder(View view, boolean showDetails) {
        super(view);
        this.showDetails = showDetails;
        thumbnail = (ImageView) view.findViewById(R.id.explorer_resIcon);
        titleView = (TextView) view.findViewById(R.id.explorer_resName);
        detailView = (TextView) view.findViewById(R.id.explorer_resMeta);
        checkIcon = (ImageView) view.findViewById(R.id.file_checkbox);
    }
}
