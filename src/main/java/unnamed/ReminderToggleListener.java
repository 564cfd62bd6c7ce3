package unnamed;

import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.function.Consumer;

/**
 * The water tracker's reminder switch: turning it on asks for the notification permission first and then stores
 * "remind" and schedules the reminders (TaskRunnable4 case 22); turning it off cancels them.
 */
public final class ReminderToggleListener implements Consumer<Boolean> {
    public final ToolPanelView owner;
    public final byte kind;

    public ReminderToggleListener(ToolPanelView owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Boolean on) {
        ToolPanelView panel = owner;
        if (!on) {
            panel.prefs.edit().putBoolean("remind", false).apply();
            panel.scheduleReminders();
            return;
        }
        ((ToolActivity) panel.getContext()).requestNotificationPermission(new TaskRunnable4(panel, (byte) 22));
    }
}
