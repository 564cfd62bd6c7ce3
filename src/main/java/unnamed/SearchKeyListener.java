package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.mh.xiaomilauncher.activity.MainActivity;

/** The start menu search box's key listener (StartupTask 4 sets it), made with the home. */
public final class SearchKeyListener implements View.OnKeyListener {
    public final MainActivity activity;

    public SearchKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // No file shows which keys it handles, so it handles none (the box gets every key).
        return false;
    }
}
