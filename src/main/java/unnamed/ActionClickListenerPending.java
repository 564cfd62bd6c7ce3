package unnamed;

// Cases of ActionClickListener.onClick, kept verbatim but out of the build (on the exclusion list): click lambdas
// of other areas and tools that need classes still missing. Split by the tools (grades) so that its case 14 can build.
// Bring a case back into ActionClickListener once it compiles. 4, 8, 10, 11, 15 and 19 went back (gamesP3).

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.games.BadgesActivity;
import com.mh.xiaomilauncher.games.ChallengesActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.tools.ToolActivity;
import java.util.List;

final class ActionClickListenerPending {
    void onClick(Object obj, android.view.View view, byte action) {
		switch (action) {
            case 3: {
                // Stop or start the exercise
                final BreathingExerciseView breathing = (BreathingExerciseView) obj;
                if (breathing.running) {
                    breathing.stop(false);
                }
                else {
                    TextView lab = breathing.statusLabel;
                    // Parse custom duration input (clamp to 0..20)
                    if (breathing.patternIndex >= 3) {
                        int[] pattern = new int[4];
                        breathing.customDurations = pattern;
                        for (int i = 0; i < 4; i++) {
                            String txt = breathing.inputs[i].getText().toString();
                            int value = 0;
                            try {
                                // Blank or non-numeric text becomes 0, and values are clamped to
                                // 0..20, so "35" gives 20 and "-2" gives 0.
                                value = Math.min(20, Math.max(0, Integer.parseInt(txt.trim())));
                            } catch (NumberFormatException ignored) {}
                            pattern[i] = value;
                        }
                        if (pattern[0] < 1 || pattern[2] < 1) {
                            // The first and third phases must last at least 1
                            lab.setText(R.string.tl_breathing_custom_bad);
                            lab.setVisibility(View.VISIBLE);
                            // This break leaves the switch, so running stays false and no frame
                            // callback is posted.
                            break;
                        }
                    }
                    else {
                        breathing.customDurations = BreathingExerciseView.PATTERNS[breathing.patternIndex];
                    }

                    Analytics.logEvent("tool_breathing_start");
                    breathing.running = true;
                    // The start time uses uptimeMillis. The -1 values mark that no phase or tick
                    // has been seen yet.
                    breathing.startTime = SystemClock.uptimeMillis();
                    breathing.lastPhase = -1;
                    breathing.lastTick = -1L;
                    lab.setVisibility(View.GONE);
                    breathing.actionButton.setText(R.string.tl_breathing_stop);
                    breathing.setKeepScreenOn(true);
                    breathing.container.postOnAnimation(breathing.frameCallback);
                }
                break;
            }
        case 9: {
            TallyCounter ke = (TallyCounter) obj;
            // isChecked already reflects the state after this click toggled the button: checked
            // decrements the count, unchecked increments it.
            boolean c = ((CompoundButton) view).isChecked();
            int x = ke.count;
            if (c)
                ke.count = x - 1;
            else
                ke.count = x + 1;
            break;
        }
        case 12: {
            StopwatchView hg = (StopwatchView) obj;
            BackgroundRunnable h = (BackgroundRunnable) hg.tickRunnable;
            SharedPreferences st = hg.prefs;
            // A "start" of 0 means stopped. Any other value is the wall-clock start time.
            if (st.getLong("start", 0) > 0) {
                st.edit().putLong("start", 0).apply();
                ((ToolActivity) hg.getContext()).setRunning(false);
            } else {
                st.edit().putLong("start", System.currentTimeMillis()).apply();
                ((ToolActivity) hg.getContext()).setRunning(true);
                ((VibrationFeedback) hg.vibrator).vibrate(660, 300);
                // Removing the tick runnable before posting leaves only one copy queued.
                hg.removeCallbacks(h);
                hg.post(h);
            }
            hg.updateDisplay();
            break;
        }
        case 16: {
            // Select the tapped item, or the view's own item if none was hit
            final LauncherItem o = null;
            HomeScreenView homeScreen = (HomeScreenView) obj;
            HomeItemView hiv = (HomeItemView) view;
            LauncherItem dashboardItem = hiv.getItem();
            if (dashboardItem != null && homeScreen.controller != null) {
                float downX = hiv.downX;
                float downY = hiv.downY;
                // The touch point is consumed here, so a later click without a fresh touch skips
                // the hit test.
                hiv.downX = Float.NaN;
                hiv.downY = Float.NaN;

                LauncherItem tappedItem = o;
                if (hiv.dragEnabled && hiv.grid != null &&
                        !Float.isNaN(downX) && !Float.isNaN(downY)) {
                    BooleanExpression sub = hiv.grid.expression;
                    int hitIdx = HitTester.hitIndex(hiv.hitMode, downX, downY);
                    if (sub != null) {
                        List<LauncherItem> entries = (List<LauncherItem>) sub.entries;
                        // An index outside the entry list leaves tappedItem null, and the view's
                        // own item is selected instead.
                        if (hitIdx >= 0 && hitIdx < entries.size()) {
                            tappedItem = entries.get(hitIdx);
                        }
                    }
                }
                HomeScreenDelegate controller = homeScreen.controller;
                LauncherItem selectedItem = tappedItem != null ? tappedItem : dashboardItem;
                HomeScreenController s = (HomeScreenController) controller;
                s.onItemSelected(selectedItem);
            }
            break;
        }
        case 17: {
            // Dismiss the bubble
            TaskHolder th = (TaskHolder) obj;
            boolean b = true;
            th.dismissBubble(b);
            break;
        }
        case 18: {
            // Dismiss the dialog
            IconPickerDialogBuilder dw = (IconPickerDialogBuilder) obj;
            Dialog w = (Dialog) dw.dialog;
            DialogUtils.dismissSafely(w);
            break;
        }
        case 20: {
            // Run listener
            ItemClickListener it = (ItemClickListener) obj;
            it.onClick(view);
            break;
        }
        case 22: {
            SnapTracker et = (SnapTracker) obj;
            // This is Float.MAX_VALUE, so any distance measured next counts as closer.
            et.bestDistance = 3.4028235E38F;
            et.bestOffset = 0.0F;
            break;
        }
        case 23: {
            // Toggle the flash
            CameraController cc = (CameraController) obj;
            CameraSession sh = cc.session;
            // The flag is flipped locally before the flash-mode action is submitted with the new
            // value.
            boolean e = !sh.flashOn;
            sh.flashOn = e;
            sh.submit(new FlashModeAction(sh, e, (byte) 0));
            cc.notifyChanged();
            break;
        }
        case 24: {
            OverlayController cc = (OverlayController) obj;
            // cancelAction always runs; completeAction runs only when it is set.
            cc.cancelAction.run();
            Runnable r = cc.completeAction;
            if (r != null) r.run();
            break;
        }
        case 26:
            ((PurchaseManager) obj).logEvent("restore_purchase", "");
            break;
        case 27: {
            FavoritesController wt = (FavoritesController) obj;
            wt.category = "fav";
            // The category is set both in memory and in prefs before the reload.
            wt.prefs.edit().putString("category", "fav").apply();
            wt.reloadItems();
            break;
        }
        case 28:
            ClearButtonHolder btn = (ClearButtonHolder) obj;
            ((EditText) btn.input).setText("");
            break;
		}
    }
}
