package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The third home generation's item overlay, written with what ItemClickListener2 calls: while it is
 * not locked a tap on an item view goes to its listener, and any other tap dismisses it (how, no
 * file shows).
 */
public abstract class ClickHost extends FrameLayout {
    /** Hears the taps on the overlay's items. */
    public interface ItemListener {
        void onItemClick(HomeItem item, HomeItemView view);
    }

    public boolean locked;
    public ItemListener listener;

    public ClickHost(Context context) {
        super(context);
    }

    public abstract void dismiss();
}
