package unnamed;

/**
 * A straight-line fit of x, y pairs as SolverTask 9 works it out off the main thread: the pairs read,
 * the first line that is no pair (1-based, 0 when all read), and the least-squares line (vertical
 * when every x is equal; correlation NaN when every y is).
 */
public final class RegressionResult {
    public Double input;
    public int badLine;
    public double[] xs;
    public double[] ys;
    public boolean vertical;
    public double slope;
    public double intercept;
    public double correlation;
}
