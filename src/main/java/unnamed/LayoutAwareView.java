package unnamed;

/** A view that wants to know when its window's layout is done (ThemesLayoutListener kind 1). */
public interface LayoutAwareView {
    void onLayoutReady();
}
