package unnamed;

// Cases of TaskRunnable, kept verbatim but out of the build (on the exclusion list): lambdas of other areas and tools that need classes still missing. Split by the tools (notes) so that its case can build.
// Bring a case back into TaskRunnable once it compiles.

import android.app.ActivityOptions;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.pdf.PdfRenderer;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.provider.DocumentsContract;
import android.speech.tts.TextToSpeech;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.games.PlayerProfileActivity;
import com.mh.xiaomilauncher.notifications.NotificationService;
import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import org.json.JSONArray;
import org.json.JSONObject;

final class TaskRunnablePending {
    void run(Object target, Object argument, byte kind) {
        switch (kind) {
         default: {
            // Every taskType not listed above lands here.
            StartMenuTask task = (StartMenuTask)this.target;
            MainActivity activity = (MainActivity)this.argument;

            try {
               BottomSheetBehavior behavior = activity.bottomSheetBehavior;
               if (behavior != null) {
                  behavior.L = true;
               }

               // If anything above throws, clickLocked stays set and the exception is only logged.
               task.clickLocked = false;
            } catch (Exception e) {
               AppLog.logException("StartMenuGridAdapter", e);
            }
         }
        }
    }
}
