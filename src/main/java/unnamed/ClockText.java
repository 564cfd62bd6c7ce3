package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.util.Locale;

/** A running time shown in textView, redrawn every 31 ms by TaskRunnable3 kind 16. */
public abstract class ClockText extends View {
    public TextView textView;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ClockText(Context context) {
        super(context);
    }

    public abstract long getElapsed();

    /** Minutes, seconds and hundredths: 65432 ms is "1:05.43". */
    public static String formatElapsed(long elapsed) {
        long hundredths = Math.max(0L, elapsed) / 10L;
        return String.format(Locale.ROOT, "%d:%02d.%02d", hundredths / 6000L, hundredths / 100L % 60L, hundredths % 100L);
    }
}
