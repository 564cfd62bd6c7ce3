package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;

import java.io.File;

/**
 * OK of the "Create folder" dialog. An empty name or one already in the folder keeps the dialog
 * open; otherwise the folder is made and the dialog closes.
 */
public final class CreateFolderClickListener implements View.OnClickListener {
    private final FileListFragment fragment;
    private final EditText text;
    private final Dialog dialog;
    private final byte kind;

    public CreateFolderClickListener(FileListFragment fragment, EditText text, Dialog dialog, byte kind) {
        this.fragment = fragment;
        this.text = text;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String name = text.getText().toString().trim();
        if (name.isEmpty()) {
            return;
        }
        if (new File(fragment.currentDir, name).exists()) {
            Toast.makeText(fragment.activity, R.string.folder_already_present, Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.createFolder(text);
        dialog.dismiss();
    }
}
