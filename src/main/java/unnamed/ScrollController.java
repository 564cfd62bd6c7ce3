package unnamed;

/** A strip of 72 dp items scrolled so the selected one shows (DispatchRunnable 16); no file shows its dp conversion. */
public abstract class ScrollController {
    public int selectedIndex;

    public abstract int dpToPx(float dp);
}
