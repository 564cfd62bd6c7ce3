package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Takes a view out of its container once its fade-out ended (FileListTask 3's end action). */
public final class ViewDetachAction implements Runnable {
    public final ViewGroup container;
    public final View view;
    public final byte kind;

    public ViewDetachAction(ViewGroup container, View view, byte kind) {
        this.container = container;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        container.removeView(view);
    }
}
