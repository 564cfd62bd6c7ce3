package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/** Place keys are the English labels; these map them to and from the user's language. */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    /** The context with English resources, in which the place keys are the labels. */
    public static Context defaultContext(Context context) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(Locale.ENGLISH);
        return context.createConfigurationContext(config);
    }

    /** The label of a place key in the user's language; a key with no label stays as it is. */
    public static String displayName(Context context, String place) {
        Context english = defaultContext(context);
        for (int labelId : FileListFragment.HOME_TILE_LABEL_IDS) {
            if (english.getString(labelId).equals(place)) {
                return context.getString(labelId);
            }
        }
        return place;
    }
}
