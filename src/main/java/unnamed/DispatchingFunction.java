/*
 * Packs one of four small callbacks into a single CallbackHolder, chosen by tag and fed the stored
 * int and object arguments when apply receives its input.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import java.util.Collection;
import java.util.List;

public final class DispatchingFunction implements CallbackHolder {
    // Selects which of the behaviours in apply() runs.
    public final byte tag;
    public final int intArg;
    public final Object objArg;

    public DispatchingFunction(Object objArg, int intArg, byte tag) {
        this.tag = tag;
        this.objArg = objArg;
        this.intArg = intArg;
    }

    /**
     * Sets tag 3, which apply routes to its default list-insertion branch.
     */
    public DispatchingFunction(int intArg, Collection objArg) {
        this.tag = 3;
        this.intArg = intArg;
        this.objArg = objArg;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.tag) {
            case 0: {
                AppWidgetManager appWidgetManager = (AppWidgetManager) this.objArg;
                ((Context) obj).getClass();
                // Updates only the one widget whose id is intArg.
                WidgetUpdater.update((Context) obj, appWidgetManager, new int[]{this.intArg});
                return UnitResult.INSTANCE;
            }
            case 1: {
                BooleanHolder holder = (BooleanHolder) this.objArg;
                // The check result is both stored in the holder and returned boxed.
                boolean result = ((IndexChecker) obj).check(this.intArg);
                holder.value = result;
                return result;
            }
            case 2: {
                PrefetchStateHolder ref = (PrefetchStateHolder) this.objArg;
                NestedPrefetchScope scope = (NestedPrefetchScope) obj;
                PrefetchState state = ref.state;
                SnapshotState snapshot = HexUtil.currentSnapshot();
                CallbackHolder readObserver = snapshot != null ? snapshot.getReadObserver() : null;
                HexUtil.restoreCurrent(snapshot, HexUtil.makeCurrent(snapshot), readObserver);
                state.getClass();
                int nextInt = scope.itemCount;
                // An itemCount of -1 falls back to two prefetches; with intArg 5 that schedules
                // indices 5 and 6.
                int loops = nextInt == -1 ? 2 : nextInt;
                int elements = this.intArg;
                for (int i = 0; i < loops; i++) {
                    scope.schedulePrefetch(elements++);
                }
                return UnitResult.INSTANCE;
            }
            default: {
                // Inserts every element of the collection at position intArg and returns whether
                // the list changed; an index outside 0..size throws IndexOutOfBoundsException
                // under the List contract.
                return ((List) obj).addAll(intArg, (Collection) objArg);
            }
        }
    }
}
