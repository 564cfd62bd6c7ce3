/*
 * Chooses, from flag and kind, how a ViewItem at startX/startY is handed to HomeRepository. With
 * flag set, both kinds open path through openFile and attach a ViewItemPasteTask follow-up
 * carrying the same item, position and callbacks. Without it, kind 0 drops the item directly and
 * the default branch reports false. Both constructors fill the same fields. extra holds a
 * boolean[] marker for kind 0 and a ResultCallback3 for kind 1.
 */
package unnamed;

import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

public final class ViewTaskRunnable implements Runnable {

    /**
     * Set by the constructor used: 0 from the boolean[] one and 1 from the ResultCallback3 one;
     * run sends every value except 0 to the default branch.
     */
    public final byte kind;
    public final boolean flag;
    public final Object extra;
    public final HomeScreenView view;
    public final String path;
    public final ViewItem item;
    public final float startX;
    public final float startY;
    public final ChemTabChangeListener callback;
    public final ResultCallback3[] icons;

    /**
     * extra needs at least one slot, because run writes index 0 when flag is set.
     */
    public ViewTaskRunnable(boolean flag, boolean[] extra, HomeScreenView view, String path, ViewItem item, float startX, float startY, ChemTabChangeListener callback, ResultCallback3[] icons) {
        this.kind = 0;
        this.flag = flag;
        this.extra = extra;
        this.view = view;
        this.path = path;
        this.item = item;
        this.startX = startX;
        this.startY = startY;
        this.callback = callback;
        this.icons = icons;
    }

    /**
     * The trailing ResultCallback3 is kept in extra and used only when flag is false.
     */
    public ViewTaskRunnable(boolean flag, HomeScreenView view, String path, ViewItem item, float startX, float startY, ChemTabChangeListener callback, ResultCallback3[] icons, ResultCallback3 activity) {
        this.kind = 1;
        this.flag = flag;
        this.view = view;
        this.path = path;
        this.item = item;
        this.startX = startX;
        this.startY = startY;
        this.callback = callback;
        this.icons = icons;
        this.extra = activity;
    }

    /**
     *  kind == 0: marks the flag array when the path is opened, otherwise drops the item directly
     *  default(1): opens the path, otherwise reports {@code false} to the callback in {@code extra}
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                boolean[] isHandleWithCallback = (boolean[]) this.extra;

                HomeScreenView homescreenView = this.view;
                ViewItem viewItem = this.item;
                float x = this.startX;
                float y = this.startY;
                ChemTabChangeListener listener = this.callback;
                ResultCallback3[] callbackByIndex = this.icons;

                String filename = this.path;
                boolean isAbsolutePath = this.flag;

                if (isAbsolutePath) {
                    // The shared array is marked before opening, so whoever holds it can see that
                    // the open-and-paste route was taken.
                    isHandleWithCallback[0] = true;

                    // Builds the follow-up paste task, kind 0, and hands it to openFile together
                    // with the path.
                    ViewItemPasteTask viewItemPasteTask = new ViewItemPasteTask(homescreenView, viewItem, x, y, listener, callbackByIndex, (byte) 0);
                    HomeRepository.openFile(homescreenView, filename, false, viewItemPasteTask);
                } else {
                    // Without a path the item is dropped at once using only the first callback, so
                    // icons must hold at least one element.
                    HomeRepository.dropItem(homescreenView, viewItem, x, y, listener, callbackByIndex[0]);
                }
                return;
            default:
                ResultCallback3 activity = (ResultCallback3) this.extra;

                if (this.flag) {
                    HomeScreenView homescreenView2 = this.view;
                    ViewItem viewItem2 = this.item;
                    float x2 = this.startX;
                    float y2 = this.startY;
                    ChemTabChangeListener listener2 = this.callback;
                    ResultCallback3[] callbackByIndex2 = this.icons;

                    // Takes the same open-and-paste route as kind 0, but with paste task kind 1
                    // and no marker array.
                    ViewItemPasteTask viewItemPasteTask2 = new ViewItemPasteTask(homescreenView2, viewItem2, x2, y2, listener2, callbackByIndex2, (byte) 1);
                    HomeRepository.openFile(homescreenView2, this.path, false, viewItemPasteTask2);
                } else {
                    // Without a path the result callback is told false and nothing is opened.
                    activity.onResult(false);
                }
                return;
        }
    }
}
