package unnamed;

// Cases of TaskRunner.run(), kept verbatim but out of the build (on the exclusion list): lambdas whose
// target classes or members are still missing. Bring a case back into TaskRunner once it compiles.
// (homeP: its library cases 0, 1, 5, 8, 19, 21, 23 and 28 moved verbatim to the kept-out TaskRunnerInternals.)

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.notifications.NotificationService;
import com.mh.xiaomilauncher.tools.ToolActivity;

import desktop.Entity.ViewItem;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.WeakHashMap;

import org.json.JSONArray;

final class TaskRunnerPending {
    public byte taskId;
    public Object payload;

    public final void run() {
        switch (this.taskId) {
            // Runs on the UI thread after task 3. Its payload is the task-3 runner, not the proxy.
            case 2:
                ((DialogCallback) ((RendererClockProxy) ((TaskRunner) this.payload).payload).delegate).dismiss();
                return;
            case 3:
                DatabaseManager databaseManager = FileExplorerApp.getDatabase().viewItemDao();
                RendererClockProxy rendererClockProxy = (RendererClockProxy) this.payload;
                MainActivity mainActivity = (MainActivity) rendererClockProxy.context;
                // The item is saved before its fields are blanked below.
                databaseManager.saveItem((ViewItem) rendererClockProxy.payload);
                // Items in the "Hidden Apps" folder are also unhidden. The app list is then
                // reloaded and handed to the UI thread.
                if ("Hidden Apps".equals(((ViewItem) rendererClockProxy.payload).parentFolder)) {
                    ViewItem hiddenItem = (ViewItem) rendererClockProxy.payload;
                    String pkg = hiddenItem.pkg;
                    if (pkg != null) {
                        HiddenAppStore.unhide(pkg, hiddenItem.isCurrentUser);
                        List apps = FileExplorerApp.getInstance().getAppRepo().loadAllApps();
                        mainActivity.runOnUiThread(new RefreshRunnable(mainActivity, apps, (byte) 1));
                    }
                }
                // Turns the slot into an empty placeholder in memory, then dismisses the dialog on
                // the UI thread through task 2.
                ViewItem emptiedItem = (ViewItem) rendererClockProxy.payload;
                emptiedItem.type = "AppEmpty";
                emptiedItem.rename = "";
                emptiedItem.icon = null;
                mainActivity.runOnUiThread(new TaskRunner(this, (byte) 2));
                return;
            case 4:
                AppListHolder appListHolder = (AppListHolder) this.payload;
                RecyclerView recyclerView = (RecyclerView) ((View) appListHolder.root).findViewById(R.id.recycler);
                AppListHost appListHost = (AppListHost) appListHolder.host;
                // The layout manager and decoration are set before the adapter. The layout
                // animation is started last so it applies to the first bound rows.
                recyclerView.setLayoutManager(new LinearLayoutManager(appListHost.context));
                recyclerView.h(new SpacingDecoration(appListHost.context));
                appListHost.adapter = new AppListAdapter(appListHost.context, appListHost.iconCache, appListHost.labelCache, appListHost.listener, (byte) 0);
                recyclerView.setAdapter(appListHost.adapter);
                Interpolators.runLayoutAnimation(recyclerView, R.anim.w11_layout_anim_list);
                return;
            case 6:
                PeriodicRefresher periodicRefresher = (PeriodicRefresher) this.payload;
                periodicRefresher.tick();
                // Reposts itself every 2000 ms with no stop condition. It ends only when the
                // callback is removed from the host.
                periodicRefresher.host.postDelayed(this, 2000L);
                return;
            case 7:
                long nanoTime = System.nanoTime();
                DiceView diceView = (DiceView) this.payload;
                // Caps the frame step at 0.05 s so that a stall does not jump the roll forward.
                // Example: a 16 ms frame gives delta 0.016.
                float delta = Math.min(0.05f, (nanoTime - diceView.lastFrameNanos) / 1.0E9f);
                diceView.lastFrameNanos = nanoTime;
                Random random = diceView.random;
                boolean keepAnimating;
                // Nothing advances once the view is stopped or finished, and the frame loop ends.
                if (!diceView.stopped && !diceView.finished) {
                    boolean rolling;
                    // Phase 1 is the rolling phase. Shake grows by 900 per second, so a 0.016 s
                    // frame adds 14.4.
                    if (diceView.phase == 1) {
                        diceView.rollTimer -= delta;
                        float stepLeft = diceView.stepTimer - delta;
                        diceView.stepTimer = stepLeft;
                        diceView.shake += delta * 900.0f;
                        // Shows new random faces every 0.07 s while rolling.
                        if (stepLeft <= 0.0f) {
                            diceView.die1 = random.nextInt(6) + 1;
                            diceView.die2 = random.nextInt(6) + 1;
                            diceView.stepTimer = 0.07f;
                        }
                        float rollLeft = diceView.rollTimer;
                        // With extraRoll set, the roll holds at zero time and keeps animating
                        // instead of settling.
                        if (rollLeft <= 0.0f && diceView.extraRoll) {
                            diceView.rollTimer = 0.0f;
                            rolling = true;
                        } else if (rollLeft <= 0.0f) {
                            diceView.die1 = diceView.rigged ? diceView.riggedFace1 : random.nextInt(6) + 1;
                            diceView.die2 = diceView.rigged ? diceView.riggedFace2 : random.nextInt(6) + 1;
                            diceView.shake = 0.0f;
                            diceView.rollStart = SystemClock.uptimeMillis();
                            diceView.phase = 2;
                            diceView.prepareRoll();
                            diceView.onSettled();
                            rolling = false;
                        } else {
                            rolling = true;
                        }
                    } else {
                        rolling = false;
                    }
                    // The loop continues while the shake is still decaying or the dice are still
                    // rolling.
                    keepAnimating = diceView.advanceShake(delta) || rolling;
                } else {
                    keepAnimating = false;
                }
                diceView.invalidate();
                if (keepAnimating) {
                    diceView.postOnAnimation(this);
                    return;
                } else {
                    // Clearing animating lets a later start post this runnable again.
                    diceView.animating = false;
                    return;
                }
            case 9:
                TimerView timerView = (TimerView) this.payload;
                ProgressLabel label = timerView.label;
                // Frame callback. It does nothing, and stops reposting, once running is false.
                if (timerView.running) {
                    long sinceStart = SystemClock.uptimeMillis() - timerView.startMillis;
                    long cycleMillis = timerView.cycleMillis();
                    // Index of the current cycle. Example: 95 s elapsed with a 40 s cycle gives
                    // cycle 2 and 15 s into it.
                    long cycle = sinceStart / cycleMillis;
                    // The session ends when the start of the current cycle reaches limitMinutes.
                    // At that point setRunning(true) is called instead of drawing.
                    if (cycle * cycleMillis < timerView.limitMinutes * 60000L) {
                        long inCycle = sinceStart % cycleMillis;
                        long stageStart = 0;
                        int stage = 0;
                        // Finds which of the four stages contains inCycle. If the offset lies past
                        // all four, stage 0 is used.
                        while (true) {
                            if (stage >= 4) {
                                stage = 0;
                                break;
                            }
                            long stageEnd = timerView.stageSeconds[stage] * 1000L + stageStart;
                            if (inCycle < stageEnd) {
                                break;
                            }
                            stage++;
                            stageStart = stageEnd;
                        }
                        long stageLength = timerView.stageSeconds[stage] * 1000L;
                        // Cosine ease from 0 to 1 over the stage. Example: a quarter of the way
                        // through gives about 0.15, halfway gives 0.5. A zero-length stage counts
                        // as complete.
                        float progress = (float) (0.5d - (Math.cos((stageLength > 0 ? ((float) (inCycle - stageStart)) / stageLength : 1.0f) * 3.141592653589793d) * 0.5d));
                        // stage 0 ramps up, stage 1 holds, stage 2 ramps down, others stay empty
                        if (stage != 0) {
                            if (stage == 1) {
                                progress = 1.0f;
                            } else if (stage == 2) {
                                progress = 1.0f - progress;
                            } else {
                                progress = 0.0f;
                            }
                        }
                        Object[] formatArgs = new Object[1];
                        // Rounds the remaining time up to whole seconds. Example: 4001 ms left
                        // shows 5. The display never goes below 1.
                        long secondsLeft = (stageLength - (inCycle - stageStart) + 999L) / 1000L;
                        String stageName = timerView.getContext().getString(TimerView.stageLabels[stage]);
                        Locale locale = Locale.getDefault();
                        formatArgs[0] = Math.max(1L, secondsLeft);
                        label.setLabel(progress, stageName, String.format(locale, "%d", formatArgs));
                        // Feedback fires only when the stage or the cycle changes, not on every
                        // frame.
                        if (stage != timerView.lastStage || cycle != timerView.lastCycle) {
                            timerView.lastStage = stage;
                            timerView.lastCycle = cycle;
                            if (timerView.vibrateToggle.isChecked()) {
                                Vibrator vibrator = (Vibrator) timerView.getContext().getSystemService("vibrator");
                                if (vibrator != null && vibrator.hasVibrator()) {
                                    // Stage 0 gives a 60 ms pulse and other stages give 30 ms, at
                                    // the default amplitude (-1).
                                    vibrator.vibrate(VibrationEffect.createOneShot(stage == 0 ? 60L : 30L, -1));
                                }
                            }
                            if (timerView.soundToggle.isChecked()) {
                                // Stage 0 uses tone 0, stage 2 uses tone 2, and stages 1 and 3
                                // share tone 1.
                                int tone = stage == 0 ? 0 : stage == 2 ? 2 : 1;
                                AudioTrack[] tracks = timerView.tracks;
                                // Tracks are built lazily, one per tone, and reused afterwards.
                                if (tracks == null) {
                                    tracks = new AudioTrack[3];
                                    timerView.tracks = tracks;
                                }
                                try {
                                    AudioTrack audioTrack = tracks[tone];
                                    if (audioTrack == null) {
                                        // 9922 samples at 22050 Hz last about 0.45 s. The envelope
                                        // ramps over 2756 samples (about 0.125 s) at each end. The
                                        // peak is a quarter of full scale.
                                        short[] samples = new short[9922];
                                        for (int n = 0; n < 9922; n++) {
                                            double envelope = Math.min(1.0d, Math.min(n, 9921 - n) / 2756.0d);
                                            samples[n] = (short) (int) (Math.sin(TimerView.tones[tone] * 6.283185307179586d * n / 22050.0d) * envelope * 0.25d * 32767.0d);
                                        }
                                        // Mono 16-bit PCM in static mode. The buffer of 19844
                                        // bytes holds exactly 9922 samples of two bytes each.
                                        AudioTrack build = new AudioTrack(new AudioAttributes.Builder().setUsage(1).setContentType(4).build(),
                                                new AudioFormat.Builder().setSampleRate(22050).setEncoding(2).setChannelMask(4).build(), 19844, 0, 0);
                                        build.write(samples, 0, 9922);
                                        timerView.tracks[tone] = build;
                                        audioTrack = build;
                                    } else {
                                        // A static track has to be stopped and reloaded to play
                                        // again from the start.
                                        audioTrack.stop();
                                        audioTrack.reloadStaticData();
                                    }
                                    audioTrack.play();
                                } catch (RuntimeException ignored) {
                                }
                            }
                        }
                    } else {
                        timerView.setRunning(true);
                    }
                    // Reposts while running, including on the frame that ended the session.
                    label.postOnAnimation(this);
                    return;
                }
                return;
            case 10:
                StopwatchView stopwatchView = (StopwatchView) this.payload;
                // Stops ticking when the stopwatch is paused, stopped or detached. A later start
                // has to post it again.
                if (!stopwatchView.running || stopwatchView.paused || !stopwatchView.isAttachedToWindow()) {
                    return;
                }
                // Whole seconds elapsed, truncated. Example: 2999 ms counts as 2.
                stopwatchView.updateTimer((int) ((stopwatchView.nowMillis() - stopwatchView.startMillis) / 1000));
                stopwatchView.postDelayed(this, 1000L);
                return;
            case 12:
                DataSource dataSource = ((FolderHolder) this.payload).source;
                // While a folder is open, this returns to the item's parent folder unless that
                // parent is "Desktop". In every other case the folder is closed.
                if (((MainActivity) dataSource.activity).folderController.isOpen() && !((ViewItem) dataSource.item).parentFolder.equals("Desktop")) {
                    ((MainActivity) dataSource.activity).folderController.openFolder(((ViewItem) dataSource.item).parentFolder);
                    return;
                } else {
                    ((MainActivity) dataSource.activity).folderController.closeFolder(null);
                    return;
                }
            case 13:
                AppRemoveHolder appRemoveHolder = (AppRemoveHolder) this.payload;
                ChooseActionActivity chooseActionActivity = (ChooseActionActivity) appRemoveHolder.activity;
                // Set before the tabs are wired to the pager.
                chooseActionActivity.pendingSetup = true;
                TabLayout tabLayout = (TabLayout) appRemoveHolder.tabLayout;
                ViewPager viewPager = (ViewPager) appRemoveHolder.viewPager;
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setAdapter(new ActionPagerAdapter(chooseActionActivity, chooseActionActivity.fragmentManager()));
                return;
            case 14:
                // Runs on the UI thread after task 15. Its payload is the task-15 runner.
                ActivityHolder2 activityHolder2 = (ActivityHolder2) ((TaskRunner) this.payload).payload;
                ((Activity) ((AppListAdapter) activityHolder2.adapter).activity).setResult(-1);
                ((Activity) ((AppListAdapter) activityHolder2.adapter).activity).finish();
                return;
            case 15:
                ActivityHolder2 selectionHolder = (ActivityHolder2) this.payload;
                AppListAdapter appListAdapter = (AppListAdapter) selectionHolder.adapter;
                ChooseActionActivity chooser = (ChooseActionActivity) appListAdapter.activity;
                // Deletes first so that this gesture keeps only the entry inserted below.
                chooser.actionDao.deleteByGesture(chooser.gesture);
                ActionEntry[] actionEntries = new ActionEntry[1];
                ActionEntry actionEntry = actionEntries[0] = new ActionEntry();
                AppDetail appDetail = (AppDetail) selectionHolder.detail;
                actionEntry.set(appDetail.userId, ((ChooseActionActivity) appListAdapter.activity).gesture, "app", appDetail.label, appDetail.pkg, appDetail.activityInfoName, appDetail.isLocked, appDetail.isCurrentUser);
                ((ChooseActionActivity) appListAdapter.activity).actionDao.insertAll(actionEntries);
                ((Activity) appListAdapter.activity).runOnUiThread(new TaskRunner(this, (byte) 14));
                return;
            case 16:
                LoadGate loadGate = (LoadGate) this.payload;
                boolean canStart;
                // The check and the marking of started happen under one lock, so only one runner
                // starts the load.
                synchronized (loadGate) {
                    canStart = loadGate.canStart();
                    if (canStart) {
                        synchronized (loadGate) {
                            loadGate.started = true;
                        }
                    }
                }
                if (canStart) {
                    // Skips loading while the stored expiry is still in the future.
                    if (new Date(System.currentTimeMillis()).before(loadGate.store.load().expiry)) {
                        loadGate.skip();
                    } else {
                        g0c[] chainedTasks = new g0c[1];
                        g0c[] sourceTasks = new g0c[2];
                        TaskProvider taskProvider = (TaskProvider) loadGate.provider;
                        g0c firstTask = sourceTasks[0] = taskProvider.firstTask();
                        g0c secondTask = sourceTasks[1] = taskProvider.secondTask();
                        // Both source tasks must finish before the Subscriber runs.
                        // TaggedDispatcher then runs when that chained step is done.
                        g0c then = chainedTasks[0] = TaskUtils.whenAllVarargs(sourceTasks).then(loadGate.executor, new Subscriber(loadGate, firstTask, secondTask, (byte) 0));
                        TaskUtils.whenAllVarargs(chainedTasks).whenDone(loadGate.executor, new TaggedDispatcher(loadGate, then, (byte) 5));
                    }
                }
                return;
            case 17:
                ActionHolder actionHolder = (ActionHolder) this.payload;
                Context context = actionHolder.context;
                TaskRunner poller = (TaskRunner) actionHolder.poller;
                Handler handler = (Handler) actionHolder.handler;
                NotificationViewHolder notificationViewHolder = (NotificationViewHolder) actionHolder.viewRef;
                // While the view exists but is hidden, polling continues once a second without
                // querying sessions.
                if (notificationViewHolder != null && !notificationViewHolder.view.isShown()) {
                    handler.postDelayed(poller, 1000L);
                    return;
                }
                // duration of the first session that is currently playing
                long duration = 0L;
                try {
                    MediaSessionManager sessionManager = (MediaSessionManager) actionHolder.sessionManager;
                    if (sessionManager == null) {
                        sessionManager = (MediaSessionManager) context.getSystemService("media_session");
                        actionHolder.sessionManager = sessionManager;
                    }
                    // getActiveSessions throws SecurityException unless NotificationService is an
                    // enabled notification listener. The catch below leaves duration at 0.
                    List<MediaController> activeSessions = sessionManager.getActiveSessions(new ComponentName(context.getApplicationContext(), NotificationService.class));
                    for (int i = 0; i < activeSessions.size(); i++) {
                        // Only the first session in STATE_PLAYING (3) is used.
                        if (activeSessions.get(i).getPlaybackState().getState() == 3) {
                            duration = activeSessions.get(i).getMetadata().getLong("android.media.metadata.DURATION");
                            break;
                        }
                    }
                } catch (Exception e) {
                }
                // Polling stops when no session is playing or the duration is unknown.
                if (duration <= 0) {
                    handler.removeCallbacks(poller);
                    return;
                }
                long position = 0L;
                // Queried again separately, so the session list can differ from the one used for
                // duration.
                try {
                    MediaSessionManager sessionManager = (MediaSessionManager) actionHolder.sessionManager;
                    if (sessionManager == null) {
                        sessionManager = (MediaSessionManager) context.getSystemService("media_session");
                        actionHolder.sessionManager = sessionManager;
                    }
                    List<MediaController> activeSessions = sessionManager.getActiveSessions(new ComponentName(context.getApplicationContext(), NotificationService.class));
                    for (int i = 0; i < activeSessions.size(); i++) {
                        if (activeSessions.get(i).getPlaybackState().getState() == 3) {
                            position = activeSessions.get(i).getPlaybackState().getPosition();
                            break;
                        }
                    }
                } catch (Exception e) {
                }
                NotificationViewHolder viewHolder = (NotificationViewHolder) actionHolder.viewRef;
                try {
                    String durationText = StorageUtils.formatTime(duration);
                    String positionText = StorageUtils.formatTime(position);
                    if (viewHolder != null) {
                        viewHolder.durationView.setText(durationText);
                        viewHolder.positionView.setText(positionText);
                        if (duration > 0) {
                            // Percent played. Example: 30000 ms of 120000 ms gives 25.
                            viewHolder.progressBar.setProgress((int) ((((float) position) / duration) * 100.0f));
                        }
                    }
                } catch (Exception e) {
                    Logger2.logError("CustomMediaNotificationAdapter", e);
                }
                // Polls again once a second.
                handler.postDelayed(poller, 1000L);
                return;
            case 18:
                ShortcutSaveTask shortcutSaveTask = (ShortcutSaveTask) this.payload;
                // Each checkbox mirrors the setting with the same index.
                shortcutSaveTask.checkbox0.setChecked(shortcutSaveTask.settings.option0);
                shortcutSaveTask.checkbox1.setChecked(shortcutSaveTask.settings.option1);
                shortcutSaveTask.checkbox2.setChecked(shortcutSaveTask.settings.option2);
                shortcutSaveTask.checkbox3.setChecked(shortcutSaveTask.settings.option3);
                shortcutSaveTask.checkbox4.setChecked(shortcutSaveTask.settings.option4);
                shortcutSaveTask.checkbox5.setChecked(shortcutSaveTask.settings.option5);
                shortcutSaveTask.checkbox6.setChecked(shortcutSaveTask.settings.option6);
                shortcutSaveTask.checkbox7.setChecked(shortcutSaveTask.settings.option7);
                shortcutSaveTask.checkbox8.setChecked(shortcutSaveTask.settings.option8);
                shortcutSaveTask.checkbox9.setChecked(shortcutSaveTask.settings.option9);
                shortcutSaveTask.checkbox10.setChecked(shortcutSaveTask.settings.option10);
                shortcutSaveTask.checkbox11.setChecked(shortcutSaveTask.settings.option11);
                return;
            case 20:
                long frameNanos = System.nanoTime();
                BounceView bounceView = (BounceView) this.payload;
                float step = Math.min(0.05f, (frameNanos - bounceView.lastFrameNanos) / 1.0E9f);
                bounceView.lastFrameNanos = frameNanos;
                int ringIndex = 0;
                int pending = 0;
                while (true) {
                    float[] rings = bounceView.ringProgress;
                    if (ringIndex < rings.length) {
                        float ring = rings[ringIndex];
                        if (ring < 1.0f) {
                            rings[ringIndex] = Math.min(1.0f, (step / 0.15f) + ring);
                            pending = 1;
                        }
                        ringIndex++;
                    } else {
                        int dotIndex = 0;
                        while (true) {
                            float[] dots = bounceView.dotProgress;
                            if (dotIndex < dots.length) {
                                float dot = dots[dotIndex];
                                if (dot < 1.0f) {
                                    dots[dotIndex] = Math.min(1.0f, (step / 0.25f) + dot);
                                    pending = 1;
                                }
                                dotIndex++;
                            } else {
                                bounceView.invalidate();
                                if (pending != 0) {
                                    bounceView.postOnAnimation(this);
                                    return;
                                } else {
                                    bounceView.animating = false;
                                    return;
                                }
                            }
                        }
                    }
                }
            case 22:
                EdgeScroller edgeScroller = (EdgeScroller) this.payload;
                RecyclerView scrollList = edgeScroller.list;
                // Autoscroll continues while speed is nonzero and the list can still move that
                // way. The sign of speed picks the direction.
                if (!edgeScroller.canScroll() || edgeScroller.speed == 0 || !scrollList.canScrollVertically(edgeScroller.speed > 0 ? 1 : -1)) {
                    edgeScroller.scrolling = false;
                    return;
                }
                scrollList.scrollBy(0, edgeScroller.speed);
                // Recomputes the delta from the last touch point so that the dragged content keeps
                // up with the scroll.
                edgeScroller.applyDelta(edgeScroller.computeDelta(edgeScroller.touchX, edgeScroller.touchY));
                scrollList.postOnAnimation(this);
                return;
            case 24:
                // When inactive, the ring resets to -1 so the next active frame redraws, and the
                // frame loop stops.
                if (!((ProgressRing) this.payload).active) {
                    ((ProgressRing) this.payload).lastIndex = -1;
                    View idleView = ((ProgressRing) this.payload).ringView;
                    if (idleView != null) {
                        idleView.invalidate();
                        return;
                    }
                    return;
                }
                int pendingIndex = ((ProgressRing) this.payload).pendingIndex;
                ProgressRing progressRing = (ProgressRing) this.payload;
                // Acts only when the index changes to a non-negative value.
                if (pendingIndex != progressRing.lastIndex && pendingIndex >= 0) {
                    progressRing.lastIndex = pendingIndex;
                    View ringView = progressRing.ringView;
                    if (ringView != null) {
                        ringView.invalidate();
                    }
                    if (((ProgressRing) this.payload).pulse != null) {
                        for (int i = 0; i < 12; i++) {
                            // Flashes each of the 12 pulse levels whose mask has this index's bit
                            // set. Example: index 3 tests bit 8. Java masks shift counts to 0–31.
                            int bit = 1 << pendingIndex;
                            ProgressRing current = (ProgressRing) this.payload;
                            if ((bit & current.masks[i]) != 0) {
                                Pulse pulse = current.pulse;
                                pulse.levels[i] = 1.0f;
                                pulse.postInvalidateOnAnimation();
                            }
                        }
                    }
                }
                ((ProgressRing) this.payload).postOnAnimation(this);
                return;
            case 25:
                // Runs on the UI thread after task 26. Its payload is the task-26 runner.
                ContextHolder2 contextHolder2 = (ContextHolder2) ((TaskRunner) this.payload).payload;
                MainActivity binActivity = (MainActivity) ((ActivityContext) contextHolder2.context).activity;
                File recycleDir = StorageUtils.getRecycleDir();
                // On the main thread the files are deleted on a separate "empty-bin" thread.
                // refreshDesktop below does not wait for that thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    new Thread(new BinEmptier(binActivity, recycleDir, (byte) 14), "empty-bin").start();
                } else {
                    binActivity.emptyBin(recycleDir);
                }
                ((MainActivity) ((ActivityContext) contextHolder2.context).activity).refreshDesktop();
                HomeScreenView homeScreenView = (HomeScreenView) ((ActivityContext) contextHolder2.context).home;
                if (homeScreenView != null) {
                    homeScreenView.closeFolder(null);
                    return;
                }
                return;
            case 26:
                DatabaseManager binDatabase = FileExplorerApp.getDatabase().viewItemDao();
                ActivityContext activityContext = (ActivityContext) ((ContextHolder2) this.payload).context;
                // Both database calls run before task 25 is posted to the UI thread.
                ToastMaker.execute((AppDatabase_Impl) binDatabase.database, false, true, new BindingLambda("recycle_bin", "rec_empty", ((MainActivity) activityContext.activity).getString(R.string.recycle_bin), (byte) 24));
                ToastMaker.execute((AppDatabase_Impl) FileExplorerApp.getDatabase().viewItemDao().database, false, true, new RecycleBinAction("recycle_bin", "rec_empty", (byte) 1));
                ((MainActivity) activityContext.activity).runOnUiThread(new TaskRunner(this, (byte) 25));
                return;
            case 27:
                ToolSheetView toolSheetView = (ToolSheetView) this.payload;
                SharedPreferences prefs = toolSheetView.prefs;
                // Polls every 200 ms while running. A negative remaining time stops polling.
                if (toolSheetView.running && toolSheetView.remainingSeconds() >= 0) {
                    if (toolSheetView.remainingSeconds() == 0) {
                        int day = AppGroups.toDayIndex(LocalDate.now());
                        // Clears "start" and adds one to today's completion count.
                        prefs.edit().putLong("start", 0L).putInt(StringUtils.dayKey(day, "d"), prefs.getInt("d" + day, 0) + 1).apply();
                        ((ToolActivity) toolSheetView.getContext()).setTimerRunning(false);
                        ((TonePlayer) toolSheetView.tonePlayer).playTone(784, 260);
                        // The fade runs 280 ms after the tone starts.
                        toolSheetView.postDelayed(new ActionDispatcher(this, (byte) 28), 280L);
                        toolSheetView.onTimerDone();
                        Toast.makeText(toolSheetView.getContext(), R.string.ap_eye_done, 0).show();
                        return;
                    }
                    toolSheetView.postDelayed(this, 200L);
                }
                return;
            default:
                ((DialogCallback) ((DatabaseManager) ((DispatchTask2) this.payload).target).dialog).dismiss();
                return;
        }
    }
}
