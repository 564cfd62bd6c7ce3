package unnamed;

import com.mh.xiaomilauncher.model.RingtoneItem;

import java.util.List;

/**
 * Токен типа для списка рингтонов.
 */
class RingtoneListTypeToken extends com.google.gson.reflect.TypeToken<List<RingtoneItem>> {
    /**
     * Subclassing keeps the List<RingtoneItem> type argument available at runtime.
     */
    public RingtoneListTypeToken() {}
}
