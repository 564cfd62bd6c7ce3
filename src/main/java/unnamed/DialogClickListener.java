/*
 * Handles OK on the explorer's rename and go-to text dialogs by reading the typed text, hiding the
 * keyboard and then acting on the text. Kind 1 renames the file to a sibling with the typed name
 * on a new thread through TaskRunnable5. Any other kind passes the text to the go-to callback, and
 * the dialog closes afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;

/** OK of the explorer's text dialogs: 1 rename the file to the typed name, 2 go to the typed path. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final EditText text;
    public final File file;
    public final FileListFragment fragment;
    public final Object callback;
    public final Context context;

    public DialogClickListener(EditText text, File file, FileListFragment fragment, RenameCallback callback, byte kind) {
        this.kind = kind;
        this.text = text;
        this.file = file;
        this.fragment = fragment;
        this.callback = callback;
        this.context = null;
    }

    public DialogClickListener(EditText text, FileListFragment fragment, GotoPathCallback callback, Context context, byte kind) {
        this.kind = kind;
        this.text = text;
        this.file = null;
        this.fragment = fragment;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimming means " b.txt " and "b.txt" name the same target; an all-blank entry becomes
        // the empty string.
        String input = text.getText().toString().trim();
        FileUtils3.hideKeyboard(fragment.activity, text);
        if (kind == 1) {
            // The target stays in the file's own folder, so /sdcard/a.txt with input "b.txt"
            // becomes /sdcard/b.txt.
            File target = new File(file.getParentFile(), input);
            new Thread(new TaskRunnable5(fragment, file, input, target, fragment.activity, callback, (byte) 2)).start();
        } else {
            ((GotoPathCallback) callback).onPath(input);
        }
        dialog.dismiss();
    }
}
