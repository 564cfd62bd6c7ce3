package unnamed;

/** A step that takes a Sample and gives the Sample to pass on. */
public abstract class TransformBase {
    public abstract Sample transform(Sample sample);
}
