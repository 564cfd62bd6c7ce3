package unnamed;

import android.graphics.Canvas;

import com.mh.xiaomilauncher.depth.DepthScene;

/**
 * One particle of the depth wallpaper's scene: init places it in the scene and sets how long it
 * lives (seconds), draw paints it time seconds after init; color, intensity and scale are set by
 * whoever adds it to the scene.
 */
public abstract class ParticleEffect {
    public float lifetime;
    public float intensity = 1.0f;
    public int color = 0xFFFFFFFF;
    public float scale = 1.0f;

    public abstract boolean usesBlending();

    public abstract void draw(Canvas canvas, DepthScene scene, float time);

    public abstract void init(DepthScene scene);
}
