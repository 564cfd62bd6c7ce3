package unnamed;

import android.content.Context;
import android.view.View;

/** The view DeferredAction 14 applies its tiles to with two ints on every post; how shows in no file. */
public abstract class TileView extends View {
    public int[] tiles;

    public TileView(Context context) {
        super(context);
    }

    public abstract void applyTiles(int[] tiles, int index, int value);
}
