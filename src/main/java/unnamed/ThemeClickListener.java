package unnamed;

import com.mh.xiaomilauncher.model.ThemeItem;

/** Who opens a theme tapped in ThemeIconAdapter's theme list (held in the adapter's items). */
public interface ThemeClickListener {
    void onThemeClick(ThemeItem theme, int position);
}
