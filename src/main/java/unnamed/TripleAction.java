/*
 * Runs one confirmed delete for a tool's list, chosen by kind. target is the store and item is the
 * entry: kind 7 hands a CountdownData to CountdownStore.delete. Kind 19 removes a habit, cancels
 * its reminders, then saves and redraws, in that order. Any other kind does nothing.
 */
package unnamed;

import android.content.Context;
import com.mh.xiaomilauncher.tools.AppReminders;

/** A confirmed action of a tool's list; kind 7 deletes a countdown, 19 a habit (DialogActionHandler 6). */
public final class TripleAction implements Runnable {
    public final Object target;
    public final Context context;
    public final Object item;
    public final byte kind;

    public TripleAction(Object target, Context context, Object item, byte kind) {
        this.target = target;
        this.context = context;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7:
                ((CountdownStore) target).delete((CountdownData) item);
                return;
            case 19: {
                // A habit goes with its daily reminder.
                JsonListStore store = (JsonListStore) target;
                JsonListStore.Habit habit = (JsonListStore.Habit) item;
                ((java.util.ArrayList<JsonListStore.Habit>) store.items).remove(habit);
                // Reminders are cancelled by the key "habit:" + id + ":", so only this habit's
                // reminders go.
                AppReminders.cancel(context, "habit:" + habit.id + ":");
                // Saving comes after the removal so the stored list no longer has the habit, and
                // showHabits then redraws from that same list.
                store.saveHabits();
                store.showHabits();
                return;
            }
        }
    }
}
