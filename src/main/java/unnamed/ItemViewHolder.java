/*
 * Holds an item row's image, two text views and a button for a RecyclerView adapter; the
 * constructor assigns none of them, so each stays null until set.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;
    public TextView titleText;
    public TextView subtitleText;
    public Button actionButton;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
