/*
 * Click handler that toggles one id in a habit's days set, then saves and redraws the habits
 * through the store; both mode values run the same steps.
 */
package unnamed;

import android.view.View;

import java.util.TreeSet;

public final class ToggleClickListener2 implements View.OnClickListener {
    public final byte mode;
    public final JsonListStore owner;
    public final JsonListStore.Habit selection;
    public final long itemId;

    public ToggleClickListener2(JsonListStore owner, JsonListStore.Habit selection, long itemId, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.selection = selection;
        this.itemId = itemId;
    }

    @Override
    public final void onClick(View view) {
        byte mode = this.mode;
        long itemId = this.itemId;
        JsonListStore.Habit selection = this.selection;
        JsonListStore owner = this.owner;
        TreeSet entry;
        switch(mode){
            case 0: {
                entry = selection.days;
                // remove returns false when the id is absent, so one call either removes a present
                // id or adds a missing one; the id is boxed to Long for the TreeSet.
                if (!entry.remove(itemId)) {
                    entry.add(itemId);
                }
                owner.saveHabits();
                owner.showHabits();
                return;
            }
            default: {
                entry = selection.days;
                if (!entry.remove(itemId)) {
                    entry.add(itemId);
                }
                owner.saveHabits();
                owner.showHabits();
                return;
            }
        }
    }
}
