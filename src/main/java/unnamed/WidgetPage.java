/*
 * Holds a widget list and a hasMore flag with value equality: two pages are equal when their lists
 * are equal and their flags match, and hashCode combines both parts.
 */
package unnamed;

import java.util.List;

public final class WidgetPage {

    public final List widgets;
    public final boolean hasMore;

    public WidgetPage(List widgets, boolean hasMore) {
        // getClass() makes a null list fail with NullPointerException at construction, so equals,
        // hashCode and toString never see a null widgets.
        widgets.getClass();
        this.widgets = widgets;
        this.hasMore = hasMore;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WidgetPage)) return false;
        WidgetPage page = (WidgetPage) o;
        if (!java.util.Objects.equals(widgets, page.widgets)) return false;
        return hasMore == page.hasMore;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(hasMore) + (widgets.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "WidgetPage(widgets=" + widgets + ", hasMore=" + hasMore + ")";
    }
}
