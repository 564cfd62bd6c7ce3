package unnamed;

import android.content.SharedPreferences;

/** A list shown by category, kept in prefs under "category" (SwitchClickListener 23 picks the favourites, "fav"). */
public abstract class CategoryPanel {
    public String category;
    public SharedPreferences prefs;

    /** Shows the list of the current category again. */
    public abstract void reload();
}
