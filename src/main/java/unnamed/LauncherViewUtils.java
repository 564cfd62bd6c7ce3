/*
 * Static helpers for a launcher's settings and overview screens: recursive walks of a view tree
 * that search it, collect its text or restyle its widgets, builders for tinted and adaptive icon
 * drawables, and a page backdrop made from the applied wallpaper. Launcher shortcut keys are a
 * fixed 14-character prefix plus a name. resolveIconInfo, getLauncherLabel and launchLauncherItem
 * all dispatch on that prefix and use gameFromKey or LauncherCatalog to find the item.
 * applyHyperBackdrop keeps the last shown key in a tag on each root view and reuses the static
 * cachedBackdrop bitmap while cachedBackdropKey still matches; on a miss it starts a
 * BackdropLoadTask.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.games.GameActivity;
import com.mh.xiaomilauncher.games.GamesActivity;
import com.mh.xiaomilauncher.tools.ToolActivity;
import com.mh.xiaomilauncher.tools.ToolsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public abstract class LauncherViewUtils implements UtilityContract {
    public static final int NONE = 0;

    public static final Object backdropLock = new Object();
    /**
     * Reused by applyHyperBackdrop only while cachedBackdropKey equals the current key and the
     * bitmap has not been recycled.
     */
    public static Bitmap cachedBackdrop;
    /**
     * Compared with keys built in applyHyperBackdrop as wallpaper path, a colon and the file's
     * last-modified time.
     */
    public static String cachedBackdropKey = "";

    // Returns the absolute value of the combined term; 0 when fewer than six values are given.
    public static float affineScale(float[] matrix) {
        // Fewer than six entries cannot supply a through f, so the method returns before indexing
        // past the end of the array.
        if (matrix.length < 6) return 0.0f;
        float a = matrix[0];
        float b = matrix[1];
        float c = matrix[2];
        float d = matrix[3];
        float e = matrix[4];
        float f = matrix[5];
        // The expression holds five of the six shoelace cross terms for the points (a,b), (c,d),
        // (e,f); a and f are passed separately along with the 0.5 factor. Example: (0,0), (4,0),
        // (0,3) gives c*f = 12 and every other term 0, so the expression is 12.
        float scale = ShoelaceSum.complete(a, f, c * f + (b * e + a * d) - d * e - b * c, 0.5f);
        // The sign of the combined term depends on the order of the points, so a negative result
        // is negated.
        return scale < 0.0f ? -scale : scale;
    }

    /**
     * Builds one ScrollFadeUpdater with the screen density and has a view-tree scroll listener
     * hand each scroll change to it.
     */
    public static void bindScrollFade(ScrollView scroll, View top, View topDivider, View bottomDivider) {
        float density = scroll.getResources().getDisplayMetrics().density;
        ScrollFadeUpdater update = new ScrollFadeUpdater(scroll, top, topDivider, bottomDivider, density);

        // Both dividers start fully transparent and stay hidden until the updater changes their
        // alpha.
        topDivider.setAlpha(0.0f);
        bottomDivider.setAlpha(0.0f);

        scroll.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangedListener(update, (byte) 1));
    }

    /**
     * Depth-first search that tests the view itself before its children and stops at the first
     * match; a view that is not a group can only match itself.
     */
    public static boolean containsViewOfType(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsViewOfType(group.getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Toggle buttons and edit texts are skipped.
    public static void collectTextViews(View view, ArrayList<TextView> out) {
        if (view instanceof TextView) {
            // ToggleButton and EditText extend TextView, so they land in this branch and are
            // dropped instead of being searched further.
            if (!(view instanceof ToggleButton) && !(view instanceof EditText)) {
                out.add((TextView) view);
                return;
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTextViews(group.getChildAt(i), out);
            }
        }
    }

    // True when the query is empty or any collected text contains it.
    public static boolean matchesQuery(View view, String query) {
        if (!query.isEmpty()) {
            ArrayList<TextView> texts = new ArrayList<>();
            collectTextViews(view, texts);
            for (int i = 0; i < texts.size(); i++) {
                CharSequence text = texts.get(i).getText();
                if (!TextUtils.isEmpty(text) && text.toString().toLowerCase(Locale.getDefault()).contains(query)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Restyles leaves by type. The ToggleButton check must come before TextView because a toggle
     * is also a TextView. Groups are recursed with the same activity and density.
     */
    public static void applyHyperStyle(HomeScreenSettingsActivity activity, View view, float density) {
        if (view instanceof ToggleButton) {
            ToggleButton toggle = (ToggleButton) view;
            toggle.setButtonDrawable(R.drawable.hyper_switch);
            // This cast needs the parent to use margin layout params; any other kind throws
            // ClassCastException.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // density turns 12 dp into pixels. Example: density 2.75 gives 33 px after rounding.
            float margin = 12.0f * density;
            lp.setMarginStart(Math.round(margin));
            // The start and the left margin both get the value, so the gap holds whether the
            // layout uses relative or absolute margins.
            lp.leftMargin = Math.round(margin);

            view.setLayoutParams(lp);
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            int currentColor = text.getCurrentTextColor();
            // Text already in the settings value color counts as secondary. All other text gets
            // the main ink color, a larger size and a sans-serif face.
            boolean isSub = currentColor == activity.getColor(R.color.mi_settings_value);
            text.setTextColor(activity.getColor(isSub ? R.color.hyper_sub : R.color.hyper_ink));
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so sizes are 14 sp for secondary text and 17
            // sp for main text.
            text.setTextSize(2, isSub ? 14 : 17);
            if (!isSub) text.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        } else if (view instanceof ImageView) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int arrowSize = activity.getResources().getDimensionPixelSize(R.dimen.mi_settings_glyph);
            // Only images exactly as wide as the glyph dimension are treated as arrows and get the
            // new end margin; other images keep their layout.
            if (lp instanceof ViewGroup.MarginLayoutParams && lp.width == arrowSize) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) lp;
                margins.rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.hyper_glyph_gap);
                margins.setMarginEnd(margins.rightMargin);

                view.setLayoutParams(margins);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyHyperStyle(activity, group.getChildAt(i), density);
            }
        }
    }

    // Draws the tinted drawable centered on a square bitmap, occupying the given fraction of it.
    public static BitmapDrawable createTintedIcon(Context context, int drawableRes, int tintColor, float scale) {
        final float size = 192.0f;
        Drawable drawable = context.getDrawable(drawableRes);
        if (drawable == null) return null;
        // mutate lets the color filter apply to this drawable alone and not to others sharing its
        // constant state.
        Drawable mutableDrawable = drawable.mutate();
        mutableDrawable.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
        int scaledSize = Math.round(size * scale);
        // A scale above 1 makes the margin negative, and the drawable is then clipped at the
        // bitmap edges.
        int margin = (int) ((size - scaledSize) / 2.0f);
        Bitmap bitmap = Bitmap.createBitmap((int) size, (int) size, Bitmap.Config.ARGB_8888);
        mutableDrawable.setBounds(margin, margin, margin + scaledSize, margin + scaledSize);
        mutableDrawable.draw(new Canvas(bitmap));
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Uses the key's {title, icon, color} triple: the icon is tinted -1, which is opaque white as
     * an ARGB int, at a third of the size, and the color becomes a solid background layer. Returns
     * null for an unknown key or a missing drawable.
     */
    public static AdaptiveIconDrawable createAdaptiveIcon(Activity context, String key) {
        int[] info = resolveIconInfo(context, key);
        if (info != null) {
            BitmapDrawable fg = createTintedIcon(context, info[1], -1, 0.33333334f);
            if (fg != null) {
                return new AdaptiveIconDrawable(new ColorDrawable(info[2]), fg);
            }
        }
        return null;
    }



    /**
     * The wash color is the second layer, so it is drawn over the filtered wallpaper bitmap.
     */
    public static LayerDrawable createWashedBackground(Activity context, Bitmap bitmap) {
        Resources resources = context.getResources();
        BitmapDrawable img = new FilteredBitmapDrawable(resources, bitmap, (byte) 3);
        img.getPaint().setFilterBitmap(true);
        Drawable[] layers = new Drawable[]{img, new ColorDrawable(context.getColor(R.color.hyper_wash))};
        return new LayerDrawable(layers);
    }

    /**
     * Any exception while checking the preferences leaves the key empty, so the page falls back to
     * the plain page color.
     */
    public static void applyHyperBackdrop(Activity context, View root) {
        String key = "";
        try {
            if (PreferenceHelper.isStaticBlurEnabled(context) && WallpaperUtils.hasAppliedWallpaper(context) && !PreferenceHelper.isVideoActive(context) && !PreferenceHelper.is3dActive(context)) {
                String path = PreferenceHelper.getLocalWallpaperPath(context);
                File file = new File(path);
                // The last-modified time is part of the key, so a file replaced at the same path
                // gives a new key and a fresh load. Example: path p modified at time 1000 gives
                // "p:1000".
                key = path + ":" + file.lastModified();
            }
        } catch (Exception e) {
        }

        // Skip the work when the view already shows this backdrop.
        if (key.equals(root.getTag(R.id.hyper_backdrop_key))) {
            return;
        }
        // The tag is set before any load starts, so repeated calls with the same key return early
        // while the load is still running.
        root.setTag(R.id.hyper_backdrop_key, key);

        if (key.isEmpty()) {
            root.setBackgroundColor(context.getColor(R.color.hyper_page));
            return;
        }

        Bitmap bitmap = (cachedBackdropKey.equals(key) && cachedBackdrop != null && !cachedBackdrop.isRecycled()) ? cachedBackdrop : null;
        if (bitmap != null) {
            root.setBackground(createWashedBackground(context, bitmap));
            return;
        }
        // On a cache miss the plain color shows while BackdropLoadTask loads the bitmap sized to
        // the screen; the task gets the application context, the activity, the key and the root
        // view.
        root.setBackgroundColor(context.getColor(R.color.hyper_page));
        Context applicationContext = context.getApplicationContext();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;

        ExecutorUtils2.execute(new BackdropLoadTask(applicationContext, width, height, context, key, root));
    }

    public static boolean isLauncherKey(String key) {
        // Only the prefix is tested; the name after it is checked later by resolveIconInfo or
        // launchLauncherItem.
        return key != null && (key.startsWith("launcher_game:") || key.startsWith("launcher_tool:") || key.startsWith("launcher_apps:"));
    }

    /**
     * Returns the string for the title resource of resolveIconInfo's triple, or null when the key
     * does not resolve.
     */
    public static String getLauncherLabel(Context context, String key) {
        int[] info = resolveIconInfo(context, key);
        if (info != null) {
            return context.getString(info[0]);
        }
        return null;
    }

    /**
     * Entries keep their order and duplicates are kept. Example: "launcher_tool:X,foo" gives
     * [launcher_tool:X], and an entry with a space after the comma fails the prefix test.
     */
    public static ArrayList<String> parseLauncherKeys(String serialized) {
        ArrayList<String> out = new ArrayList<>();
        if (serialized != null) {
            for (String part : serialized.split(",")) {
                if (isLauncherKey(part)) {
                    out.add(part);
                }
            }
        }
        return out;
    }

    // Returns {title resource, icon resource, background color}; every key prefix is 14 characters long.
    public static int[] resolveIconInfo(Context ctx, String key) {
        if (key != null) {
            if (key.startsWith("launcher_game:")) {
                GameType g = gameFromKey(key);
                // A game is returned only when g.isAvailable(ctx) holds.
                if (g != null && g.isAvailable(ctx)) return new int[]{g.titleRes, g.iconRes, g.color};
            } else if (key.startsWith("launcher_tool:")) {
                // The tool name is everything after the 14-character prefix.
                IconKind k = LauncherCatalog.findTool(ctx, key.substring(14));
                if (k != null) return new int[]{k.titleRes, k.iconRes, k.color};
            } else if (key.startsWith("launcher_apps:")) {
                String name = key.substring(14);
                // GAMES and TOOLS are tested before the category lookup, so a category with either
                // name would not be reached.
                if ("GAMES".equals(name)) return new int[]{R.string.games_title, R.drawable.overview_ic_games, -8691201};
                if ("TOOLS".equals(name)) return new int[]{R.string.tools_title, R.drawable.overview_ic_tools, -24822};
                ToolCategory c = LauncherCatalog.findCategory(ctx, name);
                if (c != null) return new int[]{c.titleRes, c.iconRes, c.color};
            }
        }
        return null;
    }


    /**
     * Main-title style: ink color, 22 sp, one line, ellipsized at the end.
     */
    public static void styleTitle(Context at, TextView title) {
        title.setTextColor(at.getColor(R.color.hyper_ink));
        title.setTextSize(2, 22);
        title.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
    }

    public static void showAddMenu(Activity context, View anchor, String key) {
        // Constant 0 is HapticFeedbackConstants.LONG_PRESS.
        anchor.performHapticFeedback(0);
        PopupMenu menu = new PopupMenu(context, anchor);

        android.view.Menu menuObj = menu.getMenu();
        int addHomeId = R.string.games_add_home;
        // Menu.add(int) uses the string resource as the item title; the item gets no separate id.
        menuObj.add(addHomeId);

        // AddToHomeListener receives the activity and the key, so a click acts on the item this
        // menu was opened for.
        menu.setOnMenuItemClickListener(new AddToHomeListener(context, key));
        menu.show();
    }

    /**
     * Follows the same prefix dispatch as resolveIconInfo but starts an activity. It returns true
     * only when an activity was started, and false for a null key, an unknown name or an
     * unavailable game.
     */
    public static boolean launchLauncherItem(MainActivity context, String key) {
        if (key != null) {
            if (key.startsWith("launcher_game:")) {
                GameType g = gameFromKey(key);
                if (g != null && g.isAvailable(context)) {
                    context.startActivity(new Intent(context, GameActivity.class).putExtra("game", g.name()));
                    return true;
                }
            } else if (key.startsWith("launcher_apps:")) {
                String name = key.substring(14);
                if ("GAMES".equals(name)) {
                    context.startActivity(new Intent(context, GamesActivity.class));
                    return true;
                }
                if ("TOOLS".equals(name)) {
                    context.startActivity(new Intent(context, ToolsActivity.class));
                    return true;
                }
                ToolCategory c = LauncherCatalog.findCategory(context, name);
                if (c != null) {
                    // The category goes in the intent extra by its enum name.
                    context.startActivity(new Intent(context, ToolsActivity.class).putExtra("category", c.name()));
                    return true;
                }
            } else if (key.startsWith("launcher_tool:")) {
                IconKind k = LauncherCatalog.findTool(context, key.substring(14));
                if (k != null) {
                    // The QR tool opens the tools list with the scan extra instead of its own tool
                    // screen.
                    context.startActivity(k == IconKind.QR ? new Intent(context, ToolsActivity.class).putExtra("scan", true) : new Intent(context, ToolActivity.class).putExtra("tool", k.name()));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Exact name match over the GameType constants; it returns null where valueOf would throw.
     * Callers pass keys that already start with a 14-character prefix, and a shorter key makes
     * substring throw.
     */
    public static GameType gameFromKey(String key) {
        String name = key.substring(14);
        for (GameType g : GameType.values()) {
            if (g.name().equals(name)) return g;
        }
        return null;
    }
}
