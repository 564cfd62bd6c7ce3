package unnamed;

/** One look of the home pages' icons (CustomiseActivity.STYLES): its stored name and its label. */
public final class PageStyle {
    public final String name;
    public final int labelRes;

    public PageStyle(String name, int labelRes) {
        this.name = name;
        this.labelRes = labelRes;
    }
}
