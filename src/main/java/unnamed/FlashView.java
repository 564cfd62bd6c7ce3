package unnamed;

import android.content.Context;
import android.view.View;

/** The view DeferredAction 4 flashes with a value, unless its round (targetId) changed; the flash shows in no file. */
public abstract class FlashView extends View {
    public int targetId;

    public FlashView(Context context) {
        super(context);
    }

    public abstract void flash(int value);
}
