package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

/** The turning wheel a sheet shows while it waits (ClickActionListener 28's join), in one colour. */
public final class SpinnerView extends ProgressBar {
    public SpinnerView(Context context, int color) {
        super(context);
        setIndeterminate(true);
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
