package unnamed;

import android.app.Dialog;
import android.content.Context;

/** A download's progress dialog and its context; WidgetRunnable 28 closes it on failure and says so. */
public class DownloadDialogHolder {
    public Dialog dialog;
    public Context context;
}
