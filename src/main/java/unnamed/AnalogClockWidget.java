/*
 * Builds an analog clock view and skins it from theme preferences. The constructor inflates the
 * layout, records the widget in a weak-keyed set and calls applyTheme. applyTheme loads the four
 * clock parts through loadClockFaces, which reads file paths from theme_prefs and passes each one
 * to loadClockFace, then sets the clock look and styles the week text. A dial processed with the
 * active image config is cached in two static fields shared by all instances and keyed by path
 * plus config key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import desktop.widgets.SafeAnalogClock;

import java.io.File;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class AnalogClockWidget {
    public final View clockView;
    /**
     * Weak keys let widgets be collected without explicit removal; the set itself is not
     * synchronized.
     */
    public static final Set<AnalogClockWidget> instances = Collections.newSetFromMap(new WeakHashMap<>());

    // Persistent cache — survives across widget instances within the same process
    public static String cachedThemeKey = null;
    /**
     * Holds the processed dial's constant state; each cache hit builds a new drawable from it and
     * mutates it, so every use gets its own mutable copy.
     */
    public static android.graphics.drawable.Drawable.ConstantState cachedDrawable = null;

    public AnalogClockWidget(Context context) {
        clockView = LayoutInflater.from(context).inflate(R.layout.analog_clock_white_layout, null, false);
        instances.add(this);
        applyTheme(context, this.clockView);
    }

    /**
     * Resolves one clock part named by part ("dial", "hour", "minute" or "second"): a local image
     * if path names an existing file, else the bundled resource. It then styles the part and
     * installs it on the clock, and any other part name installs nothing.
     */
    public static void loadClockFace(Context context, SafeAnalogClock safeAnalogClock, String path, String part) {
        Drawable drawable;
        if (path == null || !new File(path).exists()) {
            drawable = null;
        } else {
            drawable = LocalThemeIconCache.loadDrawable(context, new File(path));
        }
        // Computed before the fallback below replaces a null drawable, so only a dial loaded from
        // a local file takes the image-config path.
        boolean isLocalDial = "dial".equals(part) && drawable != null;

        // No local image: fall back to the bundled clock parts
        if (drawable == null) {
            // A failed resource lookup is logged and leaves drawable null, which skips styling and
            // installation.
            try {
                switch (part) {
                    case "minute":
                        drawable = context.getDrawable(R.drawable.minute_face);
                        break;
                    case "second":
                        drawable = context.getDrawable(R.drawable.second_face);
                        break;
                    case "dial":
                        drawable = context.getDrawable(R.drawable.clock_face);
                        break;
                    case "hour":
                        drawable = context.getDrawable(R.drawable.hour_face);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                AppLog.log("AnalogClockWidget", e);
            }
        }

        if (drawable != null) {
            ColorUtils colors = ColorUtils.getInstance(context);
            // A local dial takes the home's icon look (Customize); the bundled parts take the clock's theme colours.
            if (isLocalDial) {
                ImageConfig imageConfig = ImageLoader.getActiveConfig(context);
                if (!imageConfig.isBypassed()) {
                    String cacheKey = path + "|" + imageConfig.getKey();
                    // A hit needs both the same path and the same config key; a change to either
                    // reprocesses the dial and overwrites the single cache slot.
                    if (cacheKey.equals(cachedThemeKey) && cachedDrawable != null) {
                        drawable = cachedDrawable.newDrawable(context.getResources()).mutate();
                    } else {
                        try {
                            int intrinsicWidth = drawable.getIntrinsicWidth();
                            int intrinsicHeight = drawable.getIntrinsicHeight();
                            if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                                // The square side is the larger intrinsic dimension capped at 384,
                                // e.g. a 500x300 dial renders at 384x384 and a 200x120 dial at
                                // 200x200.
                                int min = Math.min(384, Math.max(intrinsicWidth, intrinsicHeight));
                                Bitmap bitmap = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
                                // The current bounds are saved and restored because drawing needs
                                // bounds matching the bitmap, and the drawable may already be laid
                                // out elsewhere.
                                Rect rect = new Rect(drawable.getBounds());
                                drawable.setBounds(0, 0, min, min);
                                drawable.draw(new Canvas(bitmap));
                                drawable.setBounds(rect);
                                Bitmap processed = BitmapCache.transform(context, bitmap, null, imageConfig);
                                bitmap.recycle();
                                // Only a non-null result updates the cache; otherwise the
                                // unprocessed dial is installed and the next call tries again.
                                if (processed != null) {
                                    BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), processed);
                                    cachedThemeKey = cacheKey;
                                    cachedDrawable = bitmapDrawable.getConstantState();
                                    drawable = bitmapDrawable;
                                }
                            }
                        } catch (Exception | OutOfMemoryError ignored) {
                            // keep the unprocessed dial
                        }
                    }
                }
            } else if ("dial".equals(part)) {
                colors.tintDial(drawable);
            } else if ("hour".equals(part) || "minute".equals(part)) {
                // Hands either keep their artwork or are tinted with handColor using SRC_ATOP,
                // which recolours opaque pixels and keeps transparency; mutate keeps the tint off
                // other users of the same resource. The second hand is never tinted.
                if (colors.useOriginalColors) {
                    drawable.clearColorFilter();
                } else {
                    drawable.mutate().setColorFilter(new PorterDuffColorFilter(colors.handColor, PorterDuff.Mode.SRC_ATOP));
                }
            }
            switch (part) {
                case "minute":
                    safeAnalogClock.setMinuteHand(drawable);
                    break;
                case "second":
                    // local second hands are drawn unscaled
                    float scale = path != null && new File(path).exists() ? 1.0f : 1.19f;
                    // The second hand is set field by field instead of through a setter, so
                    // needsRedraw and invalidate are set here to force a repaint.
                    safeAnalogClock.secondHand = drawable.mutate();
                    safeAnalogClock.secondHandScale = scale;
                    safeAnalogClock.needsRedraw = true;
                    safeAnalogClock.invalidate();
                    break;
                case "dial":
                    safeAnalogClock.setDial(drawable);
                    break;
                case "hour":
                    safeAnalogClock.setHourHand(drawable);
                    break;
                default:
                    break;
            }
        }
    }

    public static void loadClockFaces(Context context, SafeAnalogClock safeAnalogClock) {
        // Parts load in the order dial, hour, minute, second; a missing preference passes null,
        // which selects the bundled part.
        SharedPreferences prefs = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
        loadClockFace(context, safeAnalogClock, prefs.getString("local_clock_bg", null), "dial");
        loadClockFace(context, safeAnalogClock, prefs.getString("local_clock_hour", null), "hour");
        loadClockFace(context, safeAnalogClock, prefs.getString("local_clock_minute", null), "minute");
        loadClockFace(context, safeAnalogClock, prefs.getString("local_clock_second", null), "second");
    }

    /**
     * Any exception while theming is logged and swallowed, so a failure midway can leave the clock
     * partly themed.
     */
    public static void applyTheme(Context context, View root) {
        try {
            SafeAnalogClock clock = root.findViewById(R.id.analog_clock);
            if (clock != null) {
                loadClockFaces(context, clock);
                ColorUtils.getInstance(context).apply(root);
                ClockFace currentLook = ClockPrefs.getClockFace(context);
                clock.setLook(currentLook);
                TextView weekText = root.findViewById(R.id.week_text);
                if (weekText != null) {
                    // The clock's own date preference wins; the theme-wide show_date value,
                    // defaulting to true, is only its fallback.
                    boolean showDate = ClockPrefs.getPreferences(context).getBoolean("date", context.getSharedPreferences("theme_prefs", 0).getBoolean("show_date", true));
                    weekText.setVisibility(showDate ? View.VISIBLE : View.GONE);
                    // Text colour changes only for a non-default look with some customisation;
                    // otherwise the colour from the layout stays.
                    if (!currentLook.isDefault() && (currentLook.style != 0 || currentLook.tertiaryColor != 0 || currentLook.secondaryColor != 0 || currentLook.backgroundImage != null)) {
                        int color = currentLook.secondaryColor;
                        // With no explicit secondary colour, a special look uses white; other
                        // looks pick black when the luminance of tertiaryColor (or a fixed
                        // fallback when it is 0) exceeds 0.45, else white.
                        if (color == 0) {
                            if (currentLook.isDefault()) {
                                color = Color.BLACK;
                            } else if (!BadgeRenderer.isSpecial(currentLook)) {
                                int background = currentLook.tertiaryColor;
                                if (background == 0) {
                                    background = -393217;
                                }
                                color = androidx.core.graphics.ColorUtils.calculateLuminance(background) > 0.45d ? Color.BLACK : Color.WHITE;
                            } else {
                                color = Color.WHITE;
                            }
                        }
                        weekText.setTextColor(color);
                    }
                    // A shadow is added only for special looks without their own text colour;
                    // every other case clears it so an earlier shadow does not linger.
                    if (currentLook.secondaryColor == 0 && BadgeRenderer.isSpecial(currentLook)) {
                        weekText.setShadowLayer(3.0f, 0.0f, 1.0f, 0x99000000);
                    } else {
                        weekText.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
                    }
                    ViewGroup.LayoutParams layoutParams = weekText.getLayoutParams();
                    if (layoutParams instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
                        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin);
                        // Styles other than 0 and 1 push the week text down to 4.4 times the
                        // margin, e.g. 16 px becomes 70 px (70.4 rounded).
                        boolean largeMargin = currentLook.style != 0 && currentLook.style != 1;
                        if (largeMargin) {
                            dimensionPixelSize = Math.round((float) dimensionPixelSize * 4.4f);
                        }
                        // Layout params are reassigned only when the margin actually changes,
                        // avoiding a needless relayout.
                        if (layoutParams2.topMargin != dimensionPixelSize) {
                            layoutParams2.topMargin = dimensionPixelSize;
                            weekText.setLayoutParams(layoutParams2);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLog.log("AnalogClockWidget", e);
        }
    }
}
