/*
 * Mutable, serializable holder for two public int fields, first and second.
 */
package unnamed;

public class IntPair implements java.io.Serializable {

    public int first;
    public int second;
}
