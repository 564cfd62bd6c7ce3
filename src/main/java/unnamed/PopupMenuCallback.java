package unnamed;

import com.mh.xiaomilauncher.home.HomeScreenView;

/**
 * A menu EditModeOverlay shows in its popup (the first commit's PageMenuAction): ActionClickListener4
 * case 6 gets it with the row picked. Type 0 is the wallpaper menu (camera, wallpapers, gallery),
 * type 1 the page menu (add page, remove page) of the page in view.
 */
public final class PopupMenuCallback {
    public final EditModeOverlay presenter;
    public final HomeScreenView view;
    public final byte type;

    public PopupMenuCallback(EditModeOverlay presenter, HomeScreenView view, byte type) {
        this.presenter = presenter;
        this.view = view;
        this.type = type;
    }
}
