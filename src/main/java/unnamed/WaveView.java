package unnamed;

import android.content.Context;

/**
 * A game view whose DeferredAction 5 bursts five effects in a row, one per item, at the height of
 * its wave for the posted step, unless its round (targetId) changed. The wave's height (AngleMath's
 * computeWave in the case) shows in no file, so it stays abstract here.
 */
public abstract class WaveView extends GameView {
    public int targetId;
    public float startX;
    public float itemSize;
    public float gap;
    public float amplitude;

    public WaveView(Context context) {
        super(context);
    }

    public abstract float computeWave(float itemStep, int step, float amplitude, float halfItem);
}
