/*
 * Captures the generic type List<FontItem> so Gson can deserialize a list of fonts.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.mh.xiaomilauncher.model.FontItem;

import java.util.List;

class FontListTypeToken extends TypeToken<List<FontItem>> {
    public FontListTypeToken() {}
}
