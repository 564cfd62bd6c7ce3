package unnamed;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.games.GameReminder;
import com.mh.xiaomilauncher.tools.AppReminders;
import java.util.ArrayList;
import java.util.HashMap;

// Case 1 of AppStartupTask.run(), kept verbatim but out of the build (on the exclusion list): the alarms
// and reminders re-armed at start need AlarmConfig (load, primary, extras, schedule, canScheduleExact),
// AlarmEntry and DailySchedule.reschedule, the alarm tool's store: no file shows where its alarms are
// kept (keys, format) or what DailySchedule plans, so writing them would invent that store. Cases 0, 2,
// 3, 4 and default are back in AppStartupTask.

final class AppStartupTaskPending {

   public final void run() {
      FileExplorerApp app = this.app;
      switch (this.kind) {
         case 1: {
            // Mode 0 is Context.MODE_PRIVATE. The game reminder is scheduled only when the saved
            // flag is true.
            if (app.getApplicationContext().getSharedPreferences("games_progress", 0)
                  .getBoolean("reminder", false)) {
               GameReminder.schedule(app);
            }
            AlarmConfig config = AlarmConfig.load(app);
            AlarmConfig.schedule(app, config.primary);
            ArrayList extras = config.extras;
            int size = extras.size();
            int i = 0;
            while (i < size) {
               Object entry = extras.get(i);
               i++;
               AlarmConfig.schedule(app, (AlarmEntry) entry);
            }
            ArrayList reminders = AppReminders.load(app, "");
            int reminderCount = reminders.size();
            int j = 0;
            while (j < reminderCount) {
               Object entry = reminders.get(j);
               j++;
               Reminder reminder = (Reminder) entry;
               long next = AppReminders.nextTrigger(reminder, System.currentTimeMillis());
               String key = reminder.key;
               // A negative next trigger means no further firing. The saved entry is removed
               // either way, but "prayer:" keys skip expire.
               if (next < 0L) {
                  if (!key.startsWith("prayer:")) {
                     AppReminders.expire(app, reminder);
                  }
                  app.getSharedPreferences("app_reminders", 0).edit().remove(key).apply();
                  continue;
               }
               // Rebuilding with the new time keeps every other field of the reminder.
               if (next != reminder.time) {
                  reminder = new Reminder(key, next, reminder.title, reminder.message, reminder.repeat, reminder.extra);
               }
               AlarmManager alarmManager = (AlarmManager) app.getSystemService("alarm");
               if (alarmManager == null) {
                  continue;
               }
               String reminderKey = reminder.key;
               long time = reminder.time;
               PendingIntent intent = AppReminders.pendingIntent(app, reminderKey);
               try {
                  if (AlarmConfig.canScheduleExact(app)) {
                     // Type 0 is AlarmManager.RTC_WAKEUP, a wall-clock time that wakes the device.
                     alarmManager.setExactAndAllowWhileIdle(0, time, intent);
                     continue;
                  }
                  alarmManager.setAndAllowWhileIdle(0, time, intent);
               } catch (SecurityException e) {
                  // If the exact alarm is refused with SecurityException, the inexact alarm is set
                  // instead.
                  alarmManager.setAndAllowWhileIdle(0, time, intent);
               }
            }
            PrayerTimes.reschedule(app);
            DailySchedule.reschedule(app);
            return;
         }
      }
   }
}
