package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/** Layout helpers of the tool pages. */
public final class Easing {
    private Easing() {
    }

    public static LinearLayout linearLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }

    /** center moved by t (-1..1) times the travel range - inset. */
    public static float interpolate(float range, float inset, float t, float center) {
        return center + t * (range - inset);
    }

    /** Adds child to parent with a width, height and weight. */
    public static void addWeighted(int width, int height, float weight, LinearLayout parent, android.view.View child) {
        parent.addView(child, new LinearLayout.LayoutParams(width, height, weight));
    }

    /** velocity after dt seconds of acceleration accel (dp/s²) at scale density. */
    public static float accelerate(float density, float accel, float dt, float velocity) {
        return velocity + density * accel * dt;
    }

    /** The baseline that centres paint's text on centerY (descent given, divided by div). */
    public static float centerBaseline(float descent, float div, float centerY, android.graphics.Paint paint) {
        return centerY - (paint.ascent() + descent) / div;
    }

    /** scale times the value t (0..1) of the way from from to to. */
    public static float lerp(float t, float from, float to, float scale) {
        return (from + (to - from) * t) * scale;
    }

    /** (index * step + base) * size. */
    public static float scaled(float index, float step, float base, float size) {
        return (index * step + base) * size;
    }

    /** offset + (index * step + base) * size. */
    public static float offsetScaled(float index, float step, float base, float size, float offset) {
        return offset + scaled(index, step, base, size);
    }

    /** A fixed pseudo-random value in 0..1 for the integer n. */
    public static float noise(int n) {
        return (hash(n) & 0xFFFF) / 65535.0f;
    }

    public static int hash(int n) {
        int h = n * 0x9E3779B1;
        h ^= h >>> 16;
        h *= 0x85EBCA6B;
        return h ^ h >>> 13;
    }

    /** d + a * b * c. */
    public static float addProduct(float a, float b, float c, float d) {
        return d + a * b * c;
    }

    /** (a - b) * c + d. */
    public static float subMulAdd(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    /** Sets paint's colour and returns a * b + c. */
    public static float setColorMulAdd(android.graphics.Paint paint, int color, float a, float b, float c) {
        paint.setColor(color);
        return a * b + c;
    }

    /** x + (index + fraction) * width. */
    public static float offsetPosition(int index, float fraction, float width, float x) {
        return x + (index + fraction) * width;
    }

    /** max(low, min(high, a * b)). */
    public static float clampProduct(float a, float b, float high, float low) {
        return Math.max(low, Math.min(high, a * b));
    }

    /** min(a * b, c * d). */
    public static float minProduct(float a, float b, float c, float d) {
        return Math.min(a * b, c * d);
    }

    /** a * b + c + d. */
    public static float sumProduct(float a, float b, float c, float d) {
        return a * b + c + d;
    }

    /** d - a * b * c. */
    public static float mulSub(float a, float b, float c, float d) {
        return d - a * b * c;
    }

    /** d - a * b / c. */
    public static float projectOffset(float a, float b, float c, float d) {
        return d - a * b / c;
    }

    /** (c + a * b) / d. */
    public static float slope(float a, float b, float c, float d) {
        return (c + a * b) / d;
    }

    /** start + index * span / parts. */
    public static float partOffset(float span, float index, float parts, float start) {
        return start + span * index / parts;
    }

    /** start - step * count, but not below min. */
    public static float stepDown(float count, float step, float start, float min) {
        return Math.max(min, start - count * step);
    }

    /** Sets paint's colour and returns c - a * b. */
    public static float setColorMulSub(android.graphics.Paint paint, int color, float a, float b, float c) {
        paint.setColor(color);
        return c - a * b;
    }

    /** base + a random part of span. */
    public static float randomSpan(java.util.Random random, float base, float span) {
        return base + random.nextFloat() * span;
    }

    /** (base + a random part of span) * scale. */
    public static float randomScaled(java.util.Random random, float base, float span, float scale) {
        return (base + random.nextFloat() * span) * scale;
    }

    /** start + k * range / parts, for angles. */
    public static double stepAngle(double k, double range, double parts, double start) {
        return start + k * range / parts;
    }

    /** rect.left + rect.width() * fraction (start is rect.left). */
    public static float fractionOfWidth(android.graphics.RectF rect, float fraction, float start) {
        return start + rect.width() * fraction;
    }

    public static float fractionOfHeight(android.graphics.RectF rect, float fraction, float start) {
        return start + rect.height() * fraction;
    }

    /** Two line segments of path, to (x1, y1) then (x2, y2). */
    public static void lineToPair(android.graphics.Path path, float x1, float y1, float x2, float y2) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
    }

    /** The n-th element from the end of list (1 = last). */
    public static Object fromEnd(int n, java.util.List list) {
        return list.get(list.size() - n);
    }

    public static void putBoolean(android.content.SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }


    /** (random * step + base) * size. */
    public static float scaled(java.util.Random random, float step, float base, float size) {
        return scaled(random.nextFloat(), step, base, size);
    }

    /** Removes and returns the n-th element from the end of list (1 = last). */
    public static Object removeLast(int n, java.util.List list) {
        return list.remove(list.size() - n);
    }

    /** The baseline that centres text of the given font ascent and descent on centerY. */
    public static float baselineFor(float ascent, float descent, float div, float centerY) {
        return centerY - (ascent + descent) / div;
    }

    /** The entries 1..count of an int-coded enum (an entry's ordinal is its value - 1). */
    public static int[] values(int count) {
        int[] entries = new int[count];
        for (int i = 0; i < count; i++) entries[i] = i + 1;
        return entries;
    }

    public static int ordinal(int entry) {
        return entry - 1;
    }
}
