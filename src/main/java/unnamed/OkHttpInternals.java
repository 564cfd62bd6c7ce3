/*
 * Runs a task runner's worker loop on the current thread. Under the runner's lock it counts the
 * call and takes a task, then renames the thread after the task and runs it once, logging start
 * and finish times when FINE is on. It then reports the run and takes the next task under the lock
 * again, repeating until none is left. Any throwable from these steps ends the loop: the run is
 * reported as failed, and anything but an InterruptedException is rethrown. The thread's name is
 * put back whenever it was changed.
 */
package unnamed;

// Cases of the app's merged dispatcher classes that are decompiled internals of OkHttp (okhttp3.internal.concurrent.TaskRunner),
// moved verbatim out of their *Pending files; nothing of the app posts them, and the library serves its own
// code. Kept out of the build (README's library list).

import CustomTextClock.TextClock;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.util.TouchSensitiveImageView;
import desktop.CustomViews.TopViewDrawing;
import desktop.widgets.SafeAnalogClock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.json.JSONArray;

final class OkHttpInternals {
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Only kind 17 does any work; any other kind returns at once.
     */
    void run(Object target, byte kind) {
        switch (kind) {
            // TaskRunnable3 case 17
    case 17: {
      TaskRunner taskRunner = (TaskRunner)target;
      Task task;
      synchronized (taskRunner) {
        taskRunner.runCallCount++;
        task = taskRunner.awaitTaskToRun();
      }
      if (task != null) {
        Thread thread = Thread.currentThread();
        // Kept so the thread can take its own name back once the loop ends, whichever way it ends.
        String oldName = thread.getName();
        while (true) {
          Task current = task;
          Throwable failure;
          // Every "break failed" lands on the failure handling below with failure set. The success
          // path ends in continue or return, so that handling runs only after a throw.
          failed: {
            Logger logger;
            TaskQueue queue;
            boolean loggable;
            long startNanos;
            try {
              thread.setName(current.name);
              logger = ((TaskRunner)target).logger;
              queue = current.queue;
              loggable = logger.isLoggable(Level.FINE);
              if (loggable) {
                startNanos = System.nanoTime();
                TaskLoggerKt.log(logger, current, queue, "starting");
              } else {
                // Marks "no start time"; it is only read when loggable is true.
                startNanos = -1L;
              }
            }
            catch (Throwable e) {
              failure = e;
              break failed;
            }
            long delayNanos;
            try {
              delayNanos = current.runOnce();
            }
            catch (Throwable e) {
              // If logging the failure throws, that new throwable replaces the task's own one as
              // the failure.
              if (loggable) {
                try {
                  TaskLoggerKt.log(logger, current, queue, "failed a run in " + TaskLoggerKt.formatDuration(System.nanoTime() - startNanos));
                }
                catch (Throwable e2) {
                  failure = e2;
                  break failed;
                }
              }
              failure = e;
              break failed;
            }
            if (loggable) {
              try {
                TaskLoggerKt.log(logger, current, queue, "finished run in " + TaskLoggerKt.formatDuration(System.nanoTime() - startNanos));
              }
              catch (Throwable e) {
                failure = e;
                break failed;
              }
            }
            try {
              TaskRunner lockedRunner = (TaskRunner)target;
              synchronized (lockedRunner) {
                // Reports the finished run with its delay and true, then takes the next task
                // without releasing the runner's lock in between.
                lockedRunner.afterRun(current, delayNanos, true);
                task = lockedRunner.awaitTaskToRun();
              }
            }
            catch (Throwable e) {
              failure = e;
              break failed;
            }
            if (task == null) {
              thread.setName(oldName);
              return;
            }
            continue;
          }
          // the task failed: record it and rethrow unless it was interrupted
          try {
            TaskRunner lockedRunner = (TaskRunner)target;
            synchronized (lockedRunner) {
              // A failed run is reported with a delay of -1 and false.
              lockedRunner.afterRun(current, -1L, false);
            }
            // An interruption is not rethrown: the thread's interrupt flag is set again, and the
            // worker returns quietly.
            if (!(failure instanceof InterruptedException)) OkHttpInternals.<RuntimeException>rethrow(failure);
            Thread.currentThread().interrupt();
          }
          catch (Throwable e) {
            // If afterRun or the rethrow throws, the name is restored before the throwable
            // propagates.
            thread.setName(oldName);
            throw e;
          }
          thread.setName(oldName);
          return;
        }
      }
      return;
    }
        }
    }
}
