package unnamed;

/** A home page's touch delegate: the activity's holder and the page it serves. */
public final class HomeScreenBinding implements HomeTouchDelegate {
    /** An ActivityHolder. */
    public final Object activityHolder;
    /** The page (a HomeScreenView). */
    public final Object homeScreen;

    public HomeScreenBinding(Object activityHolder, Object homeScreen) {
        this.activityHolder = activityHolder;
        this.homeScreen = homeScreen;
    }

    /** An item of the page tapped (ActionClickListener 16): it opens, as an open folder's item does (FolderClickListener 0). */
    public void onItemSelected(ItemInfo2 item) {
        ((com.mh.xiaomilauncher.home.HomeScreenView) homeScreen).openItem(item.source);
    }
}
