package unnamed;

import com.mh.xiaomilauncher.home.HomeScreenView;

/**
 * A row picked in EditModeOverlay's popup menu. Kind 1 is the page indicator's page menu: row 0
 * adds a page after the last one, row 1 removes the page in view.
 */
public final class PopupMenuCallback {
    public final EditModeOverlay overlay;
    public final HomeScreenView page;
    public final byte kind;

    public PopupMenuCallback(EditModeOverlay overlay, HomeScreenView page, byte kind) {
        this.overlay = overlay;
        this.page = page;
        this.kind = kind;
    }

    public void onItemSelected(int position) {
        switch (kind) {
            default:
                if (position == 0) overlay.activity.addHomePage();
                else overlay.activity.removeHomePage(page.getPage());
                break;
        }
    }
}
