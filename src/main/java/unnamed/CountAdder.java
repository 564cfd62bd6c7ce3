package unnamed;

import java.util.function.BiFunction;

/** Adds two counts: the merge function of a factor's count in the numbers page's factorisation (SwitchTask2 26). */
public final class CountAdder implements BiFunction {
    @Override
    public Object apply(Object count, Object added) {
        return (Integer) count + (Integer) added;
    }
}
