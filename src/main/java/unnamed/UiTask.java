package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * A step run on the UI thread with the activity, a view and a value (SwitchTask2 23 hands kind 15 the dock apps
 * button's image view and its themed icon). Other kinds show their work in no built file.
 */
public final class UiTask implements Runnable {
    public final Object activity;
    public final Object view;
    public final Object value;
    public final byte kind;

    public UiTask(Object activity, Object view, Object value, byte kind) {
        this.activity = activity;
        this.view = view;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                // The loaded icon is shown on the button; with none loaded the view keeps what it shows.
                if (value != null) {
                    ((ImageView) view).setImageBitmap((Bitmap) value);
                }
                break;
            default:
                // No file shows this kind's work.
                break;
        }
    }
}
