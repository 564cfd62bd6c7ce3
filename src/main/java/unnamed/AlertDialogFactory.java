package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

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

    /** A one-line text field holding text, in the dialog theme, for a dialog's view. */
    public static TextInputLayout textField(Context context, String text) {
        TextInputLayout field = new TextInputLayout(themedContext(context));
        int pad = Math.round(20 * context.getResources().getDisplayMetrics().density);
        field.setPadding(pad, 0, pad, 0);
        TextInputEditText edit = new TextInputEditText(field.getContext());
        edit.setSingleLine(true);
        edit.setText(text);
        field.addView(edit);
        return field;
    }

    /** The text typed in a dialog's text field. */
    public static String text(TextInputLayout field) {
        return field.getEditText().getText().toString();
    }

    public static DialogBuilder create(Context context) {
        return builder(context);
    }
}
