/*
 * Mutable pair of nm4 values, both null until assigned.
 */
package unnamed;

public final class PairHolder {

    public nm4 first;
    public nm4 second;
}
