/*
 * Copies the ConfigHolder's three entries into typed final fields; any mismatched type throws
 * ClassCastException.
 */
package unnamed;

public final class ResultTriple {

    public final FirstValue first;
    public final SecondValue second;
    public final ThirdValue third;

    public ResultTriple(ConfigHolder configHolder) {
        this.first = (FirstValue) configHolder.first;
        this.second = (SecondValue) configHolder.second;
        this.third = (ThirdValue) configHolder.third;
    }
}
