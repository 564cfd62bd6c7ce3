package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/** The settings screen a SettingsPage is hosted by, and the home activity it asks permissions through. */
public abstract class SettingsScreen {
    public MainActivity launcher;
}
