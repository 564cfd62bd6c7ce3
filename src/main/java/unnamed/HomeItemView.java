package unnamed;

import android.content.Context;
import android.view.View;

/** The third home generation's item view: the view of one HomeItem (ItemClickListener2 reads it). */
public class HomeItemView extends View {
    public HomeItem item;
    /** Where the touch highlight is centred; AnimatorEndListener 0 puts it back to 0 when its animation ends. */
    public float highlightX, highlightY;

    public HomeItemView(Context context) {
        super(context);
    }

    public HomeItem getItem() {
        return item;
    }
}
