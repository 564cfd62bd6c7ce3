package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/** The habit editor's reminder time: stored as minutes after midnight, then the editor is shown again. */
public final class HabitNameWatcher implements TimePickerDialog.OnTimeSetListener {
    public final JsonListStore store;

    public HabitNameWatcher(JsonListStore store) {
        this.store = store;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        store.prefs.edit().putInt("d_remind", hour * 60 + minute).apply();
        store.showHabitEditor();
    }
}
