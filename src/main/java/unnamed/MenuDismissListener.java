package unnamed;

import com.mh.xiaomilauncher.home.HomeScreenView;

/** Kind 0: takes the page's open menu off it (the menu was closed or one of its rows ran). */
public final class MenuDismissListener implements Runnable {
    public final HomeScreenView homeScreen;
    public final byte kind;

    public MenuDismissListener(HomeScreenView homeScreen, byte kind) {
        this.homeScreen = homeScreen;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (homeScreen.widgetMenuController != null) homeScreen.widgetMenuController.removeWidgetView();
    }
}
