/*
 * Replays a text input session's queued keyboard commands once, on the main thread through the
 * posted task, and only kind 12 does anything. It first clears the session's pending update and
 * gives up if another text editor holds the focus. Otherwise it folds the whole queue into at most
 * one input restart and one show or hide call, then empties the queue. A restart comes before
 * showing but after hiding.
 */
package unnamed;

// Cases of the app's merged dispatcher classes that are decompiled internals of Jetpack Compose UI (text input session),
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

final class ComposeTextInputInternals {
    void run(Object target, byte kind) {
        switch (kind) {
            // TaskRunnable4 case 12
            case 12:
                TextInputSession session = (TextInputSession) target;
                final ModelIndex host = session.host;
                // Clearing the pending update first lets a later command post a new run, even when
                // this one returns early.
                session.pendingUpdate = null;
                CommandQueue commands = session.commands;
                View view = session.view;
                // Another text editor holds the focus: drop the queued keyboard commands.
                if (!view.isFocused()) {
                    View findFocus = view.getRootView().findFocus();
                    if (findFocus != null && findFocus.onCheckIsTextEditor()) {
                        commands.clear();
                        return;
                    }
                }
                // The command queue's own array is read up to size, so entries past count are
                // never looked at.
                Object[] queued = commands.items;
                int count = commands.size;
                Boolean showKeyboard = null;
                Object obj = null;
                for (int i = 0; i < count; i++) {
                    KeyboardCommand command = (KeyboardCommand) queued[i];
                    int ordinal = command.ordinal();
                    // obj remembers the last restart-type command (TRUE or FALSE), while
                    // showKeyboard holds the visibility to apply in the end.
                    if (ordinal == 0) {
                        showKeyboard = Boolean.TRUE;
                        obj = showKeyboard;
                    } else if (ordinal == 1) {
                        showKeyboard = Boolean.FALSE;
                        obj = showKeyboard;
                    } else if (ordinal == 2 || ordinal == 3) {
                        // Once a FALSE restart is queued, later show or hide commands are ignored.
                        // For example, ordinal 1 then ShowKeyboard leaves showKeyboard FALSE, so
                        // the keyboard is hidden and then input restarts.
                        if (!ObjectUtils.areEqual(obj, Boolean.FALSE)) {
                            showKeyboard = Boolean.valueOf(command == KeyboardCommand.ShowKeyboard);
                        }
                    } else {
                        Checks2.fail();
                        return;
                    }
                }
                // The queue is emptied before the input method calls, so commands queued during
                // them are kept for the next run.
                commands.clear();
                // Restarting before showing lets the keyboard open on the fresh input connection.
                if (ObjectUtils.areEqual(obj, Boolean.TRUE)) {
                    ((InputMethodManager) ((LazyValue) host.second).getValue()).restartInput((View) host.first);
                }
                // Null means the queue held no visibility command, so the keyboard is left as it
                // is.
                if (showKeyboard != null) {
                    ControllerHolder holder = (ControllerHolder) host.third;
                    if (showKeyboard.booleanValue()) {
                        ((DiffCallback) holder.controller).show();
                    } else {
                        ((DiffCallback) holder.controller).hide();
                    }
                }
                // On a FALSE restart the input is restarted only after the hide.
                if (ObjectUtils.areEqual(obj, Boolean.FALSE)) {
                    ((InputMethodManager) ((LazyValue) host.second).getValue()).restartInput((View) host.first);
                    return;
                }
                return;
        }
    }
}
