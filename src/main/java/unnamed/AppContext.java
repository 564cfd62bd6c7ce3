package unnamed;

import android.content.Context;

/** The application's context for code that runs without one (TorchStateListener); set when the home registers it. */
public final class AppContext {
    public static volatile Context context;
}
