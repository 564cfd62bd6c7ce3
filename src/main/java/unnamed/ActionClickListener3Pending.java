package unnamed;

// Cases of ActionClickListener3, kept verbatim but out of the build (on the exclusion list): lambdas of other areas and tools that need classes still missing. Split by the tools (countdown) so that its cases can build.
// Bring a case back into ActionClickListener3 once it compiles.
// Case 14 (the prayer page place chooser) is back in ActionClickListener3.

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.CustomiseActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.games.ChallengesActivity;
import com.mh.xiaomilauncher.games.GameActivity;
import com.mh.xiaomilauncher.games.GamesActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.Attributes;
import com.mh.xiaomilauncher.model.Notification;
import com.mh.xiaomilauncher.model.NotificationRow;
import com.mh.xiaomilauncher.tools.ToolActivity;
import java.time.LocalDate;
import java.time.LocalTime;

final class ActionClickListener3Pending {
    void run(Object target, Object argument, byte kind) {
        switch (kind) {
            case 1:
                EditTypeDialog editTypeDialog = (EditTypeDialog) first;
                String type = (String) second;
                // The type is saved before refresh, so the refreshed dialog reads the new value.
                editTypeDialog.prefs.edit().putString("ed_type", type).apply();
                editTypeDialog.refresh();
                return;
            case 3:
                DialogHost dialogHost = (DialogHost) first;
                dialogHost.dismiss();
                ((CallbackRunnable) second).run();
                return;
            case 4:
                DialogHost otherHost = (DialogHost) first;
                otherHost.dismiss();
                ((CallbackRunnable) second).run();
                return;
            case 10:
                NotificationCenter notificationCenter = (NotificationCenter) first;
                // An unknown key finds no entry and leaves everything unchanged.
                NotificationEntry entry = notificationCenter.findEntry((NotificationKey) second);
                if (entry != null) {
                    NotificationRow notificationRow = entry.row;
                    // The row id and every child's key are removed before a single update call, so
                    // the list redraws once.
                    notificationCenter.rowIds.remove(notificationRow.id);
                    for (Notification notification : notificationRow.children) {
                        notificationCenter.notificationKeys.remove(notification.key);
                    }
                    notificationCenter.update();
                    return;
                }
                return;
            case 11:
                CustomiseHolder customiseHolder = (CustomiseHolder) first;
                CustomiseItem customiseItem = (CustomiseItem) second;
                CustomiseActivity customiseActivity = customiseHolder.activity;
                String key = customiseItem.key;
                customiseActivity.select(key);
                return;
            case 13:
                AppOptionsHolder appOptionsHolder = (AppOptionsHolder) first;
                AppDetail appDetail = (AppDetail) second;
                MainActivity mainActivity = appOptionsHolder.fragment.activity;
                // The app may have gone from the list since this row was bound. An index below
                // zero does nothing.
                int indexOf = mainActivity.apps.indexOf(appDetail);
                if (indexOf < 0) {
                    return;
                }
                // A locked app is passed to the app locker with a copy of its attributes and its
                // list index instead of being opened directly.
                if (appDetail.isLocked) {
                    Attributes attributes = new Attributes(appDetail.userId, appDetail.label, true, appDetail.pkg, appDetail.activityInfoName, appDetail.isHidden, appDetail.isLocked, appDetail.isCurrentUser);
                    new AppActionTask(mainActivity.appLocker, attributes, indexOf).start();
                    return;
                }
                mainActivity.openApp(indexOf, null);
                return;
            case 15:
                ((SettingsFragment) first).dismiss();
                ((SetupStep) second).action.run();
                return;
            case 16:
                Runnable before = (Runnable) first;
                before.run();
                ((SetupNext) second).action.run();
                return;
            case 17:
                DeckEditor deckEditor = (DeckEditor) first;
                EditText editText = (EditText) second;
                // The name is trimmed. A blank name keeps the form open and moves focus back to
                // the field, and no deck is created.
                String deckName = deckEditor.draftName.trim();
                if (deckName.isEmpty()) {
                    editText.requestFocus();
                    return;
                }
                DeckDraft deckDraft = new DeckDraft();
                deckDraft.id = deckEditor.nextId();
                deckDraft.name = deckName;
                // The new deck is inserted first and saved before the draft is cleared. It is then
                // selected and shown on page 1.
                deckEditor.decks.add(0, deckDraft);
                deckEditor.save();
                deckEditor.draftName = "";
                CurveMath.putString(deckEditor.prefs, "draftDeck", "");
                deckEditor.selectedId = deckDraft.id;
                deckEditor.showPage(1);
                return;
            case 19:
                ToolPanelView toolPanelView = (ToolPanelView) first;
                DialogHelper.showSettings((ToolActivity) second, (SharedPreferences) toolPanelView.prefs, new PermissionCallback(toolPanelView, (byte) 8));
                return;
            case 20:
                OptionsPanel viewModelHolder = (OptionsPanel) first;
                BooleanExpression booleanExpression = (BooleanExpression) second;
                viewModelHolder.dismiss();
                ((Runnable) booleanExpression.action).run();
                return;
            case 21:
                GamesActivity gamesActivity = (GamesActivity) first;
                GameType gameType = (GameType) second;
                Analytics.log("games_daily_open");
                Intent gameIntent = new Intent(gamesActivity, GameActivity.class).putExtra("game", gameType.name());
                gameIntent.putExtra("daily", true);
                gamesActivity.startActivity(gameIntent);
                return;
            case 28:
                Activity activity = (Activity) first;
                String target = (String) second;
                if (activity instanceof MainActivity) {
                    MainActivity launcher = (MainActivity) activity;
                    // Nothing is queued while the launcher is busy. Otherwise the insert runs on
                    // the background executor with the page that is current now.
                    if (!ActivityState.isBusy(launcher)) {
                        int currentItem = launcher.pager.getCurrentItem();
                        PageCallback pageCallback = new PageCallback(launcher, target, false, (byte) 8);
                        BackgroundExecutor.executor.submit(new PageInsertTask(target, currentItem, launcher, pageCallback, (byte) 2));
                    }
                }
                return;
            default:
                // Every kind not listed above, i.e. 29 and up, is treated as a task bubble.
                TaskHolder taskHolder = (TaskHolder) first;
                Runnable after = (Runnable) second;
                taskHolder.dismissBubble(true);
                after.run();
                return;
        }
    }
}
