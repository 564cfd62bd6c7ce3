package unnamed;

import android.widget.Magnifier;

/**
 * Adapts the platform Magnifier. Positions and sizes are packed two to a long.
 */
public class MagnifierWrapper implements PlatformMagnifier {
    public final Magnifier magnifier;

    public MagnifierWrapper(Magnifier magnifier) {
        this.magnifier = magnifier;
    }

    @Override
    public void show(long j, long j2, float f) {
        // The offset packs x into the high and y into the low 32 bits
        this.magnifier.show(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 0xffffffffL)));
    }

    public final void dismiss() {
        this.magnifier.dismiss();
    }

    /**
     * Unlike show, these halves are plain ints. 200 by 100 packs as 0x000000C8_00000064.
     */
    public final long getSize() {
        // Width in the high and height in the low 32 bits
        return (long) this.magnifier.getWidth() << 32 | this.magnifier.getHeight() & 0xffffffffL;
    }

    public final void update() {
        this.magnifier.update();
    }
}
