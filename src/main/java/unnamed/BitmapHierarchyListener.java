package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/** Kind 1: a row added to the menu later takes its part of the background picture once laid out. */
public final class BitmapHierarchyListener implements android.view.ViewGroup.OnHierarchyChangeListener {
    public final Bitmap bitmap;
    public final byte kind;

    public BitmapHierarchyListener(Bitmap bitmap, byte kind) {
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        child.addOnLayoutChangeListener(new BitmapLayoutListener(bitmap, (byte) 4));
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
