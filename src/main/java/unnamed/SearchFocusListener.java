package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.activity.MainActivity;

/** The start menu search box's focus listener (StartupTask 4 sets it), made with the home. */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final MainActivity activity;

    public SearchFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // No file shows what a focus change does.
    }
}
