/*
 * Drives tile animations and builds tile visuals. applyAnimation reads a TileSpec2 and takes the
 * animator for its kind from an AnimatorCache, creating and storing it on first use. It refreshes
 * the animator's values when the endpoints change and sets the duration. It then either starts the
 * animator or, when reverse is true, seeks it to progress, and leaves it in animator.
 * animationState is cast to AnimatorCache in applyAnimation but to Activity in the background and
 * icon helpers, so it must hold the type the called method expects.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.mh.apps.m.launcher.R;

import java.util.ArrayList;

public final class TileAnimator {
    /**
     * Fraction used by the seek paths, and the size multiplier in createTileBackground.
     */
    public float progress;
    /**
     * When true, applyAnimation seeks to progress instead of starting playback.
     */
    public boolean reverse;
    public Object animationState;
    public Object target;
    /**
     * The animator chosen by the last applyAnimation call.
     */
    public Object animator;
    public Object spec;

    public final void applyAnimation() {
        AnimatorCache cache = (AnimatorCache) this.animationState;
        TileSpec2 tile = (TileSpec2) this.spec;
        // Dispatch is by enum ordinal, so reordering the kind enum changes which branch runs;
        // ordinals above 9 fall to the no-op default.
        switch (tile.getKind().ordinal()) {
            case 0:
                ((AnimationHost) this.target).onValueUpdated(null);
                break;
            case 1:
                int endColor = tile.y;
                int startColor = tile.x;
                long colorDuration = tile.duration;
                // Each kind keeps its own cached animator in a separate cache field, so switching
                // kinds leaves the other animators in place.
                SimpleAnimator colorAnimator = (SimpleAnimator) cache.colorAnimator;
                if (colorAnimator == null) {
                    colorAnimator = new SimpleAnimator((AnimationHost) cache.host);
                    cache.colorAnimator = colorAnimator;
                }
                // Holders are rebuilt only when an animator already exists and the start or end
                // color differs, so repeated calls with the same colors reuse them.
                if (colorAnimator.animator != null && (colorAnimator.startValue != startColor || colorAnimator.endValue != endColor)) {
                    colorAnimator.startValue = startColor;
                    colorAnimator.endValue = endColor;
                    ((ValueAnimator) colorAnimator.animator).setValues(colorAnimator.createColorHolder(false), colorAnimator.createColorHolder(true));
                }
                // The duration is applied on every call, even when the holders are reused.
                colorAnimator.setDuration(colorDuration);
                if (this.reverse) {
                    colorAnimator.setProgress(this.progress);
                } else {
                    colorAnimator.start();
                }
                this.animator = colorAnimator;
                break;
            case 3:
                boolean forward = tile.forward;
                // Forward moves go from -> to; otherwise before -> from. With forward=false,
                // before=2 and from=4, the tile animates from slot 2 to slot 4, and PositionUtils
                // converts both slots to pixels.
                int before = forward ? tile.from : tile.before;
                int endSlot = forward ? tile.to : tile.from;
                int startPosition = PositionUtils.toPixel(tile, before);
                int endPosition = PositionUtils.toPixel(tile, endSlot);
                // Direction is decided on slot numbers, not on pixels.
                boolean ascending = endSlot > before;
                int bounceOffset = tile.size;
                long duration = tile.duration;
                TileMoveAnimator moveAnimator = (TileMoveAnimator) cache.moveAnimator;
                if (moveAnimator == null) {
                    moveAnimator = new TileMoveAnimator((AnimationHost) cache.host);
                    cache.moveAnimator = moveAnimator;
                }
                // setPositions and withDuration return the animator, so the calls chain.
                TileMoveAnimator moveAnimator2 = moveAnimator.setPositions(startPosition, endPosition, bounceOffset, ascending).withDuration(duration);
                if (this.reverse) {
                    moveAnimator2.seek(this.progress);
                } else {
                    moveAnimator2.start();
                }
                this.animator = moveAnimator2;
                break;
            case 2:
                int y = tile.y;
                int x = tile.x;
                int color = tile.size;
                float colorIndex = tile.scale;
                long fadeDuration = tile.duration;
                TileFillAnimator fill = (TileFillAnimator) cache.fillAnimator;
                if (fill == null) {
                    fill = new TileFillAnimator((AnimationHost) cache.host);
                    cache.fillAnimator = fill;
                }
                // Unlike the color branch, the fill is reconfigured on every call, with no change
                // check.
                fill.configure(colorIndex, x, y, color);
                fill.setDuration(fadeDuration);
                if (this.reverse) {
                    fill.setProgress(this.progress);
                } else {
                    fill.start();
                }
                this.animator = fill;
                break;
            case 5:
                int y2 = tile.y;
                int x2 = tile.x;
                int color2 = tile.size;
                int strokeWidth = tile.thickness;
                long fadeDuration2 = tile.duration;
                TileStrokeAnimator stroke = (TileStrokeAnimator) cache.strokeAnimator;
                if (stroke == null) {
                    stroke = new TileStrokeAnimator((AnimationHost) cache.host);
                    stroke.strokeStyle = new StrokeStyle();
                    cache.strokeAnimator = stroke;
                }
                // Any change in the color pair, size or thickness rebuilds all six holders
                // together.
                if (stroke.animator != null && (stroke.startValue != x2 || stroke.endValue != y2 || stroke.size != color2 || stroke.thickness != strokeWidth)) {
                    stroke.startValue = x2;
                    stroke.endValue = y2;
                    stroke.size = color2;
                    stroke.thickness = strokeWidth;
                    PropertyValuesHolder[] holders = new PropertyValuesHolder[6];
                    holders[0] = stroke.createColorHolder(false);
                    holders[1] = stroke.createColorHolder(true);
                    holders[2] = stroke.createSizeHolder(false);
                    holders[3] = stroke.createSizeHolder(true);
                    // The stroke holders run from 0 to size and from size back to 0, using the
                    // size just stored; with size 8 they span 0..8 and 8..0.
                    holders[4] = PropertyValuesHolder.ofInt("ANIMATION_STROKE", 0, stroke.size);
                    holders[4].setEvaluator(new IntEvaluator());
                    PropertyValuesHolder strokeReverse = PropertyValuesHolder.ofInt("ANIMATION_STROKE_REVERSE", stroke.size, 0);
                    strokeReverse.setEvaluator(new IntEvaluator());
                    holders[5] = strokeReverse;
                    ((ValueAnimator) stroke.animator).setValues(holders);
                }
                stroke.setDuration(fadeDuration2);
                if (this.reverse) {
                    stroke.setProgress(this.progress);
                } else {
                    stroke.start();
                }
                this.animator = stroke;
                break;
            case 9:
                int y3 = tile.y;
                int x3 = tile.x;
                int color3 = tile.size;
                float colorIndex2 = tile.scale;
                long fadeDuration3 = tile.duration;
                TileHueAnimator hue = (TileHueAnimator) cache.hueAnimator;
                if (hue == null) {
                    hue = new TileHueAnimator((AnimationHost) cache.host);
                    cache.hueAnimator = hue;
                }
                // Configured like the fill branch, on every call.
                hue.configure(colorIndex2, x3, y3, color3);
                hue.setDuration(fadeDuration3);
                if (this.reverse) {
                    hue.setProgress(this.progress);
                } else {
                    hue.start();
                }
                this.animator = hue;
                break;
            case 6:
                boolean forward2 = tile.forward;
                int from = forward2 ? tile.from : tile.before;
                int to = forward2 ? tile.to : tile.from;
                int x4 = PositionUtils.toPixel(tile, from);
                int y4 = PositionUtils.toPixel(tile, to);
                boolean ascending2 = to > from;
                int scaleSize = tile.size;
                long duration2 = tile.duration;
                TileScaleAnimator scale = (TileScaleAnimator) cache.scaleAnimator;
                if (scale == null) {
                    scale = new TileScaleAnimator((AnimationHost) cache.host);
                    scale.scaleStyle = new ScaleStyle();
                    cache.scaleAnimator = scale;
                }
                scale.setPositions(x4, y4, scaleSize, ascending2);
                scale.setDuration(duration2);
                if (this.reverse) {
                    // Seeks through seekScaled rather than the setProgress used by the fill and
                    // hue branches.
                    scale.seekScaled(this.progress);
                } else {
                    scale.start();
                }
                this.animator = scale;
                break;
            case 7:
                boolean forward3 = tile.forward;
                int before2 = forward3 ? tile.from : tile.before;
                int endSlot2 = forward3 ? tile.to : tile.from;
                int startPosition2 = PositionUtils.toPixel(tile, before2);
                int endPosition2 = PositionUtils.toPixel(tile, endSlot2);
                // edge is the horizontal or vertical offset, chosen by orientation; with edge 10
                // and size 6 the bounce runs between 28 and 16, and the shrunk size is (int) (6 /
                // 1.5) = 4.
                int edge = tile.orientation() == Orientation.HORIZONTAL ? tile.horizontal : tile.vertical;
                int size = tile.size;
                int bounceFrom = edge + (size * 3);
                int bounceTo = edge + size;
                long duration3 = tile.duration;
                TileBounceAnimator bounce = (TileBounceAnimator) cache.bounceAnimator;
                if (bounce == null) {
                    bounce = new TileBounceAnimator((AnimationHost) cache.host);
                    bounce.bounceStyle = new BounceStyle();
                    cache.bounceAnimator = bounce;
                }
                // setDuration runs before the rebuild below, whose child lengths are read from
                // bounce.duration.
                bounce.setDuration(duration3);
                // A new AnimatorSet is built only when a coordinate, bounce end or size differs; a
                // change in duration alone keeps the old set and its old child lengths.
                if (bounce.startCoordinate != startPosition2 || bounce.endCoordinate != endPosition2 || bounce.bounceStart != bounceFrom || bounce.bounceEnd != bounceTo || bounce.bounceSize != size) {
                    AnimatorSet set = new AnimatorSet();
                    set.setInterpolator(new AccelerateDecelerateInterpolator());
                    bounce.animator = set;
                    bounce.startCoordinate = startPosition2;
                    bounce.endCoordinate = endPosition2;
                    bounce.bounceStart = bounceFrom;
                    bounce.bounceEnd = bounceTo;
                    bounce.bounceSize = size;
                    long fullDuration = bounce.duration;
                    long halfDuration = fullDuration / 2L;
                    // The move runs for the full duration and the other four children for half of
                    // it. bounceIn, shrink and move start together, and bounceOut and grow both
                    // start when bounceIn, the anchor passed to play(), ends.
                    ValueAnimator moveAnimation = bounce.createAnimator(startPosition2, endPosition2, 1, fullDuration);
                    ValueAnimator bounceInAnimation = bounce.createAnimator(bounceFrom, bounceTo, 2, halfDuration);
                    int shrunkSize = (int) (size / 1.5d);
                    ValueAnimator shrinkAnimation = bounce.createAnimator(size, shrunkSize, 3, halfDuration);
                    ValueAnimator bounceOutAnimation = bounce.createAnimator(bounceTo, bounceFrom, 2, halfDuration);
                    ValueAnimator growAnimation = bounce.createAnimator(shrunkSize, size, 3, halfDuration);
                    ((AnimatorSet) bounce.animator).play(bounceInAnimation).with(shrinkAnimation).with(moveAnimation).before(bounceOutAnimation)
                            .before(growAnimation);
                }
                if (this.reverse) {
                    float fraction = this.progress;
                    Animator bounceSet = bounce.animator;
                    if (bounceSet != null) {
                        // With duration 400 and progress 0.75, seekTime is 300. A 200ms child
                        // before the full-length one is clamped to 200, the 400ms move gets 300,
                        // and a 200ms child after it gets 300 - 200 = 100. At progress 0.25 that
                        // later child would get -100 and is skipped.
                        long seekTime = (long) (fraction * bounce.duration);
                        ArrayList<Animator> animations = ((AnimatorSet) bounceSet).getChildAnimations();
                        // Once the full-length animation is passed, later children are offset by their own duration
                        boolean pastMain = false;
                        for (Animator animation : animations) {
                            ValueAnimator va = (ValueAnimator) animation;
                            long duration4 = va.getDuration();
                            long playTime = pastMain ? seekTime - duration4 : seekTime;
                            if (playTime < 0) {
                                continue;
                            }
                            if (playTime >= duration4) {
                                playTime = duration4;
                            }
                            // Children with no property values are not seeked.
                            if (va.getValues() != null && va.getValues().length > 0) {
                                va.setCurrentPlayTime(playTime);
                            }
                            if (!pastMain && duration4 >= bounce.duration) {
                                pastMain = true;
                            }
                        }
                    }
                } else {
                    bounce.start();
                }
                this.animator = bounce;
                break;
            case 4:
                boolean forward4 = tile.forward;
                int from2 = forward4 ? tile.from : tile.before;
                int to2 = forward4 ? tile.to : tile.from;
                int x5 = PositionUtils.toPixel(tile, from2);
                int y6 = PositionUtils.toPixel(tile, to2);
                long duration5 = tile.duration;
                SimpleAnimator coord = (SimpleAnimator) cache.coordAnimator;
                if (coord == null) {
                    coord = new SimpleAnimator((AnimationHost) cache.host, (byte) 1);
                    // The -1 start and end mark the coordinates as unset, so the first real pair
                    // counts as a change and rebuilds the holder once an animator exists.
                    coord.startValue = -1;
                    coord.endValue = -1;
                    coord.style = new CoordStyle();
                    cache.coordAnimator = coord;
                }
                // A single ANIMATION_COORDINATE holder replaces the animator's values.
                if (coord.animator != null && (coord.startValue != x5 || coord.endValue != y6)) {
                    coord.startValue = x5;
                    coord.endValue = y6;
                    PropertyValuesHolder ph_coord = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE", x5, y6);
                    ph_coord.setEvaluator(new IntEvaluator());
                    ((ValueAnimator) coord.animator).setValues(ph_coord);
                }
                coord.setDuration(duration5);
                if (this.reverse) {
                    float coordProgress = this.progress;
                    Animator coordRunner = coord.animator;
                    if (coordRunner != null) {
                        // Seeks the underlying animator directly: progress 0.5 with a 300ms
                        // duration sets the play time to 150ms.
                        long coordTime = (long) (coordProgress * coord.duration);
                        if (((ValueAnimator) coordRunner).getValues() != null && ((ValueAnimator) coord.animator).getValues().length > 0) {
                            ((ValueAnimator) coord.animator).setCurrentPlayTime(coordTime);
                        }
                    }
                } else {
                    coord.start();
                }
                this.animator = coord;
                break;
            case 8:
                boolean forward5 = tile.forward;
                int from3 = forward5 ? tile.from : tile.before;
                int to3 = forward5 ? tile.to : tile.from;
                int x6 = PositionUtils.toPixel(tile, from3);
                int y7 = PositionUtils.toPixel(tile, to3);
                long duration6 = tile.duration;
                SimpleAnimator coordReverse = (SimpleAnimator) cache.coordReverseAnimator;
                if (coordReverse == null) {
                    coordReverse = new SimpleAnimator((AnimationHost) cache.host, (byte) 2);
                    coordReverse.startValue = -1;
                    coordReverse.endValue = -1;
                    coordReverse.style = new ReverseCoordStyle();
                    cache.coordReverseAnimator = coordReverse;
                }
                if (coordReverse.animator != null && (coordReverse.startValue != x6 || coordReverse.endValue != y7)) {
                    coordReverse.startValue = x6;
                    coordReverse.endValue = y7;
                    PropertyValuesHolder ph_coord2 = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE", x6, y7);
                    ph_coord2.setEvaluator(new IntEvaluator());
                    // Two holders run over the same time: the coordinate from x6 to y7 and a
                    // reverse one from y7 to x6.
                    PropertyValuesHolder ph_coord_reverse = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE_REVERSE", y7, x6);
                    ph_coord_reverse.setEvaluator(new IntEvaluator());
                    ((ValueAnimator) coordReverse.animator).setValues(ph_coord2, ph_coord_reverse);
                }
                coordReverse.setDuration(duration6);
                if (this.reverse) {
                    float reverseProgress = this.progress;
                    Animator reverseRunner = coordReverse.animator;
                    if (reverseRunner != null) {
                        long reverseTime = (long) (reverseProgress * coordReverse.duration);
                        if (((ValueAnimator) reverseRunner).getValues() != null
                                && ((ValueAnimator) coordReverse.animator).getValues().length > 0) {
                            ((ValueAnimator) coordReverse.animator).setCurrentPlayTime(reverseTime);
                        }
                    }
                } else {
                    coordReverse.start();
                }
                this.animator = coordReverse;
                break;
            default:
                break;
        }
    }

    /**
     * Builds the tile outline; progress scales the base corner radius of 12 and stroke of 2, so
     * progress 3 gives radius 36 and stroke 6.
     */
    public final GradientDrawable createTileBackground(boolean isAdded) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        float f = this.progress;
        gradientDrawable.setCornerRadius(((float) 12) * f);
        int primaryColor = ((Activity) this.animationState).getColor(R.color.tile_color);
        // An added tile keeps tile_color's RGB with alpha forced to 0x14 (about 8% opacity) and a
        // full tile_color stroke; otherwise the fill is transparent and the stroke is black at
        // alpha 0x1F (about 12%).
        gradientDrawable.setColor(isAdded ? (primaryColor & 0x00FFFFFF) | 0x14000000 : 0x00000000);
        gradientDrawable.setStroke(Math.round(f * ((float) 2)), isAdded ? primaryColor : 0x1F000000);
        return gradientDrawable;
    }

    /**
     * Converts the drawable to a bitmap and scales it to a size-by-size square with filtering.
     * Returns null if there is no usable bitmap, and the unscaled bitmap if scaling throws.
     */
    public final Bitmap scaleIcon(Drawable drawable, int size) {
        Bitmap bitmap = ThreadPools.toBitmap((Activity) this.animationState, drawable);
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        try {
            return Bitmap.createScaledBitmap(bitmap, size, size, true);
        } catch (Exception unused) {
            return bitmap;
        }
    }

    /**
     * Picks a sample launcher icon from another app. Among up to 40 launcher activities outside
     * this package, apps with a themed bitmap are passed over. The first non-adaptive icon is
     * returned at once; otherwise the first adaptive icon is kept. If neither is found, this app's
     * own icon is used, and any exception yields null.
     */
    public final Bitmap loadLauncherIcon(int sizePx) {
        Context context = (Activity) this.animationState;
        PackageManager packageManager = context.getPackageManager();
        try {
            Drawable drawable = null;
            int inspected = 0;
            for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)) {
                if (resolveInfo.activityInfo == null || context.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                    continue;
                }
                int n = inspected + 1;
                // inspected counts entries that passed the package filter; the 41st such entry
                // breaks the loop, so at most 40 are examined.
                if (inspected >= 40) {
                    break;
                }
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                // A non-null themed bitmap makes the loop pass over this app rather than use it.
                if (ThemedIconUtils.loadThemedBitmap(sizePx, context, activityInfo.packageName, activityInfo.name) != null) {
                    inspected = n;
                    continue;
                }
                Drawable drawable2 = resolveInfo.activityInfo.loadIcon(packageManager);
                if (drawable2 == null) {
                    inspected = n;
                    continue;
                }
                if (!(drawable2 instanceof AdaptiveIconDrawable)) {
                    return this.scaleIcon(drawable2, sizePx);
                }
                inspected = n;
                // Only the first adaptive icon is kept, while the loop goes on looking for a
                // non-adaptive one.
                if (drawable != null) {
                    continue;
                }
                drawable = drawable2;
            }
            // Both fallbacks go through scaleIcon, so they are scaled to sizePx like the early
            // return.
            return drawable != null ? this.scaleIcon(drawable, sizePx) : this.scaleIcon(packageManager.getApplicationIcon(context.getPackageName()), sizePx);
        } catch (Exception unused) {
            return null;
        }
    }
}
