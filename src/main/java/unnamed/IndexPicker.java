package unnamed;

/** The picker DeferredAction 21 selects an index in (-1, or any index its validator rejects, selects none). */
public abstract class IndexPicker {
    public int targetId;
    public boolean pending;
    public Validator validator;

    public abstract void selectIndex(int index);

    /** Says whether an index may be selected. */
    public interface Validator {
        boolean isValid(int index);
    }
}
