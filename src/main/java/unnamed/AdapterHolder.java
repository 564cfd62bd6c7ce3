package unnamed;

/** What holds the start menu's adapter for the task that ends its opening animation (TaskRunnable3 15). */
public final class AdapterHolder {
    public final Object adapter;

    public AdapterHolder(Object adapter) {
        this.adapter = adapter;
    }
}
