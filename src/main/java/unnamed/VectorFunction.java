package unnamed;

/**
 * Represents a function that takes an array of doubles and returns a single
 * double.
 */
public interface VectorFunction {
    /**
     * Receives one double per coordinate and returns the function's value there.
     */
    double evaluate(double[] vector);
}
