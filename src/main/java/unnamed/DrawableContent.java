/*
 * Renders the held drawable through xs4.x.d when the composer's N check passes, otherwise calls Q.
 * Both mode branches run identical code.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableContent implements e82 {

    public final byte mode;
    public final Drawable drawable;

    public DrawableContent(Drawable drawable, byte mode) {
        this.mode = mode;
        this.drawable = drawable;
    }

    @Override
    public final Object d(Object context, Object composer, Object value) {
        switch (mode) {
            case 0:
                int flags = ((Number) value).intValue();

                // N gets bit 0 of the flags and whether bits 0 and 4 are anything but 16 alone.
                // For example, flags 16 gives N(0, false) and flags 17 gives N(1, true).
                if (((nb2) composer).N(flags & 1, (flags & 17) != 16)) {
                    xs4.x.d(drawable, (nb2) composer, 48);
                } else {
                    ((nb2) composer).Q();
                }

                return jr6.a;
            default:
                int flags2 = ((Number) value).intValue();

                if (((nb2) composer).N(flags2 & 1, (flags2 & 17) != 16)) {
                    xs4.x.d(drawable, (nb2) composer, 48);
                } else {
                    ((nb2) composer).Q();
                }

                return jr6.a;
        }
    }
}
