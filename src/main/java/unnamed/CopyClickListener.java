/*
 * Hands the text to the system clipboard, using it as both the clip's label and its content, on
 * each click.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;

/** Copies text to the clipboard; before Android 13 a toast confirms it (the system shows its own since). */
public final class CopyClickListener implements View.OnClickListener {
    public final Context context;
    public final String text;
    public final byte kind;

    public CopyClickListener(Context context, String text, byte kind) {
        this.context = context;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service the click does nothing: nothing is copied and no toast shows.
        if (clipboard == null) return;
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        // The toast fills the copied text into the copied_toast string.
        if (Build.VERSION.SDK_INT < 33) Toast.makeText(context, context.getString(R.string.copied_toast, text), Toast.LENGTH_SHORT).show();
    }
}
