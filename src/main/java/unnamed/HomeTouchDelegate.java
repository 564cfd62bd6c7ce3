package unnamed;

/**
 * What a home page hands its touches to (HomeScreenView.touchDelegate): the page's binding to the
 * activity (HomeScreenBinding). HomeLongClickListener reaches the activity and the page through it.
 */
public interface HomeTouchDelegate {
}
