package unnamed;

import com.google.gson.reflect.TypeToken;
import com.mh.xiaomilauncher.model.WallpaperItem;

import java.util.List;

/** Subclassing keeps List<WallpaperItem> as the generic supertype, so Gson can read it at runtime. */
class WallpaperListTypeToken extends TypeToken<List<WallpaperItem>> {
    public WallpaperListTypeToken() {}
}
