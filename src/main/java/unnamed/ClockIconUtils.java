/*
 * Draws an analog clock icon and supplies helpers for clock-related launcher features.
 * createClockIcon paints a gradient square and passes it to blurBackground, which may replace it
 * with a wallpaper composite or a rounded copy. It then draws a dial with twelve tick marks on
 * whichever bitmap comes back. drawClockHands and drawHand draw hour, minute and second hands from
 * a Calendar onto a given canvas. The other helpers resolve the package that handles an intent,
 * post a runnable for just after the next midnight, and build a numeric key for today's date.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.util.Calendar;

public abstract class ClockIconUtils {
    public static String clockPackage;
    public static String calendarPackage;
    public static long lastUpdateTime;
    public static int dateKey;
    public static final String[] CLOCK_PACKAGES = {"com.google.android.deskclock", "com.android.deskclock", "com.oneplus.deskclock", "com.coloros.alarmclock", "com.oplus.alarmclock", "com.sec.android.app.clockpackage", "com.huawei.deskclock", "com.oppo.alarmclock", "com.vivo.alarmclock", "com.asus.deskclock", "com.lenovo.deskclock", "com.motorola.timeweatherwidget", "com.miui.clock"};
    public static final String[] CALENDAR_PACKAGES = {"com.google.android.calendar", "com.android.calendar", "com.samsung.android.calendar", "com.oneplus.calendar", "com.coloros.calendar", "com.huawei.calendar", "com.miui.calendar", "com.motorola.calendar", "com.htc.calendar", "com.oppo.calendar", "com.bbk.calendar"};
    public static final Object LOCK = new Object();
    public static final ThreadLocal THREAD_LOCAL = new ThreadLocal();

    public static Bitmap createClockIcon(Context context, int i) {
        // The size is raised to at least 24 pixels, so a request for 16 gives a 24x24 bitmap.
        int max = Math.max(24, i);
        Bitmap createBitmap = Bitmap.createBitmap(max, max, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint(1);
        float f2 = max;
        paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, f2, -328966, -1776410, Shader.TileMode.CLAMP));
        canvas.drawRect(0.0f, 0.0f, f2, f2, paint);
        // blurBackground may recycle createBitmap and return a different bitmap, so all later
        // drawing must target the returned one through canvas2.
        Bitmap blurBackground = blurBackground(context, createBitmap, max);
        Canvas canvas2 = new Canvas(blurBackground);
        float f3 = f2 / 2.0f;
        // The dial is centered, with a radius of 40% of the size; for 100 px that is center 50 and
        // radius 40.
        float f4 = f2 * 0.4f;
        paint.setShader(new LinearGradient(0.0f, f3 - f4, 0.0f, f3 + f4, -14276821, -15461354, Shader.TileMode.CLAMP));
        canvas2.drawCircle(f3, f3, f4, paint);
        paint.setShader(null);
        paint.setColor(-1275068417);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Twelve ticks are spaced 30 degrees apart. Every third one (at 0, 90, 180 and 270
        // degrees) is thicker, 0.075r instead of 0.04r, and longer, starting at 0.68r instead of
        // 0.74r. All ticks end at 0.86r.
        for (int i2 = 0; i2 < 12; i2++) {
            boolean z = i2 % 3 == 0;
            paint.setStrokeWidth((z ? 0.075f : 0.04f) * f4);
            double radians = Math.toRadians(i2 * 30);
            float f5 = 0.86f * f4;
            float f6 = (z ? 0.68f : 0.74f) * f4;
            // Angles run clockwise from twelve o'clock: x adds sin times the distance, and y
            // subtracts cos times the distance because canvas y grows downward.
            canvas2.drawLine((((float) Math.sin(radians)) * f6) + f3, f3 - (((float) Math.cos(radians)) * f6), (((float) Math.sin(radians)) * f5) + f3, f3 - (((float) Math.cos(radians)) * f5), paint);
        }
        return blurBackground;
    }

    // Prefers the default handler of the intent, then the first known package that can handle it.
    public static String resolvePackage(PackageManager packageManager, Intent intent, String[] strArr) {
        try {
            // MATCH_DEFAULT_ONLY limits the lookup to activities that accept the default category.
            ResolveInfo resolveActivity = packageManager.resolveActivity(intent, 65536);
            if (resolveActivity != null) {
                ActivityInfo activityInfo = resolveActivity.activityInfo;
                if (activityInfo != null) {
                    String str = activityInfo.packageName;
                    // A result in the system package "android" is not taken as the handler, so the
                    // scan below runs instead.
                    if (str != null && !"android".equals(str)) {
                        return str;
                    }
                }
            }
            // The outer loop follows the order returned by the package manager. The first handler
            // that appears anywhere in strArr wins, not the first entry of strArr.
            for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
                if (resolveInfo.activityInfo == null) {
                    continue;
                }
                for (String str2 : strArr) {
                    if (str2.equals(resolveInfo.activityInfo.packageName)) {
                        return str2;
                    }
                }
            }
        } catch (RuntimeException e) {
        }
        // Null is returned when no known package matches or when the package manager throws a
        // RuntimeException.
        return null;
    }

    /**
     * f2 and f3 are the center and f4 is the dial radius. The paint is left in FILL style with the
     * second-hand color afterward.
     */
    public static void drawClockHands(Canvas canvas, float f2, float f3, float f4, Calendar calendar, Paint paint) {
        // Calendar.HOUR is the 12-hour field (0 to 11), so one turn of the hour hand covers twelve
        // hours.
        int i = calendar.get(10);
        int i2 = calendar.get(12);
        int i3 = calendar.get(13);
        float f5 = i2;
        float f6 = i3;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(-1);
        paint.setStrokeWidth(0.105f * f4);
        float f7 = f4 * 0.08f;
        // Hour angle is (hour + minute/60) * 30; at 3:30 that is 3.5 * 30 = 105 degrees. Its
        // length is 0.5r and its tail is 0.08r.
        drawHand(canvas, f2, f3, ((i2 / 60.0f) + i) * 30.0f, 0.5f * f4, f7, paint);
        paint.setStrokeWidth(0.075f * f4);
        // Minute angle is (minute + second/60) * 6; at 30 min 30 s that gives 183 degrees.
        drawHand(canvas, f2, f3, ((f6 / 60.0f) + f5) * 6.0f, 0.76f * f4, f7, paint);
        paint.setColor(-50384);
        paint.setStrokeWidth(Math.max(1.0f, f4 * 0.035f));
        // The second hand moves 6 degrees per second, with no smooth motion. Its stroke width is
        // at least 1 px so it stays visible on small icons.
        drawHand(canvas, f2, f3, 6.0f * f6, f4 * 0.84f, f4 * 0.2f, paint);
        paint.setStyle(Paint.Style.FILL);
        // The center cap is drawn last so it covers where the hands meet.
        canvas.drawCircle(f2, f3, 0.075f * f4, paint);
    }

    /**
     * Draws a line from a tail point behind the center to a tip in the direction of f4 degrees
     * clockwise from twelve; for 90 degrees the line goes from (cx - tail, cy) to (cx + length,
     * cy).
     */
    public static void drawHand(Canvas canvas, float f2, float f3, float f4, float f5, float f6, Paint paint) {
        double radians = Math.toRadians(f4);
        float sin = (float) Math.sin(radians);
        float cos = (float) Math.cos(radians);
        canvas.drawLine(f2 - (f6 * sin), f3 + (cos * f6), f2 + (f5 * sin), f3 - (f5 * cos), paint);
    }

    public static void scheduleMidnightTask(Handler handler, Runnable runnable) {
        // Removing earlier posts of the same runnable first keeps repeated calls from stacking up
        // several midnight callbacks.
        handler.removeCallbacks(runnable);
        Calendar instance = Calendar.getInstance();
        // The target time is tomorrow at 00:00:01.000, one second past midnight.
        instance.add(5, 1);
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 1);
        instance.set(14, 0);
        // The delay is at least one second even if the computed time is already close or past.
        handler.postDelayed(runnable, Math.max(1000L, instance.getTimeInMillis() - System.currentTimeMillis()));
    }

    public static Bitmap blurBackground(Context context, Bitmap bitmap, int i) {
        Bitmap bitmap2;
        Bitmap bitmap3;
        // Wallpaper is used only when the context is a MainActivity and the wallpaper bitmap
        // exists and is not recycled.
        if ((context instanceof MainActivity) && (bitmap3 = GlowDrawable.wallpaperFor(context)) != null && !bitmap3.isRecycled()) {
            bitmap2 = GlowDrawable.wallpaperFor(context);
        } else {
            bitmap2 = null;
        }
        // On success the input bitmap is recycled, so callers must use only the returned bitmap.
        if (bitmap2 != null && (bitmap2 = DialogHelper.composeOnBackground(context, bitmap, bitmap2, i)) != null) {
            bitmap.recycle();
            return bitmap2;
        }
        Bitmap roundCorners = ThemedIconUtils.roundCorners(i, bitmap);
        if (roundCorners != null) {
            bitmap.recycle();
            return roundCorners;
        }
        // When both attempts fail, the original bitmap is returned as it is, not recycled.
        return bitmap;
    }

    public static int todayDateKey() {
        Calendar instance = Calendar.getInstance();
        // Builds a yyyymmdd number; Calendar months start at 0, so month index 2 becomes 3, and
        // day 5 then adds 305.
        return (instance.get(1) * 10000) + ((instance.get(2) + 1) * 100) + instance.get(5);
    }
}
