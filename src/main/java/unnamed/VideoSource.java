package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A video page: a picked video is copied in off the UI thread (BackgroundTask2 27) and its frame
 * shown on canvasView (TaskRunnable 10 closes the editor when no frame loads; how shows in no file).
 * Picked photos are copied into directory (BackgroundTask3 4) and their entries handed back (onResult).
 */
public abstract class VideoSource extends FrameLayout implements UiCallbackTask.Owner {
    /** Where BackgroundTask3 4 copies picked photos in. */
    public java.io.File directory;
    public Bitmap bitmap;
    public View canvasView;

    public VideoSource(Context context) {
        super(context);
    }

    public abstract void closeEditor();
}
