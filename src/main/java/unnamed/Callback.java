/*
 * A single-method callback that receives one result of any type.
 */
package unnamed;

public interface Callback {
    void accept(Object result);
}
