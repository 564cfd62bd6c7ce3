package unnamed;

import android.widget.CompoundButton;

import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;

/**
 * Kind 4: a switch of the home-screen settings (HomeScreenSettingsActivity.bindToggleRow) passes its change on to
 * the row's listener, except while the screen sets the switches from the stored values (restoringState, which
 * nothing else reads).
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object owner;
    public final Object target;
    public final byte kind;

    public CheckChangeListener(HomeScreenSettingsActivity activity, CompoundButton.OnCheckedChangeListener listener, byte kind) {
        this.owner = activity;
        this.target = listener;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        HomeScreenSettingsActivity activity = (HomeScreenSettingsActivity) owner;
        if (activity.restoringState) {
            return;
        }
        ((CompoundButton.OnCheckedChangeListener) target).onCheckedChanged(button, isChecked);
    }
}
