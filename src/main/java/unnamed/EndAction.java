package unnamed;

import com.mh.xiaomilauncher.home.HomeScreenView;

/** Kind 4: once the page has laid out a widget whose size was just resolved, its view takes the size. */
public final class EndAction implements Runnable {
    public final HomeScreenView homeScreen;
    public final ItemInfo2 item;
    public final byte kind;

    public EndAction(HomeScreenView homeScreen, ItemInfo2 item, byte kind) {
        this.homeScreen = homeScreen;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        homeScreen.widgetManager.refreshView(item);
    }
}
