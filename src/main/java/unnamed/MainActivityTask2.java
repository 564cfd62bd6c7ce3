/*
 * A single Runnable chooses one of many launcher jobs by its action code and reads a differently
 * typed target object for each. The jobs cover reloading apps and the home screen, database-driven
 * cache rebuilds, startup sequencing, wallpaper and theme reset, app lock flags, page loading, a
 * music widget, an elapsed timer, an audio-synced picker animation and a per-minute clock tick.
 * Several cases chain together: case 1 posts case 0 wrapping itself, case 3 posts case 2, and case
 * 26 posts case 25, so the receiving case unwraps two targets. Cases 27, 28 and the default repost
 * the same instance, which makes them repeating loops that stop once their guard fails. Targets
 * are cast without checks, so pairing a code with the wrong target type throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.ImageView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.SongModel;

import desktop.Entity.ViewItem;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;

public final class MainActivityTask2 implements Runnable {
   /**
    * Selects the branch in run(); codes 0 to 28 have their own cases, and any other value falls
    * through to the clock-tick default.
    */
   public final byte action;
   /**
    * Its concrete type depends on action; for cases 0, 2, 5 and 25 it is another
    * MainActivityTask2, whose own target holds the real data.
    */
   public final Object target;

   public MainActivityTask2(Object target, byte action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.action) {
         case 0: {
            // Case 1 reaches this case through runOnUiThread, wrapping itself as the target, so
            // two unwraps are needed to get the AppActionTask that carries the activity context.
            AppActionTask task = (AppActionTask) ((MainActivityTask2) this.target).target;
            ((MainActivity) task.context).reloadApps();
            ((MainActivity) task.context).homeScreenView.reload(null);
            return;
         }
         case 1: {
            AppActionTask task = (AppActionTask) this.target;
            // The three DatabaseRunner calls on the record, entry and item databases are issued
            // before the caches below are rebuilt, so the rebuilt lists are read only after these
            // calls return.
            DatabaseRunner.runBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase().recordDao().database, false, true, new Transform((byte) 10));
            DatabaseRunner.runBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase().entryDao().database, false, true, new EntryTask((byte) 2));
            DatabaseRunner.runBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase().itemDao().database, false, true, new ItemTask((byte) 2));
            // Every previously cached entry is passed by key and value to Executors2.removeEntry.
            // The cache is then replaced with a fresh entryDao read, the item cache is refilled in
            // place, and the UI refresh is handed to case 0 on the UI thread.
            Iterator entries = ((MainActivity) task.context).cachedEntries.iterator();

            while (entries.hasNext()) {
               SavedEntry entry = (SavedEntry) entries.next();
               Executors2.removeEntry(entry.key, entry.value, false);
            }

            ((MainActivity) task.context).cachedEntries = new ArrayList<>(FileExplorerApp.getDatabase().entryDao().getAll());
            ((MainActivity) task.context).cachedItems.clear();
            ((MainActivity) task.context).cachedItems.addAll(FileExplorerApp.getDatabase().itemDao().getAll());
            ((Activity) task.context).runOnUiThread(new MainActivityTask2(this, (byte) 0));
            return;
         }
         case 2: {
            MainActivityTask3 task = (MainActivityTask3) ((MainActivityTask2) this.target).target;
            // Skips the delayed startup work if the activity began finishing during the one-second
            // delay posted by case 3.
            if (!task.activity.isFinishing() && !task.activity.isDestroyed()) {
               task.activity.onStartupDelayed();
            }

            return;
         }
         case 3: {
            MainActivity activity = ((MainActivityTask3) this.target).activity;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
               activity.onStartupReady();
               Executor2.submit(activity.backgroundExecutor, new LauncherTask(activity, (byte) 18));
               // Posts case 2 one second later, wrapping this task, so that case 2 reaches the
               // MainActivityTask3 through two target hops.
               activity.handler.postDelayed(new MainActivityTask2(this, (byte) 2), 1000L);
               // Six listener types receive onThemeApplied in this fixed order. Each block reads
               // appliedTheme again, so a listener that sets it to null stops the blocks that
               // follow.
               if (activity.appliedTheme != null) {
                  Iterator listeners = activity.listenerRegistry.getListeners(ThemeApplyListener.class).iterator();

                  while (listeners.hasNext()) {
                     ((ThemeApplyListener) listeners.next()).onThemeApplied(activity.appliedTheme);
                  }
               }

               if (activity.appliedTheme != null) {
                  Iterator listeners = activity.listenerRegistry.getListeners(ThemeChangeListener.class).iterator();

                  while (listeners.hasNext()) {
                     ((ThemeChangeListener) listeners.next()).onThemeApplied(activity.appliedTheme);
                  }
               }

               if (activity.appliedTheme != null) {
                  Iterator listeners = activity.listenerRegistry.getListeners(ThemeResetListener.class).iterator();

                  while (listeners.hasNext()) {
                     ((ThemeResetListener) listeners.next()).onThemeApplied(activity.appliedTheme);
                  }
               }

               if (activity.appliedTheme != null) {
                  Iterator listeners = activity.listenerRegistry.getListeners(ThemeStyleListener.class).iterator();

                  while (listeners.hasNext()) {
                     ((ThemeStyleListener) listeners.next()).onThemeApplied(activity.appliedTheme);
                  }
               }

               if (activity.appliedTheme != null) {
                  Iterator listeners = activity.listenerRegistry.getListeners(ThemeColorListener.class).iterator();

                  while (listeners.hasNext()) {
                     ((ThemeColorListener) listeners.next()).onThemeApplied(activity.appliedTheme);
                  }
               }

               if (activity.appliedTheme != null) {
                  Iterator listeners = activity.listenerRegistry.getListeners(ThemeIconListener.class).iterator();

                  while (listeners.hasNext()) {
                     ((ThemeIconListener) listeners.next()).onThemeApplied(activity.appliedTheme);
                  }
               }
            }

            return;
         }
         case 4: {
            MainActivity activity = ((MainActivityTask3) this.target).activity;
            activity.refreshAllApps();
            return;
         }
         case 5: {
            // The target chain matches the ListTask built at the end of case 6: its owner is the
            // case-6 task, whose target is a ShareTask, whose owner is the activity.
            MainActivity activity = (MainActivity) ((ShareTask) ((MainActivityTask2) ((ListTask) this.target).owner).target).owner;
            activity.refreshAllApps();
            return;
         }
         case 6: {
            ShareTask task = (ShareTask) this.target;
            MainActivity activity = (MainActivity) task.owner;
            // extra is an int array whose first slot is a mutable holder for the chosen drawable
            // id.
            int[] wallpaperId = (int[]) task.extra;
            // Screens at most 1920 px tall try "wallpaper3", and taller screens try "wallpaper2".
            // getIdentifier returns 0 for a missing name, so a 1600 px screen without wallpaper3
            // gets 0 and retries wallpaper2. If that also gives 0, the code falls back to funbg.
            // Names are looked up in the package returned by getStoredPackageName.
            if (DialogUtils.getScreenHeight(activity.activityContext, true) <= 1920) {
               wallpaperId[0] = activity.resources.getIdentifier("wallpaper3", "drawable", PreferenceHelper.getStoredPackageName(activity.activityContext));
            } else {
               wallpaperId[0] = activity.resources.getIdentifier("wallpaper2", "drawable", PreferenceHelper.getStoredPackageName(activity.activityContext));
            }

            if (wallpaperId[0] <= 0) {
               wallpaperId[0] = activity.resources.getIdentifier("wallpaper2", "drawable", PreferenceHelper.getStoredPackageName(activity.activityContext));
            }

            // A positive id is applied under "wallpaper_confirmation". If even funbg is missing,
            // no wallpaper is applied, but the theme and icon refresh below still runs.
            if (wallpaperId[0] > 0) {
               new AppActionTask(activity.activityContext, "wallpaper_confirmation", wallpaperId[0]).apply();
            } else {
               // fall back to the bundled default background
               wallpaperId[0] = activity.resources.getIdentifier("funbg", "drawable", PreferenceHelper.getStoredPackageName(activity.activityContext));
               if (wallpaperId[0] > 0) {
                  new AppActionTask(activity.activityContext, "wallpaper_confirmation", wallpaperId[0]).apply();
               }
            }

            activity.refreshTheme();
            activity.applyIconMode(false);
            activity.runWhenReady(new LauncherTask(activity, (byte) 4));
            activity.applyLabelMode(false);
            activity.refreshIcons();
            activity.prefsEditor.putInt("color_pos", -1);
            activity.prefsEditor.apply();
            ArrayList list = new ArrayList<>();
            list.add("SystemIcon");
            list.add("LockedAppFolderIcon");
            // The icon refresh job for "SystemIcon" and "LockedAppFolderIcon" is queued only while
            // the executor still accepts work, because execute on a shut-down executor is
            // rejected. The ListTask is given this task so that case 5 can walk back to the
            // activity.
            if (!activity.backgroundExecutor.isShutdown() && !activity.backgroundExecutor.isTerminated()) {
               ListTask listTask = new ListTask(this, list, false, (byte) 9);
               activity.backgroundExecutor.execute(new TaggedRunnable(listTask, "MainActivity"));
            }

            return;
         }
         case 7: {
            MainActivity activity = ((MainActivityTask3) this.target).activity;
            activity.refreshTheme();
            return;
         }
         case 8: {
            // The target chain runs PanelHolder, RedrawCallback, PanelListener, PanelCallback,
            // ActivityCallback and then the activity. The panel goes to the view height minus 450
            // dp, converted back to dp. For example, a 2400 px view where dpToPx gives 1350 px
            // yields 1050 px, which becomes 350 dp at density 3. Code 10006 is used, and a
            // DeferredAction with code 13 wraps this task.
            RedrawCallback callback = (RedrawCallback) ((PanelHolder) this.target).callback;
            MainActivity activity = ((ActivityCallback) ((PanelCallback) ((PanelListener) callback.target).target).target).activity;
            activity.animatePanel((int) DialogUtils.pxToDp(activity.homeScreenView.getHeight() - DialogUtils.dpToPx(450.0F, ((ActivityCallback) ((PanelCallback) ((PanelListener) callback.target).target).target).activity.activityContext),
                  ((ActivityCallback) ((PanelCallback) ((PanelListener) callback.target).target).target).activity.activityContext), 10006, false, true, new DeferredAction(this, (byte) 13));
            return;
         }
         case 9: {
            MainActivity activity = ((MainActivityTask3) this.target).activity;
            MainActivityTask task = new MainActivityTask(activity, (byte) 12);
            // While the intro is pending, the case-12 task is queued in pendingTasks instead of
            // running now.
            if (PreferenceHelper.isIntroPending(activity.activityContext)) {
               activity.pendingTasks.add(task);
            } else {
               task.run();
            }

            return;
         }
         case 10: {
            ElementDescriptor descriptor = (ElementDescriptor) this.target;
            // Each AppDetail in the descriptor's list is passed to updateApp with its own new
            // AppCallback, code 13, wrapping this task.
            Iterator apps = ((ArrayList) descriptor.items).iterator();

            while (apps.hasNext()) {
               AppDetail app = (AppDetail) apps.next();
               MainActivity activity = (MainActivity) descriptor.activity;
               AppCallback appCallback = new AppCallback(this, (byte) 13);
               activity.updateApp(app, appCallback);
            }

            return;
         }
         case 11: {
            MainActivity activity = ((MainActivityTask3) this.target).activity;
            activity.refreshLayout();
            return;
         }
         case 12: {
            MainActivity activity = ((MainActivityTask3) this.target).activity;
            // Locking on the activity makes the finishing check, the refreshScheduled reset and
            // the pageCount write one step with respect to other code synchronized on the
            // activity.
            synchronized (activity) {
               if (!activity.isFinishing() && !activity.isDestroyed()) {
                  activity.refreshScheduled = false;
                  if (PreferenceHelper.isRefreshGrid(activity.activityContext)) {
                     // One thread is started per page, each with a PageTask code 4 and a callback
                     // that carries its page index; a pageCount of 3 starts threads for pages 0, 1
                     // and 2. The refresh-grid flag is cleared once all threads are started, so
                     // the next run skips this reload.
                     int pageCount = activity.pageCount = PreferenceHelper.getPageCount(activity.activityContext);
                     // load every page on its own thread
                     for (int page = 0; page < pageCount; page++) {
                        PageLoadCallback pageCallback = new PageLoadCallback(activity, page);
                        new Thread(new PageTask(page, activity.activityContext, pageCallback, (byte) 4)).start();
                     }

                     PreferenceHelper.setRefreshGrid(activity.activityContext, false);
                  }

                  // With zero pages no page callback will fire, so onPagesLoaded is called
                  // directly.
                  if (activity.pageCount == 0) {
                     activity.onPagesLoaded();
                  }
               }
            }

            // Runs after the lock is released and needs only a non-null homeScreenView. It first
            // animates to 20 with code 10008, then to the view height minus 450 dp with code
            // 10006, using the same formula as case 8.
            MainActivity current = ((MainActivityTask3) this.target).activity;
            if (current.homeScreenView != null) {
               current.animatePanel(20, 10008, false, true, null);
               MainActivity owner = ((MainActivityTask3) this.target).activity;
               owner.animatePanel((int) DialogUtils.pxToDp(owner.homeScreenView.getHeight() - DialogUtils.dpToPx(450.0F, ((MainActivityTask3) this.target).activity.activityContext), ((MainActivityTask3) this.target).activity.activityContext),
                     10006, false, true, null);
            }

            return;
         }
         case 13:
            ((ActivityRef) this.target).activity.refreshPages();
            return;
         case 14: {
            PageTask task = (PageTask) this.target;
            ViewItem item = (ViewItem) task.data;
            MainActivity activity = (MainActivity) task.owner;
            HomeScreenView view = activity.homeScreenView;
            if (view != null) {
               // If a folder is open and the item's parent folder is not "Desktop", that folder is
               // reopened and the method returns, skipping the full reload.
               if (view.isFolderOpen() && !item.parentFolder.equals("Desktop")) {
                  activity.homeScreenView.openFolder(item.parentFolder);
                  return;
               }

               activity.homeScreenView.reload(null);
            }

            return;
         }
         case 15: {
            ActivityListener listener = (ActivityListener) ((ListenerHolder) this.target).listener;
            ((MainActivity) listener.context).updateThemeColors();
            ((MainActivity) listener.context).refreshAllApps();
            return;
         }
         case 16: {
            PageResult result = (PageResult) ((PageResultHolder) this.target).result;
            PageLoadCallback pageCallback = (PageLoadCallback) result.callback;
            // Gets the view of the page that finished loading and reloads it with a ViewTask (code
            // 8) wrapping this task; if that page has no view, onPagesLoaded is called directly.
            HomeScreenView view = pageCallback.activity.getPageView(pageCallback.page);
            if (view != null) {
               view.reload(new ViewTask(this, view, false, (byte) 8));
            } else {
               ((PageLoadCallback) result.callback).activity.onPagesLoaded();
            }

            return;
         }
         case 17: {
            AppActionEvent event = (AppActionEvent) this.target;
            MainActivity activity = event.activity;
            AppDetail app = event.app;
            // Marks the app locked under "is_lock_app", then notifies the adapter and refreshes
            // all apps.
            activity.updateAppFlag(app, true, "is_lock_app");
            activity.appsAdapter.notifyChanged();
            activity.refreshAllApps();
            return;
         }
         case 18: {
            ShareTask task = (ShareTask) this.target;
            MainActivity activity = (MainActivity) task.owner;
            // Unlocks the app and dismisses the optional dialog callback. An index of -1 means the
            // list position is unknown, so all apps are reloaded. Otherwise only that entry
            // changes; with index 4, appList[4].isLocked becomes false and the adapter is
            // notified.
            activity.updateAppFlag((AppDetail) task.item, false, "is_lock_app");
            ActionCallback2 callback = (ActionCallback2) task.extra;
            if (callback != null) {
               callback.dismiss();
            }

            if (task.index != -1) {
               ((AppDetail) activity.appList.get(task.index)).isLocked = false;
               activity.appsAdapter.notifyChanged();
            } else {
               activity.reloadApps();
            }

            return;
         }
         case 19: {
            MainActivity activity = ((MainActivityTask3) this.target).activity;

            // Exceptions from either refresh are logged under "MainActivity" and swallowed. If
            // refreshIcons throws, refreshTheme is skipped.
            try {
               activity.refreshIcons();
               activity.refreshTheme();
            } catch (Exception e) {
               AppLog.logError("MainActivity", e);
            }

            return;
         }
         case 20: {
            AppLookup lookup = (AppLookup) this.target;
            AppDetail app = (AppDetail) lookup.app;
            MainActivity activity = (MainActivity) lookup.activity;
            // Position stays 0 when no pinned entry matches both package and activity name, so a
            // missing app reports the same position as the first entry. Entries with a null
            // activityName never match.
            int position = 0;

            for (int index = 0; index < activity.pinnedApps.size(); index++) {
               if (((AppEntry) activity.pinnedApps.get(index)).packageName.equals(app.pkg) && ((AppEntry) activity.pinnedApps.get(index)).activityName != null
                     && ((AppEntry) activity.pinnedApps.get(index)).activityName.equals(app.activityInfoName)) {
                  position = index;
                  break;
               }
            }

            ((PositionListener) lookup.listener).onPositionFound(position);
            return;
         }
         case 21: {
            AppActionEvent event = (AppActionEvent) this.target;
            MainActivity activity = event.activity;
            AppDetail app = event.app;
            // Sets the "is_app_uninstall" flag to true, then refreshes the theme.
            activity.updateAppFlag(app, true, "is_app_uninstall");
            activity.refreshTheme();
            return;
         }
         case 22: {
            MainActivity activity = (MainActivity) ((DialogHolder) this.target).owner;
            activity.refreshTheme();
            return;
         }
         case 23: {
            // Opens the system screen where the user grants notification policy access.
            Intent intent = new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
            ((MainActivity) ((PermissionDialog) ((DialogHolder) this.target).owner).activity).startActivity(intent);
            return;
         }
         case 24: {
            MainActivity activity = ((MainActivityTask3) this.target).activity;
            // Resets to the default theme. It drops pinned apps and wallpaper references, resets
            // theme settings, forces time_color to white and clears the launcher params. It then
            // notifies four listener types with onThemeReset, clears the theme folder and stores
            // the launcher's own package as the resource source that case 6 reads.
            activity.pinnedApps.clear();
            activity.wallpaperBitmap = null;
            activity.blurredWallpaper = null;
            activity.wallpaperDrawable = null;
            activity.resetThemeSettings();
            activity.refreshTheme();
            activity.refreshIcons();
            SharedPreferences.Editor editor = PrefsHelper.getPrefs(activity.activityContext.getApplicationContext()).edit();
            editor.putString("time_color", "#ffffff");
            editor.apply();
            PreferenceHelper.setLauncherParams(activity.activityContext, "");
            if (activity.homeDock != null) {
               activity.homeDock.refreshTheme();
            }

            activity.updateThemeColors();
            Iterator listeners = activity.listenerRegistry.getListeners(ThemeResetListener.class).iterator();

            while (listeners.hasNext()) {
               ((ThemeResetListener) listeners.next()).onThemeReset(activity.activityContext);
            }

            listeners = activity.listenerRegistry.getListeners(ThemeStyleListener.class).iterator();

            while (listeners.hasNext()) {
               ((ThemeStyleListener) listeners.next()).onThemeReset(activity.activityContext);
            }

            listeners = activity.listenerRegistry.getListeners(ThemeColorListener.class).iterator();

            while (listeners.hasNext()) {
               ((ThemeColorListener) listeners.next()).onThemeReset(activity.activityContext);
            }

            listeners = activity.listenerRegistry.getListeners(ThemeIconListener.class).iterator();

            while (listeners.hasNext()) {
               ((ThemeIconListener) listeners.next()).onThemeReset(activity.activityContext);
            }

            PreferenceHelper.setThemeFolderName(activity.activityContext, null);
            PreferenceHelper.setStoredPackageName(activity.activityContext, activity.getPackageName());
            // Reads wallpaperBitmap again after the calls above and recycles any bitmap it holds
            // before reloadTheme runs.
            Bitmap wallpaper = activity.wallpaperBitmap;
            if (wallpaper != null) {
               wallpaper.recycle();
               activity.wallpaperBitmap = null;
            }

            activity.reloadTheme();
            // Passing null to putString removes "taskbar_drawable_id" from the preferences once
            // apply() runs.
            activity.prefsEditor.putBoolean("isApplyDefaultTheme", false);
            activity.prefsEditor.putString("taskbar_drawable_id", null);
            activity.prefsEditor.apply();
            return;
         }
         // The target is the case-26 task that posted this case, so the widget is reached through
         // its target.
         case 25:
            ((MusicWidgetTask) ((MainActivityTask2) this.target).target).widget.updateProgress();
            return;
         case 26: {
            MusicWidget widget = ((MusicWidgetTask) this.target).widget;
            ArrayList songs = widget.songs;
            // Finds the song whose id equals the stored "music_widget_data" value (default -1). If
            // nothing matches, currentIndex keeps its old value, and prepareSong falls back to
            // song 0 only when that value is -1. Binding, duration and the progress loop run only
            // when an index is known.
            if (songs != null && songs.size() > 0) {
               for (int index = 0; index < widget.songs.size(); index++) {
                  if (((SongModel) widget.songs.get(index)).getmId()
                        == PrefsHelper.getPrefs(widget.context.getApplicationContext()).getLong("music_widget_data", -1L)) {
                     widget.currentIndex = index;
                     break;
                  }
               }

               if (widget.currentIndex != -1) {
                  widget.prepareSong(widget.currentIndex, false);
               } else {
                  widget.prepareSong(0, false);
               }

               if (widget.currentIndex != -1) {
                  widget.bindSong((SongModel) widget.songs.get(widget.currentIndex));
                  widget.updateDuration();
                  // Starts the progress loop by posting case 25 one second later, wrapping this
                  // task.
                  widget.handler.postDelayed(new MainActivityTask2(this, (byte) 25), 1000L);
               }

               ImageView playButton = widget.playButton;
               MediaPlayer player = widget.mediaPlayer;
               // The button shows the pause icon while the player is playing and the play icon
               // otherwise, including when no player exists.
               if (player != null && player.isPlaying()) {
                  playButton.setImageResource(R.drawable.ic_pause);
                  return;
               }

               playButton.setImageResource(R.drawable.ic_play);
               return;
            }

            // A null or empty song list ends here with a toast. permissionDenied is reset so the
            // permission message is shown only once per denial.
            boolean permissionDenied = widget.permissionDenied;
            Context context = widget.context;
            if (permissionDenied) {
               ToastHelper.fromText(context, context.getString(R.string.mobile_doesnt_allow), 1).show();
               widget.permissionDenied = false;
            } else {
               ToastHelper.fromResource(context, R.string.songs_not_found, 1).show();
            }

            return;
         }
         case 27: {
            ElapsedTimerView timer = (ElapsedTimerView) this.target;
            // Ticks once a second while running, not paused and attached. As soon as any of these
            // fails the task stops reposting, so restarting needs a new post. For example, 65400
            // ms since startTime shows 65 seconds.
            if (timer.running && !timer.paused && timer.isAttachedToWindow()) {
               timer.showElapsedSeconds((int) ((timer.currentTime() - timer.startTime) / 1000L));
               timer.postDelayed(this, 1000L);
            }

            return;
         }
         case 28: {
            // When the tracker is not playing, onStopped runs and the animation loop ends, because
            // nothing is reposted.
            boolean playing = ((AudioTracker) ((ReminderPicker) this.target).tracker).playing;
            ReminderPicker picker = (ReminderPicker) this.target;
            if (!playing) {
               picker.onStopped();
               return;
            }

            AudioTracker tracker = (AudioTracker) picker.tracker;
            AudioTrack track = tracker.audioTrack;
            int sampleRate = tracker.sampleRate;
            TrackMarker marker = null;
            findMarker: {
               if (track != null && sampleRate > 0) {
                  AudioTimestamp timestamp = new AudioTimestamp();
                  long framePosition;
                  try {
                     // With a valid timestamp, the current frame is extrapolated from elapsed
                     // nanoseconds. At 48000 Hz, 20 ms after a timestamp at frame 96000, this
                     // gives 96000 + 20000000 * 48000 / 1000000000 = 96960. Otherwise the playback
                     // head position is masked to an unsigned 32-bit value. An
                     // IllegalStateException leaves marker null, but the loop still reposts.
                     framePosition = track.getTimestamp(timestamp)
                           ? timestamp.framePosition + (System.nanoTime() - timestamp.nanoTime) * sampleRate / 1000000000L
                           : track.getPlaybackHeadPosition() & 0xffffffffL;
                  } catch (IllegalStateException e) {
                     break findMarker;
                  }

                  synchronized (tracker.framePositions) {
                     // search the last 64 entries of the ring buffer, newest first
                     long oldest = Math.max(0L, tracker.count - 64L);
                     for (long index = tracker.count - 1L; index >= oldest; index--) {
                        int slot = (int) (index % 64L);
                        if (tracker.framePositions[slot] <= framePosition) {
                           marker = new TrackMarker(tracker.primaryValues[slot], tracker.secondaryValues[slot], index);
                           break;
                        }
                     }
                  }
               }
            }

            if (marker != null) {
               long position = marker.position;
               // Views change only when a different marker is reached. Kind 0 resets the pulse
               // scale to 1 and highlights it when the value is 0, and the value view is redrawn
               // only if its value changed.
               if (position != picker.lastPosition) {
                  picker.lastPosition = position;
                  if (marker.kind == 0) {
                     PulseView pulseView = (PulseView) picker.pulseView;
                     boolean highlighted = marker.value == 0;
                     pulseView.scale = 1.0F;
                     pulseView.highlighted = highlighted;
                     pulseView.invalidate();
                  }

                  ReminderView valueView = (ReminderView) picker.valueView;
                  int value = marker.value;
                  if (value != valueView.currentValue) {
                     valueView.currentValue = value;
                     valueView.invalidate();
                  }
               }
            }

            // Reposts every animation frame while the tracker is playing.
            picker.postOnAnimation(this);
            return;
         }
         // On a date change since clock.currentDate, onDateChanged runs; otherwise the time is
         // updated and redrawn. The repost delay is the time left in the current epoch minute: if
         // currentTimeMillis % 60000 is 42300, the next run comes 17700 ms later.
         default: {
            LocalDate date = LocalDate.now();
            ClockController clock = (ClockController) this.target;
            if (!date.equals((LocalDate) clock.currentDate)) {
               clock.onDateChanged();
            } else {
               clock.updateTime();
               ClockView clockView = (ClockView) clock.clockView;
               if (clockView != null) {
                  clockView.invalidate();
               }
            }

            // run again at the start of the next minute
            ((Handler) clock.handler).postDelayed(this, 60000L - System.currentTimeMillis() % 60000L);
            return;
         }
      }
   }
}
