package unnamed;

import android.net.Uri;
import android.widget.FrameLayout;

import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.List;

/**
 * The base of a tool's page. ToolActivity builds one page per tool and calls onShow when it comes
 * to the front, onHide when it leaves, and onResult with the picked documents of a request.
 */
public class ToolPage extends FrameLayout {

    public ToolPage(ToolActivity activity) {
        super(activity);
    }

    public final int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** dp under the name the chart views call it by. */
    public final int dpToPx(float value) {
        return dp(value);
    }

    /** The page came to the front (the activity resumed). */
    public void onShow() {
    }

    /** The page left the front (the activity paused). */
    public void onHide() {
    }

    /** Result of a picker started by ToolActivity with requestCode; uris is empty when cancelled. */
    public void onResult(int requestCode, List<Uri> uris) {
    }
}
