package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;



/**
 * Routes every click to one branch chosen by kind. Each kind fixes the runtime types of target and
 * arg, so a mismatched pair throws ClassCastException on click rather than at construction.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final byte kind;
    public final Object target;
    public final Object arg;

    /**
     * Kind values that no case names, including those outside 0 to 28, fall to the default branch,
     * which casts target to AppListContext and arg to IconKind.
     */
    public ClickDispatcher(Object target, Object arg, byte kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        int choice;
        int index;
        Object arg = this.arg;
        Object target = this.target;
        switch (kind) {
            case 6: {
                NoteItemView runner = (NoteItemView) target;
                NoteEntry note = (NoteEntry) arg;
                runner.currentEntry = note;
                // The opened note's openedAt is saved under "open" before the view refreshes.
                runner.preferences.edit().putLong("open", note.openedAt).apply();
                runner.refreshList();
                break;
            }
            case 7: {
                NoteEntry note = (NoteEntry) target;
                Context context = (Context) arg;
                // A blank title adds nothing. A title " A " with body "b" gives "A\n\nb". If the
                // result is blank after trimming, a toast is shown instead of sharing.
                String text = new StringBuilder(note.title.trim().isEmpty() ? "" : note.title.trim() + "\n\n").append(note.body).toString();
                if (text.trim().isEmpty()) Toast.makeText(context, R.string.ap_notes_share_empty, Toast.LENGTH_SHORT).show();
                else ActionButtonFactory.share(context, note.title.trim(), text);
                break;
            }
        }
    }
}
