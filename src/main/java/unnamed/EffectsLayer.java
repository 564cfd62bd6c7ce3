package unnamed;

import android.graphics.Paint;

import java.util.Random;

/**
 * The particles and floating texts a game view draws over its scene: 160 slots, a slot is alive
 * while age < lifetime. GameView advances and draws them; games add them with spawn and showText.
 */
public final class EffectsLayer {
    public static final int SLOTS = 160;
    public final float density;
    public final float gravity;
    public final float[] age = new float[SLOTS];
    public final float[] lifetime = new float[SLOTS];
    public final float[] posX = new float[SLOTS];
    public final float[] posY = new float[SLOTS];
    public final float[] velX = new float[SLOTS];
    public final float[] velY = new float[SLOTS];
    public final float[] sizes = new float[SLOTS];
    public final int[] colors = new int[SLOTS];
    public final String[] texts = new String[SLOTS];
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Random random = new Random();
    public int activeCount;
    public int next;

    public EffectsLayer(final float density) {
        this.density = density;
        this.gravity = density;
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setFakeBoldText(true);
    }

    /** The first dead slot after the last one used; when all are alive the oldest cursor slot is reused. */
    private int slot() {
        for (int i = 0; i < SLOTS; ++i) {
            final int s = (this.next + i) % SLOTS;
            if (this.age[s] >= this.lifetime[s]) {
                this.next = (s + 1) % SLOTS;
                return s;
            }
        }
        final int s = this.next;
        this.next = (s + 1) % SLOTS;
        return s;
    }

    /** count dots flying out of (x, y) in random directions at up to speed dp per second. */
    public void burst(final float x, final float y, final float speed, final int color, final int count) {
        for (int i = 0; i < count; ++i) {
            final int s = this.slot();
            final double angle = this.random.nextDouble() * Math.PI * 2.0;
            final float v = speed * this.density * (0.4f + 0.6f * this.random.nextFloat());
            this.posX[s] = x;
            this.posY[s] = y;
            this.velX[s] = (float) Math.cos(angle) * v;
            this.velY[s] = (float) Math.sin(angle) * v;
            this.sizes[s] = this.density * (2.0f + 2.0f * this.random.nextFloat());
            this.colors[s] = color;
            this.texts[s] = null;
            this.age[s] = 0.0f;
            this.lifetime[s] = 0.5f + 0.4f * this.random.nextFloat();
        }
        this.activeCount += count;
    }

    /** A text that rises slowly from (x, y) and fades out. */
    public void showText(final float x, final float y, final String text, final int color) {
        final int s = this.slot();
        this.posX[s] = x;
        this.posY[s] = y;
        this.velX[s] = 0.0f;
        this.velY[s] = -60.0f * this.density;
        this.sizes[s] = 22.0f * this.density;
        this.colors[s] = color;
        this.texts[s] = text;
        this.age[s] = 0.0f;
        this.lifetime[s] = 1.1f;
        this.activeCount++;
    }
}
