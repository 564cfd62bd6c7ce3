package unnamed;

import android.graphics.Typeface;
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
         case 7: {
            FileListStore store = (FileListStore)this.target;
            ArrayList files = (ArrayList)this.argument;
            // New entries are appended to the stored array with no duplicate check. The whole
            // array is then written back under "files".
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

            // Visibility 0 is VISIBLE, so the list is rebuilt only when it can be seen.
            if (view.isAttachedToWindow() && view.listContainer.getVisibility() == 0) {
               view.refreshList();
               return;
            }

            return;
         }
         case 13: {
            ListenerRegistry registry = (ListenerRegistry)this.target;
            Event event = (Event)this.argument;
            // Listeners run while registry.lock is held and the size is read once, so a listener
            // must not change the list during this loop.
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
            // The renderer is closed before the descriptor it reads from; either may be null.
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
            // Needs a laid-out text view whose grandparent is a ScrollView; otherwise nothing
            // scrolls.
            if (layout != null && container.getParent() != null && container.getParent().getParent() instanceof ScrollView) {
               ScrollView scrollView = (ScrollView)container.getParent().getParent();
               int line = layout.getLineForOffset(range[0]);
               int textTop = ((View)textView.getParent()).getTop() + textView.getTop();
               int paddingTop = textView.getPaddingTop();
               // Puts the spoken line a third of the way down the viewport, clamped at 0. For
               // example, line top 900, text top 100, padding 20 and height 600 give 820.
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
            // Speed and pitch are reread from the settings each time this runs.
            speech.setSpeechRate(settings.getFloat("speed"));
            speech.setPitch(settings.getFloat("pitch"));
            return;
         }
         case 14: {
            TextView textView = (TextView)this.target;
            Runnable callback = (Runnable)this.argument;
            // The view is removed first and the callback runs after; both may be absent.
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
