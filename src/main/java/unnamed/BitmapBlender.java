package unnamed;

import android.content.Context;

/** The icon renderer BackgroundTask2 13 runs for each item with its colour and the sink the result goes to. */
public final class BitmapBlender {
    private BitmapBlender() {
    }

    public static void render(Context context, AppItem item, int colour, ResultSink sink) {
        // No file shows what render draws or what it hands the sink.
    }
}
