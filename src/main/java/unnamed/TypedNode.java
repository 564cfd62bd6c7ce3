/*
 * Holds a node type narrowed to a byte for getType, and renders through LambdaRenderer while state
 * is null, otherwise using the inherited toString.
 */
package unnamed;

public abstract class TypedNode extends ContinuationBase implements TypeHolder {

  public final byte type;

  public TypedNode(int type, Continuation next) {
    super(next);
    this.type = (byte) type;
  }

  @Override
  public final int getType() {
    return type;
  }

  @Override
  public final String toString() {
    return state == null
        ? LambdaRenderer.render(this)
        : super.toString();
  }
}
