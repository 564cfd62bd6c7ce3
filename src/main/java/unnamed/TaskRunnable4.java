/*
 * Runs one of many small deferred actions, picked by the byte code given at construction, against
 * a single target object. run casts the target to the type that code expects and calls into it, so
 * code and target must match or the cast throws ClassCastException. Most branches forward to one
 * method. A few work inline: removing the current shopping list, reading media volume, choosing a
 * tic-tac-toe move or advancing a countdown round. A code with no branch does nothing.
 */
package unnamed;


import android.app.Application;
import android.content.Intent;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import android.view.ViewParent;
import com.google.android.gms.ads.MobileAds;
import com.mh.xiaomilauncher.activity.ClockSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;

import com.mh.apps.m.launcher.R;


import org.json.JSONObject;
import android.view.View;
import android.widget.Switch;
import com.mh.xiaomilauncher.tools.ToolActivity;
import java.util.ArrayList;
import java.util.Random;

public final class TaskRunnable4 implements Runnable {

    /**
     * Selects the branch of run and is fixed at construction.
     */
    public final byte type;

    /**
     * The object the branch acts on; its runtime type must match type.
     */
    public final Object target;

    public TaskRunnable4(Object object, byte b) {
        this.type = b;
        this.target = object;
    }

    @Override
    public final void run() {
        Object obj = null;
        switch (this.type) {
            case 17:
            {
                ((ToolActivity) this.target).finish();
                return;
            }
            case 18:
            {
                ((TriviaView) this.target).fetchRound();
                return;
            }
            case 24:
            {
                ArrayList runnables = (ArrayList) this.target;
                int i = 0;
                // size() is read on each pass, so runnables appended during the loop also run, in
                // list order.
                while (i < runnables.size()) {
                    ((Runnable) runnables.get(i)).run();
                    i++;
                }
                return;
            }
            case 9:
                StepCounterView sensorView = (StepCounterView) this.target;
                sensorView.overlay.setVisibility(8);
                // Registers at most once: only when not already listening and when both manager
                // and sensor exist. The flag is set right after the call.
                if (!sensorView.listening) {
                    SensorManager sensorManager = sensorView.sensorManager;
                    if (!(sensorManager == null || sensorView.sensor == null)) {
                        sensorManager.registerListener(sensorView, sensorView.sensor, 2);
                        sensorView.listening = true;
                    }
                }
                return;
            case 15:
                ((PeriodicRefresher) this.target).refresh();
                return;
            case 6:
                ShoppingListView listView = (ShoppingListView) this.target;
                JSONObject current = listView.currentList();
                for (int i = 0; i < listView.lists.length(); i++) {
                    // Matches the current list by identity, not content, and removes only the
                    // first match.
                    if (listView.lists.optJSONObject(i) == current) {
                        listView.lists.remove(i);
                        break;
                    }
                }
                // An emptied array gets a fresh list with the default name, so index 0 below
                // always exists.
                if (listView.lists.length() == 0) {
                    listView.lists.put(ShoppingListView.createList(listView.getContext().getString(R.string.ap_shopping_default_list)));
                }
                // The stored selection moves to the first list's id before the lists are saved and
                // redrawn.
                listView.prefs.edit().putLong("list", listView.lists.optJSONObject(0).optLong("id")).apply();
                listView.save();
                listView.refresh();
                return;
            case 0:
                PendingWork.process((PendingWork) this.target);
                return;
            case 1:
                ((UpdatableComponent) this.target).update();
                return;
            case 2:
                ((WidgetSession) this.target).resume();
                return;
            case 3:
                VolumeController volumeController = (VolumeController) this.target;
                int streamVolume = volumeController.audioManager.getStreamVolume(3);
                // A negative maxVolume marks it as not yet read, so the maximum is fetched once
                // and then reused. The UI update is posted to the activity's UI thread with the
                // volume just read.
                if (volumeController.maxVolume < 0) {
                    volumeController.maxVolume = volumeController.audioManager.getStreamMaxVolume(3);
                }
                volumeController.activity.runOnUiThread(new BaseWatcher(volumeController, streamVolume, (byte) 20));
                return;
            case 4:
                ((RefreshTicker) this.target).timer.schedule(1319, 600);
                return;
            case 8:
                ((DeferredAction) this.target).run();
                return;
            case 10:
                View removed = ((RemovableView) this.target).view;
                ViewParent parent = removed.getParent();
                // Detaches the view only when its parent is a ViewGroup; a view with no parent or
                // another parent type is left alone.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(removed);
                    return;
                }
                return;
            case 13:
                ((PanelController) this.target).update();
                return;
            case 20:
                ((SelectionAdapter) this.target).select(-1, false);
                return;
            case 21:
                PageIndicator pageIndicator = (PageIndicator) this.target;
                // Advances one page; any bounds check is left to setCurrent.
                pageIndicator.setCurrent(pageIndicator.getCurrent() + 1);
                return;
            case 25:
                ((AnimatorHolder) this.target).stop();
                return;
            case 26:
                MainActivity mainActivity = (MainActivity) ((ActivityRef) this.target).activity;
                mainActivity.startActivity(new Intent(mainActivity, ClockSettingsActivity.class));
                return;
            case 27:
                MobileAds.initialize((Application) this.target);
                return;
            case 16:
                CountdownRefresher mi = (CountdownRefresher) this.target;
                ArrayList items = mi.items;
                // Clears cursor and input and steps to the next item before deciding whether the
                // round is over.
                mi.cursor = 0;
                mi.input = "";
                mi.current++;
                mi.statusText.setTextColor(mi.getContext().getColor(R.color.tg_accent));
                // In mode 2 the round also ends once the clock reaches endTime. In any mode it
                // ends when the items run out: with 5 items, current reaching 5 calls finish.
                if (mi.mode == 2) {
                    if (System.currentTimeMillis() >= mi.endTime || mi.current >= items.size()) {
                        mi.finish();
                        return;
                    }
                } else if (mi.current >= items.size()) {
                    mi.finish();
                    return;
                }
                // The round continues with the next item and a fresh input.
                mi.showItem();
                mi.resetInput();
                return;
            case 14:
                TicTacToeGame board = (TicTacToeGame) this.target;
                int move = -1;
                int best = Integer.MIN_VALUE;
                int[] cells = board.cells;
                Random random = board.random;
                // On level 1 every other move is random; otherwise the best-scoring free cell is taken.
                if (board.level != 1 || !random.nextBoolean()) {
                    // Tries each empty cell (0) as player 2, scores the board and then restores
                    // the cell. Because the test is a strict greater-than, the first cell with the
                    // top score wins ties.
                    for (int cell = 0; cell < 9; cell++) {
                        if (cells[cell] == 0) {
                            cells[cell] = 2;
                            int score = TicTacToeGame.score(0, false, cells);
                            cells[cell] = 0;
                            if (score > best) {
                                best = score;
                                move = cell;
                            }
                        }
                    }
                } else {
                    // Draws random cells until an empty one comes up.
                    while (true) {
                        move = random.nextInt(9);
                        if (cells[move] == 0) {
                            break;
                        }
                    }
                }
                // The chosen cell is played and the board redrawn.
                board.play(move);
                board.invalidate();
                return;
            case 28:
                ((WidgetCallbacks) this.target).dispatch();
                return;
            case 22:
                ToolPanelView panel = (ToolPanelView) this.target;
                // Sets the remind preference and checks the switch only if it is not already
                // checked, then schedules reminders.
                Geometry.putBoolean(panel.prefs, "remind", true);
                Switch checkBox = (Switch) panel.dataSlot;
                if (!checkBox.isChecked()) {
                    checkBox.setChecked(true);
                }
                panel.scheduleReminders();
                return;
        }
    }
}
