/*
 * Supplies a Transformer through getLayer to whatever holds an implementation.
 */
package unnamed;

public interface LayerProvider {
    Transformer getLayer();
}
