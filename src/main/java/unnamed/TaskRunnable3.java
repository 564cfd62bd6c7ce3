/*
 * Dispatches on a one-byte id so that one Runnable class can serve many unrelated Android UI
 * callbacks, and casts the stored target to whatever type that id expects. Most cases refresh a
 * view or tool and then repost this same instance on the target's handler, or with
 * postOnAnimation, so the callback loops until a state check stops it. Case 11 builds the app list
 * from every user profile and hands off to case 10 on the UI thread, with itself as the new
 * target. Any Throwable is rethrown unchanged through a generic cast.
 */
package unnamed;


import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.os.UserHandle;
import android.os.UserManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.adapters.gesture.ChooseAppActionAdapter;
import com.mh.xiaomilauncher.fragment.AppsFragment;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.util.Prefs;
import com.mh.xiaomilauncher.util.Util;
import java.util.ArrayList;
import java.util.HashMap;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.xiaomilauncher.adapters.StartMenuGridAdapter;
import com.mh.xiaomilauncher.activity.MainActivity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import desktop.widgets.SafeAnalogClock;

import org.json.JSONArray;
import com.mh.xiaomilauncher.util.TouchSensitiveImageView;
import desktop.CustomViews.TopViewDrawing;


public final class TaskRunnable3
       implements Runnable
{
  /**
   * Selects the switch branch in run; an id that matches no case is handled by the default branch,
   * which expects an AppRemoveHolder target.
   */
  public final byte id;
  /**
   * Receiver for the chosen case; its runtime type must match the id, or the cast in run throws
   * ClassCastException.
   */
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
    case 0:
    {
      // The target must be an Exception here; wrapping it lets run throw it without declaring it.
      throw new RuntimeException((Exception)target);
    }
    case 3: {
      PrayerTimesTool prayerTimesTool = (PrayerTimesTool)this.target;
      prayerTimesTool.refreshTimes();
      // Delays until the next whole second, e.g. at a time ending in 250 ms the delay is 750 ms,
      // so updates stay aligned to second boundaries.
      prayerTimesTool.handler.postDelayed(this, 1000L - System.currentTimeMillis() % 1000L);
      return;
    }
    case 23: {
      TopViewDrawing topViewDrawing = (TopViewDrawing)this.target;
      topViewDrawing.invalidate();
      // Reposts every 16 ms, about 60 frames per second, only while animating is set; clearing the
      // flag ends the loop.
      if (topViewDrawing.animating) topViewDrawing.handler.postDelayed(this, 16L);
      return;
    }
    case 25:
    {
      ((TouchSensitiveImageView)this.target).clearColorFilter();
      return;
    }
    case 1: {
      PoolGame view = (PoolGame)target;
      ShotTrace shot = view.pendingShot;
      if (view.state == 2 && shot != null) {
        // Elapsed time is turned into simulation frames at 120 per second, e.g. 500 ms gives frame
        // 60 and eventTime 300, the units the recorded event times use.
        int frame = (int)((SystemClock.uptimeMillis() - view.shotStartTime) * 120L / 1000L);
        int eventTime = frame * 5;
        // events are stored as (time, kind, strength) triples
        int[] events = shot.events;
        if (events != null) {
          // Each pass plays at most one ball-hit and one marble sound, so a burst of collisions in
          // one frame is not stacked; disc-drop sounds are not limited.
          int ballHitPlayed = 0;
          int marblePlayed = 0;
          while (true) {
            int index = view.eventIndex;
            if (index >= shot.eventCount) break;
            int offset = index * 3;
            if (events[offset] > eventTime) break;
            int kind = events[offset + 1];
            // Raw strength is scaled down, e.g. 560 becomes 0.1, which gives a ball-hit volume of
            // min(1, 0.1 * 1.8 + 0.2) = 0.38.
            float strength = events[offset + 2] / 1000.0F / 5.6F;
            if ((kind == 0) && (ballHitPlayed == 0) && (strength > 0.015F)) {
              view.playSound(SoundEffect.BALL_HIT, Math.min(1.0F, strength * 1.8F + 0.2F));
              ballHitPlayed = 1;
            } else if ((kind == 1) && (marblePlayed == 0) && (strength > 0.03F)) {
              view.playSound(SoundEffect.MARBLE, Math.min(0.8F, strength * 1.2F + 0.15F));
              marblePlayed = 1;
            } else if (kind == 2) {
              view.playSound(SoundEffect.DISC_DROP, 0.9F);
            }
            // eventIndex persists on the view, so later frames resume after the events already
            // played.
            view.eventIndex++;
          }
        }
        // The shot is treated as finished 20 frames, about 167 ms, after its last recorded frame;
        // until then the runnable reposts itself with postOnAnimation.
        if (frame > Math.max(0, shot.frameCount - 1) + 20) {
          SoundEffect wrongCue = SoundEffect.WRONG;
          int[] groups = view.playerGroups;
          ShotTrace finishedShot = view.pendingShot;
          BallPhysics tableBefore = view.tableBeforeShot;
          // pendingShot is cleared before evaluation, so a later pass with state 2 does nothing
          // and the loop stops.
          view.pendingShot = null;
          if ((finishedShot != null) && (tableBefore != null)) {
            BallPhysics tableAfter = finishedShot.endState.toTable();
            view.table = tableAfter;
            ShotResult result = PoolGame.evaluateShot(tableBefore, finishedShot, groups[view.currentPlayer], view.breakShot);
            boolean wasBreakShot = view.breakShot;
            view.breakShot = false;
            int group = result.group;
            int player = view.currentPlayer;
            if (group != groups[player]) {
              groups[player] = group;
              // The opponent gets the other group, e.g. if the shooter takes group 1 the opponent
              // gets 2, and any other value gives the opponent 1.
              groups[1 - player] = (group == 1 ? 2 : 1);
              view.showMessage(view.getFormattedString(new Object[] { view.playerName(player), view.groupName(result.group) }, R.string.g_pool_groups));
            }
            int mode = view.gameMode;
            int eightBall = result.eightBallResult;
            // In mode 3 the result only produces messages and feedback; turn and ball-in-hand are
            // not changed, any queued state is applied and the view returns to state 0 for the
            // next shot.
            if (mode == 3) {
              if (eightBall == 1) {
                view.showMessage(view.getFormattedString(new Object[0], R.string.g_pool_eight_spot));
              }
              byte foul = result.foul;
              if (foul != 0) {
                // Foul codes map to messages as 1 scratch, 2 no hit, 3 wrong ball; any other
                // non-zero code is reported as a rail foul.
                int message = R.string.g_pool_foul_rail;
                if (foul == 1) {
                  message = R.string.g_pool_foul_scratch;
                } else if (foul == 2) {
                  message = R.string.g_pool_foul_nohit;
                } else if (foul == 3) {
                  message = R.string.g_pool_foul_wrong;
                }
                view.showMessage(view.getFormattedString(new Object[0], message));
                view.playFeedback(wrongCue);
              } else if (result.keepsTurn && (result.eightBallResult == 0) && ((view.banner == null) || (SystemClock.uptimeMillis() > view.bannerExpiry))) {
                view.showMessage(view.getFormattedString(new Object[0], R.string.g_pool_again));
              }
              JSONArray pendingState = view.pendingState;
              view.pendingState = null;
              if (pendingState != null) view.applyState(pendingState);
              view.state = 0;
              view.prepareNextShot();
              view.invalidate();
            } else if ((eightBall != 2) && (eightBall != 3)) {
              if (eightBall == 1) {
                view.table.onTable[8] = true;
                // look for a free spot for the eight ball along the foot line
                int attempt = 0;
                while (true) {
                  if (attempt < 120) {
                    float x = Easing.offsetPosition(attempt, 0.25F, 0.034F, 1.5F);
                    // Positions past 1.966 are mirrored back toward 1.5, e.g. 2.0 becomes 1.466.
                    if (x > 1.966F) {
                      x = 1.5F - (x - 1.966F);
                    }
                    // A spot is used only when isSpotFree accepts it for ball 8; up to 120
                    // candidates are tried.
                    if (!view.table.isSpotFree(x, 0.5F, 8)) {
                      attempt++;
                      continue;
                    }
                    BallPhysics table = view.table;
                    table.ballX[8] = x;
                    table.ballY[8] = 0.5F;
                  } else {
                    // If every candidate is taken, the eight ball is placed at (1.5, 0.5) anyway.
                    BallPhysics table = view.table;
                    table.ballX[8] = 1.5F;
                    table.ballY[8] = 0.5F;
                  }
                  view.showMessage(view.getFormattedString(new Object[0], R.string.g_pool_eight_spot));
                  break;
                }
              }
              byte foul = result.foul;
              if (foul != 0) {
                int message = R.string.g_pool_foul_rail;
                if (foul == 1) {
                  message = R.string.g_pool_foul_scratch;
                } else if (foul == 2) {
                  message = R.string.g_pool_foul_nohit;
                } else if (foul == 3) {
                  message = R.string.g_pool_foul_wrong;
                }
                view.showMessage(view.getFormattedString(new Object[0], message));
                view.playFeedback(wrongCue);
                // A foul passes the turn and gives the new player ball in hand; if ball 0 is off
                // the table it is put back first.
                view.currentPlayer = (1 - view.currentPlayer);
                view.ballInHand = true;
                view.behindHeadString = false;
                if (!view.table.onTable[0]) view.respotCueBall();
              } else {
                view.ballInHand = false;
                view.behindHeadString = false;
                if (!result.keepsTurn) {
                  view.currentPlayer = (1 - view.currentPlayer);
                } else if ((view.banner == null) || (SystemClock.uptimeMillis() > view.bannerExpiry)) {
                  view.showMessage(view.getFormattedString(new Object[0], R.string.g_pool_again));
                }
              }
              // After a clean break that passes the turn, the banner is removed.
              if (wasBreakShot && (result.foul == 0) && (result.eightBallResult == 0) && !result.keepsTurn) view.banner = null;
              view.onTurnFinished();
            } else {
              int shooter = view.currentPlayer;
              String message;
              if (eightBall == 2) {
                message = view.getFormattedString(new Object[0], R.string.g_pool_eight_down);
              } else if (result.foul == 1) {
                message = view.getFormattedString(new Object[] { view.playerName(shooter) }, R.string.g_pool_lose_scratch);
              } else {
                message = view.getFormattedString(new Object[] { view.playerName(shooter) }, R.string.g_pool_lose_early);
              }
              // Potting the eight legally (2) makes the shooter the winner; otherwise the opponent
              // wins, with a message that depends on whether the foul was a scratch.
              view.endGame(eightBall == 2 ? shooter : 1 - shooter, message);
            }
          }
        } else {
          view.postOnAnimation(this);
        }
        view.invalidate();
      }
      return;
    }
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
              // Normalises the recorder's peak amplitude to 0..1 by the 16-bit maximum; an
              // IllegalStateException from the recorder leaves the level at 0.
              amplitude = recorder.getMaxAmplitude() / 32767.0F;
            }
            catch (IllegalStateException e) {}
            // The square root lifts quiet levels, e.g. 0.25 is drawn as 0.5; levels is a ring
            // buffer whose index wraps at its length.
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
            // Shows position and total duration; calls made while the player is in the wrong state
            // throw IllegalStateException, which is ignored for this tick.
            recorderView.playbackText.setText(RecorderView.formatDuration(recorderView.mediaPlayer.getCurrentPosition()) + " / " + RecorderView.formatDuration(recorderView.mediaPlayer.getDuration()));
          }
          catch (IllegalStateException e) {}
        }
      }
      // Reposts every 50 ms whether or not a recording session or player exists, so the loop runs
      // until the handler's callbacks are removed.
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
      // The extra + now - now cancels out, so the delay is the time to the next whole second or
      // minute, e.g. 400 ms when 600 ms into a second.
      long delay = interval - now % interval + now - now;
      if (delay < 0L) delay = 0L;
      // Schedules clock.tickRunnable rather than this instance, so the clock's own runnable
      // carries the loop on.
      clock.handler.postDelayed(clock.tickRunnable, delay);
      return;
    }
    case 24: {
      TorchTool torchTool = (TorchTool)this.target;
      if (torchTool.torchOn) {
        long delay;
        if (torchTool.modeIndex == 1) {
          // Strobe mode turns the torch on for even ticks and off for odd ones, waiting the
          // pattern entry for each tick; the tick index wraps after 18 entries.
          torchTool.setTorch(torchTool.pendingTicks % 2 == 0);
          delay = TorchTool.STROBE_PATTERN_MS[torchTool.pendingTicks];
          torchTool.pendingTicks = ((torchTool.pendingTicks + 1) % 18);
        } else {
          // Any other mode flips the torch every 80 ms; turning torchOn off ends the loop because
          // nothing is reposted.
          torchTool.setTorch(!torchTool.torchEnabled);
          delay = 80L;
        }
        torchTool.handler.postDelayed(this, delay);
      }
      return;
    }
    default: {
      Stoppable stoppable = (Stoppable)((AppRemoveHolder)this.target).task;
      // Stops the held task only if one is set.
      if (stoppable != null) stoppable.stop();
      return;
    }
    case 5: {
      AppLaunchTask appLaunchTask = (AppLaunchTask)this.target;
      appLaunchTask.listener.onReady(appLaunchTask);
      return;
    }
    case 7: {
      long now = System.nanoTime();
      AnimationRunner animationRunner = (AnimationRunner)this.target;
      // Frame time is capped at 50 ms so a stall can't jump the animation; progress reaches 1
      // after 0.45 s, e.g. a 16 ms frame adds about 0.036.
      float elapsed = Math.min(0.05F, (now - animationRunner.lastFrameNanos) / 1.0E+009F);
      animationRunner.lastFrameNanos = now;
      animationRunner.progress = Math.min(1.0F, elapsed / 0.45F + animationRunner.progress);
      animationRunner.invalidate();
      if (animationRunner.progress < 1.0F) animationRunner.postOnAnimation(this); else {
        animationRunner.animating = false;
      }
      return;
    }
    case 9: {
      RefreshTicker refreshTicker = (RefreshTicker)this.target;
      refreshTicker.update();
      // Keeps updating every 100 ms only while mode is 1 and running is set.
      if ((refreshTicker.getMode() == 1) && (refreshTicker.running)) refreshTicker.handler.postDelayed(this, 100L);
      return;
    }
    case 12: {
      CountdownTimer countdownTimer = (CountdownTimer)this.target;
      // An endTimeMillis of 0 or less means no deadline, so the display keeps updating every
      // second without finishing.
      if ((countdownTimer.endTimeMillis > 0L) && (System.currentTimeMillis() >= countdownTimer.endTimeMillis)) countdownTimer.finish(true);
      else {
        countdownTimer.updateDisplay();
        countdownTimer.handler.postDelayed(this, 1000L);
      }
      return;
    }
    case 13: {
      ClockRefresher clockRefresher = (ClockRefresher)this.target;
      clockRefresher.refresh();
      clockRefresher.handler.postDelayed(this, 1000L);
      return;
    }
    case 16: {
      ClockText clockText = (ClockText)this.target;
      ((TextView)clockText.textView).setText(ClockText.formatElapsed(clockText.getElapsed()));
      ((Handler)clockText.handler).postDelayed(this, 31L);
      return;
    }
    case 21: {
      CountdownRefresher countdownRefresher = (CountdownRefresher)this.target;
      long remaining = countdownRefresher.deadline - System.currentTimeMillis();
      ProgressBar progressBar = countdownRefresher.progressBar;
      // Maps the remaining time onto 0..1000 across one minute, e.g. 30 s left gives 500; negative
      // values are clamped to 0.
      if (progressBar != null) progressBar.setProgress((int)Math.max(0L, 1000L * remaining / 60000L));
      if (remaining > 0L) countdownRefresher.handler.postDelayed(this, 100L);
      else if (countdownRefresher.state == 0) countdownRefresher.onExpired();
      return;
    }
    case 27: {
      Activity activity = (Activity)((AsyncUiTask)this.target).value3;
      // Skips the toast when the activity is finishing or destroyed, since a toast built on a dead
      // context may fail.
      if ((activity != null) && !activity.isFinishing() && !activity.isDestroyed()) {
        ToastMaker.makeText(activity, R.string.error_setting_wallpaper, 1).show();
      }
      return;
    }
    case 2: {
      ActivityHolder2 holder = (ActivityHolder2)((TaskHolder)this.target).primary;
      ((Activity)((ContextHolder3)holder.source).context).setResult(-1);
      ((Activity)((ContextHolder3)holder.source).context).finish();
      return;
    }
    case 28: {
      Activity activity = (Activity)((ActivityRef)this.target).activity;
      MainActivity mainActivity = (MainActivity)activity;
      mainActivity.onPendingAction();
      return;
    }
    case 15:
      try {
        TaskRunnable taskRunnable = (TaskRunnable)target;
        BottomSheetBehavior bottomSheetBehavior = ((MainActivity)taskRunnable.target).bottomSheetBehavior;
        // Dragging is allowed again and the adapter's animating flag cleared; any failure here is
        // only logged.
        if (bottomSheetBehavior != null) bottomSheetBehavior.setDraggable(true);
        ((StartMenuGridAdapter)((AdapterHolder)taskRunnable.argument).adapter).animating = false;
      }
      catch (Exception e) {
        AppLog.log("StartMenuGridAdapter", e);
      }
      return;
    case 10: {
      // Posted by case 11 with that runnable as target, so the fragment is one level further in.
      AppsFragment fragment = (AppsFragment)((TaskRunnable3)this.target).target;
      ((RecyclerView)fragment.getView().findViewById(R.id.recycler)).setLayoutManager(new LinearLayoutManager(fragment.mContext));
      // The pending list is cleared before each app's details load again, so entries from an
      // earlier load are not kept.
      if (!fragment.pending.isEmpty()) fragment.pending.clear();
      for (int i = 0; i < fragment.apps.size(); i++)
        new AppDetailLoader(fragment.mContext, ((AppDetail)fragment.apps.get(i)).pkg, (com.mh.xiaomilauncher.handler.UserHandle)fragment.userManagerHashMap.get(((AppDetail)fragment.apps.get(i)).userId), new AlertDialogBuilder2(this, i, (byte)13)).execute(new Void[0]);
      fragment.adapter = new ChooseAppActionAdapter(fragment.mContext, fragment.pending, fragment.userManagerHashMap, fragment.appDetailHashMap);
      ((RecyclerView)fragment.getView().findViewById(R.id.recycler)).setAdapter(fragment.adapter);
      Interpolators.runLayoutAnimation((RecyclerView)fragment.getView().findViewById(R.id.recycler), R.anim.w11_layout_anim_list);
      return;
    }
    case 11: {
      AppsFragment fragment = (AppsFragment)this.target;
      // Locked and hidden app lists and the show-hidden setting are refreshed before the app list
      // is rebuilt.
      fragment.lockedApps = FileExplorerApp.getDatabase().lockedAppPackageDAO().getAll();
      fragment.hiddenApps = FileExplorerApp.getDatabase().hiddenAppPackageDAO().getAll();
      fragment.isShowHiddenApp = Prefs.getShowHiddenApps(fragment.mContext);
      HashMap appsByKey = fragment.appDetailHashMap;
      HashMap profilesByKey = fragment.userManagerHashMap;
      try {
        fragment.mContext.getPackageManager();
        // The list and both maps are emptied so a reload doesn't duplicate entries.
        if (fragment.apps != null) fragment.apps.clear(); else fragment.apps = new ArrayList();
        if (!profilesByKey.isEmpty()) profilesByKey.clear();
        if (!appsByKey.isEmpty()) appsByKey.clear();
        UserManager userManager = (UserManager)fragment.mContext.getSystemService("user");
        LauncherApps launcherApps = (LauncherApps)fragment.mContext.getSystemService("launcherapps");
        if (userManager != null) {
          for (UserHandle userHandle : userManager.getUserProfiles()) {
            com.mh.xiaomilauncher.handler.UserHandle profileKey = new com.mh.xiaomilauncher.handler.UserHandle(userManager.getSerialNumberForUser(userHandle), userHandle);
            if (launcherApps != null) {
              for (LauncherActivityInfo activityInfo : launcherApps.getActivityList(null, userHandle)) {
                ApplicationInfo applicationInfo = activityInfo.getApplicationInfo();
                // Keys follow the form "(none)://package/activity" with a user suffix, so the same
                // activity in two profiles gets distinct keys.
                String key = profileKey.addUserSuffixToString("(none)://" + applicationInfo.packageName + "/" + activityInfo.getName(), '/');
                AppDetail appDetail = new AppDetail();
                appDetail.pkg = applicationInfo.packageName;
                appDetail.label = activityInfo.getLabel().toString();
                appDetail.activityInfoName = activityInfo.getName();
                appDetail.userId = key;
                appDetail.isSorted = false;
                appDetail.isCurrentUser = profileKey.isCurrentUser();
                profilesByKey.put(key, profileKey);
                fragment.addAppsToList(appDetail);
              }
            }
          }
        }
      }
      catch (Exception e) {
        // On failure the apps found so far are kept, and sorting and the UI update below still
        // run.
        AppLog.log("ShortcutsFragment", e);
      }
      ArrayList sortedApps = Util.sortAppsAlphabetically(fragment.apps);
      fragment.apps.clear();
      fragment.apps.addAll(sortedApps);
      // The list is handed to case 10 on the UI thread, which is where the RecyclerView is
      // changed.
      fragment.mContext.runOnUiThread(new TaskRunnable3(this, (byte)10));
      return;
    }
    case 26: {
      InputFocusController typingPracticeView = (InputFocusController)this.target;
      if (typingPracticeView.targetView != null) {
        typingPracticeView.refreshStats();
        // Polls every 500 ms until targetView is cleared.
        typingPracticeView.handler.postDelayed(this, 500L);
      }
      return;
    }
    }
    }
    catch (Throwable thrown) {
      // Rethrows the original Throwable unwrapped, including the RuntimeException from case 0.
      throw sneakyThrow(thrown);
    }
  }

  // rethrows a checked throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
