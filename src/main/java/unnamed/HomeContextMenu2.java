package unnamed;

import android.content.Context;

/** The home's page menu (the edit mode's page indicator menu) as its page jobs reach it: the activity it shows in. */
public final class HomeContextMenu2 {
    public final Context context;

    public HomeContextMenu2(Context context) {
        this.context = context;
    }
}
