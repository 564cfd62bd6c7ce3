package unnamed;

import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.function.Predicate;

import unnamed.MultiToolView.TodoItem;

/**
 * The to-do page's "Clear done" filter (DeferredTaskRunner 22): an item goes when it is done. Done
 * items already had their reminders cancelled when they were ticked (MultiToolView.toggleDone).
 */
public final class ToolFilterPredicate implements Predicate<TodoItem> {
    /** The to-do page's activity, as the confirm passes it. */
    public final ToolActivity activity;

    public ToolFilterPredicate(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean test(TodoItem item) {
        return item.done;
    }
}
