package unnamed;



import java.io.File;
import java.util.ArrayList;


/**
 * One runnable type for many posted tasks. taskType picks the case, and target and argument are
 * cast to the types that case expects, so a mismatched pair throws ClassCastException.
 */
public final class TaskRunnable implements Runnable {
   public final byte taskType;
   public final Object target;
   public final Object argument;

   public TaskRunnable(Object target, Object argument, byte taskType) {
      this.taskType = taskType;
      this.target = target;
      this.argument = argument;
   }


   @Override
   public final void run() {
      switch (this.taskType) {
         case 1: {
            NoteItemView view = (NoteItemView)this.target;
            NoteEntry entry = (NoteEntry)this.argument;
            ((ArrayList)view.openEntries).remove(entry);
            view.currentEntry = null;
            view.preferences.edit().remove("open").apply();
            view.refreshList();
            view.updateLayout();
            return;
         }
         case 19: {
            RecorderView host = (RecorderView)this.target;
            File file = (File)this.argument;
            // Playback of this file is stopped before the file is deleted.
            if (file.equals(host.currentFile)) {
               host.stopPlayback();
            }

            file.delete();
            // Also drops the stored "len:" entry for that file name.
            host.prefs.edit().remove("len:" + file.getName()).apply();
            host.reloadList();
            return;
         }
      }
   }
}
