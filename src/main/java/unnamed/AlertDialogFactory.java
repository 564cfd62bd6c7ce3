package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.mh.apps.m.launcher.R;

/** The tool pages' dialogs: the dialog theme and builders on it. */
public final class AlertDialogFactory {
    private AlertDialogFactory() {
    }

    /** context in the dialog theme, for views put into a dialog. */
    public static ContextThemeWrapper themedContext(Context context) {
        return new ContextThemeWrapper(context, R.style.MaterialDialogTheme);
    }

    public static DialogBuilder builder(Context context) {
        return new DialogBuilder(themedContext(context));
    }

    public static DialogBuilder create(Context context) {
        return builder(context);
    }
}
