package unnamed;

/** A span from start to end. */
public abstract class BaseRange {
    public int start;
    public int end;
}
