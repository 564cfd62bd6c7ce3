package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.Locale;

/**
 * The locally applied icon pack: ThemeDetailActivity unpacks a theme's icon zip into
 * getExternalFilesDir("theme_packs")/<pack id>/ and keeps the id in theme_prefs
 * "applied_local_icon_pack_id"; the home draws an app with the pack's icon named after its package.
 */
public final class LocalThemeIconCache {

    /** Whether the icon path cache has been loaded (GatedRunnable mode 1 runs its action only then). */
    public static volatile boolean initialized;

    /** pendAP: the in-memory icon cache cleared (StartupTask's theme reset): marked not loaded. */
    public static void clear() {
        initialized = false;
    }

    /** The applied local pack's id, or null when none is applied. */
    public static String getAppliedPackId(Context context) {
        return context.getSharedPreferences("theme_prefs", 0).getString("applied_local_icon_pack_id", null);
    }

    /** themes2: whether a local icon pack is applied (ThemedIconUtils.isThemingEnabled). */
    public static boolean isEnabled(Context context) {
        return getAppliedPackId(context) != null;
    }

    /**
     * Returns null when no local pack is applied, its folder is missing or the icon file is not
     * found. XML files are inflated as drawables, anything else is decoded as a bitmap.
     */
    public static Bitmap loadIcon(Context activity, String str, String componentName) {
        String string = activity.getSharedPreferences("theme_prefs", 0).getString("applied_local_icon_pack_id", null);
        if (string == null) {
            return null;
        }
        File themeDir = new File(activity.getExternalFilesDir("theme_packs"), string);
        if (!themeDir.exists()) {
            return null;
        }
        File iconFile = PackFiles.find(themeDir, str);
        if (iconFile == null || !iconFile.exists()) {
            return null;
        }
        if (!iconFile.getName().toLowerCase(Locale.ROOT).endsWith(".xml")) {
            return BitmapFactory.decodeFile(iconFile.getAbsolutePath());
        }
        Drawable drawable = loadDrawable(activity, iconFile);
        if (drawable == null) {
            return null;
        }
        return FileUtils3.drawableToBitmap(activity, drawable, 48);
    }

    /** A pack file as a drawable: an XML drawable is inflated, an image decoded; null when it cannot be read. */
    public static Drawable loadDrawable(Context context, File file) {
        if (!file.getName().toLowerCase(Locale.ROOT).endsWith(".xml")) {
            return Drawable.createFromPath(file.getAbsolutePath());
        }
        try (Reader reader = new FileReader(file)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(reader);
            return Drawable.createFromXml(context.getResources(), parser);
        } catch (Exception e) {
            return null;
        }
    }
}
