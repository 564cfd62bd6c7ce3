package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A theme tile of ThemeIconAdapter's theme list: thumbnail, name and the applied mark. */
public final class ThemeHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public TextView title;
    public ImageView appliedIndicator;

    public ThemeHolder(View itemView) {
        super(itemView);
    }
}
