package unnamed;


import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.widget.ProgressBar;

import desktop.widgets.SafeAnalogClock;






/**
 * Runs one of many unrelated callbacks, picked by id; each id expects its own target type, and any
 * id without a case casts the target to AppRemoveHolder.
 */
public final class TaskRunnable3
       implements Runnable
{
  public final byte id;
  public final Object target;

  public TaskRunnable3(Object target, byte id)
  {
    this.id = id;
    this.target = target;
  }

  @Override
  public final void run()
  {
    try {
    switch (id) {
    case 4: {
      RecorderView recorderView = (RecorderView)this.target;
      AudioRecorderState session = RecorderView.active;
      if (session != null) {
        float[] levels = session.levels;
        MediaRecorder recorder = session.recorder;
        if (recorder != null) {
          if (!session.paused) {
            float amplitude = 0.0F;
            try {
              // Scales by the 16-bit maximum; a recorder that is not recording throws, which
              // leaves the level at 0.
              amplitude = recorder.getMaxAmplitude() / 32767.0F;
            }
            catch (IllegalStateException e) {}
            // The square root lifts quiet input, so 0.25 is drawn as 0.5; levels is a ring buffer.
            levels[session.levelIndex] = ((float)Math.sqrt(Math.min(1.0F, amplitude)));
            session.levelIndex = ((session.levelIndex + 1) % levels.length);
          }
          recorderView.timerText.setText(RecorderView.formatDuration(session.elapsedMillis()));
          recorderView.levelView.invalidate();
        }
      }
      MediaPlayer player = recorderView.mediaPlayer;
      if (player != null) {
        ProgressBar playbackBar = recorderView.playbackBar;
        if ((playbackBar != null) && (recorderView.playbackText != null)) {
          try {
            playbackBar.setProgress(player.getCurrentPosition());
            recorderView.playbackText.setText(RecorderView.formatDuration(recorderView.mediaPlayer.getCurrentPosition()) + " / " + RecorderView.formatDuration(recorderView.mediaPlayer.getDuration()));
          }
          catch (IllegalStateException e) {}
        }
      }
      // Polls every 50 ms for as long as this keeps running, whether or not a session or player
      // exists.
      recorderView.handler.postDelayed(this, 50L);
      return;
    }
    case 20: {
      PeriodicRefresher periodicRefresher = (PeriodicRefresher)this.target;
      periodicRefresher.refresh();
      periodicRefresher.handler.postDelayed(this, 250L);
      return;
    }
    case 6: {
      SafeAnalogClock clock = (SafeAnalogClock)this.target;
      clock.updateTime();
      long now = System.currentTimeMillis();
      long interval;
      if (clock.isSecondHandVisible())
        interval = 1000L;
      else
        interval = 60000L;
      // The two now terms cancel, leaving the wait until the next whole interval: 45 000 ms into a
      // minute waits 15 000 ms.
      long delay = interval - now % interval + now - now;
      if (delay < 0L) delay = 0L;
      // Schedules the clock's own tick runnable, not this one.
      clock.handler.postDelayed(clock.tickRunnable, delay);
      return;
    }
    }
    }
    catch (Throwable thrown) {
      // Rethrows the original throwable unchanged, even a checked one from a task run.
      throw sneakyThrow(thrown);
    }
  }

  // rethrows a checked throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // Never returns; the cast only keeps the throwable's static type unchecked.
    throw (T)thrown;
  }
}
