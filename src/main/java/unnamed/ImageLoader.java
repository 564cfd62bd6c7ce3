package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.mh.xiaomilauncher.activity.CustomiseActivity;

/**
 * Where the home's icon look (ImageConfig) is kept: its style is the home's page style
 * (CustomiseActivity's "page_style"), the rest is in the "home_look" preferences, with the dim and
 * large-icon switches of the customise panel beside it.
 */
public final class ImageLoader {
    /** A look being previewed (not yet stored), or null. */
    public static ImageConfig pendingPreview;
    /** Advanced each time a preview is dropped, so late preview work can tell it is stale. */
    public static int previewGeneration;

    private ImageLoader() {
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("home_look", Context.MODE_PRIVATE);
    }

    /** The stored look; its mode is dark in mode 1, and in auto mode (2) while the system is in night mode. */
    public static ImageConfig getStoredConfig(Context context) {
        SharedPreferences prefs = getPrefs(context);
        int style = styleIndex(CustomiseActivity.currentStyle(context));
        int mode = prefs.getInt("mode", 2);
        boolean dark = mode == 1 || (mode == 2 && !isLightMode(context));
        return new ImageConfig(style, mode, prefs.getFloat("hue", 205f), prefs.getFloat("intensity", 1f), dark);
    }

    /** The look the home shows now: the preview while there is one, else the stored look. */
    public static ImageConfig getActiveConfig(Context context) {
        ImageConfig preview = pendingPreview;
        return preview != null ? preview : getStoredConfig(context);
    }

    public static void store(Context context, int style, int mode, float hue, float intensity) {
        // The style is the home's page style, the one CustomiseActivity also picks and the home's
        // pages draw their icons in.
        PrefsHelper.getPreferences(context.getApplicationContext()).edit()
                .putString("page_style", CustomiseActivity.STYLES[style].name).apply();
        getPrefs(context).edit().putInt("mode", mode).putFloat("hue", hue)
                .putFloat("intensity", intensity).apply();
    }

    /** A page style's number (its place in CustomiseActivity.STYLES), 0 (default) when unknown. */
    public static int styleIndex(String name) {
        for (int i = 0; i < CustomiseActivity.STYLES.length; i++) {
            if (CustomiseActivity.STYLES[i].name.equals(name)) return i;
        }
        return 0;
    }

    /** The system is in its light (day) mode. */
    public static boolean isLightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                != Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isLargeIcons(Context context) {
        return getPrefs(context).getBoolean("large_icons", false);
    }

    /**
     * Shows image in a popup over the activity's window with its top-left corner at (x, y) in
     * window pixels; a tap outside dismisses it. No file shows what settings change, so they are
     * not read.
     */
    public static PopupWindow showPopup(Activity activity, Bitmap image, Object settings, float x, float y) {
        if (image == null || activity.isFinishing() || activity.isDestroyed()) return null;
        ImageView view = new ImageView(activity);
        view.setImageBitmap(image);
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setOutsideTouchable(true);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, Math.round(x), Math.round(y));
        return popup;
    }
}
