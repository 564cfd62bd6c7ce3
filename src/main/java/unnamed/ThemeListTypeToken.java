package unnamed;

import com.google.gson.reflect.TypeToken;
import com.mh.xiaomilauncher.model.ThemeItem;

import java.util.List;

/** Subclassing keeps List<ThemeItem> as the generic supertype, so Gson can read it at runtime. */
class ThemeListTypeToken extends TypeToken<List<ThemeItem>> {
    public ThemeListTypeToken() {}
}
