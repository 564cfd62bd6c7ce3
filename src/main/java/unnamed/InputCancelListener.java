package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

/** Cancel of the explorer's text dialogs (0 rename, 1 go to): hides the keyboard and closes. */
public final class InputCancelListener implements DialogInterface.OnClickListener {
    public final FileListFragment fragment;
    public final EditText text;
    public final byte kind;

    public InputCancelListener(FileListFragment fragment, EditText text, byte kind) {
        this.fragment = fragment;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileUtils3.hideKeyboard(fragment.activity, text);
        dialog.cancel();
    }
}
