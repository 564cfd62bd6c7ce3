package unnamed;

import java.util.ArrayList;

/** The widget views alive on the home pages; a widget's entries leave when its host is removed. */
public final class WidgetRegistry {
    public final ArrayList<WidgetEntry> entries = new ArrayList<>();
}
