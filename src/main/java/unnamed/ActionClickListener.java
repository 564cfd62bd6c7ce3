/*
 * Dispatches a click to one of many actions, chosen by a byte code and applied to a stored target
 * object. An EditModeOverlay target is handled before the switch with its own codes, so those
 * values never reach the switch cases. Each switch case casts the target, and sometimes the
 * clicked view, to the one type that code expects. A mismatched code and target pairing therefore
 * throws ClassCastException only when the view is clicked. Codes with no case fall to the default
 * branch, which treats the target as a permission hint view.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.content.SharedPreferences;
import android.view.View;
import com.mh.xiaomilauncher.home.HomeScreenView;
import java.util.List;
import com.mh.xiaomilauncher.dock.HomeDock;
import android.widget.Toast;
import android.app.Dialog;
import android.os.SystemClock;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import com.mh.xiaomilauncher.tools.ToolActivity;

import androidx.core.app.ActivityCompat;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.ChallengesActivity;
import android.widget.ToggleButton;
import com.mh.xiaomilauncher.games.BadgesActivity;



public final class ActionClickListener implements View.OnClickListener {
    
    /**
     * Object the action works on; its runtime type must be the one the chosen code casts to.
     */
    public final Object target;
    /**
     * Selects the branch in onClick; the same number means different things for an overlay target
     * and for the switch.
     */
    public final byte action;

    public ActionClickListener(Object obj, byte action) {
        this.action = action;
        this.target = obj;
    }

	@Override
	public final void onClick(View view) {
		final Object obj=this.target;
        // homeF: EditModeOverlay's taps share these numbers: 0 outside its popup, 1 its plus button
        // (add widgets), 2 Done.
        if (obj instanceof EditModeOverlay) {
            EditModeOverlay overlay = (EditModeOverlay) obj;
            if (action == 0) overlay.dismissPopup();
            else if (action == 1) {
                // Edit mode is left first, then the activity is asked for desktop menu item 1.
                overlay.exitEditMode(true);
                overlay.activity.onDesktopMenuItem(1);
            } else overlay.exitEditMode(true);
            return;
        }
		switch (action) {
        case 13: {
            JsonListStore pr = (JsonListStore) obj;
            SharedPreferences v = (SharedPreferences) pr.prefs;
            // Flips the stored "round" flag, reading false when it is absent, then redraws so the
            // new value shows at once.
            v.edit().putBoolean("round", !v.getBoolean("round", false)).apply();
            pr.renderFuelSettings();
            break;
        }
            case 4: {
                DeferredRunnable rr = (DeferredRunnable) obj;
                rr.run();
                break;
            }
        case 8: {
            DepthSettingsHandler h = (DepthSettingsHandler) obj;
            h.setDepth(0);
            break;
        }
        case 10:
            ReloadableController sc = (ReloadableController) obj;
            sc.reload();
            break;
            case 11: {
                WeatherRefresher bb = (WeatherRefresher) obj;
                bb.refreshNow();
                break;
            }
        case 16: {
            // Select the tapped item, or the view's own item if none was hit
            final ItemInfo2 o = null;
            HomeScreenView homeScreen = (HomeScreenView) obj;
            AnimatedItemView hiv = (AnimatedItemView) view;
            ItemInfo2 dashboardItem = hiv.getItem();
            // Nothing happens unless the view carries an item and the home screen has a touch
            // delegate.
            if (dashboardItem != null && homeScreen.touchDelegate != null) {
                float downX = hiv.touchX;
                float downY = hiv.touchY;
                // The recorded touch point is consumed and reset to NaN, so a later click with no
                // fresh touch skips the folder hit test.
                hiv.touchX = Float.NaN;
                hiv.touchY = Float.NaN;

                ItemInfo2 tappedItem = o;
                // The hit test runs only for a folder view with a recorded touch; otherwise
                // tappedItem stays null.
                if (hiv.folderMode && hiv.item != null &&
                        !Float.isNaN(downX) && !Float.isNaN(downY)) {
                    ChannelFlowView sub = hiv.item.preview;
                    int hitIdx = FolderGeometry.slotAt(hiv.folderBounds, downX, downY);
                    if (sub != null) {
                        List<ItemInfo2> entries = (List<ItemInfo2>) sub.items;
                        // slotAt can return a value outside the preview's entries, so only an
                        // in-range index picks a sub-item.
                        if (hitIdx >= 0 && hitIdx < entries.size()) {
                            tappedItem = entries.get(hitIdx);
                        }
                    }
                }
                HomeTouchDelegate controller = homeScreen.touchDelegate;
                // Falls back to the view's own item when no folder entry was hit.
                ItemInfo2 selectedItem = tappedItem != null ? tappedItem : dashboardItem;
                HomeScreenBinding s = (HomeScreenBinding) controller;
                s.onItemSelected(selectedItem);
            }
            break;
        }
        case 15: {
            HomeDock hd = (HomeDock) obj;
            DockHost cc = hd.host;
            // A dock with no host ignores the click.
            if (cc != null) {
                ((DockController) cc).onDockChanged();
            }
            break;
        }
        case 19: {
            // Run the runnable
            PendingRunnable er = (PendingRunnable) obj;
            er.run();
            break;
        }
            case 2: {
                // Finish the activity
                BadgesActivity badges = (BadgesActivity) obj;
                badges.finish();
                break;
            }
            case 7:
            {
                ToggleButton bt = (ToggleButton) obj;
                bt.toggle();
                break;
            }
            case 21: {
            // Run the task
            BackgroundTask2 b2 = (BackgroundTask2) obj;
            b2.run();
            break;
        }
            case 0: {
                ToolPage wb = (ToolPage) obj;
                Context c = wb.getContext();
                // The list order matters: the chosen index is passed to WeatherPlaceClickListener
                // (code 1), which decides between location and a picked city.
                final CharSequence[] labels = {
                    c.getString(R.string.tl_air_uv_use_location),
                    c.getString(R.string.weather_choose_city)
                };

                android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(c);
                b.setTitle(R.string.weather_place_title);
                b.setItems(labels, new WeatherPlaceClickListener(wb, c, (byte) 1));
                // A null listener makes Cancel simply close the dialog.
                b.setNegativeButton(android.R.string.cancel, null);
                b.show();
                break;
            }
            case 5: {
                // Finish the activity
                ChallengesActivity challenges = (ChallengesActivity) obj;
                challenges.finish();
                break;
            }
        case 14:
            // Add a new row, up to 40
            GradesView gr = (GradesView) obj;
            if (gr.rows.size() < 40) {
                gr.rows.add(new GradeRow());
                // The rows are rebuilt before totals are recomputed, so the totals include the new
                // empty row; at 40 rows the click does nothing.
                gr.rebuildRows();
                gr.updateTotals();
            }
            break;
            case 3: {
                // Stop or start the exercise
                final BreathingView breathing = (BreathingView) obj;
                if (breathing.running) {
                    breathing.stop(false);
                }
                else {
                    TextView lab = breathing.errorText;
                    // Parse custom duration input (clamp to 0..20)
                    if (breathing.patternIndex >= 3) {
                        int[] pattern = new int[4];
                        // The new array is installed before validation, so phaseSeconds holds it
                        // even when the start is rejected.
                        breathing.phaseSeconds = pattern;
                        for (int i = 0; i < 4; i++) {
                            String txt = breathing.customInputs[i].getText().toString();
                            int value = 0;
                            try {
                                // For example, "25" gives 20, "-3" gives 0, and text that does not
                                // parse (including empty) leaves 0 through the catch.
                                value = Math.min(20, Math.max(0, Integer.parseInt(txt.trim())));
                            } catch (NumberFormatException ignored) {}
                            pattern[i] = value;
                        }
                        if (pattern[0] < 1 || pattern[2] < 1) {
                            // The first and third phases must last at least 1
                            lab.setText(R.string.tl_breathing_custom_bad);
                            lab.setVisibility(View.VISIBLE);
                            // This break leaves the switch, so running stays false and the error
                            // text remains shown.
                            break;
                        }
                    }
                    else {
                        breathing.phaseSeconds = BreathingView.PATTERNS[breathing.patternIndex];
                    }

                    Analytics.logEvent("tool_breathing_start");
                    breathing.running = true;
                    // The start time uses uptime, and the phase and tick markers are reset to -1,
                    // so nothing from an earlier run carries over.
                    breathing.startTime = SystemClock.uptimeMillis();
                    breathing.lastPhase = -1;
                    breathing.lastTickTime = -1L;
                    lab.setVisibility(View.GONE);
                    breathing.startButton.setText(R.string.tl_breathing_stop);
                    breathing.setKeepScreenOn(true);
                    // Frames are driven by frameRunnable, posted for the next animation frame.
                    breathing.animationView.postOnAnimation(breathing.frameRunnable);
                }
                break;
            }
        case 9: {
            com.mh.xiaomilauncher.dialogs.DesktopIconsDialog ke = (com.mh.xiaomilauncher.dialogs.DesktopIconsDialog) obj;
            boolean c = ((CompoundButton) view).isChecked();
            // A checked box uses one free slot and an unchecked one returns it; for example, 5
            // becomes 4 on check and 5 again on uncheck.
            int x = ke.freeShortcutSpace;
            if (c)
                ke.freeShortcutSpace = x - 1;
            else
                ke.freeShortcutSpace = x + 1;
            break;
        }
        case 12: {
            ToolSheetView hg = (ToolSheetView) obj;
            Runnable h = (Runnable) hg.tickTask;
            SharedPreferences st = hg.prefs;
            // A stored "start" above 0 marks the timer as running; stopping writes 0, and starting
            // writes the current wall-clock time.
            if (st.getLong("start", 0) > 0) {
                st.edit().putLong("start", 0).apply();
                ((ToolActivity) hg.getContext()).setRunning(false);
            } else {
                st.edit().putLong("start", System.currentTimeMillis()).apply();
                ((ToolActivity) hg.getContext()).setRunning(true);
                ((TonePlayer) hg.resource).play(660, 300);
                // The tick task is removed before it is posted, so at most one copy of it is
                // pending.
                hg.removeCallbacks(h);
                hg.post(h);
            }
            // The view is refreshed on both start and stop.
            hg.refreshView();
            break;
        }
        case 18: {
            // Dismiss the dialog
            DialogHolder dw = (DialogHolder) obj;
            Dialog w = (Dialog) dw.dialog;
            DialogUtils.dismissDialog(w);
            break;
        }
        case 20: {
            // Run listener
            ClickForwarder it = (ClickForwarder) obj;
            it.onClick(view);
            break;
        }
        case 22: {
            TouchTracker et = (TouchTracker) obj;
            // Resets the tracker: lastValue goes to Float.MAX_VALUE and the accumulated amount
            // goes to zero.
            et.lastValue = 3.4028235E38F;
            et.accumulated = 0.0F;
            break;
        }
        case 24: {
            ContextMenuAction cc = (ContextMenuAction) obj;
            // The main action always runs first; onDone follows only when one is set.
            cc.action.run();
            Runnable r = cc.onDone;
            if (r != null) r.run();
            break;
        }
        case 26:
            ((HomeEditLauncher) obj).handleAction("restore_purchase", "");
            break;
        case 27: {
            CategoryPanel wt = (CategoryPanel) obj;
            // The field and the stored preference are both set to "fav" before reload, so the
            // reload and later sessions see the same category.
            wt.category = "fav";
            wt.prefs.edit().putString("category", "fav").apply();
            wt.reload();
            break;
        }
        case 28:
            FieldHolder btn = (FieldHolder) obj;
            ((EditText) btn.field).setText("");
            break;
        case 23: {
            // Toggle the flash
            ColorPickerView cc = (ColorPickerView) obj;
            CameraSession sh = cc.state;
            // The frozen flag is toggled, the new value is handed to FlashModeAction, and then the
            // preview is redrawn.
            boolean e = !sh.frozen;
            sh.frozen = e;
            sh.perform(new FlashModeAction(sh, e, (byte) 0));
            cc.refreshPreview();
            break;
        }
        case 17: {
            // Dismiss the bubble
            TaskHolder th = (TaskHolder) obj;
            boolean b = true;
            th.dismiss(b);
            break;
        }
		default:
            PermissionHintView view2 = (PermissionHintView) obj;
            Context ctx = view2.getContext();
            // Only an Activity context can open settings or request permissions; any other context
            // makes the click do nothing.
            if (ctx instanceof Activity) {
                String perm = view2.permission;
                // A blocked permission cannot be requested again, so the app's details settings
                // screen is opened instead; if no such screen exists, a toast is shown.
                if (view2.isPermissionBlocked()) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", ctx.getPackageName(), null));
                    try {
                        ctx.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(ctx, R.string.tl_sensors_no_settings, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Store locally that we requested permissions
                    ctx.getSharedPreferences("tool_sensors_perm", Context.MODE_PRIVATE)
                            .edit().putBoolean(perm, true).apply();
                    // Request runtime permissions
                    String[] perms = {perm};
                    // sensorType serves as the request code, which lets the permission result be
                    // matched to the sensor that asked.
                    ActivityCompat.requestPermissions((Activity) ctx, perms, view2.sensorType);
                }
            }
			break;
		}
	}
}
