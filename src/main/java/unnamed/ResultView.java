package unnamed;

import android.content.Context;
import android.view.View;

/** The view DeferredAction 6 stops animating and shows a value in, unless its round (targetId) changed. */
public abstract class ResultView extends View {
    public int targetId;
    public boolean animating;

    public ResultView(Context context) {
        super(context);
    }

    public abstract void showValue(int value);
}
