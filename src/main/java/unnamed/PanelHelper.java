package unnamed;

import android.view.ViewGroup;

/** The button row's index (ActionClickListener4 10 sets it before its callback hears it). */
public final class PanelHelper {
    private PanelHelper() {
    }

    /** Marks the button at index as the selected one of the row; the others are unmarked. */
    public static void setIndex(ButtonPanel panel, int index) {
        for (int i = 0; i < ((ViewGroup) panel).getChildCount(); i++) {
            ((ViewGroup) panel).getChildAt(i).setSelected(i == index);
        }
    }

    // pendAU: the panel's helper TaggedHolder.restoreMainScreen makes while no overlay is open and the panel is
    // unlocked; no file shows what it holds or does.
    public static PanelHelper create(com.mh.xiaomilauncher.activity.MainActivity activity) {
        return new PanelHelper();
    }
}
