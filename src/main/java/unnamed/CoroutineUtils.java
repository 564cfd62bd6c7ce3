/*
 * Saves and restores per-thread context state by folding a Transformer with three marker
 * operations. updateState first folds COUNT_KEY from 0 to learn what is present: a count of 0
 * gives the NO_THREAD_ELEMENTS marker, a non-Integer result is treated as one ContextStateElement
 * and its update() value is returned, and any other count builds a ThreadStateHolder filled by
 * folding RESULT_KEY. restoreState takes such a value and puts the saved state back.
 */
package unnamed;

public abstract class CoroutineUtils {
    public static final NamedMarker NO_THREAD_ELEMENTS;

    public static final FoldOperation COUNT_KEY;

    public static final FoldOperation RESULT_KEY;
    public static final FoldOperation STATE_KEY;

    static {
        NO_THREAD_ELEMENTS = new NamedMarker("NO_THREAD_ELEMENTS", (byte) 2);
        COUNT_KEY = new FoldOperation((byte) 26);
        STATE_KEY = new FoldOperation((byte) 27);
        RESULT_KEY = new FoldOperation((byte) 28);
    }

    public static final void restoreState(
            Transformer Transformer,
            Object Object)
    {
        if (Object != NO_THREAD_ELEMENTS) {
            if (!(Object instanceof ThreadStateHolder)) {
                // A single saved value carries no element with it, so the element is found again
                // by folding STATE_KEY.
                Object result = Transformer.apply(STATE_KEY, null);
                Object element = result;
                ((ContextStateElement) element).restore(Object);
                return;
            }
            ThreadStateHolder state = (ThreadStateHolder) Object;
            ContextStateElement[] elements = state.elements;
            // Holder elements are restored from the last index down to the first, the reverse of
            // their order in the array.
            int i2 = elements.length - 1;
            if (i2 >= 0) {
                int i1 = i2;
                do {
                    int i = i1;
                    i1 = i1 - 1;
                    ContextStateElement element = elements[i];
                    element.getClass();
                    element.restore(state.values[i]);
                }
                while (i1 >= 0);
            }
        }
    }

    public static final Object initialState(Transformer Transformer) {
        Integer result = 0;
        Object obj = Transformer.apply(COUNT_KEY, result);
        obj.getClass();
        return obj;
    }

    public static final Object updateState(Transformer Transformer, Object Object) {
        Object object = Object;
        if (Object == null) {
            object = initialState(Transformer);
        }
        if (object == Integer.valueOf(0)) {
            return NO_THREAD_ELEMENTS;
        }
        if (!(object instanceof Integer)) {
            return ((ContextStateElement) object).update();
        }
        int i = ((Number) object).intValue();
        ThreadStateHolder state = new ThreadStateHolder(i, Transformer);
        Object result = Transformer.apply(RESULT_KEY, state);
        return result;
    }
}
