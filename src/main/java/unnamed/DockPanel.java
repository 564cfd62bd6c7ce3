package unnamed;

import android.os.Handler;

/**
 * A dock panel as TaggedHolder's onDismiss reaches it: the handler it posts to and its state's busy flag. No file
 * shows the panel itself.
 */
public abstract class DockPanel {
    public Handler handler;
    public DockPanelState state;
}
