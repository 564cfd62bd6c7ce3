/*
 * Collects a dialog's title, message, custom view, item list and two buttons, then passes them to
 * AppCompat's AlertDialog.Builder in create(). Title, message and view sit in the DialogParams
 * object; items and buttons sit in private fields. Setters may be called in any order and
 * repeated, and the last call wins. show() is create() followed by showing the wrapped dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds an alert dialog (AppCompat's): the title, message and custom view are set in params, the items and
 * buttons (a text resource or a text) through the setters; create() makes the dialog, show() also shows it.
 */
public final class DialogBuilder {
    public final Context context;
    /**
     * Typed as Object, so every use casts it to DialogParams. Message and view have no setter
     * here, only these fields.
     */
    public final Object params = new DialogParams();
    private CharSequence[] items;
    private DialogInterface.OnClickListener itemsListener;
    private CharSequence positiveLabel;
    private DialogInterface.OnClickListener positiveListener;
    private CharSequence negativeLabel;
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

    /**
     * The resource overloads resolve the text with getText and then defer to the CharSequence
     * setters.
     */
    public void setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
        setPositiveButton(context.getText(textRes), listener);
    }

    public void setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        setNegativeButton(context.getText(textRes), listener);
    }

    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        positiveLabel = text;
        positiveListener = listener;
    }

    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        negativeLabel = text;
        negativeListener = listener;
    }

    /**
     * Only non-null parts are passed on, so an unset title, message, view, list or button is left
     * out rather than shown empty.
     */
    public AlertDialogHolder create() {
        DialogParams p = (DialogParams) params;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (p.title != null) builder.setTitle(p.title);
        if (p.message != null) builder.setMessage(p.message);
        if (p.view != null) builder.setView(p.view);
        if (items != null) builder.setItems(items, itemsListener);
        if (positiveLabel != null) builder.setPositiveButton(positiveLabel, positiveListener);
        if (negativeLabel != null) builder.setNegativeButton(negativeLabel, negativeListener);
        return new AlertDialogHolder(builder.create());
    }

    public AlertDialogHolder show() {
        AlertDialogHolder dialog = create();
        dialog.show();
        return dialog;
    }
}
