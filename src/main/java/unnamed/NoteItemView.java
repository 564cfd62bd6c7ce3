/*
 * Shows the notes tool as either a list of note cards or an editor for one note, and refreshList
 * rebuilds either one into a single FrameLayout. The constructor loads the notes from a JSON array
 * file. Text watchers edit the notes in place, and save writes them all back after each edit, on
 * close and when the page hides. A note's creation time links the list, the editor and the "open"
 * pref, which is read at construction to reopen that note's editor.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Notes: the list of notes, newest edit first, and the open note's editor with its symbol bar.
 * The open note's key (openedAt) is kept in prefs under "open", so it reopens with the tool.
 */
public final class NoteItemView extends ToolPage {
    /** Symbol bar: label and the text inserted. */
    public static final String[][] SYMBOLS = {{"\u2022", "\u2022 "}, {"\u2610", "\u2610 "}, {"\u2713", "\u2713 "}, {"\u2192", " \u2192 "}};

    public final SharedPreferences preferences;
    public final File file;
    /**
     * Notes in file order, with new notes put at the front; the list view sorts a copy, so this
     * order is what save writes.
     */
    public final ArrayList<NoteEntry> openEntries = new ArrayList<>();
    public final FrameLayout content;
    /**
     * The note in the editor, or null while the list shows; refreshList and updateLayout both
     * branch on it.
     */
    public NoteEntry currentEntry;
    /**
     * Body field of the editor; refreshList resets it to null, so it is set only while the editor
     * is built.
     */
    public EditText input;
    /**
     * The add button, kept so it can be removed before another is added; null while the editor
     * shows.
     */
    public TextView fab;

    public NoteItemView(ToolActivity activity) {
        super(activity);
        preferences = activity.getSharedPreferences("app_notes", 0);
        file = new File(ActionButtonFactory.dataDir(activity, "notes"), "notes.json");
        JSONArray array = ActionButtonFactory.readJsonArray(file);
        // -1 stands for no open note.
        long open = preferences.getLong("open", -1L);
        for (int i = 0; i < array.length(); i++) {
            NoteEntry entry = NoteEntry.fromJson(array.optJSONObject(i));
            openEntries.add(entry);
            // Matches the stored key to a loaded note, so the page comes back in that note's
            // editor.
            if (entry.openedAt == open) currentEntry = entry;
        }
        content = new FrameLayout(activity);
        addView(content);
        refreshList();
    }

    public void refreshList() {
        // Each call replaces the whole view tree, so the list and the editor never show together.
        content.removeAllViews();
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout column = TextViewFactory.container(getContext());
        column.setPadding(dp(16f), 0, dp(16f), dp(88f));
        scroll.addView(column);
        content.addView(scroll);
        input = null;
        if (currentEntry != null) {
            buildEditor(column, currentEntry);
        } else {
            buildList(column);
        }
        updateLayout();
    }

    public void buildList(LinearLayout column) {
        ArrayList<NoteEntry> sorted = new ArrayList<>(openEntries);
        // Sorts by editedAt descending: a note edited at 2000 lists above one edited at 1000.
        sorted.sort((a, b) -> Long.compare(b.editedAt, a.editedAt));
        for (NoteEntry entry : sorted) {
            LinearLayout card = TextViewFactory.card(getContext());
            TextView title = TextViewFactory.text(getContext(), 16f, R.color.tg_text_primary, true);
            // An untitled note is labelled by its body's first line; a titled note shows that line
            // under the title only when the body has text.
            title.setText(entry.title.trim().isEmpty() ? firstLine(entry.body) : entry.title.trim());
            card.addView(title);
            if (!entry.title.trim().isEmpty() && !entry.body.trim().isEmpty()) card.addView(TextViewFactory.note(getContext(), firstLine(entry.body)));
            card.setOnClickListener(new ClickDispatcher(this, entry, (byte) 6));
            column.addView(card);
        }
    }

    /**
     * Trims first, so leading blank lines are skipped: "\n\nHi\nthere" gives "Hi"; text without a
     * newline comes back whole, trimmed.
     */
    static String firstLine(String text) {
        String trimmed = text.trim();
        int end = trimmed.indexOf('\n');
        return end < 0 ? trimmed : trimmed.substring(0, end);
    }

    /** The add button shows with the list only. */
    public void updateLayout() {
        // Removes any earlier button before deciding, so repeated calls never stack buttons.
        if (fab != null) content.removeView(fab);
        fab = currentEntry != null ? null : ActionButtonFactory.addFab(content, getContext().getString(R.string.tl_notes_new), v -> {
            // The new note uses one time as both key and edit time. save skips blank notes, so it
            // stays out of the file until it has text. It then goes through the same click handler
            // as a list card.
            long now = System.currentTimeMillis();
            NoteEntry entry = new NoteEntry(now, "", "", now);
            openEntries.add(0, entry);
            new ClickDispatcher(this, entry, (byte) 6).onClick(v);
        });
    }

    public void buildEditor(LinearLayout column, NoteEntry entry) {
        LinearLayout bar = TextViewFactory.row(getContext(), Gravity.CENTER_VERTICAL);
        bar.addView(ActionButtonFactory.linkButton(getContext(), getContext().getString(R.string.tl_notes_close), v -> close()),
                new LinearLayout.LayoutParams(0, -2, 1f));
        bar.addView(ActionButtonFactory.linkButton(getContext(), getContext().getString(R.string.tl_notes_share), new ClickDispatcher(entry, getContext(), (byte) 7)));
        column.addView(bar);
        EditText title = ActionButtonFactory.input(getContext(), getContext().getString(R.string.tl_notes_title), false);
        title.setText(entry.title);
        column.addView(title);
        LinearLayout symbols = TextViewFactory.row(getContext(), Gravity.CENTER_VERTICAL);
        for (String[] pair : SYMBOLS) {
            TextView chip = ActionButtonFactory.chip(getContext(), pair[0], false, null);
            chip.setOnClickListener(new ActionClickListener3(this, pair, (byte) 24));
            symbols.addView(chip);
        }
        column.addView(symbols);
        input = ActionButtonFactory.input(getContext(), getContext().getString(R.string.tl_notes_body), true);
        input.setText(entry.body);
        input.setMinLines(8);
        input.setGravity(Gravity.TOP | Gravity.START);
        column.addView(input);
        TextView edited = TextViewFactory.note(getContext(), "");
        column.addView(edited);
        // Fills the edited label now; edit runs it again after each saved change.
        BackgroundTask2 editedLabel = new BackgroundTask2(this, getContext(), edited, entry, (byte) 25);
        editedLabel.run();
        // Each watcher passes the other field's current value from the entry, so a change to one
        // field keeps the other field's text.
        ActionButtonFactory.watchText(title, text -> edit(entry, text, entry.body, editedLabel));
        ActionButtonFactory.watchText(input, text -> edit(entry, entry.title, text, editedLabel));
    }

    public void edit(NoteEntry entry, String title, String body, Runnable editedLabel) {
        // Returns early when both texts match, so editedAt moves and the file is written only on a
        // real change.
        if (title.equals(entry.title) && body.equals(entry.body)) return;
        entry.title = title;
        entry.body = body;
        entry.editedAt = System.currentTimeMillis();
        save();
        editedLabel.run();
    }

    /** Back to the list; a note left blank is dropped. */
    public void close() {
        NoteEntry entry = currentEntry;
        // A blank note goes through TaskRunnable 1 and a save; this branch leaves currentEntry and
        // the open pref as they are.
        if (entry != null && entry.isBlank()) {
            new TaskRunnable(this, entry, (byte) 1).run();
            save();
            return;
        }
        currentEntry = null;
        // Clears the stored key, so the next build of the page starts at the list.
        preferences.edit().remove("open").apply();
        refreshList();
    }

    public void save() {
        JSONArray array = new JSONArray();
        try {
            // A JSONException ends the loop, and the notes put so far are still written.
            for (NoteEntry entry : openEntries) if (!entry.isBlank()) array.put(entry.toJson());
        } catch (JSONException ignored) {
        }
        ActionButtonFactory.writeJsonArray(file, array);
    }

    @Override
    public void onHide() {
        save();
    }
}
