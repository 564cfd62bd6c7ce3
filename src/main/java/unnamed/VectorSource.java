package unnamed;

/** A fixed value that, wrapped in DispatchWrapper, is a constant function of any vector. */
public class VectorSource {
    public double value;
}
