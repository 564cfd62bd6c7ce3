package unnamed;

import com.mh.xiaomilauncher.callbacks.AddItemsCallback;
import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

/**
 * The paste step after HomeRepository.openFile (ViewTaskRunnable): hears whether the explorer's
 * folder shortcut took a cell (MainActivity.addShortcut) and hands that on to the first callback, as
 * a direct drop does. The dragged item, the point, the listener and the kind are kept as given; no
 * file shows how the kinds differ.
 */
public final class ViewItemPasteTask implements AddItemsCallback {
    public final HomeScreenView view;
    public final ViewItem item;
    public final float x;
    public final float y;
    public final ChemTabChangeListener listener;
    public final ResultCallback3[] callbacks;
    public final byte kind;

    public ViewItemPasteTask(HomeScreenView view, ViewItem item, float x, float y, ChemTabChangeListener listener,
                             ResultCallback3[] callbacks, byte kind) {
        this.view = view;
        this.item = item;
        this.x = x;
        this.y = y;
        this.listener = listener;
        this.callbacks = callbacks;
        this.kind = kind;
    }

    @Override
    public void onComplete(boolean isAdded) {
        callbacks[0].onResult(isAdded);
    }
}
