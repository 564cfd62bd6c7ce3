/*
 * Routes many different click actions through a single listener class, with the behaviour chosen
 * by the byte `kind` given at construction. `onClick` switches on `kind`, casts the two captured
 * objects `first` and `second` to the types that branch expects, and does one short action: saving
 * a preference, dismissing a host before running a callback, opening an activity or dialog,
 * copying text, or editing a field. Kind 27 hands off to `toolSwitcher`, which switches again on
 * the `ToolSelector`'s own kind. The constructor is the only place the three fields are set, so
 * the branch and its operands are fixed for the listener's lifetime.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.app.Dialog;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.ToneGenerator;
import android.widget.TextView;
import android.widget.Toast;
import android.os.Build;
import android.content.ClipboardManager;
import android.content.ClipData;
import android.view.View;
import android.content.SharedPreferences;
import java.time.LocalTime;
import com.mh.xiaomilauncher.model.AppDetail;
import android.widget.EditText;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.ChallengesActivity;
import com.mh.xiaomilauncher.tools.ToolActivity;
import com.mh.xiaomilauncher.activity.CustomiseActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dialogs.LockUnlockDialog;
import com.mh.xiaomilauncher.games.GameActivity;
import com.mh.xiaomilauncher.games.GamesActivity;
import com.mh.xiaomilauncher.model.Attributes;
import com.mh.xiaomilauncher.model.Notification;
import com.mh.xiaomilauncher.model.NotificationRow;
import android.app.Activity;

import java.time.LocalDate;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Picks the `onClick` branch. Every value from 0 to 28 has its own case, and any other byte
     * value, negative ones included, runs the default branch.
     */
    public final byte kind;
    /**
     * First captured operand; its real type depends on `kind`, so a mismatched pair fails with
     * ClassCastException only when the view is clicked.
     */
    public final Object first;
    public final Object second;

    /**
     * The byte comes last, after the two operands, so a call site reads as the operands followed
     * by the branch selector.
     */
    public ActionClickListener3(Object first, Object second, byte b) {
        this.kind = b;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Stores the chosen type under "ed_type" before rebuilding; `apply()` updates the
            // in-memory preferences at once, so the rebuild that follows already sees the new
            // value.
            case 1:
                LoyaltyCardsView editTypeDialog = (LoyaltyCardsView) first;
                String type = (String) second;
                editTypeDialog.prefs.edit().putString("ed_type", type).apply();
                editTypeDialog.rebuild();
                return;
            // Kinds 3 and 4 do the same thing: the host is dismissed first, and only then does the
            // countdown action run.
            case 3:
                DialogHost dialogHost = (DialogHost) first;
                dialogHost.dismiss();
                ((CountdownAction) second).run();
                return;
            case 4:
                DialogHost otherHost = (DialogHost) first;
                otherHost.dismiss();
                ((CountdownAction) second).run();
                return;
            // Collapses a group by removing its id from `expandedGroupIds` and each child
            // notification's key from `expandedKeys`, then calls `refreshItems()` once after all
            // removals. If the holder no longer maps to an item, `itemAt` returns null and nothing
            // changes.
            case 10:
                NotificationAdapter notificationCenter = (NotificationAdapter) first;
                NotificationItem entry = notificationCenter.itemAt((GroupHeaderViewHolder) second);
                if (entry != null) {
                    NotificationRow notificationRow = entry.row;
                    notificationCenter.expandedGroupIds.remove(notificationRow.id);
                    for (Notification notification : notificationRow.children) {
                        notificationCenter.expandedKeys.remove(notification.key);
                    }
                    notificationCenter.refreshItems();
                    return;
                }
                return;
            case 11:
                StyleHolder customiseHolder = (StyleHolder) first;
                PageStyle customiseItem = (PageStyle) second;
                CustomiseActivity customiseActivity = customiseHolder.activity;
                String key = customiseItem.name;
                customiseActivity.applyStyle(key);
                return;
            // A start-menu app that is no longer in `startMenuApps` (`indexOf` is -1) is ignored.
            // A locked app gets a fresh `Attributes` copy of its fields with the third argument
            // forced to true, and a `LockUnlockDialog` keyed "app_pin_start_menu" is shown for the
            // same index. An unlocked app is opened directly through `listClickListener`.
            case 13:
                AppDrawerController appOptionsHolder = (AppDrawerController) first;
                AppDetail appDetail = (AppDetail) second;
                MainActivity mainActivity = appOptionsHolder.mCallBack.activity;
                int indexOf = mainActivity.startMenuApps.indexOf(appDetail);
                if (indexOf < 0) {
                    return;
                }
                if (appDetail.isLocked) {
                    Attributes attributes = new Attributes(appDetail.userId, appDetail.label, true, appDetail.pkg, appDetail.activityInfoName, appDetail.isHidden, appDetail.isLocked, appDetail.isCurrentUser);
                    new LockUnlockDialog(mainActivity, attributes, indexOf, "app_pin_start_menu").showDialog();
                    return;
                }
                mainActivity.listClickListener(indexOf);
                return;
            // The file list's selection is reset before the breadcrumb's action runs, so that
            // action starts from an empty selection.
            case 15:
                ((FileListFragment) first).resetSelection();
                ((Breadcrumb) second).action.run();
                return;
            // Runs the captured runnable first and the menu row's action second.
            case 16:
                Runnable before = (Runnable) first;
                before.run();
                ((MenuRow) second).action.run();
                return;
            // Creates a deck from the trimmed draft name; an empty or all-space draft only
            // refocuses the field and leaves the draft as it was. For example, a draft of "  Verbs
            // " becomes a deck named "Verbs" inserted at index 0. The decks are saved, the draft
            // is cleared both in memory and under "draftDeck", the new id becomes the current
            // `deckId`, and screen 1 is shown.
            case 17:
                FlashcardsPage deckEditor = (FlashcardsPage) first;
                EditText editText = (EditText) second;
                String deckName = deckEditor.draftDeck.trim();
                if (deckName.isEmpty()) {
                    editText.requestFocus();
                    return;
                }
                FlashDeck deckDraft = new FlashDeck();
                deckDraft.id = deckEditor.nextCardId();
                deckDraft.name = deckName;
                deckEditor.decks.add(0, deckDraft);
                deckEditor.saveDecks();
                deckEditor.draftDeck = "";
                deckEditor.prefs.edit().putString("draftDeck", "").apply();
                deckEditor.deckId = deckDraft.id;
                deckEditor.setScreen(1);
                return;
            // The panel is closed before the row's action runs.
            case 20:
                OptionsPanel viewModelHolder = (OptionsPanel) first;
                MenuRow booleanExpression = (MenuRow) second;
                viewModelHolder.close();
                ((Runnable) booleanExpression.action).run();
                return;
            // Opens the game in daily mode: the extra "game" carries the enum constant's name and
            // "daily" is true, after the open event is logged.
            case 21:
                GamesActivity gamesActivity = (GamesActivity) first;
                GameType gameType = (GameType) second;
                Analytics.logEvent("games_daily_open");
                Intent gameIntent = new Intent(gamesActivity, GameActivity.class).putExtra("game", gameType.name());
                gameIntent.putExtra("daily", true);
                gamesActivity.startActivity(gameIntent);
                return;
            // Acts only when the activity is a MainActivity and `DesktopGuard` does not block it;
            // any other activity makes the click a no-op. The pager's current page is read on the
            // click thread and passed with the target to `BackgroundTask5`, which runs on the
            // shared executor together with the `LoadingDialog` built here.
            case 28:
                Activity activity = (Activity) first;
                String target = (String) second;
                if (activity instanceof MainActivity) {
                    MainActivity launcher = (MainActivity) activity;
                    if (!DesktopGuard.isBlocked(launcher)) {
                        int currentItem = launcher.viewPager.getCurrentItem();
                        LoadingDialog pageCallback = new LoadingDialog(launcher, target, false, (byte) 8);
                        ThreadPools.executor.submit(new BackgroundTask5(target, currentItem, launcher, pageCallback, (byte) 2));
                    }
                }
                return;
            // A position of -1 is treated as "no position" and ignored; otherwise the app at that
            // index in `apps` is passed to `onAppClick`.
            case 0:
                AppDrawerAdapter appDrawerAdapter = (AppDrawerAdapter) first;
                int position = ((PositionHolder) second).adapterPosition();
                if (position != -1) {
                    appDrawerAdapter.listener.onAppClick((AppDetail) appDrawerAdapter.apps.get(position));
                    return;
                }
                return;
            // Shows a two-item edit/delete list titled with the habit's name; the chosen index
            // goes to a `DialogActionHandler` of kind 6 that captures the panel, the habit and the
            // context.
            case 26:
                JsonListStore habitPanel = (JsonListStore) first;
                JsonListStore.Habit habit = (JsonListStore.Habit) second;
                Context habitContext = habitPanel.getContext();
                String[] habitItems = new String[]{habitContext.getString(R.string.ap_notes_edit), habitContext.getString(R.string.ap_notes_delete)};
                DialogBuilder habitBuilder = AlertDialogFactory.create(habitContext);
                ((DialogParams) habitBuilder.params).title = habit.name;
                habitBuilder.setItems(habitItems, new DialogActionHandler(habitPanel, habit, habitContext, (byte) 6));
                habitBuilder.show();
                return;
            // Reads the reminder time as minutes since midnight from "d_remind"; a missing value
            // (-1) is clamped to 0, so the picker opens at 00:00. For example, 450 becomes
            // `LocalTime.of(7, 30)`. Stored values must stay below 1440 to keep the hour within 0
            // to 23.
            case 25:
                JsonListStore reminderPanel = (JsonListStore) first;
                Context reminderContext = (Context) second;
                int minutes = Math.max(((SharedPreferences) reminderPanel.prefs).getInt("d_remind", -1), 0);
                ActionButtonFactory.pickTime(reminderContext, LocalTime.of(minutes / 60, minutes % 60), new HabitNameWatcher(reminderPanel));
                return;
            // The currency picker gets the panel's preferences and a `PermissionCallback` of kind
            // 8 for the result.
            case 19:
                JsonListStore toolPanelView = (JsonListStore) first;
                ActionButtonFactory.pickCurrency((ToolActivity) second, (SharedPreferences) toolPanelView.prefs, new PermissionCallback(toolPanelView, (byte) 8));
                return;
            // Offers three ways to set the prayer place: use location, pick a city, or type it.
            // The choice index goes to a `DialogActionHandler` of kind 3 with the runnable; the
            // cancel button has no listener and only closes the dialog.
            case 14:
                ToolPage chartContext = (ToolPage) first;
                Runnable runnable = (Runnable) second;
                Context placeContext = chartContext.getContext();
                CharSequence[] placeItems = new CharSequence[]{placeContext.getString(R.string.ap_prayer_place_use_location), placeContext.getString(R.string.ap_prayer_place_pick_city), placeContext.getString(R.string.ap_prayer_place_type)};
                DialogBuilder placeBuilder = AlertDialogFactory.create(placeContext);
                placeBuilder.setTitle(R.string.ap_prayer_place_title);
                placeBuilder.setItems(placeItems, new DialogActionHandler(chartContext, placeContext, runnable, (byte) 3));
                placeBuilder.setNegativeButton(android.R.string.cancel, null);
                placeBuilder.show();
                return;
            // Dismisses the host and then runs the runnable, in that order.
            case 2:
            {
                ((DialogHost) first).dismiss();
                ((Runnable) second).run();
                return;
            }
            // Like kind 2, but also calls `reset()` on the host between dismissing it and running
            // the action.
            case 5:
                DialogHost actionHost = (DialogHost) first;
                actionHost.dismiss();
                actionHost.reset();
                ((ActionRunnable) second).run();
                return;
            case 6:
                ChallengesActivity challengesActivity = (ChallengesActivity) first;
                ChallengeDialogs.show(challengesActivity, (ChallengeParser) second, false);
                return;
            // Copies the constant in short scientific form: a value "6.022" with exponent 23 is
            // copied as "6.022e23", and exponent 0 copies the value alone. The toast is shown only
            // below API 33, because from API 33 on the system shows its own copy confirmation.
            // Without a clipboard service nothing is copied and no event is logged.
            case 7:
                ClipItemView clipItemView = (ClipItemView) first;
                ClipItem clipItem = (ClipItem) second;
                String value = clipItem.value;
                int exponent = clipItem.exponent;
                ClipboardManager clipboardManager = (ClipboardManager) clipItemView.getContext().getSystemService("clipboard");
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(clipItem.label,
                            exponent == 0 ? value : new StringBuilder(value).append("e").append(exponent).toString()));
                    if (Build.VERSION.SDK_INT < 33) {
                        Toast.makeText(clipItemView.getContext(), clipItemView.getContext().getString(R.string.tl_constants_copied,
                                exponent != 0 ? new StringBuilder(value).append("e").append(exponent).toString() : value), 0).show();
                    }
                    Analytics.logEvent("tool_constants_copy");
                    return;
                }
                return;
            // Same edit/delete list as kind 26, but built with the platform `AlertDialog.Builder`,
            // and the choice goes to a `DialogActionHandler` of kind 2.
            case 8:
                CountdownStore countdownStore = (CountdownStore) first;
                CountdownData countdownData = (CountdownData) second;
                Context countdownContext = countdownStore.getContext();
                String[] countdownItems = new String[]{countdownContext.getString(R.string.ap_notes_edit), countdownContext.getString(R.string.ap_notes_delete)};
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(countdownContext);
                builder.setTitle(countdownData.name);
                builder.setItems(countdownItems, new DialogActionHandler(countdownStore, countdownData, countdownContext, (byte) 2));
                builder.show();
                return;
            // Resets the new-countdown draft: "edit" is 0, the name is empty, the date is 30 days
            // after the given date stored as an epoch day (1 March becomes 31 March), the colour
            // is `COLOURS[1]`, yearly is off and notify is on. The store is then refreshed.
            case 9:
                CountdownStore store = (CountdownStore) first;
                LocalDate date = (LocalDate) second;
                store.prefs.edit().putLong("edit", 0L).putString("d_name", "").putLong("d_date", date.plusDays(30L).toEpochDay()).putInt("d_colour", ActionButtonFactory.COLOURS[1]).putBoolean("d_yearly", false).putBoolean("d_notify", true).apply();
                store.refresh();
                return;
            // Asks for confirmation with the clear message and button label, handing the dialog a
            // `ClearListener` of kind 1 for the scan view.
            case 12:
                DocScanView docScanView = (DocScanView) first;
                Context scanContext = (Context) second;
                ActionButtonFactory.confirm(scanContext, scanContext.getString(R.string.tl_doc_scan_clear_confirm), scanContext.getString(R.string.tl_doc_scan_clear), new ClearListener(docScanView, (byte) 1));
                return;
            case 22:
                GifMakerView gifMakerView = (GifMakerView) first;
                Context gifContext = (Context) second;
                ActionButtonFactory.confirm(gifContext, gifContext.getString(R.string.tl_gif_maker_clear_confirm), gifContext.getString(R.string.tl_gif_maker_clear), new PermissionCallback(gifMakerView, (byte) 14));
                return;
            // If permission is not yet granted, records "asked" = true in the "tool_calc3_notify"
            // preferences and requests it through the ToolActivity that owns the anchor view; that
            // view's context must be a ToolActivity. If it is granted, the app's notification
            // settings screen is opened instead. When that screen is missing, the app details
            // screen is tried, and if neither exists a long toast is shown.
            case 18:
                NotificationPermission notificationPermission = (NotificationPermission) first;
                ToolPage anchorView = (ToolPage) second;
                Context permissionContext = notificationPermission.getContext();
                if (!notificationPermission.isGranted()) {
                    permissionContext.getSharedPreferences("tool_calc3_notify", 0).edit().putBoolean("asked", true).apply();
                    ((ToolActivity) anchorView.getContext()).requestNotificationPermission(new PermissionCallback(notificationPermission, (byte) 3));
                    return;
                }
                Intent settingsIntent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", permissionContext.getPackageName());
                try {
                    permissionContext.startActivity(settingsIntent);
                    return;
                } catch (ActivityNotFoundException e) {
                    try {
                        permissionContext.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", permissionContext.getPackageName(), null)));
                        return;
                    } catch (ActivityNotFoundException e1) {
                        Toast.makeText(permissionContext, R.string.tl_focus_no_settings, 1).show();
                        return;
                    }
                }
            // Confirms before clearing grades; the listener passed to the dialog is a
            // `GradesClearListener` of kind 2.
            case 23:
                GradesView gradesView = (GradesView) first;
                ToolActivity toolActivity = (ToolActivity) second;
                ActionButtonFactory.confirm(toolActivity, toolActivity.getString(R.string.tl_grades_clear_ask), toolActivity.getString(R.string.tl_grades_clear), new GradesClearListener(gradesView, (byte) 2));
                return;
            case 27:
                toolSwitcher(first, second);
                return;
            // Inserts the symbol at index 1 of the array in place of the current selection.
            // Selection bounds are clamped to 0, because they can be -1 when there is no
            // selection, and ordered with min/max, because a selection can run backwards. For
            // example, start 7 and end 3 replace the range 3 to 7.
            case 24:
                NoteItemView noteEditor = (NoteItemView) first;
                String symbol = ((String[]) second)[1];
                EditText input = noteEditor.input;
                int max = Math.max(0, input.getSelectionStart());
                int max2 = Math.max(0, input.getSelectionEnd());
                input.getText().replace(Math.min(max, max2), Math.max(max, max2), symbol);
                input.requestFocus();
                return;
            // Reached for any kind outside 0 to 28: the task holder is dismissed with `true`
            // before the follow-up runnable runs.
            default:
                TaskHolder taskHolder = (TaskHolder) first;
                Runnable after = (Runnable) second;
                taskHolder.dismiss(true);
                after.run();
                return;
        }
    }

    // Case 27: the hardware test's checks (the same as ClickActionListener 22).
    void toolSwitcher(Object first, Object second) {
        ToolSelector toolSwitcher = (ToolSelector) first;
        final TextView textView = (TextView) second;
        // Switches on the selector's own kind: 0 is a colour swatch, 1 a picker dialog, 2 a direct
        // start, 3 a tone, and any other value the proximity check.
        switch (toolSwitcher.kind) {
            case 0:
                final ToolPresenter swatchPage = toolSwitcher.presenter;
                // Six colour values the swatch cycles through; the dialog opens showing the first.
                int[] colours = {-65536, -16711936, -16776961, -1, -16777216, -7829368};
                final Dialog dialog = swatchPage.createDialog();
                View swatch = new View(swatchPage.getContext());
                // The index is a one-element array so the click listener can advance it between
                // clicks, while this method and the listener share the same slot.
                final int[] colourIndex = {0};
                swatch.setBackgroundColor(colours[0]);
                swatch.setOnClickListener(new AddFillListener(swatchPage, colourIndex, colours, dialog, textView, swatch, (byte) 3));
                dialog.setContentView(swatch);
                dialog.show();
                return;
            case 1:
                final ToolPresenter pickerPage = toolSwitcher.presenter;
                final Dialog pickerDialog = pickerPage.createDialog();
                // The dialog's content receives a `CountdownAction` of kind 20 with the page,
                // dialog and text view. Cancelling the dialog goes to a `DismissListener` instead.
                pickerDialog.setContentView(new ToolDialogContent(pickerPage.getContext(), new CountdownAction(pickerPage, pickerDialog, textView, (byte) 20)));
                pickerDialog.setOnCancelListener(new DismissListener(pickerPage, textView));
                pickerDialog.show();
                return;
            case 2:
                toolSwitcher.presenter.startTool(textView);
                return;
            case 3:
                ToolPresenter tonePage = toolSwitcher.presenter;
                final ToneGenerator toneGenerator;
                // Creating a ToneGenerator throws a RuntimeException when the audio system refuses
                // it; in that case the error is shown on the text view and no tone is played.
                try {
                    toneGenerator = new ToneGenerator(3, 80);
                } catch (RuntimeException e) {
                    tonePage.showError(textView, false);
                    return;
                }
                // Plays the tone for 1200 ms and posts the follow-up `CountdownAction` (kind 19,
                // holding the generator) 1400 ms later, 200 ms after the tone ends.
                toneGenerator.startTone(9, 1200);
                tonePage.postDelayed(new CountdownAction(tonePage, toneGenerator, textView, (byte) 19), 1400L);
                return;
            default:
                final ToolPresenter proximityPage = toolSwitcher.presenter;
                SensorManager sensorManager = (SensorManager) proximityPage.getContext().getSystemService("sensor");
                final Sensor defaultSensor = sensorManager.getDefaultSensor(8);
                // Shows the waiting text in the secondary colour before registering, so the prompt
                // appears before the first sensor event. The listener receives the manager and the
                // sensor, and delay 2 is the platform's UI rate.
                textView.setText(R.string.tool_hw_proximity_wait);
                textView.setTextColor(proximityPage.getContext().getColor(R.color.tg_text_secondary));
                sensorManager.registerListener(new ProximityListener(proximityPage, defaultSensor, sensorManager, textView), defaultSensor, 2);
                return;
        }
    }
}
