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
}
