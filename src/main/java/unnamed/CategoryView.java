package unnamed;

/** A view showing one category at a time; WidgetRunnable 15 selects its current one again. */
public interface CategoryView {
    Object currentCategory();

    void select(Object category);
}
