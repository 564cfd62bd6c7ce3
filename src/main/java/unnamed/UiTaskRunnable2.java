/*
 * Runs one of many small UI jobs picked by the taskType byte, casting the shared payload to
 * whatever that case needs. Several cases repost this same instance, which turns it into a
 * repeating tick: a timer each second, a metronome each animation frame, a date view each minute,
 * a switch every 2 seconds, a pager redraw each second, and a sound schedule at its next due time.
 * Music-widget work chains instances: type 25 queries songs and posts a type 24 wrapping itself to
 * the UI thread, and type 19 posts a delayed type 18 wrapping itself.
 */
package unnamed;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.mh.xiaomilauncher.adapters.MusicPlaylistRecyclerViewAdapter;
import com.mh.xiaomilauncher.dialogs.MusicPlaylistDialog;
import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.SystemClock;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import desktop.Entity.ViewItem;
import com.mh.xiaomilauncher.model.SongModel;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.dock.HomeDock;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.app.Activity;
import android.content.Context;
import com.mh.apps.m.launcher.R;
import desktop.widgets.MaterialMusicWidget;
import desktop.widgets.MusicWidget;
import java.time.LocalDate;
import java.util.ArrayList;

import unnamed.MultiToolView.DateView;





public final class UiTaskRunnable2 implements Runnable {
    /**
     * Selects the branch of run. Each value expects its own payload class, so a type paired with
     * the wrong payload fails with a ClassCastException when run executes.
     */
    public final byte taskType;
    /**
     * The object the chosen case casts and reads. For types 18 and 24 it is itself a
     * UiTaskRunnable2, and that runnable's payload is unwrapped in turn.
     */
    public final Object payload;

    public UiTaskRunnable2(Object payload, byte taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 4:
                ((StartupTask) this.payload).activity.loadApps(false);
                return;
            case 2: {
                MainActivity activity = ((StartupTask) this.payload).activity;
                MainActivityTask activityTask = new MainActivityTask(activity, (byte) 12);
                // Run now, or queue until the activity is ready
                if (PreferenceHelper.isIntroPending(activity.mainActivity)) {
                    activity.pendingTasks.add(activityTask);
                } else {
                    activityTask.run();
                }
                return;
            }
            case 7: {
                DeferredAction deferredAction = (DeferredAction) this.payload;
                ViewItem viewItem = (ViewItem) deferredAction.first;
                MainActivity activity = (MainActivity) deferredAction.second;
                HomeScreenView homeScreenView = activity.homeScreenView;
                if (homeScreenView != null) {
                    // The home view is refreshed when no folder is open or the changed item's
                    // parent is the literal "Desktop". With a folder open and the item inside a
                    // folder, openFolder is called on the item's parentFolder instead. A null
                    // homeScreenView skips both.
                    if (!homeScreenView.isFolderOpen() || viewItem.parentFolder.equals("Desktop")) {
                        activity.homeScreenView.refresh();
                    } else {
                        activity.homeScreenView.openFolder(viewItem.parentFolder);
                    }
                }
                return;
            }
            case 20: {
                StopwatchView waveformView = (StopwatchView) this.payload;
                if (waveformView.running && !waveformView.paused && waveformView.isAttachedToWindow()) {
                    // Elapsed whole seconds since startMillis, truncated by long division:
                    // nowMillis 125 900 and startMillis 60 000 give 65 900 ms, so 65 is passed.
                    waveformView.updateTimer((int) ((waveformView.nowMillis() - waveformView.startMillis) / 1000));
                    // Reposts itself every second only while running, not paused and attached to a
                    // window. Once any of these is false nothing is posted, and the loop ends
                    // until something posts it again.
                    waveformView.postDelayed(this, 1000L);
                    return;
                }
                return;
            }
            case 6:
                // After a purchase removed the ads (MainActivityCallbacks): the home pages again.
                ((MainActivityCallbacks) this.payload).activity.refreshHome();
                return;
            case 21: {
                ToolPanel toolPanel = (ToolPanel) this.payload;
                // A stopped model ends the loop: stopMetronome is called and, unlike the playing
                // branch, no next frame is posted.
                if (!((AudioState) toolPanel.model).playing) {
                    toolPanel.stopMetronome();
                } else {
                    AudioState audioState = (AudioState) toolPanel.model;
                    AudioTrack audioTrack = audioState.track;
                    int sampleRate = audioState.sampleRate;
                    AudioState.Tick tick = null;
                    // With no track, or a sample rate of zero or less, tick stays null, so the
                    // views are left alone and only the next frame is posted.
                    if (audioTrack != null && sampleRate > 0) {
                        // Long.MIN_VALUE marks a failed position query
                        long framePosition = Long.MIN_VALUE;
                        AudioTimestamp audioTimestamp = new AudioTimestamp();
                        // An IllegalStateException from either position query is swallowed. The
                        // sentinel then stays, and no tick is looked up for this frame.
                        try {
                            if (audioTrack.getTimestamp(audioTimestamp)) {
                                // Adds the frames played since the timestamp: elapsed ns ×
                                // sampleRate / 1e9. For example, 10 ms at 48 000 Hz adds 10 000
                                // 000 × 48 000 / 1 000 000 000 = 480 frames.
                                framePosition = audioTimestamp.framePosition + (((System.nanoTime() - audioTimestamp.nanoTime) * ((long) sampleRate)) / 1000000000);
                            } else {
                                // getPlaybackHeadPosition returns an int, and the mask reads it as
                                // unsigned, so a count past 2^31 stays positive: −1 becomes 4 294
                                // 967 295.
                                framePosition = audioTrack.getPlaybackHeadPosition() & 4294967295L;
                            }
                        } catch (IllegalStateException unused) {
                        }
                        if (framePosition != Long.MIN_VALUE) {
                            long[] positions = audioState.positions;
                            synchronized (positions) {
                                // Search the 64-entry ring buffer backwards for the newest entry already played
                                long writeCount = audioState.writeCount;
                                // At most the last 64 writes are scanned, newest first, and never
                                // below slot 0. For example, writeCount 70 scans slots 69 down to
                                // 6, which are ring indices 5…0 and then 63…6. A writeCount of 0
                                // scans nothing.
                                long oldest = Math.max(0L, writeCount - 64);
                                for (long slot = writeCount - 1; slot >= oldest; slot--) {
                                    int ringIndex = (int) (slot % 64);
                                    if (audioState.positions[ringIndex] <= framePosition) {
                                        tick = new AudioState.Tick(audioState.sizes[ringIndex], audioState.types[ringIndex], slot);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // seed holds the id of the last tick shown, so the views change only once per
                    // new tick, and later frames that find the same entry do nothing.
                    if (tick != null && tick.id != toolPanel.seed) {
                        toolPanel.seed = tick.id;
                        // The dial is updated only on the beat itself (sub 0); beat 0 marks it
                        // active.
                        if (tick.sub == 0) {
                            EqualizerView equalizerView = (EqualizerView) toolPanel.dial;
                            boolean active = tick.beat == 0;
                            equalizerView.scale = 1.0f;
                            equalizerView.active = active;
                            equalizerView.invalidate();
                        }
                        BeatPatternView beatPatternView = (BeatPatternView) toolPanel.display;
                        int beatType = tick.beat;
                        // Invalidates only when the active beat changes, so consecutive ticks on
                        // the same beat cause no redraw.
                        if (beatType != beatPatternView.activeBeat) {
                            beatPatternView.activeBeat = beatType;
                            beatPatternView.invalidate();
                        }
                    }
                    // While playing, reposts itself for the next animation frame whether or not a
                    // tick was found, so polling goes on every frame.
                    toolPanel.postOnAnimation(this);
                }
                return;
            }
            case 22: {
                // aux is read as a LocalDate and prefs is used as a Handler. The repost delay is
                // 60 000 minus the milliseconds already into the current minute: 25 300 ms into a
                // minute waits 34 700 ms.
                LocalDate now = LocalDate.now();
                MultiToolView multiToolView = (MultiToolView) this.payload;
                // A new calendar day rebuilds the moon view. On the same day only the moon info is
                // updated, and the current DateView, when one exists, is redrawn.
                if (!now.equals((LocalDate) multiToolView.aux)) {
                    multiToolView.buildMoonView();
                } else {
                    multiToolView.updateMoonInfo();
                    DateView dateView = (DateView) multiToolView.current;
                    if (dateView != null) {
                        dateView.invalidate();
                    }
                }
                // Reschedule at the start of the next minute
                ((Handler) multiToolView.prefs).postDelayed(this, 60000 - (System.currentTimeMillis() % 60000));
                return;
            }
            case 0:
                ((StartupTask) this.payload).activity.refreshAppList();
                return;
            case 12: {
                MainActivity activity = ((StartupTask) this.payload).activity;
                // A failure in either call is logged under "MainActivity" and not rethrown. If
                // resetWorkspace throws, refreshAppList is skipped.
                try {
                    activity.resetWorkspace();
                    activity.refreshAppList();
                    return;
                } catch (Exception e) {
                    AppLog.error("MainActivity", e);
                    return;
                }
            }
            case 15: {
                MainActivity activity = (MainActivity) ((TaskRunnable) this.payload).argument;
                activity.refreshAppList();
                return;
            }
            case 16: {
                // Opens the system screen for notification policy (Do Not Disturb) access. The
                // activity comes from a ContextHolder3 held in TaskRunnable.argument.
                Intent intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                MainActivity activity = (MainActivity) ((ContextHolder3) ((TaskRunnable) this.payload).argument).context;
                activity.startActivity(intent);
                return;
            }
            case 26: {
                SwitchTask3 switchTask = (SwitchTask3) this.payload;
                switchTask.refresh();
                // Refreshes and then reposts itself every 2 seconds. This case has no stop
                // condition, so the loop runs until its callbacks are removed from that handler.
                switchTask.handler.postDelayed(this, 2000L);
                return;
            }
            case 27: {
                PagerState pagerState = (PagerState) this.payload;
                // The one-second redraw continues only while mode is 5, a parser exists and is
                // running, and the state is active. Otherwise no repost happens and the loop ends.
                if (pagerState.mode == 5 && pagerState.parser != null && pagerState.parser.isRunning() && pagerState.active) {
                    pagerState.view.invalidate();
                    pagerState.handler.postDelayed(this, 1000L);
                    return;
                }
                return;
            }
            case 24: {
                // The payload is the type-25 runnable that posted this one to the UI thread, and
                // that runnable's payload is the MusicWidget whose songs it queried.
                MusicWidget musicWidgetState = (MusicWidget) ((UiTaskRunnable2) this.payload).payload;
                ArrayList songs = (ArrayList) musicWidgetState.songs;
                if (songs != null && songs.size() > 0) {
                    for (int index = 0; index < ((ArrayList) musicWidgetState.songs).size(); index++) {
                        // Looks for the song whose id equals the id saved under
                        // "music_widget_data" (−1 when absent), re-reading the preference on each
                        // pass and stopping at the first match. With no match, currentIndex keeps
                        // its earlier value.
                        long savedId = PrefsHelper.getPreferences(((Context) musicWidgetState.context).getApplicationContext()).getLong("music_widget_data", -1L);
                        if (((SongModel) ((ArrayList) musicWidgetState.songs).get(index)).getmId() == savedId) {
                            musicWidgetState.currentIndex = index;
                            break;
                        }
                    }
                    int selected = musicWidgetState.currentIndex;
                    // A currentIndex of −1 prepares the first song instead. The index is read
                    // again afterwards, so bindSong runs only if it is no longer −1 after
                    // prepareSong.
                    if (selected != -1) {
                        musicWidgetState.prepareSong(selected, false);
                    } else {
                        musicWidgetState.prepareSong(0, false);
                    }
                    int current = musicWidgetState.currentIndex;
                    if (current != -1) {
                        musicWidgetState.bindSong((SongModel) ((ArrayList) musicWidgetState.songs).get(current));
                    }
                    musicWidgetState.setPlayPauseBtn();
                    return;
                } else if (musicWidgetState.permissionDenied) {
                    ToastMaker.makeText((Context) musicWidgetState.context, ((Context) musicWidgetState.context).getString(R.string.mobile_doesnt_allow), 1).show();
                    musicWidgetState.permissionDenied = false;
                    return;
                } else {
                    ToastMaker.makeText((Context) musicWidgetState.context, R.string.songs_not_found, 1).show();
                    return;
                }
            }
            case 25: {
                MusicWidget musicWidgetState = (MusicWidget) this.payload;
                // The context must be an Activity, since the result is handed to its UI thread as
                // a type-24 runnable that wraps this one.
                Context context = (Context) musicWidgetState.context;
                // On any exception the error is logged and permissionDenied is set for case 24 to
                // report. songs then keeps its earlier value.
                try {
                    musicWidgetState.songs = FileUtils3.querySongs(context);
                } catch (Exception e) {
                    AppLog.error("MusicWidget", e);
                    musicWidgetState.permissionDenied = true;
                }
                ((Activity) context).runOnUiThread(new UiTaskRunnable2(this, (byte) 24));
                return;
            }
            case 29: {
                // The particle schedule: the first commit's default, here under the value the
                // piano posts (29, above the listed cases) while the other cases wait in
                // UiTaskRunnable2Pending.
                // Uptime base, matching postAtTime below; startTime must use the same clock.
                long uptimeMillis = SystemClock.uptimeMillis();
                ParticleTask particleTask = (ParticleTask) this.payload;
                AudioPlaybackTask audioPlaybackTask = particleTask.player;
                int[] results = particleTask.results;
                ParticleState particleState = particleTask.state;
                long elapsed = uptimeMillis - particleTask.startTime;
                // The schedule holds triples of (time, index, action)
                while (true) {
                    int cursor = particleTask.cursor;
                    // Handles every due entry in one run, so a late wake-up catches up on all
                    // missed entries in order. Entry cursor sits at schedule[cursor*3 …
                    // cursor*3+2], so cursor 2 reads indices 6, 7 and 8.
                    if (cursor >= particleTask.count || particleTask.schedule[(cursor * 3) + 0] > elapsed) {
                        break;
                    }
                    int[] schedule = particleTask.schedule;
                    int offset = cursor * 3;
                    int target = schedule[offset + 1];
                    // Action 1 plays the target's sound with 0.9f and 0, stores the returned value
                    // in results[target] and raises the count. Any other action passes that stored
                    // value to fadeOut with 260.0f, unless paused, and lowers the count.
                    if (schedule[offset + 2] == 1) {
                        results[target] = audioPlaybackTask.play(particleTask.source.getSound(target), 0.9f, 0);
                        particleState.counts[target] = particleState.counts[target] + 1;
                    } else {
                        if (!particleTask.paused) {
                            audioPlaybackTask.fadeOut(260.0f, results[target]);
                        }
                        int[] counts = particleState.counts;
                        // Clamped at zero, so a stop without a matching start leaves the count at
                        // 0 rather than negative.
                        counts[target] = Math.max(0, counts[target] - 1);
                    }
                    particleTask.cursor++;
                }
                particleState.invalidate();
                int next = particleTask.cursor;
                // Once the cursor passes the last entry, finish is called and no repost happens.
                if (next >= particleTask.count) {
                    particleTask.finish();
                    return;
                } else {
                    // The wake-up time is absolute on the uptime clock: startTime plus the next
                    // entry's time, so startTime 10 000 and entry time 750 give 10 750.
                    particleTask.handler.postAtTime(this, particleTask.startTime + particleTask.schedule[next * 3]);
                    return;
                }
            }
            // The payload is the type-19 runnable that posted this one a second after starting the
            // seek bar callback, and its payload holds the widget state.
            case 18:
                ((MusicWidgetHolder) ((UiTaskRunnable2) this.payload).payload).state.removeSeekbarCallbacks();
                return;
            case 19: {
                MaterialMusicWidget musicPlayerState = ((MusicWidgetHolder) this.payload).state;
                ArrayList songs = (ArrayList) musicPlayerState.songsList;
                if (songs != null && songs.size() > 0) {
                    for (int index = 0; index < musicPlayerState.songsList.size(); index++) {
                        long savedId = PrefsHelper.getPreferences(musicPlayerState.mContext.getApplicationContext()).getLong("music_widget_data", -1L);
                        if (((SongModel) musicPlayerState.songsList.get(index)).getmId() == savedId) {
                            musicPlayerState.currentSongIndex = index;
                            break;
                        }
                    }
                    int selected = musicPlayerState.currentSongIndex;
                    // A value of −1 prepares the first song. The index is read again afterwards,
                    // so the details, the seek bar and the delayed type-18 post below happen only
                    // if it is set by then.
                    if (selected != -1) {
                        musicPlayerState.prepareMediaPlayer(selected);
                    } else {
                        musicPlayerState.prepareMediaPlayer(0);
                    }
                    int current = musicPlayerState.currentSongIndex;
                    if (current != -1) {
                        musicPlayerState.setSongDetails((SongModel) musicPlayerState.songsList.get(current));
                        musicPlayerState.seekBarCallback();
                        // After 1000 ms, a type-18 runnable wrapping this one calls
                        // removeSeekbarCallbacks.
                        musicPlayerState.mHandler.postDelayed(new UiTaskRunnable2(this, (byte) 18), 1000);
                    }
                    ImageView imageView = musicPlayerState.btn_play_pause;
                    MediaPlayer mediaPlayer = musicPlayerState.mediaPlayer;
                    boolean playing;
                    if (mediaPlayer != null) {
                        playing = mediaPlayer.isPlaying();
                    } else {
                        playing = false;
                    }
                    if (playing) {
                        imageView.setImageResource(R.drawable.ic_pause);
                        return;
                    } else {
                        imageView.setImageResource(R.drawable.ic_play);
                        return;
                    }
                } else if (musicPlayerState.isExceptionOccurred) {
                    ToastMaker.makeText(musicPlayerState.mContext, musicPlayerState.mContext.getString(R.string.mobile_doesnt_allow), 1).show();
                    musicPlayerState.isExceptionOccurred = false;
                    return;
                } else {
                    ToastMaker.makeText(musicPlayerState.mContext, R.string.songs_not_found, 1).show();
                    return;
                }
            }
            case 23: {
                MusicWidget musicWidgetState = ((MusicWidgetRef) this.payload).state;
                MusicPlaylistDialog databaseManager = (MusicPlaylistDialog) musicWidgetState.musicPlaylistDialog;
                if (databaseManager != null && ((MusicPlaylistRecyclerViewAdapter) databaseManager.adapter) != null) {
                    RecyclerView recyclerView = (RecyclerView) databaseManager.rv_music_playlist;
                    if (recyclerView != null) {
                        // Finds the row for the current song. findViewHolderForAdapterPosition
                        // returns null when that row is not laid out, and then nothing changes.
                        MusicPlaylistRecyclerViewAdapter.ViewHolder itemViewHolder = (MusicPlaylistRecyclerViewAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(musicWidgetState.currentIndex);
                        if (itemViewHolder == null) {
                            return;
                        }
                        MusicPlaylistRecyclerViewAdapter lottieState = (MusicPlaylistRecyclerViewAdapter) ((MusicPlaylistDialog) musicWidgetState.musicPlaylistDialog).adapter;
                        // The adapter records this holder and index before the row's Lottie
                        // animation starts and the row is made visible (0 is View.VISIBLE).
                        lottieState.holder = itemViewHolder;
                        lottieState.currentSongIndex = musicWidgetState.currentIndex;
                        LottieAnimationView lottieView = (LottieAnimationView) itemViewHolder.itemView.findViewById(R.id.lottie_music);
                        lottieView.playAnimation();
                        lottieView.setVisibility(0);
                        return;
                    }
                    return;
                }
                return;
            }
            case 10: {
                MainActivity activity = ((AppActionHolder) this.payload).activity;
                AppDetail appDetail = ((AppActionHolder) this.payload).app;
                // Locking sets the "is_lock_app" flag to true, then refreshes both the start menu
                // adapter and the app list.
                activity.setAppFlag(appDetail, true, "is_lock_app");
                activity.startMenuAdapter.notifyDataSetChanged();
                activity.refreshAppList();
                return;
            }
            case 11: {
                BackgroundTask5 backgroundTask = (BackgroundTask5) this.payload;
                MainActivity activity = (MainActivity) backgroundTask.target;
                AppDetail appDetail = (AppDetail) backgroundTask.payload;
                activity.setAppFlag(appDetail, false, "is_lock_app");
                if (((DialogCallback) backgroundTask.extra) != null) {
                    ((DialogCallback) backgroundTask.extra).dismiss();
                }
                int appIndex = backgroundTask.code;
                // A code of −1 reloads the whole app list. Any other value is an index into
                // appList: that entry is unlocked in place and the start menu adapter is notified,
                // with no reload.
                if (appIndex == -1) {
                    activity.refreshAppList();
                    return;
                }
                ((AppDetail) activity.appList.get(appIndex)).isLocked = false;
                activity.startMenuAdapter.notifyDataSetChanged();
                return;
            }
            case 14: {
                MainActivity activity = ((AppActionHolder) this.payload).activity;
                AppDetail appDetail = ((AppActionHolder) this.payload).app;
                // Uses the "is_app_uninstall" flag key instead of "is_lock_app", then refreshes
                // the app list.
                activity.setAppFlag(appDetail, true, "is_app_uninstall");
                activity.refreshAppList();
                return;
            }
            case 1: {
                MainActivity activity = ((ActivityRef) ((ExtensionRegistry2) ((ControllerWrapper) ((TaggedHolder) ((PageWrapper) this.payload).subject).value).target).target).activity;
                // The activity is reached through five nested wrappers, walked again for each use.
                // The first argument is pxToDp of the home view height minus dpToPx(450), both
                // using the activity's mainActivity context. A ClickListener wrapping this
                // runnable is passed last.
                activity.placePanel((int) FileUtils3.pxToDp(activity.homeScreenView.getHeight() - StorageUtils.dpToPx(450.0f, ((ActivityRef) ((ExtensionRegistry2) ((ControllerWrapper) ((TaggedHolder) ((PageWrapper) this.payload).subject).value).target).target).activity.mainActivity), ((ActivityRef) ((ExtensionRegistry2) ((ControllerWrapper) ((TaggedHolder) ((PageWrapper) this.payload).subject).value).target).target).activity.mainActivity), 10006, false, true, new ClickListener(this));
                return;
            }
            case 8: {
                AppActionState appActionState = (AppActionState) ((ActionHolder) this.payload).action;
                ((MainActivity) appActionState.activity).refreshLayout();
                ((MainActivity) appActionState.activity).refreshAppList();
                return;
            }
            case 13: {
                AppRemoveAdapter appRemoveAdapter = (AppRemoveAdapter) this.payload;
                AppDetail appDetail = (AppDetail) appRemoveAdapter.app;
                MainActivity activity = (MainActivity) appRemoveAdapter.activity;
                // position defaults to 0, so when no dock item matches, onItemRemoved is still
                // called with index 0.
                int position = 0;
                for (int index = 0; index < activity.homeDock.items.size(); index++) {
                    // A dock item matches only when its packageName equals the app's pkg and its
                    // className is non-null and equals activityInfoName. The first match wins.
                    if (((DockItem2) activity.homeDock.items.get(index)).packageName.equals(appDetail.pkg) && ((DockItem2) activity.homeDock.items.get(index)).className != null && ((DockItem2) activity.homeDock.items.get(index)).className.equals(appDetail.activityInfoName)) {
                        position = index;
                        break;
                    }
                }
                ((AdapterListener) appRemoveAdapter.listener).onItemRemoved(position);
                return;
            }
            case 17: {
                MainActivity activity = ((StartupTask) this.payload).activity;
                // Resets to defaults in a fixed order. The dock is cleared, the caches are
                // dropped, and the dock, app list and workspace are reloaded. Then the
                // preferences, listeners and theme are reset.
                activity.homeDock.items.clear();
                // cachedBitmap is nulled here without recycling, so the recycle step further down
                // acts only on a bitmap assigned again by the calls in between.
                activity.cachedBitmap = null;
                activity.cachedTheme = null;
                activity.cachedStyle = null;
                activity.reloadDock();
                activity.refreshAppList();
                activity.resetWorkspace();
                SharedPreferences.Editor edit = PrefsHelper.getPreferences(activity.mainActivity.getApplicationContext()).edit();
                edit.putString("time_color", "#ffffff");
                edit.apply();
                PreferenceHelper.setLauncherParams(activity.mainActivity, "");
                HomeDock homeDock = activity.homeDock;
                if (homeDock != null) {
                    homeDock.refresh();
                }
                activity.refreshLayout();
                // Each listener registered under each of the four listener types is reset with the
                // activity's mainActivity context. Each list's size is read once before its loop.
                ArrayList lifecycleListeners = activity.listenerRegistry.getListeners(LifecycleListener.class);
                int lifecycleCount = lifecycleListeners.size();
                for (int index = 0; index < lifecycleCount; index++) {
                    ((LifecycleListener) lifecycleListeners.get(index)).reset(activity.mainActivity);
                }
                ArrayList resumeListeners = activity.listenerRegistry.getListeners(ResumeListener.class);
                int resumeCount = resumeListeners.size();
                for (int index = 0; index < resumeCount; index++) {
                    ((ResumeListener) resumeListeners.get(index)).reset(activity.mainActivity);
                }
                ArrayList pauseListeners = activity.listenerRegistry.getListeners(PauseListener.class);
                int pauseCount = pauseListeners.size();
                for (int index = 0; index < pauseCount; index++) {
                    ((PauseListener) pauseListeners.get(index)).reset(activity.mainActivity);
                }
                ArrayList destroyListeners = activity.listenerRegistry.getListeners(DestroyListener.class);
                int destroyCount = destroyListeners.size();
                for (int index = 0; index < destroyCount; index++) {
                    ((DestroyListener) destroyListeners.get(index)).reset(activity.mainActivity);
                }
                PreferenceHelper.setThemeFolderName(activity.mainActivity, null);
                PreferenceHelper.setStoredPackageName(activity.mainActivity, activity.getPackageName());
                Bitmap bitmap = activity.cachedBitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                    activity.cachedBitmap = null;
                }
                activity.reloadTheme();
                // The activity's own editor records isApplyDefaultTheme as false and a null
                // "taskbar_drawable_id", which SharedPreferences treats as removing that key.
                activity.editor.putBoolean("isApplyDefaultTheme", false);
                activity.editor.putString("taskbar_drawable_id", null);
                activity.editor.apply();
                return;
            }
            // Types with no case, such as 3, 5, 9 or 28, do nothing.
            default:
                return;
        }
    }
}
