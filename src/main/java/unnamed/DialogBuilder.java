package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds an alert dialog (AppCompat's): the title and custom view are set in params, the items and
 * buttons through the setters; create() makes the dialog, show() also shows it.
 */
public final class DialogBuilder {
    public final Context context;
    public final Object params = new DialogParams();
    private CharSequence[] items;
    private DialogInterface.OnClickListener itemsListener;
    private int positiveText;
    private DialogInterface.OnClickListener positiveListener;
    private int negativeText;
    private DialogInterface.OnClickListener negativeListener;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public void setTitle(int titleRes) {
        ((DialogParams) params).title = context.getText(titleRes);
    }

    public void setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
        this.items = items;
        this.itemsListener = listener;
    }

    public void setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
        positiveText = textRes;
        positiveListener = listener;
    }

    public void setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        negativeText = textRes;
        negativeListener = listener;
    }

    public AlertDialogHolder create() {
        DialogParams p = (DialogParams) params;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (p.title != null) builder.setTitle(p.title);
        if (p.view != null) builder.setView(p.view);
        if (items != null) builder.setItems(items, itemsListener);
        if (positiveText != 0) builder.setPositiveButton(positiveText, positiveListener);
        if (negativeText != 0) builder.setNegativeButton(negativeText, negativeListener);
        return new AlertDialogHolder(builder.create());
    }

    public AlertDialogHolder show() {
        AlertDialogHolder dialog = create();
        dialog.show();
        return dialog;
    }
}
