/*
 * Runs one of many small deferred tasks, chosen by a byte kind, on the target and argument stored
 * at construction. The code is UI work such as animations, scrolling, toasts and view cleanup,
 * plus background-style jobs such as ad loading, sound loading, torch toggling and a database
 * migration. Each kind casts target and argument to its own types, so a constructor call must pair
 * a kind with matching objects or run throws ClassCastException. Instances are immutable, and
 * nothing is shared between kinds except the outside objects they reach through target and
 * argument.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mh.apps.m.launcher.R;

import com.mh.xiaomilauncher.DB.AppDatabase;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.GridPickerActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.games.GameActivity;
import com.mh.xiaomilauncher.settings.GridPreviewView;
import com.mh.xiaomilauncher.tools.ExploreActivity;
import com.mh.xiaomilauncher.tools.ToolsActivity;

import desktop.CustomViews.TopViewDrawing;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class DeferredAction2 implements Runnable, ReadyCallback {
   /**
    * Selects the switch branch in run; any value without its own case falls to the default fade-in
    * branch.
    */
   public final byte kind;
   /**
    * Untyped; each kind casts it differently, and several branches mutate or recycle what it
    * points to.
    */
   public final Object target;
   public final Object argument;

   public DeferredAction2(Object target, Object argument, byte kind) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   /**
    * Fixes kind 4, so run opens the old database under the target app's database path and migrates
    * it into the given AppDatabase.
    */
   public DeferredAction2(FileExplorerApp app, FileExplorerApp target, AppDatabase argument) {
      this.kind = 4;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 3:
         // Hands the Runnable argument to the location fetch as its continuation.
         CompatUtils.fetchCurrentLocation((Context)this.target, (Runnable)this.argument);
         return;
      case 20: {
         HomeScreenBinding registry = (HomeScreenBinding)this.target;
         String path = (String)this.argument;
         ((HomeScreenView)registry.homeScreen).applyChange(path);
         return;
      }
      case 21: {
         Activity activity = (Activity)this.target;
         ResultCallback3 callback = (ResultCallback3)this.argument;
         // A duration of 0 gives a short toast; the callback is then told that no shortcut was
         // added.
         ToastMaker.makeText(activity, R.string.Shortcut_already_present, 0).show();
         if (callback != null) {
            callback.onResult(false);
         }

         return;
      }
      case 14:
         ((ViewUpdater)this.target).apply((ViewState)this.argument);
         return;
      case 17: {
         AnimationController controller = (AnimationController)this.target;
         AnimatedItemView item = (AnimatedItemView)this.argument;
         // Stops any running bounce first, so at most one animator drives the controller at a
         // time.
         controller.cancelCurrent();
         // Only animate while the item is still active and animations are enabled.
         if (item == controller.activeItem && Settings.Global.getFloat(controller.view.getContext().getContentResolver(), "animator_duration_scale", 1.0F) > 0.0F) {
            // Captured before the animator starts so the update listener can offset from the
            // item's resting position.
            float translationY = item.getTranslationY();
            controller.animator = ValueAnimator.ofFloat(0.0F, 1.0F);
            controller.animator.setDuration(560L);
            // A repeat count of -1 loops indefinitely, one 560 ms cycle after another, until
            // something cancels it.
            controller.animator.setRepeatCount(-1);
            controller.animator.setInterpolator(new LinearInterpolator());
            controller.animator.addUpdateListener(new BounceUpdateListener(controller, item, translationY));
            controller.animator.start();
         }

         return;
      }
      case 19:
         ((ItemListUpdater)this.target).applyItems((ArrayList)this.argument);
         return;
      case 22: {
         View item = (AnimatedItemView)this.target;
         EndAction endAction = (EndAction)this.argument;
         // Restores full scale and opacity before the end action, so an interrupted animation does
         // not leave the item shrunk or faded.
         item.setScaleX(1.0F);
         item.setScaleY(1.0F);
         item.setAlpha(1.0F);
         endAction.run();
         return;
      }
      case 25: {
         View view = (View)this.target;
         EndAction endAction = (EndAction)this.argument;
         view.setAlpha(1.0F);
         view.setScaleX(1.0F);
         view.setScaleY(1.0F);
         endAction.run();
         return;
      }
      case 0:
         ((ListConsumer)this.target).accept((ArrayList)this.argument);
         return;
      case 16: {
         ThemeCustomizer customizer = (ThemeCustomizer)this.target;
         ImageView imageView = (ImageView)this.argument;
         // Detaches the image and clears its drawable before recycling, so the view never draws a
         // recycled bitmap.
         customizer.container.removeView(imageView);
         Drawable drawable = imageView.getDrawable();
         imageView.setImageDrawable(null);
         if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
            if (bitmapDrawable.getBitmap() != null) {
               bitmapDrawable.getBitmap().recycle();
            }
         }

         return;
      }
      case 26: {
         // The one-element array is a counter shared by every action built with it; for example,
         // starting at 3, the third run takes it from 1 to 0 and fires the action, and any later
         // run only drives it negative.
         int[] pending = (int[])this.target;
         CountdownAction action = (CountdownAction)this.argument;
         // Runs the action once the last pending counter reaches zero.
         if (--pending[0] == 0) {
            action.run();
         }

         return;
      }
      case 1: {
         DoodleTool tool = (DoodleTool)this.target;
         // The bitmap is stored before the toolbar refresh so the refresh sees the new background.
         tool.backgroundBitmap = (Bitmap)this.argument;
         tool.toolbar.refresh();
         return;
      }
      case 2: {
         Context activity = (ExploreActivity)this.target;
         ToolCategory category = (ToolCategory)this.argument;
         // Passes the enum constant's name, so the receiving screen gets the category as a string
         // under the "category" key.
         activity.startActivity((new Intent(activity, ToolsActivity.class)).putExtra("category", category.name()));
         return;
      }
      case 5: {
         // Weak references let the fragment and container be collected while this task waits; a
         // cleared reference just skips the load.
         WeakReference fragmentRef = (WeakReference)this.target;
         WeakReference containerRef = (WeakReference)this.argument;
         FileListFragment fragment = (FileListFragment)fragmentRef.get();
         LinearLayout container = (LinearLayout)containerRef.get();
         // The adView null check stops a second banner from loading into a fragment that already
         // has one.
         if (fragment != null && container != null && fragment.isAdded() && fragment.getView() != null && fragment.adView == null && !MainActivity.isAdRemoved) {
            fragment.adInitCallback = null;
            fragment.loadBanner(container);
         }

         return;
      }
      case 6: {
         FileListFragment fragment = (FileListFragment)this.target;
         Runnable action = (Runnable)this.argument;
         // Skips the action once the fragment is detached or its activity is destroyed.
         if (fragment.isAdded() && !fragment.activity.isDestroyed()) {
            action.run();
         }

         return;
      }
      case 11: {
         GreetingCardsView cardsView = (GreetingCardsView)this.target;
         HorizontalScrollView scrollView = (HorizontalScrollView)this.argument;
         int selected = cardsView.selectedTemplate;
         // Scrolls so the selected card sits one 72 dp card from the left edge: selected 3 gives
         // 216 - 72 = 144 dp, and selected 0 clamps to 0.
         scrollView.smoothScrollTo(Math.max(0, cardsView.dp(72.0F) * selected - cardsView.dp(72.0F)), 0);
         return;
      }
      case 15:
         ((ToolPresenter)this.target).setHintText(R.string.tool_hw_vibration_ask, (TextView)this.argument);
         return;
      case 18: {
         TranslationUpdater updater = (TranslationUpdater)this.target;
         Rect bounds = (Rect)this.argument;
         FolderView folder = (FolderView)updater.target;
         // Drops the ready hook and the pending clear task so neither fires after the folder
         // opens.
         folder.onReady = null;
         folder.removeCallbacks(folder.clearRunnable);
         // A folder already being dismissed is left alone instead of reopening.
         if (!folder.dismissing) {
            folder.root.setAlpha(1.0F);
            folder.openFrom(bounds);
         }

         return;
      }
      case 28:
         ((ViewGroup)this.target).removeView((FolderView)this.argument);
         return;
      case 27: {
         TopViewDrawing drawing = (TopViewDrawing)this.target;
         Bitmap bitmap = (Bitmap)this.argument;
         // Resets the drawing state and hides the view (8 is View.GONE) before recycling, so no
         // later draw touches the recycled bitmap.
         drawing.released = true;
         drawing.currentBitmap = null;
         drawing.pathCache.clear();
         drawing.isDrawing = false;
         drawing.invalidate();
         drawing.setVisibility(8);
         bitmap.recycle();
         return;
      }
      case 7: {
         Context context = (Context)this.target;
         Runnable callback = (Runnable)this.argument;
         FlashlightState.init(context);
         Object service = context.getSystemService("camera");
         CameraManager manager = null;
         if (service instanceof CameraManager) {
            manager = (CameraManager)service;
         }

         String cameraId = FlashlightState.cameraId;
         // Without a camera service or a torch camera id, control skips straight to the handler
         // post below.
         if (manager != null && cameraId != null) {
            Object result;
            try {
               // Requests the opposite of the cached enabled flag, turning the torch off if it is
               // on and on if it is off.
               manager.setTorchMode(cameraId, !FlashlightState.enabled);
               result = Boolean.TRUE;
            } catch (Throwable e) {
               // A thrown error is wrapped rather than propagated; it is then logged and turned
               // into false.
               result = new ResultFailure(e);
            }

            Throwable error = ResultUtils.exceptionOrNull(result);
            if (error != null) {
               Log.w("FlashlightController", "Torch toggle failed", error);
               result = Boolean.FALSE;
            }

            if ((Boolean)result) {
               // Success ends here, so the handler post runs only when the toggle could not be
               // made.
               return;
            }
         }

         // The torch could not be switched, so hand over to the callback on the handler.
         ((Handler)FlashlightState.handler.getValue()).post(new PermissionCallback(callback, (byte)2));
         return;
      }
      case 8: {
         FontDownloadCallback adapter = (FontDownloadCallback)this.target;
         Object[] formatArgs = new Object[1];
         Throwable error = (Exception)this.argument;
         Context activity = (Activity)adapter.activity;
         // The exception's message fills the single placeholder in the failure string.
         formatArgs[0] = error.getMessage();
         ToastMaker.makeText(activity, activity.getString(R.string.font_download_failed, formatArgs), 0).show();
         return;
      }
      case 12: {
         GridPickerActivity activity = (GridPickerActivity)this.target;
         View item = (View)this.argument;
         // Center the item in the scroll view.
         ((HorizontalScrollView)activity.binding.scroller).smoothScrollTo(Math.max(0, item.getLeft() - (((HorizontalScrollView)activity.binding.scroller).getWidth() - item.getWidth()) / 2), 0);
         return;
      }
      case 13: {
         GridPickerActivity activity = (GridPickerActivity)this.target;
         Bitmap wallpaper = (Bitmap)this.argument;
         // The wallpaper arrives asynchronously, so it is dropped if the activity is finishing or
         // gone.
         if (!activity.isFinishing() && !activity.isDestroyed()) {
            ((GridPreviewView)activity.binding.preview).setWallpaper(wallpaper);
         }

         return;
      }
      case 10: {
         SoundPlayer cache = (SoundPlayer)this.target;
         File folder = (File)this.argument;
         // The folder must exist or be creatable; otherwise every cue stays unloaded and only a
         // warning is logged.
         if (folder.isDirectory() || folder.mkdirs()) {
            // Deletes the files that this filter accepts from the folder; a failed delete is
            // logged and loading continues.
            File[] oldFiles = folder.listFiles(new SoundFileFilter((byte)5));
            if (oldFiles != null) {
               for (File oldFile : oldFiles) {
                  if (!oldFile.delete()) {
                     Log.w("GameSounds", "could not remove " + oldFile.getName());
                  }
               }
            }

            // Priority cues come first, then every other cue once, so the most important sounds
            // are queued for loading earliest.
            ArrayList<SoundEffect> cues = new ArrayList<>(Arrays.asList(cache.priority));
            for (SoundEffect cue : SoundEffect.values()) {
               if (!cues.contains(cue)) {
                  cues.add(cue);
               }
            }

            // Load the cues that come with bundled resources.
            int count = cues.size();
            for (int index = 0; index < count; index++) {
               SoundEffect cue = cues.get(index);
               int[] resIds = SoundPlayer.rawResourcesFor(cue);
               if (resIds == null) {
                  continue;
               }

               // Each load holds the player's lock and first checks released, so the task stops as
               // soon as the player is released instead of loading into a dead pool.
               synchronized(cache) {
                  if (cache.released) {
                     return;
                  }

                  // A cue may map to several raw resources; all their pool ids are stored together
                  // under the cue's ordinal.
                  int[] soundIds = new int[resIds.length];
                  for (int i = 0; i < resIds.length; i++) {
                     soundIds[i] = cache.soundPool.load(cache.context, resIds[i], 1);
                  }

                  cache.soundIds[cue.ordinal()] = soundIds;
               }
            }

            // Generate the remaining cues as wav files in the folder.
            for (SoundEffect cue : SoundEffect.values()) {
               if (SoundPlayer.rawResourcesFor(cue) == null) {
                  // Generated files are named v2_ plus the lowercased cue name, for example a cue
                  // named CLICK becomes v2_click.wav.
                  File soundFile = new File(folder, "v2_" + cue.name().toLowerCase(Locale.ROOT) + ".wav");
                  try {
                     // Existing non-empty files are reused, so synthesis runs only when the file
                     // is missing or empty.
                     if (!soundFile.isFile() || soundFile.length() == 0L) {
                        SoundPlayer.writeWav(soundFile, SoundPlayer.synthesize(cue));
                     }
                  } catch (IOException e) {
                     // A cue whose file cannot be written is skipped and keeps no sound id; the
                     // other cues still load.
                     Log.w("GameSounds", "could not make sound " + cue + ": " + e.getMessage());
                     continue;
                  }

                  synchronized(cache) {
                     if (cache.released) {
                        return;
                     }

                     cache.soundIds[cue.ordinal()] = new int[]{cache.soundPool.load(soundFile.getPath(), 1)};
                  }
               }
            }

            return;
         }

         Log.w("GameSounds", "no cache folder for the sounds; the games stay silent");
         return;
      }
      case 9: {
         GameActivity activity = (GameActivity)this.target;
         String sound = (String)this.argument;
         // Forwards the sound name to the game view's result listener, which plays it.
         activity.gameView.resultListener.play(sound);
         return;
      }
      case 4: {
         Context app = (FileExplorerApp)this.target;
         AppDatabase appDatabase = (AppDatabase)this.argument;
         // Flag 1 opens the old database read-only; try-with-resources closes it even when a
         // migration step throws.
         try (SQLiteDatabase database = SQLiteDatabase.openDatabase(app.getDatabasePath("Application.db").getAbsolutePath(), null, 1)) {
            Log.d("FileExplorerApp", "Starting database migration...");
            // The tables migrate one after another in this fixed order into the new database.
            FileUtils3.migrateGestures(database, appDatabase);
            FileUtils3.migrateHiddenApps(database, appDatabase);
            FileUtils3.migrateLockedApps(database, appDatabase);
            FileUtils3.migrateTaskBarApps(database, appDatabase);
            FileUtils3.migrateThemeAppIcons(database, appDatabase);
            FileUtils3.migrateThemeInfo(database, appDatabase);
            FileUtils3.migrateViewItems(database, appDatabase);
            Log.d("FileExplorerApp", "Migration completed successfully.");
            // Deletion comes after every migration step, so any exception lands in the catch below
            // and leaves the old file in place.
            File oldFile = new File(app.getDatabasePath("Application.db").getAbsolutePath());
            if (oldFile.exists()) {
               Log.d("FileExplorerApp", "Old database deleted: " + oldFile.delete());
            }
         } catch (Exception e) {
            Log.e("FileExplorerApp", "Error during migration: " + e.getMessage(), e);
         }
         return;
      }
      case 24: {
         HomeScreenView homeScreen = (HomeScreenView)this.target;
         HashMap positions = (HashMap)this.argument;
         for (Map.Entry entry : (Set<Map.Entry>)positions.entrySet()) {
            // Items whose view is not currently on the home screen are skipped.
            View view = homeScreen.viewFor((ItemInfo2)entry.getKey());
            if (view == null) {
               continue;
            }

            PointF start = (PointF)entry.getValue();
            // Offsets each view so it first appears at its old spot and then slides home: start x
            // 300 with left 100 gives translationX 200, animated to 0 over 250 ms.
            view.setTranslationX(start.x - (float)view.getLeft());
            view.setTranslationY(start.y - (float)view.getTop());
            view.animate().translationX(0.0F).translationY(0.0F).setDuration(250L).setInterpolator(Interpolators.DECELERATE).start();
         }

         return;
      }
      case 23: {
         ItemsReloadTask receiver = (ItemsReloadTask)this.target;
         ArrayList items = (ArrayList)this.argument;
         HomeScreenView homeScreen = receiver.homeScreenView;
         int generation = receiver.generation;
         Activity activity = receiver.activity;
         // Ignore results that belong to an outdated page.
         if (generation == homeScreen.loadGeneration) {
            homeScreen.setItems(items);
            // Icon loading gets a new task with the same generation, so its result is checked
            // against the page in the same way.
            DialogHelper.loadIcons(activity, items, homeScreen.getGrid(), new ItemsReloadTask(homeScreen, generation, activity));
         }

         return;
      }
      default: {
         FadeAnimator animator = (FadeAnimator)this.target;
         View frame = (FrameLayout)this.argument;
         // A cancelled animator skips the pop-in; otherwise the frame fades and scales to full
         // size over 280 ms with a slight overshoot of 1.1.
         if (!animator.cancelled) {
            frame.animate().alpha(1.0F).scaleX(1.0F).scaleY(1.0F).setDuration(280L).setInterpolator(new OvershootInterpolator(1.1F)).start();
         }

         return;
      }
      }
   }
}
