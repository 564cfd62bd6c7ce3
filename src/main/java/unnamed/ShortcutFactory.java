package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Makes home items from shortcut intents for an activity (DeferredAction 9 makes the camera and settings shortcuts
 * with an id). What item an intent makes no file shows, and nothing builds one yet.
 */
public abstract class ShortcutFactory {
    public Activity activity;

    public abstract AppItem createItem(Intent intent, int id);
}
