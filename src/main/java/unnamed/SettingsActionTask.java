/*
 * Runs one of several settings-screen actions, chosen by the type byte given at construction.
 * Cases 0 and the default do their work in the calling thread, a gesture lookup in the database or
 * a check of the backup folder, then post a SettingsRunnable to the UI thread. The other cases
 * update the appearance label, open a settings activity, or show a single-choice dialog that saves
 * the chosen page animation or icon-removal effect to preferences.
 */
package unnamed;

import android.content.Intent;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.gesture.GestureSettings;
import com.mh.xiaomilauncher.depth.DepthSettingsActivity;

import java.io.File;

public final class SettingsActionTask implements Runnable {
	public final LauncherSettingsActivity activity;
	/**
	 * Values 0 to 5 each have their own case; any other value runs the backup-folder check.
	 */
	public final byte type;

	public SettingsActionTask(LauncherSettingsActivity activity, byte type) {
		this.type = type;
		this.activity = activity;
	}

	@Override
	public final void run() {
		switch (type) {
			case 0: {
				LauncherSettingsActivity activity = this.activity;
				// The database lookup runs in this thread, and only its boolean result goes to the
				// UI thread, where the SettingsRunnable in mode 0 applies it.
				boolean swipeDownSet = SettingsRunnable.isControlCenter(FileExplorerApp.getDatabase().gestureDataDAO().getItemByGesture("Swipe down"));
				activity.runOnUiThread(new SettingsRunnable(activity, swipeDownSet, (byte) 0));
				return;
			}
			case 1: {
				LauncherSettingsActivity activity = this.activity;
				// This case sets the view text directly, and Android views may only be changed on
				// the UI thread.
				TextView textView = (TextView) activity.findViewById(R.id.tv_appearance_value);
				String appearance = NightModeUtil.getAppearance(activity);
				// Any value other than "system" or "dark" shows the light label.
				switch (appearance) {
					case "system":
						textView.setText(R.string.appearance_system);
						return;
					case "dark":
						textView.setText(R.string.appearance_dark);
						return;
					default:
						textView.setText(R.string.appearance_light);
						return;
				}
			}
			case 2: {
				LauncherSettingsActivity activity = this.activity;
				activity.startActivity(new Intent(activity.context, DepthSettingsActivity.class));
				return;
			}
			case 3: {
				LauncherSettingsActivity activity = this.activity;
				activity.startActivity(new Intent(activity, GestureSettings.class));
				return;
			}
			case 4: {
				LauncherSettingsActivity activity = this.activity;
				// labels and values are parallel arrays: the label at index i stands for the
				// stored value at index i, so both must keep the same order and length (7).
				String[] labels = {activity.getString(R.string.anim_none), activity.getString(R.string.anim_depth), activity.getString(R.string.anim_zoom), activity.getString(R.string.anim_fade), activity.getString(R.string.anim_cube), activity.getString(R.string.anim_flip), activity.getString(R.string.anim_roll)};
				String[] values = {"NONE", "DEPTH", "ZOOM", "FADE", "CUBE", "FLIP", "ROLL"};
				String current = PrefsHelper.getPreferences(activity.getApplicationContext()).getString("page_animation", "DEPTH");
				int selected = 0;
				// Finds the index of the stored value. A missing key reads as "DEPTH" (index 1),
				// but an unknown stored string leaves selected at 0, which is "NONE".
				while (true) {
					if (selected >= 7) {
						selected = 0;
						break;
					}
					if (values[selected].equals(current)) {
						break;
					}
					selected++;
				}
				// The one-element array lets the dialog lambdas change the choice, because
				// captured locals must be effectively final.
				int[] selection = {selected};
				AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme));
				builder.setTitle(activity.context.getString(R.string.select_page_animation));
				builder.setSingleChoiceItems(labels, selected, (dialog, which) -> selection[0] = which);
				builder.setNegativeButton(activity.context.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
				// Only OK saves the choice; apply writes the preference in the background, and
				// pageAnimationChanged tells the activity that the animation was changed.
				builder.setPositiveButton(activity.context.getString(android.R.string.ok), (dialog, which) -> {
					PrefsHelper.getPreferences(activity.getApplicationContext()).edit().putString("page_animation", values[selection[0]]).apply();
					activity.pageAnimationChanged = true;
				});
				builder.show();
				return;
			}
			case 5: {
				LauncherSettingsActivity activity = this.activity;
				// Same parallel-array layout as case 4, with 8 entries.
				String[] labels = {activity.getString(R.string.remove_effect_default), activity.getString(R.string.effect_disintegrate), activity.getString(R.string.effect_explode), activity.getString(R.string.effect_implode), activity.getString(R.string.effect_spiral), activity.getString(R.string.effect_fade), activity.getString(R.string.effect_water_fall), activity.getString(R.string.effect_collapse)};
				String[] values = {"DEFAULT", "DISINTEGRATE", "EXPLODE", "IMPLODE", "SPIRAL", "FADE", "WATER_FALL", "COLLAPSE"};
				String current = PrefsHelper.getPreferences(activity.getApplicationContext()).getString("icon_remove_effect", "DEFAULT");
				int selected = 0;
				// Same lookup as case 4: an unknown stored value falls back to index 0, which is
				// "DEFAULT".
				while (true) {
					if (selected < 8) {
						if (values[selected].equals(current)) {
							break;
						}
						selected++;
						continue;
					}
					selected = 0;
					break;
				}
				int[] selection = {selected};
				AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.MaterialDialogTheme));
				builder.setTitle(R.string.particle_effect);
				builder.setSingleChoiceItems(labels, selected, (dialog, which) -> selection[0] = which);
				builder.setNegativeButton(activity.context.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
				// Unlike case 4, saving the effect sets no flag on the activity.
				builder.setPositiveButton(activity.context.getString(android.R.string.ok), (dialog, which) -> PrefsHelper.getPreferences(activity.getApplicationContext()).edit().putString("icon_remove_effect", values[selection[0]]).apply());
				builder.show();
				return;
			}
			default: {
				LauncherSettingsActivity activity = this.activity;
				boolean valid = false;
				try {
					// Any exception while checking the folder is logged and leaves valid false, so
					// the UI is still updated.
					File dir = DialogUtils.getBackupDir(activity);
					if (dir.exists()) {
						// listFiles returns null on an I/O error; that case counts as having no
						// settings file, so the folder is then deleted.
						File[] files = dir.listFiles();
						boolean hasPrefs = false;
						if (files != null) {
							for (File file : files) {
								// Every entry is checked, and |= keeps hasPrefs true once the
								// settings file name has been seen.
								hasPrefs |= SettingsBackup.FILE_NAME.equals(file.getName());
							}
						}
						// keep the directory only when the settings file is present
						if (!hasPrefs) {
							// File.delete removes a directory only when it is empty, so a folder
							// holding other files stays on disk but is still reported as invalid.
							dir.delete();
						} else {
							valid = true;
						}
					}
				} catch (Exception e) {
					AppLog.error("LauncherSettingsActivity", e);
				}
				// The mode 1 SettingsRunnable receives whether a usable backup folder was found.
				activity.runOnUiThread(new SettingsRunnable(activity, valid, (byte) 1));
				return;
			}
		}
	}
}
