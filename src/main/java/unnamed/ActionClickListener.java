package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.content.SharedPreferences;
import android.view.View;
import com.mh.xiaomilauncher.dock.HomeDock;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.ChallengesActivity;
import android.widget.ToggleButton;
import com.mh.xiaomilauncher.games.BadgesActivity;



/**
 * The action code picks the branch, and the target must be the type that branch casts to, or the
 * cast throws ClassCastException. Any code outside 0 to 28 falls to the default branch, which
 * expects a PermissionHintView.
 */
public final class ActionClickListener implements View.OnClickListener {
    
    public final Object target;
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
                overlay.exitEditMode(true);
                overlay.activity.onDesktopMenuItem(1);
            } else overlay.exitEditMode(true);
            return;
        }
		switch (action) {
        case 13: {
            JsonListStore pr = (JsonListStore) obj;
            SharedPreferences v = (SharedPreferences) pr.prefs;
            // This flips the "round" flag, which counts as false when it was never stored.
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
        case 15: {
            HomeDock hd = (HomeDock) obj;
            DockHost cc = hd.host;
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
                final CharSequence[] labels = {
                    c.getString(R.string.tl_air_uv_use_location),
                    c.getString(R.string.weather_choose_city)
                };

                // The two labels map to item positions 0 and 1, which WeatherPlaceClickListener
                // receives.
                android.app.AlertDialog.Builder b = new android.app.AlertDialog.Builder(c);
                b.setTitle(R.string.weather_place_title);
                b.setItems(labels, new WeatherPlaceClickListener(wb, c, (byte) 1));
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
            // The list is capped at 40 rows; a tap at the cap does nothing.
            if (gr.rows.size() < 40) {
                gr.rows.add(new GradeRow());
                gr.rebuildRows();
                gr.updateTotals();
            }
            break;
		default:
            PermissionHintView view2 = (PermissionHintView) obj;
            Context ctx = view2.getContext();
            // A non-Activity context can't request permissions, so nothing happens.
            if (ctx instanceof Activity) {
                String perm = view2.permission;
                // A blocked permission can only be granted from the app details screen. A toast
                // shows when no activity can open it.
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
                    ActivityCompat.requestPermissions((Activity) ctx, perms, view2.sensorType);
                }
            }
			break;
		}
	}
}
