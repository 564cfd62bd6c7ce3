package unnamed;

// Cases of the app's merged dispatcher classes that are decompiled internals of Firebase Messaging (topics store, intent service binder, FirebaseMessagingService's intent handling)
// moved verbatim out of their *Pending files; nothing of the app posts them, and the library serves its own
// code. Kept out of the build (README's library list).

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.ClockSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.tools.ToolActivity;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import org.json.JSONObject;

final class FirebaseMessagingInternals {
    void run(Object target, byte kind) {
        switch (kind) {
            // TaskRunnable4 case 5
            case 5:
                ModelIndex index = (ModelIndex) this.target;
                // Holding the deque's lock keeps it from changing while it is written out; entries
                // are each followed by a comma, so ["a","b"] saves "a,b," and an empty deque saves
                // "".
                synchronized ((ArrayDeque) index.second) {
                    SharedPreferences.Editor edit = ((SharedPreferences) index.first).edit();
                    StringBuilder sb = new StringBuilder();
                    for (String s : (ArrayDeque<String>) index.second) {
                        sb.append(s);
                        sb.append(",");
                    }
                    edit.putString("topic_operation_queue", sb.toString()).apply();
                }
                return;
            // TaskRunnable4 case default
            default:
                // Every type above 28 lands here. Completing with null frees whoever waits on the
                // intent.
                IntentTask task = (IntentTask) this.target;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + task.intent.getAction() + " finishing.");
                task.completion.setResult(null);
                return;
        }
    }

    // TaggedDispatcher's handleMessageIntent (from TaggedDispatcherPending)
    public final Object first;
    public final Object second;

    @Override
    public void handleMessageIntent(ResultHolder inputTask) {
        ((FirebaseMessagingService) this.first).a((Intent) this.second);
    }
}
