/*
 * A single Runnable that carries many small jobs, picked by a byte code; each case casts target
 * and argument to the types that job expects. A caller must pair the code with matching objects,
 * or the cast throws ClassCastException when run. Case 4 runs a request and posts a new code 3
 * TaskRunnable to the main handler, so one class moves work to a worker and the result back. The
 * second constructor fixes code 0, a metronome loop that keeps its thread busy until the
 * generator's playing flag is cleared.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.Context;
import android.os.Bundle;
import com.mh.xiaomilauncher.games.PlayerProfileActivity;
import java.lang.ref.WeakReference;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.adapters.StartMenuGridAdapter;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Process;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.mh.xiaomilauncher.notifications.NotificationService;
import android.graphics.pdf.PdfRenderer;
import org.json.JSONArray;
import org.json.JSONObject;
import android.os.ParcelFileDescriptor;
import android.speech.tts.TextToSpeech;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;


import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import com.mh.apps.m.launcher.R;
import android.graphics.Bitmap;


public final class TaskRunnable implements Runnable {
   /**
    * Chooses the branch in run; code 20 and any value without a case fall to the default branch.
    */
   public final byte taskType;
   public final Object target;
   public final Object argument;

   /**
    * The parameter order (target, argument, code) differs from the field order.
    */
   public TaskRunnable(Object target, Object argument, byte taskType) {
      this.taskType = taskType;
      this.target = target;
      this.argument = argument;
   }

   /**
    * Builds the code 0 metronome task with the generator as target and the listener as argument.
    */
   public TaskRunnable(AudioState generator, AudioManager audioManager, ViewPoster listener) {
      this.taskType = 0;
      this.target = generator;
      this.argument = listener;
   }

   @Override
   public final void run() {
      switch (this.taskType) {
         case 5:
            ((OnlineSearchPresenter)this.target).openMatch((String)this.argument);
            return;
         case 11: {
            PlayerProfileActivity activity = (PlayerProfileActivity)this.target;
            byte[] photo = (byte[])this.argument;
            // Does nothing if the activity is finishing or destroyed, since there would be no UI
            // to update.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
               // A null photo clears the busy flag and shows the invalid-photo message instead of
               // uploading.
               if (photo == null) {
                  activity.busy = false;
                  activity.showMessage(activity.getString(R.string.lb_photo_invalid));
                  return;
               }

               LeaderboardResultCallback callback = new LeaderboardResultCallback(activity, (byte)2);
               Leaderboard.runAsync(callback, new TaggedDispatcher(photo, activity.getApplicationContext(), (byte)20));
               return;
            }

            return;
         }
         case 12:
            ((PlayerProfileActivity)this.target).handlePhotoUri((Uri)this.argument);
            return;
         case 23: {
            RewardsTarget rewardsTarget = (RewardsTarget)this.target;
            Context context = (Context)this.argument;
            // Acts only if this target is still the current rewards target; a stale target is
            // ignored. lastRequestTime is reset to 0.
            if (rewardsTarget == RewardsManager.getCurrentTarget()) {
               RewardsManager.lastRequestTime = 0L;
               ToastMaker.makeText(context, R.string.error_invalid_advertising_id, 1).show();
               rewardsTarget.setLoading(false);
               rewardsTarget.showError(context.getString(R.string.invalid_advertising_id));
               return;
            }

            return;
         }
         case 25: {
            SearchWidgetController launcher = (SearchWidgetController)this.target;
            ApiTask callback = (ApiTask)this.argument;
            View anchor = launcher.view;
            Bundle options = null;
            try {
               // Builds a scale-up animation from the anchor's full bounds; if that throws,
               // options stays null and is passed on as null.
               options = ActivityOptions.makeScaleUpAnimation(anchor, 0, 0, anchor.getWidth(), anchor.getHeight()).toBundle();
            } catch (RuntimeException e) {
            }

            // Held weakly, so this static field does not keep the controller alive.
            SearchWidgetController.currentInstance = new WeakReference(launcher);
            callback.launchGoogleApp(options);
            // After 900 ms, DelayedActionTask with code 1 runs on the anchor view's thread.
            anchor.postDelayed(new DelayedActionTask(launcher, (byte)1), 900L);
            return;
         }
         case 26: {
            CaptureState state = (CaptureState)this.target;
            CameraAction action = (CameraAction)this.argument;
            // The action is applied only while the state is open and has both a device and a
            // capture session; otherwise it is dropped silently.
            if (state.closed) {
               return;
            } else if (state.device == null) {
               return;
            } else if (state.captureSession == null) {
               return;
            } else {
               action.applyToRequest(state);
               return;
            }
         }
         case 27: {
            CaptureListener listener = (CaptureListener)this.target;
            CaptureState state = (CaptureState)this.argument;
            CameraSession session = listener.session;
            // Applies only if the session still points at this exact state, so callbacks for a
            // replaced state do nothing.
            if (session.state == state) {
               session.applyRequest(state);
               return;
            }

            return;
         }
         case 0: {
            AudioState generator = (AudioState)this.target;
            ViewPoster listener = (ViewPoster)this.argument;
            // -19 is Process.THREAD_PRIORITY_URGENT_AUDIO.
            Process.setThreadPriority(-19);
            // Stream 3 is STREAM_MUSIC; if the native rate is not positive, 48000 Hz is used and
            // stored on the generator.
            int sampleRate = AudioTrack.getNativeOutputSampleRate(3);
            if (sampleRate <= 0) {
               sampleRate = 48000;
            }

            generator.sampleRate = sampleRate;
            // Channel mask 4 is CHANNEL_OUT_MONO and encoding 2 is ENCODING_PCM_16BIT, so each
            // frame takes 2 bytes.
            int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, 4, 2);

            AudioTrack track;
            try {
               // Usage 1 is USAGE_MEDIA, content type 4 is CONTENT_TYPE_SONIFICATION and transfer
               // mode 1 is MODE_STREAM. The buffer is at least 50 ms of audio: sampleRate / 20
               // frames times 2 bytes, which is 4800 bytes at 48000 Hz.
               track = (new AudioTrack.Builder())
                  .setAudioAttributes(
                     (new AudioAttributes.Builder())
                        .setUsage(1)
                        .setContentType(4)
                        .build()
                  )
                  .setAudioFormat(
                     (new AudioFormat.Builder())
                        .setEncoding(2)
                        .setSampleRate(sampleRate)
                        .setChannelMask(4)
                        .build()
                  )
                  .setTransferMode(1)
                  .setBufferSizeInBytes(Math.max(minBufferSize, sampleRate / 20 * 2))
                  .build();
            } catch (IllegalArgumentException | UnsupportedOperationException e) {
               // If the track cannot be built, the generator is marked stopped and the listener is
               // notified, and the loop never starts.
               generator.playing = false;
               listener.postToView();
               return;
            }

            // 1 is AudioTrack.STATE_INITIALIZED; any other state releases the track and reports a
            // stop.
            if (track.getState() != 1) {
               track.release();
               generator.playing = false;
               listener.postToView();
               return;
            }

            // All four click sample arrays are computed before playback, so the loop only copies
            // samples.
            short[] accentTone = AudioState.synthesizeTone(1760.0D, 0.9D, sampleRate);
            short[] strongTone = AudioState.synthesizeTone(1320.0D, 0.8D, sampleRate);
            short[] beatTone = AudioState.synthesizeTone(1100.0D, 0.65D, sampleRate);
            short[] subTone = AudioState.synthesizeTone(880.0D, 0.35D, sampleRate);
            // Each write is about 5 ms of frames, with a floor of 64: 240 frames at 48000 Hz.
            int chunkSize = Math.max(64, sampleRate / 200);
            short[] buffer = new short[chunkSize];
            // the first tick is scheduled 50 ms after playback starts
            double nextTickFrame = 0.05D * (double)sampleRate;

            try {
               try {
                  track.play();
                  // The running track is published on the generator while playing; the finally
                  // block clears it.
                  generator.track = track;
                  short[] currentTone = null;
                  int subBeat = 0;
                  int beat = 0;
                  int tonePosition = 0;
                  long framesWritten = 0L;

                  // Loops until playing is cleared, either by other code or by a failed write
                  // below.
                  while (generator.playing) {
                     for (int i = 0; i < chunkSize; ++i) {
                        // Absolute frame index since playback started, compared with the tick
                        // schedule.
                        long frame = (long)i + framesWritten;
                        if (frame >= (long)nextTickFrame) {
                           // beats and subdivision are re-read and clamped to at least 1 on every
                           // tick, so changes take effect mid-bar and zero values cannot stall the
                           // counters.
                           int beatsPerBar = Math.max(1, generator.beats);
                           int subdivisions = Math.max(1, generator.subdivision);
                           // subBeat counts ticks within a beat; once it reaches the subdivision
                           // count, the beat advances, and the beat wraps to 0 at beatsPerBar.
                           if (subBeat >= subdivisions) {
                              ++beat;
                              subBeat = 0;
                           }

                           if (beat >= beatsPerBar) {
                              beat = 0;
                           }

                           // Sub-beats get subTone, beat 0 gets accentTone when accent is on, and
                           // beats 3, 6, and so on get strongTone when accent and compound are
                           // both on. For example, 6 beats with accent and compound give accent,
                           // beat, beat, strong, beat, beat.
                           if (subBeat > 0) {
                              currentTone = subTone;
                           } else if (beat == 0 && generator.accent) {
                              currentTone = accentTone;
                           } else if (generator.accent && generator.compound && beat % 3 == 0) {
                              currentTone = strongTone;
                           } else {
                              currentTone = beatTone;
                           }

                           generator.onTick(beat, subBeat, frame);
                           ++subBeat;
                           // Next tick = 60 * sampleRate / bpm / subdivisions frames later; at
                           // 48000 Hz, 120 bpm and 2 subdivisions that is 12000 frames (250 ms).
                           // It is kept as a double so fractional spacing does not drift.
                           nextTickFrame += 60.0D * (double)sampleRate / (double)Math.max(1, generator.bpm) / (double)subdivisions;
                           // A new tick restarts from the tone's first sample and cuts off any
                           // tone still sounding.
                           tonePosition = 0;
                        }

                        // Copies the next tone sample, or writes silence; when the tone runs out
                        // it is dropped, so later frames are zero until the next tick.
                        if (currentTone != null) {
                           int nextPosition = tonePosition + 1;
                           buffer[i] = currentTone[tonePosition];
                           if (nextPosition >= currentTone.length) {
                              currentTone = null;
                              tonePosition = nextPosition;
                           } else {
                              tonePosition = nextPosition;
                           }
                        } else {
                           buffer[i] = 0;
                        }
                     }

                     // A negative write result is an error code; playback stops and the listener
                     // is notified.
                     if (track.write(buffer, 0, chunkSize) < 0) {
                        generator.playing = false;
                        listener.postToView();
                        break;
                     }

                     framesWritten += (long)chunkSize;
                  }
               } catch (IllegalStateException e) {
                  generator.playing = false;
                  listener.postToView();
               }
            } finally {
               // Runs on every exit path: it clears the shared reference, then pause, flush and
               // stop discard queued audio. Their IllegalStateException is swallowed so release
               // still runs.
               generator.track = null;

               try {
                  track.pause();
                  track.flush();
                  track.stop();
               } catch (IllegalStateException e) {
               }

               track.release();
            }

            return;
         }
         case 10: {
            VideoSource source = (VideoSource)this.target;
            // The bitmap is stored even when null; null shows an open-failed toast and closes the
            // editor, and the canvas is invalidated in both cases.
            source.bitmap = (Bitmap)this.argument;
            if (source.bitmap == null) {
               FileHelper.showToast(source.getContext(), R.string.ap_photokit_open_failed);
               source.closeEditor();
            }

            ((PreviewView)source.canvasView).invalidate();
            return;
         }
         case 24: {
            JsonListStore list = (JsonListStore)this.target;
            JSONObject item = (JSONObject)this.argument;
            JSONArray items = (JSONArray)list.items;

            // Matches by reference (==), not equals, and removes only the first match; the list is
            // saved and switched to "list" mode even if nothing matched.
            for(int index = 0; index < items.length(); ++index) {
               if (items.optJSONObject(index) == item) {
                  items.remove(index);
                  break;
               }
            }

            list.saveGoals();
            list.setMode("list");
            return;
         }
         case 2: {
            NotificationService service = (NotificationService)this.target;
            Intent intent = (Intent)this.argument;

            try {
               // Broadcasts through LocalBroadcastManager on the service's appContext; any
               // exception is logged under "NotificationService".
               LocalBroadcastManager.getInstance(service.appContext).sendBroadcast(intent);
            } catch (Exception e) {
               AppLog.logException("NotificationService", e);
               return;
            }

            return;
         }
         case 6: {
            DocumentTask task = (DocumentTask)this.target;
            DocumentResult result = (DocumentResult)this.argument;

            try {
               task.process(result);
               // Status 0 means process set nothing: it becomes 3 if cancelled, otherwise 1.
               // Statuses set by process are kept.
               if (result.status == 0) {
                  result.status = result.cancelled ? 3 : 1;
               }
            } catch (SecurityException e) {
               // A SecurityException always gives status 2, but it fills in the open-failed
               // message only if none was set.
               if (result.messageRes == 0) {
                  result.messageRes = R.string.tl_pdf_tools_open_failed;
               }

               result.status = 2;
            } catch (Exception | OutOfMemoryError e) {
               // Any other exception or OutOfMemoryError gives 3 if cancelled, otherwise 2.
               result.status = result.cancelled ? 3 : 2;
            }

            Uri outputUri = result.outputUri;
            ContentResolver resolver = result.contentResolver;
            // Any final status other than 1 deletes the output document when both its URI and
            // resolver are known; deletion errors are ignored.
            if (result.status != 1 && outputUri != null && resolver != null) {
               try {
                  DocumentsContract.deleteDocument(resolver, outputUri);
                  return;
               } catch (Exception e) {
                  return;
               }
            }

            return;
         }
         case 3:
            ((ResponseListener)this.target).onResult((ResponseResult)this.argument);
            return;
         case 4: {
            RequestJob job = (RequestJob)this.target;
            ResponseListener listener = (ResponseListener)this.argument;
            ResponseResult result;
            try {
               // On success the error is null; RequestException passes its reason, IOException
               // maps to "offline" and any other exception to "internal_error", all with tag 10.
               result = new ResponseResult(job.run(), null, (byte)10);
            } catch (RequestException e) {
               result = new ResponseResult(null, e.reason, (byte)10);
            } catch (IOException e) {
               result = new ResponseResult(null, "offline", (byte)10);
            } catch (Exception e) {
               result = new ResponseResult(null, "internal_error", (byte)10);
            }

            // The result goes back as a code 3 task, so onResult runs on the main handler's
            // thread.
            ResponseDispatcher.mainHandler.post(new TaskRunnable(listener, result, (byte)3));
            return;
         }
         case 22: {
            ProgressHandler handler = (ProgressHandler)this.target;
            ViewHolderState state = (ViewHolderState)this.argument;
            // busy and the owner's pendingTask are cleared even when cancelled; only a task that
            // was not cancelled calls onFinished.
            handler.busy = false;
            state.owner.pendingTask = null;
            if (!handler.cancelled) {
               ((ProgressListener)handler.listener).onFinished();
               return;
            }

            return;
         }
         case 7: {
            FileListStore store = (FileListStore)this.target;
            ArrayList files = (ArrayList)this.argument;
            // Appends every new file object to the stored array from loadFiles without checking
            // for duplicates, writes it back under "files", then notifies.
            store.loading = false;
            JSONArray array = store.loadFiles();
            int size = files.size();

            for(int index = 0; index < size; ++index) {
               array.put((JSONObject)files.get(index));
            }

            store.preferences.edit().putString("files", array.toString()).apply();
            store.notifyChanged();
            return;
         }
         case 9: {
            FileListView view = (FileListView)this.target;
            ArrayList paths = (ArrayList)this.argument;
            int size = paths.size();

            for(int index = 0; index < size; ++index) {
               view.addFile((String)paths.get(index));
            }

            // Visibility 0 is View.VISIBLE; files are always added, but the list refreshes only
            // when attached and visible.
            if (view.isAttachedToWindow() && view.listContainer.getVisibility() == 0) {
               view.refreshList();
               return;
            }

            return;
         }
         case 13: {
            ListenerRegistry registry = (ListenerRegistry)this.target;
            Event event = (Event)this.argument;
            // Every listener is called in order while registry.lock is held, with false as the
            // second argument.
            synchronized(registry.lock) {
               ArrayList listeners = registry.listeners;
               int size = listeners.size();

               for(int index = 0; index < size; ++index) {
                  ((Listener)listeners.get(index)).onEvent(event, false);
               }

               return;
            }
         }
         case 21:
            ((FontApplier)this.target).applyTypeface((Typeface)this.argument);
            return;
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
         case 8: {
            PdfRenderer renderer = (PdfRenderer)this.target;
            ParcelFileDescriptor descriptor = (ParcelFileDescriptor)this.argument;
            // Closes the renderer before its file descriptor; either may be null, and an
            // IOException from the descriptor is ignored.
            if (renderer != null) {
               renderer.close();
            }

            if (descriptor != null) {
               try {
                  descriptor.close();
               } catch (IOException e) {
               }
            }

            return;
         }
         case 16: {
            SpeechSettings settings = (SpeechSettings)this.target;
            int[] range = (int[])this.argument;
            View container = settings.container;
            TextView textView = settings.textView;
            Layout layout = textView.getLayout();
            // Only scrolls when the text has a layout and the container's grandparent is a
            // ScrollView.
            if (layout != null && container.getParent() != null && container.getParent().getParent() instanceof ScrollView) {
               ScrollView scrollView = (ScrollView)container.getParent().getParent();
               // Finds the line holding offset range[0].
               int line = layout.getLineForOffset(range[0]);
               int textTop = ((View)textView.getParent()).getTop() + textView.getTop();
               int paddingTop = textView.getPaddingTop();
               // Scrolls so that line sits a third of the way down the viewport, floored at 0.
               // With line top 900, textTop 200, padding 16 and a 600-pixel-high ScrollView, the
               // target is 1116 - 200 = 916.
               scrollView.smoothScrollTo(0, Math.max(0, layout.getLineTop(line) + textTop + paddingTop - scrollView.getHeight() / 3));
               return;
            }

            return;
         }
         case 17:
            ((SpeechSettings)this.target).onSpeechReady((TextToSpeech)this.argument);
            return;
         case 18: {
            SpeechRateUpdater updater = (SpeechRateUpdater)this.target;
            TextToSpeech speech = (TextToSpeech)this.argument;
            SpeechSettings settings = updater.settings;
            // Speed and pitch are read fresh from settings each time this runs.
            speech.setSpeechRate(settings.getFloat("speed"));
            speech.setPitch(settings.getFloat("pitch"));
            return;
         }
         case 14: {
            TextView textView = (TextView)this.target;
            Runnable callback = (Runnable)this.argument;
            // Detaches the text view if it still has a parent, then runs the optional callback.
            ViewGroup parent = (ViewGroup)textView.getParent();
            if (parent != null) {
               parent.removeView(textView);
            }

            if (callback != null) {
               callback.run();
               return;
            }

            return;
         }
         case 15:
            ((ScrollPanel)this.target).removeView((View)this.argument);
            return;
         case 19: {
            RecorderView host = (RecorderView)this.target;
            File file = (File)this.argument;
            // Stops playback first if the file being deleted is the one loaded, then deletes it,
            // drops its "len:" length entry and reloads the list.
            if (file.equals(host.currentFile)) {
               host.stopPlayback();
            }

            file.delete();
            host.prefs.edit().remove("len:" + file.getName()).apply();
            host.reloadList();
            return;
         }
         default: {
            // Re-enables dragging of the bottom sheet if one exists and clears the adapter's
            // animating flag; any exception is logged under "StartMenuGridAdapter".
            StartMenuGridAdapter task = (StartMenuGridAdapter)this.target;
            MainActivity activity = (MainActivity)this.argument;

            try {
               BottomSheetBehavior behavior = activity.bottomSheetBehavior;
               if (behavior != null) {
                  behavior.setDraggable(true);
               }

               task.animating = false;
            } catch (Exception e) {
               AppLog.logException("StartMenuGridAdapter", e);
            }
         }
      }
   }
}
