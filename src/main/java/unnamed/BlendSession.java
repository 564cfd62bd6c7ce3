package unnamed;

import android.content.Context;

/**
 * One run of BackgroundTask2 13's icon renders (the first commit names it LauncherUtils, which is also the name of
 * its kept-out Compose helper class, another shape): the run in force (current), whether it was cancelled, and the
 * context the icons render in. The loop stops once another run replaces it or it is cancelled.
 */
public final class BlendSession {
    public static BlendSession current;
    public boolean cancelled;
    public Context context;
}
