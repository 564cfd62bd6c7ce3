package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder's preview: its first items with their icons (one slot each, up to nine), the icons of
 * the items past them (drawn together in the last slot) and the icons' corner size.
 */
public final class ChannelFlowView {
    public final List<ItemInfo2> items = new ArrayList<>();
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public final ArrayList<Bitmap> overflowIcons = new ArrayList<>();
    public int columns;
}
