package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import androidx.work.impl.WorkDatabase;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.activity.ClockSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import desktop.Entity.ViewItem;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import org.json.JSONArray;
import org.json.JSONObject;

// Cases of TaskRunnable2 kept verbatim but out of the build (on the exclusion list):
// 10 a challenge's give-up: GameView.currentResult(), GameResult(ok, score, timeMs, details), SubmissionStore.markDone
//   and ChallengeDialogs.submitted/sortOrder/owner/submit/prepare: the built ChallengeDialogs (games part) sends a round's
//   result in another shape (finished, elapsedMs, moves) and no file shows GameResult's details or the submit request.
// 12 the swipe-down gesture check: GestureActions.check/
//   reset/update and GestureSettings.ensureLoaded: statics no file shows (check returns a verdict). The query itself
//   joins (ActionEntry is GestureDataTable, actionDao().findByGesture is gestureDataDAO().getItemByGesture).
// Back: 4 and 27 (pendAR: BatteryInfoPanel and BatteryCapacityUpdate written, ResultFuture is androidx's
// ResolvableFuture); 1, 2, 20, 28, default earlier; 18 (pendAF: Subscription, StateChange, ValueFilter, FilterOutcome,
// MatchedOutcome, UnmatchedOutcome, OutcomeObserver written) and 8, 9 (pendAF: DataProvider is RemoteTask,
// ApiDataException is ApiException (status its httpCode), DataResult is ApiResult, as the built DataResult is the
// Hijri date; SubmitCallback written). The library cases went to the *Internals files: Compose UI 0, WorkManager 5-6,
// Firebase components 14-16 and 25, Firebase Remote Config 17, Crashlytics 21-23, Fragment 26.

final class TaskRunnable2Pending {

    public final void run() {
        switch (this.kind) {
            case 10:
                ChallengeDialogs challengeDialogs = (ChallengeDialogs) this.first;
                Runnable onDone = (Runnable) this.second;
                // Nothing is submitted once submitted is set, but onDone runs in every case.
                if (!challengeDialogs.submitted) {
                    GameResult currentResult = challengeDialogs.game.currentResult();
                    // With no result, or with the "time_asc" sort order, the challenge is only
                    // marked done. Otherwise the current result is resubmitted with false as its
                    // first argument.
                    if (currentResult == null || "time_asc".equals(challengeDialogs.sortOrder)) {
                        challengeDialogs.submitted = true;
                        SubmissionStore.markDone(challengeDialogs.owner, challengeDialogs.challengeId);
                    } else {
                        challengeDialogs.submit(challengeDialogs.prepare(new GameResult(false, currentResult.score, currentResult.timeMs, currentResult.details)));
                    }
                }
                onDone.run();
                return;
            case 12:
                Context gestureContext = (Context) this.first;
                ActionEntry chosenEntry = (ActionEntry) this.second;
                int chooseRequestCode = ChooseActionActivity.requestCode;
                // Gesture settings are loaded before the stored swipe-down entry is read.
                GestureSettings.ensureLoaded(gestureContext);
                ActionEntry currentEntry = FileExplorerApp.getDatabase().actionDao().findByGesture("Swipe down");
                // Acts only when the chosen entry differs from the stored one: by id when both
                // exist, or when exactly one of them is null.
                if (chosenEntry == null ? currentEntry != null : currentEntry == null || currentEntry.id != chosenEntry.id) {
                    // If the stored entry fails check, the gesture is reset. Otherwise the chosen
                    // entry is written only when it fails check.
                    if (!GestureActions.check(currentEntry)) {
                        GestureActions.reset(gestureContext);
                    } else if (!GestureActions.check(chosenEntry)) {
                        GestureActions.update(gestureContext, chosenEntry);
                    }
                }
                return;
        }
    }
}
