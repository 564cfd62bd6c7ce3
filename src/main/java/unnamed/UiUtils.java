package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/** View helpers of the depth settings' colour dialog (ActionClickListener4 3). */
public final class UiUtils {
    private UiUtils() {
    }

    /** A full-width bar from 0 to max at progress, added to layout. */
    public static SeekBar createSeekBar(Context context, LinearLayout layout, int max, int progress) {
        SeekBar bar = new SeekBar(context);
        bar.setMax(max);
        bar.setProgress(progress);
        layout.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        return bar;
    }
}
