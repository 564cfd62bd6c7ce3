/*
 * Each click runs one action chosen by the type byte and then returns. The target is cast to the
 * type that action expects, so pairing a code with the wrong object fails with ClassCastException
 * only when clicked. Codes without their own case fall to default, which treats the target as a
 * ThemesActivity. The listener keeps no state besides the pair; all changes go to the target, its
 * views or shared preferences.
 */
package unnamed;

import android.content.Intent;
import android.view.ViewGroup;
import com.mh.xiaomilauncher.games.GameActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import java.util.List;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import com.mh.xiaomilauncher.dialogs.DesktopIconsDialog;
import com.mh.apps.m.launcher.R;
import android.widget.TextView;
import android.os.SystemClock;
import android.content.SharedPreferences;
import android.view.View;
import android.app.Dialog;
import android.widget.EditText;

import com.mh.xiaomilauncher.dock.HomeDock;
import android.widget.LinearLayout;

import com.mh.xiaomilauncher.activity.ThemesActivity;
import com.mh.xiaomilauncher.games.BadgesActivity;
import com.mh.xiaomilauncher.games.ChallengesActivity;
import com.mh.xiaomilauncher.tools.ToolActivity;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.widget.ToggleButton;

/** Click listener shared by many views; {@link #type} selects the action run on {@link #target}. */
public final class SwitchClickListener implements View.OnClickListener {
    public final byte type;
    public final Object target;

    public SwitchClickListener(Object o, byte b) {
        this.type = b;
        this.target = o;
    }

    @Override
    public final void onClick(View view) {
        boolean checked = false;
        switch (this.type) {
            case 6:
                SelectionListener selectionListener = (SelectionListener) this.target;
                // Reports selection of position 0.
                selectionListener.onSelected(0);
                return;
            case 14:
                ((FolderContext) this.target).close(true);
                return;
            case 15:
                DialogUtils.dismissDialog((Dialog) ((DialogHolder) this.target).dialog);
                return;
            case 26:
                CountdownTimer countdownTimer = (CountdownTimer) this.target;
                // Acts as a start and stop toggle based on the timer's running flag.
                if (!countdownTimer.running) {
                    countdownTimer.start();
                    return;
                } else {
                    countdownTimer.stop(true);
                    return;
                }
            case 17:
                ((ClickForwarder) this.target).onClick(view);
                return;
            case 18:
                TouchTracker touchTracker = (TouchTracker) this.target;
                // Resets the tracker: Float.MAX_VALUE as lastValue and a zero accumulated total.
                touchTracker.lastValue = Float.MAX_VALUE;
                touchTracker.accumulated = 0.0f;
                return;
            case 20:
                // The first commit's ContextMenuBuilder here (the built ContextMenuBuilder is the newer home's bubble menu).
                ContextMenuAction contextMenuBuilder = (ContextMenuAction) this.target;
                // The main action runs first; onDone is optional and runs after it.
                contextMenuBuilder.action.run();
                Runnable runnable = contextMenuBuilder.onDone;
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            case 22:
                ((HomeEditLauncher) this.target).handleAction("restore_purchase", "");
                return;
            case 23:
                CategoryPanel categoryPanel = (CategoryPanel) this.target;
                categoryPanel.category = "fav";
                // Stores the fav category both on the panel and in its preferences before reload.
                categoryPanel.prefs.edit().putString("category", "fav").apply();
                categoryPanel.reload();
                return;
            case 24:
                ((EditText) ((FieldHolder) this.target).field).setText("");
                return;
            case 5:
            {
                ToggleButton toggleButton = (ToggleButton) this.target;
                toggleButton.toggle();
                return;
            }
            case 16:
            {
                ((BackgroundTask) this.target).run();
                return;
            }
            case 28:
            {
                Context context2 = (Context) this.target;
                try {
                    // Tries the internal storage settings screen first; when no activity handles
                    // that action, the general settings screen opens instead.
                    Intent intent2 = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");
                    context2.startActivity(intent2);
                    return;
                } catch (ActivityNotFoundException e) {
                    Intent intent3 = new Intent("android.settings.SETTINGS");
                    context2.startActivity(intent3);
                    return;
                }
        
            }
            case 0:
                ((BadgesActivity) this.target).finish();
                return;
            case 1:
                BreathingView breathingView = (BreathingView) this.target;
                // A second click while running stops the exercise.
                if (breathingView.running) {
                    breathingView.stop(false);
                    return;
                }
                TextView textView = breathingView.errorText;
                int pattern = breathingView.patternIndex;
                // Indices from 3 on use the user's own phase lengths
                if (pattern >= 3) {
                    breathingView.phaseSeconds = new int[4];
                    for (int i2 = 0; i2 < 4; i2++) {
                        String input = breathingView.customInputs[i2].getText().toString();
                        int i3 = 0;
                        try {
                            // Non-numbers count as 0 and numbers are clamped to 0..20, e.g. inputs
                            // 4, abc, 30 and -2 give [4, 0, 20, 0].
                            i3 = Math.max(0, Math.min(20, Integer.parseInt(input.trim())));
                        } catch (NumberFormatException ignored) {
                        }
                        breathingView.phaseSeconds[i2] = i3;
                    }
                    int[] seconds = breathingView.phaseSeconds;
                    // Phases 0 and 2 need at least one second; [4, 0, 20, 0] passes, [0, 4, 4, 4]
                    // shows the error and does not start.
                    if (seconds[0] < 1 || seconds[2] < 1) {
                        textView.setText(R.string.tl_breathing_custom_bad);
                        // 0 is View.VISIBLE.
                        textView.setVisibility(0);
                        return;
                    }
                } else {
                    breathingView.phaseSeconds = BreathingView.PATTERNS[pattern];
                }
                Analytics.logEvent("tool_breathing_start");
                breathingView.running = true;
                breathingView.startTime = SystemClock.uptimeMillis();
                // -1 values mark that no phase or tick has been handled yet for this run.
                breathingView.lastPhase = -1;
                breathingView.lastTickTime = -1L;
                // 8 is View.GONE, hiding any earlier input error.
                textView.setVisibility(8);
                breathingView.startButton.setText(R.string.tl_breathing_stop);
                breathingView.setKeepScreenOn(true);
                // The keep-screen-on flag and the frame callback are set only after the state
                // above, so the first frame sees the new start time.
                breathingView.animationView.postOnAnimation(breathingView.frameRunnable);
                return;
            case 2:
                ChallengesRunnable challengesRunnable = (ChallengesRunnable) this.target;
                challengesRunnable.run();
                return;
            case 3:
                ((ChallengesActivity) this.target).finish();
                return;
            case 8:
                ((DiceState) this.target).handleClick();
                return;
            case 12:
                HomeDock homeDock = (HomeDock) this.target;
                DockHost dockCallbacks = homeDock.host;
                // Nothing happens when the dock has no host.
                if (dockCallbacks != null) {
                    ((MainActivityCallbacks) dockCallbacks).showDockBar();
                    return;
                }
                return;
            case 27:
                StepCounterView stepCounterView = (StepCounterView) this.target;
                ((ToolActivity) stepCounterView.getContext()).requestPermission(new TaskRunnable4(stepCounterView, (byte) 9), "android.permission.ACTIVITY_RECOGNITION");
                return;
            // Cases 4, 9 and 21 (Material's end icons) are in MaterialInternals.
            case 10:
                ToolSheetView toolSheetView = (ToolSheetView) this.target;
                Runnable taskRunner = (Runnable) toolSheetView.tickTask;
                SharedPreferences sharedPreferences = toolSheetView.prefs;
                // A stored start time above 0 means the timer is running, so the click stops it by
                // writing 0.
                if (sharedPreferences.getLong("start", 0) > 0) {
                    sharedPreferences.edit().putLong("start", 0).apply();
                    ((ToolActivity) toolSheetView.getContext()).setRunning(false);
                } else {
                    sharedPreferences.edit().putLong("start", System.currentTimeMillis()).apply();
                    ((ToolActivity) toolSheetView.getContext()).setRunning(true);
                    ((TonePlayer) toolSheetView.resource).play(660, 300);
                    // Removing before posting leaves a single pending tick task even after
                    // repeated starts.
                    toolSheetView.removeCallbacks(taskRunner);
                    toolSheetView.post(taskRunner);
                }
                // Runs after both start and stop.
                toolSheetView.refreshView();
                return;
            case 7:
                DesktopIconsDialog shortcutSettings = (DesktopIconsDialog) this.target;
                // The clicked view must be a CompoundButton; its new checked state moves the
                // free-slot count.
                boolean isChecked = ((CompoundButton) view).isChecked();
                int remaining = shortcutSettings.freeShortcutSpace;
                if (isChecked) {
                    // Example: with 3 free slots, checking a box leaves 2 and unchecking it again
                    // restores 3.
                    shortcutSettings.freeShortcutSpace = remaining - 1;
                    return;
                } else {
                    shortcutSettings.freeShortcutSpace = remaining + 1;
                    return;
                }
            case 25:
                PermissionHintView permissionView = (PermissionHintView) this.target;
                String permission = permissionView.permission;
                Context context = permissionView.getContext();
                // Only an Activity context can request permissions, so other contexts do nothing.
                if (context instanceof Activity) {
                    if (permissionView.isPermissionBlocked()) {
                        String packageName = context.getPackageName();
                        // A blocked permission can only be granted in the app's own details
                        // screen, opened through a package: URI for this package.
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, (String) null));
                        try {
                            context.startActivity(intent);
                            return;
                        } catch (ActivityNotFoundException e) {
                            // 1 is Toast.LENGTH_LONG.
                            Toast.makeText(context, R.string.tl_sensors_no_settings, 1).show();
                            return;
                        }
                    } else {
                        // Records under the permission name that it has been asked for, then
                        // requests it with sensorType as the request code.
                        context.getSharedPreferences("tool_sensors_perm", 0).edit().putBoolean(permission, true).apply();
                        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, permissionView.sensorType);
                        return;
                    }
                } else {
                    return;
                }
            case 19:
                ColorPickerPanel colorPickerPanel = (ColorPickerPanel) this.target;
                ColorPickerState colorPickerState = colorPickerPanel.state;
                // checked becomes the inverse of toggled, so each click flips it.
                if (!colorPickerState.toggled) {
                    checked = true;
                }
                colorPickerState.toggled = checked;
                colorPickerState.applyChange(new ColorChangeAction(colorPickerState, checked, (byte) 0));
                colorPickerPanel.refresh();
                return;
            case 13:
                HomeScreenView homeScreenView = (HomeScreenView) this.target;
                // The clicked view must be an AnimatedItemView.
                AnimatedItemView animatedItemView = (AnimatedItemView) view;
                ItemInfo2 itemModel = animatedItemView.getItem();
                if (itemModel != null && homeScreenView.touchDelegate != null) {
                    float f = animatedItemView.touchX;
                    float f2 = animatedItemView.touchY;
                    // The stored touch point is read once and cleared to NaN, so a later click
                    // without a new touch falls back to the item itself.
                    animatedItemView.touchX = Float.NaN;
                    animatedItemView.touchY = Float.NaN;
                    ItemInfo2 itemInfo2 = null;
                    // A tap on a folder preview opens the item under the touch point
                    if (animatedItemView.folderMode && itemModel.preview != null) {
                        if (!Float.isNaN(f) && !Float.isNaN(f2)) {
                            ChannelFlowView folderRef = itemModel.preview;
                            int index = FolderGeometry.slotAt(animatedItemView.folderBounds, f, f2);
                            if (folderRef != null) {
                                // An index outside the preview's items leaves itemInfo2 null, so
                                // the folder item itself is clicked.
                                if (index >= 0 && index < ((List) folderRef.items).size()) {
                                    itemInfo2 = (ItemInfo2) ((List) folderRef.items).get(index);
                                }
                            }
                        }
                    }
                    HomeTouchDelegate homeTouchDelegate = homeScreenView.touchDelegate;
                    if (itemInfo2 != null) {
                        itemModel = itemInfo2;
                    }
                    ((ModelRegistry) homeTouchDelegate).onItemClick(itemModel);
                    return;
                }
                return;
            case 11:
                GameActivity gameActivity = (GameActivity) ((HostHolder) this.target).host;
                // An active challenge session leads back to the challenges screen instead of the
                // menu.
                if (gameActivity.challengeSession != null) {
                    gameActivity.overlayView.close();
                    gameActivity.startActivity(new Intent(gameActivity, ChallengesActivity.class));
                    return;
                } else if (gameActivity.gameView.running || GameCache.getSubmissions(gameActivity, gameActivity.gameId).isEmpty()) {
                    gameActivity.overlayView.close();
                    gameActivity.overlayView.open();
                    return;
                } else {
                    OptionsPanel optionsPanel = gameActivity.overlayView;
                    String string = gameActivity.getString(R.string.lb_title);
                    // Three rows, each with a RetryAction code 1, 2 or 3 for leaderboard, friends
                    // and challenges.
                    MenuRow[] menuItems = {new MenuRow(R.drawable.ic_leaderboard, gameActivity.getString(R.string.lb_title), gameActivity.getString(R.string.games_menu_board_hint), new RetryAction(gameActivity, (byte) 1)), new MenuRow(R.drawable.ic_game_versus, gameActivity.getString(R.string.chl_friends), gameActivity.getString(R.string.games_menu_friends_hint), new RetryAction(gameActivity, (byte) 2)), new MenuRow(R.drawable.ic_game_challenges, gameActivity.getString(R.string.chl_title), gameActivity.getString(R.string.games_menu_challenges_hint), new RetryAction(gameActivity, (byte) 3))};
                    ViewGroup viewGroup = optionsPanel.itemsContainer;
                    // Clears earlier rows so repeated clicks do not stack menus.
                    viewGroup.removeAllViews();
                    for (int i5 = 0; i5 < 3; i5++) {
                        MenuRow booleanExpression = menuItems[i5];
                        LinearLayout linearLayout = new LinearLayout(optionsPanel.getContext());
                        // 1 is LinearLayout.VERTICAL, stacking the title above its hint.
                        linearLayout.setOrientation(1);
                        TextView title = optionsPanel.createTextView(15.0f, optionsPanel.primaryTextColor(), true);
                        title.setText((String) booleanExpression.label);
                        linearLayout.addView(title);
                        TextView subtitle = optionsPanel.createTextView(12.0f, optionsPanel.secondaryTextColor(), false);
                        subtitle.setText((String) booleanExpression.hint);
                        linearLayout.addView(subtitle);
                        View row = optionsPanel.createRow(linearLayout, optionsPanel.tintedDrawable(R.drawable.ic_game_chevron, optionsPanel.secondaryTextColor()), booleanExpression.iconRes);
                        row.setOnClickListener(new ClickActionListener(optionsPanel, booleanExpression, (byte) 17));
                        // The flag is true for every row but the first.
                        viewGroup.addView(row, optionsPanel.rowLayoutParams(i5 > 0));
                    }
                    optionsPanel.show(string, true);
                    return;
                }
            default:
                ThemesActivity themesActivity = (ThemesActivity) this.target;
                // Only the local tab resets to the default theme
                if (themesActivity.viewPager.getCurrentItem() == 0) {
                    // 0 is Context.MODE_PRIVATE.
                    SharedPreferences.Editor edit = themesActivity.getSharedPreferences("theme_prefs", 0).edit();
                    edit.remove("local_clock_bg");
                    edit.remove("local_clock_hour");
                    edit.remove("local_clock_minute");
                    edit.remove("local_clock_second");
                    edit.remove("show_date");
                    edit.remove("widget_text_color");
                    edit.remove("widget_bg1");
                    edit.remove("widget_bg2");
                    edit.remove("widget_empty");
                    edit.remove("widget_fill");
                    edit.remove("widget_back_path");
                    // The cached theme fields are reset under the ThemeCache class lock, so other
                    // code locking on that class sees them cleared together.
                    synchronized (ThemeCache.class) {
                        ThemeCache.cachedTheme = null;
                        ThemeCache.cacheTime = 0L;
                        ThemeCache.cachedPath = null;
                    }
                    edit.remove("applied_local_icon_pack_id");
                    edit.remove("applied_local_theme_id");
                    // apply writes all removals as one batch.
                    edit.apply();
                    Intent intent4 = new Intent();
                    intent4.putExtra("isApplyDefaultTheme", true);
                    // -1 is Activity.RESULT_OK; the extra tells the caller the default theme was
                    // applied.
                    themesActivity.setResult(-1, intent4);
                    StorageUtils.refreshTabs(themesActivity.tabRoot, (LinearLayout) themesActivity.tabBar.tabs, themesActivity.localTab, themesActivity.onlineTab);
                    return;
                }
                return;
        }
    }
}
