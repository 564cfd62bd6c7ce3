package com.mh.xiaomilauncher.depth;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import java.util.Random;

import unnamed.ParticleEffect;

/**
 * The depth wallpaper's particle layer: its size, a random source and one paint for its
 * particles.
 */
public class DepthScene {
    public int width;
    public int height;
    public final Random random;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PorterDuffXfermode blend = new PorterDuffXfermode(PorterDuff.Mode.ADD);

    public DepthScene(Random random) {
        this.random = random;
    }

    public Paint getPaint() {
        return paint;
    }

    public float randomBetween(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    /** Draws effect time seconds after it was placed, blending it in where it asks to be. */
    public void draw(Canvas canvas, ParticleEffect effect, float time) {
        paint.setXfermode(effect.usesBlending() ? blend : null);
        effect.draw(canvas, this, time);
        paint.setShader(null);
        paint.setXfermode(null);
    }
}
