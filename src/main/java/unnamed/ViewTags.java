package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;

import java.util.WeakHashMap;

/** What the home's look keeps about its views: the backgrounds a glass plate replaced. */
public final class ViewTags {
    /** A view's own background from before GlowDrawable.attach, by view. */
    public static final WeakHashMap<View, Drawable> savedBackgrounds = new WeakHashMap<>();

    private ViewTags() {
    }

    /** The view behind the dock's icons, which the look tints (the dock itself). */
    public static View findBackdropView(MainActivity activity) {
        return activity.findViewById(R.id.home_dock);
    }
}
