/*
 * Node that carries a ColorSource, fixed at construction.
 */
package unnamed;

public final class ColorHolder extends NodeBase implements ProtoScopeProvider {
  public final ColorSource colors;


  public ColorHolder(ColorSource colors) {
    this.colors = colors;
  }
}
