package unnamed;

import android.graphics.Bitmap;

/**
 * Runnable that performs one of several deferred actions, selected by {@code code},
 * on the target object with the two stored integer arguments.
 */
public final class DeferredAction
        implements Runnable {
    public final Object target;
    public final int id;
    public final int value;
    public final byte code;

    /**
     * Arguments are stored unchanged. How id and value are read depends on code, and target must
     * be of the type the matching case casts to, or run throws ClassCastException.
     */
    public DeferredAction(Object owner, int index, int length, byte code) {
        this.code = code;
        this.target = owner;
        this.id = index;
        this.value = length;
    }

    /**
     * Each case performs one action and leaves the switch; none falls through. Cases that compare
     * id with the target's current id drop the action when that id has since changed, so a delayed
     * post from an earlier round has no effect.
     */
    @Override
    public final void run() {
        block128:
        {
            {
                switch (this.code) {
                    case 3: {
                        Object docScanView = this.target;
                        DocScanView docScanView2 = (DocScanView) docScanView;
                        int index = this.id;
                        int length = this.value;
                        Bitmap[] bitmaps = new Bitmap[index];
                        for (int exit = 0; exit < index; ++exit) {
                            // Pages are loaded at twice the given size, e.g. value 300 gives 600.
                            bitmaps[exit] = PhotoKitUtils2.decodeScaled(
                                    docScanView2.getPageFile(exit),
                                    length *
                                            2);
                        }
                        PhotoKitUtils2.runOnUi(
                                new GuardedRunnable(docScanView2, index, bitmaps, (byte) 12));
                        break block128;
                    }
                }
            }
            return;
        }
    }
}
