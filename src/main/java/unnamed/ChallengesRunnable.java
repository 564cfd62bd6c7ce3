/*
 * Runs one of four actions on a challenges activity, picked by the mode byte set at construction.
 * Mode 0 reloads the list. Mode 1 opens the soft keyboard on the code field. Mode 2 is one polling
 * tick, and any other mode tries to join with the typed code. The polling tick re-posts the
 * activity's pollRunnable through its handler. Polling therefore repeats every ten seconds until
 * pollingActive is false or the activity is finishing or destroyed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mh.xiaomilauncher.games.ChallengesActivity;

import java.util.ArrayList;

public final class ChallengesRunnable implements Runnable {

    public final byte mode;
    public final ChallengesActivity activity;

    public ChallengesRunnable(ChallengesActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.reloadChallenges();
                return;
            case 1:
                InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");

                // The keyboard request is skipped when the input manager is missing or the field
                // is not attached to a window.
                if (imm != null && activity.codeInput.isAttachedToWindow()) {
                    imm.showSoftInput(activity.codeInput, 0);
                }
                return;
            case 2:
                if (activity.pollingActive && !activity.isFinishing() && !activity.isDestroyed()) {
                    // Pending challenge actions are synced first, then the list is reloaded
                    for (String key : activity.getApplicationContext().getSharedPreferences("challenges", 0).getAll()
                            .keySet()) {
                        if (key.startsWith("pending_")) {
                            // A mode 0 runnable is the sync's follow-up, so the list reloads after
                            // syncing. The break means the sync starts at most once per tick,
                            // however many pending_ keys exist.
                            ChallengeSync.syncPending(activity, new ChallengesRunnable(activity, (byte) 0));
                            break;
                        }
                    }

                    Rect visibleRect = new Rect();

                    // The loop runs over a copy, so changes to activity.challenges during it
                    // cannot disturb the iteration.
                    for (Object item : new ArrayList<>(activity.challenges)) {
                        ChallengeParser challenge = (ChallengeParser) item;
                        View card = (View) activity.challengeViews.get(challenge.id);

                        // getLocalVisibleRect is true only when part of the card is on screen.
                        // Only such cards with trackImpression set send a view request, and the
                        // empty result callback ignores the outcome.
                        if (challenge.trackImpression && card != null && card.getLocalVisibleRect(visibleRect)) {
                            Context applicationContext = activity.getApplicationContext();
                            Leaderboard.runAsync(result -> { }, () -> Leaderboard.request(applicationContext, "POST", "/challenges/" + challenge.id + "/view", null));
                        }
                    }
                    // The re-post sits inside the guard, so a stopped or finishing activity ends
                    // the loop. 10000 ms is 10 seconds.
                    activity.handler.postDelayed(activity.pollRunnable, 10000L);
                }

                return;
            default:
                String code = activity.codeInput.getText().toString().trim();

                // The join needs exactly six characters after trimming. For example, " AB12CD "
                // trims to six and joins, while "AB12C" does nothing.
                if (code.length() == 6) {
                    activity.joinWithCode(code);
                }
        }
    }
}
