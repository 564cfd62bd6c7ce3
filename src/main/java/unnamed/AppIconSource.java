package unnamed;

import android.graphics.drawable.Drawable;

/** Loads one app's icon for the app picker (TaggedDispatcher with a PickerState and an AppDetail); null when none. */
public interface AppIconSource {
    Drawable loadAppIcon();
}
