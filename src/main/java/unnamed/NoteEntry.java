/*
 * Holds one note as a fixed creation time plus a mutable title, body and edit time. It converts
 * each note to and from a JSON object with the keys created, title, body and edited. NoteItemView
 * loads and saves lists of these notes.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** One note: title, body, when it was made (its key, openedAt) and last edited. */
public final class NoteEntry {
    public final long openedAt;
    public String title;
    public String body;
    public long editedAt;

    public NoteEntry(long openedAt, String title, String body, long editedAt) {
        this.openedAt = openedAt;
        this.title = title;
        this.body = body;
        this.editedAt = editedAt;
    }

    /**
     * Missing keys give 0 for both times and an empty string for title and body, so a partial
     * object still yields a usable entry.
     */
    public static NoteEntry fromJson(JSONObject o) {
        return new NoteEntry(o.optLong("created"), o.optString("title"), o.optString("body"), o.optLong("edited"));
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("created", openedAt).put("title", title).put("body", body).put("edited", editedAt);
    }

    /**
     * Whitespace alone counts as empty, so a title of spaces with a body of newlines is still
     * blank.
     */
    public boolean isBlank() {
        return title.trim().isEmpty() && body.trim().isEmpty();
    }
}
