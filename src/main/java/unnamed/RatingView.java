package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The star rating: TaskDispatcher 23 shows it, and ClickHandler kind 3 (a star tapped) updates its state, posts its
 * task on its handler after 400 ms and refreshes its row. No file shows how it is shown, what its task does or how
 * the row is refreshed, so those are abstract and nothing builds one yet.
 */
public abstract class RatingView extends View {
    public Handler handler;
    public Runnable task;

    public RatingView(Context context) {
        super(context);
    }

    public abstract void show();

    public abstract RatingState getState();

    public abstract void refresh(LinearLayout row);
}
