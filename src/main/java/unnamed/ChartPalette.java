package unnamed;

/**
 * The fourteen spending categories of the donut charts (MultiChartView's donut mode and
 * CircularChartView, which knew it as ChartColors): slice i is labelled labels[i] and drawn in
 * colors[i].
 */
public final class ChartPalette {
    public static final String[] labels = {"Food", "Groceries", "Transport", "Housing", "Bills", "Shopping", "Health",
            "Entertainment", "Education", "Travel", "Gifts", "Personal care", "Savings", "Other"};

    public static final int[] colors = {0xFFEF5350, 0xFFFF7043, 0xFFFFA726, 0xFFFFCA28, 0xFF9CCC65, 0xFF66BB6A,
            0xFF26A69A, 0xFF26C6DA, 0xFF42A5F5, 0xFF5C6BC0, 0xFF7E57C2, 0xFFAB47BC, 0xFFEC407A, 0xFF8D6E63};

    private ChartPalette() {
    }
}
