package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * The five values are untyped. continueWith reads them as fetch inputs, and onComplete reads them
 * as challenge-screen inputs. Using the wrong path fails at the casts.
 */
public final class CapturedState implements TaskFinishedListener, ResultProducer {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Serializable extra;

    public CapturedState(Object primary, Object secondary, Object tertiary, Object quaternary, Serializable extra) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.extra = extra;
    }

    @Override // unnamed.ResultProducer
    public Object continueWith(Task task) {
        FetchClient fetchClient = (FetchClient) this.primary;
        Task installationIdTask = (Task) this.secondary;
        Task authTokenTask = (Task) this.tertiary;
        Date date = (Date) this.quaternary;
        HashMap map = (HashMap) this.extra;
        // The installation ID is checked before the auth token; the first failure is returned with
        // its exception as the cause.
        if (!installationIdTask.isSuccessful()) {
            return TaskUtils.failedTask(new ConfigException("Firebase Installations failed to get installation ID for fetch.", installationIdTask.getException()));
        }
        if (!authTokenTask.isSuccessful()) {
            return TaskUtils.failedTask(new ConfigException("Firebase Installations failed to get installation auth token for fetch.", authTokenTask.getException()));
        }
        String installationId = (String) installationIdTask.getResult();
        String authToken = ((TokenResult) authTokenTask.getResult()).token;
        try {
            FetchResponse fetchResponse = fetchClient.fetch(installationId, authToken, date, map);
            // A nonzero status is returned as-is, and nothing is stored. Only status 0 stores the
            // container.
            if (fetchResponse.status != 0) {
                return TaskUtils.completedTask(fetchResponse);
            }
            FetchHandler handler = (FetchHandler) fetchClient.handler;
            ConfigContainer container = fetchResponse.configContainer;
            Executor executor = handler.executor;
            // Runs in order: store, then ResultContinuation on the handler executor, then
            // ChemTabChangeListener on continuationExecutor.
            return TaskUtils.call(new StoreCallable(handler, container, (byte) 0), executor)
                    .continueWith(executor, new ResultContinuation(handler, container, (byte) 2))
                    .continueWith((Executor) fetchClient.continuationExecutor, new ChemTabChangeListener(fetchResponse, (byte) 7));
        } catch (FetchFailure e) {
            return TaskUtils.failedTask(e);
        }
    }

    @Override // unnamed.TaskFinishedListener
    public void onComplete(ApiResponse response) {
        GameActivity gameActivity = (GameActivity) this.primary;
        GameType mode = (GameType) this.secondary;
        ChallengeLayout submitLayout = (ChallengeLayout) this.tertiary;
        ArrayList actions = (ArrayList) this.quaternary;
        String fallbackCode = (String) this.extra;
        // The response can arrive after the activity is closing, so no UI is built then.
        if (gameActivity.isFinishing() || gameActivity.isDestroyed()) {
            return;
        }
        ChallengeParser body = (ChallengeParser) response.value;
        // A failed response or a null body shows the error parsed from the server message, with
        // the fallback code passed along.
        if (!response.isOk() || body == null) {
            String serverMessage = (String) response.message;
            ChallengeDialogs.showError(gameActivity, mode, submitLayout, actions, fallbackCode, SubmissionStore.parseError(gameActivity, serverMessage));
            return;
        }
        // The code is remembered and the challenge stored before the sheet is built, so the sheet
        // doesn't depend on it.
        SubmissionStore.rememberCode(gameActivity, body.challengeId);
        SubmissionStore.storeChallenge(gameActivity, body);
        // The player count string receives players.size() and maxPlayers as its two arguments.
        String headline = gameActivity.getString(mode.titleRes) + " \u00b7 " + SubmissionStore.formatMode(gameActivity, mode, body.modeDetail) + " \u00b7 " + gameActivity.getString(R.string.chl_players_count, Integer.valueOf(body.players.size()), Integer.valueOf(body.maxPlayers));
        String challengeCode = body.code;
        CountdownAction shareListener = new CountdownAction(gameActivity, mode, body, (byte) 2);
        CountdownAction playListener = new CountdownAction(submitLayout, gameActivity, body, (byte) 3);
        submitLayout.addHeader(ChallengeLayout.SHARE_GRADIENT, R.string.chl_code_title);
        submitLayout.container.addView(submitLayout.createLabel(headline));
        TextView tvCode = new TextView(submitLayout.getContext());
        tvCode.setText(challengeCode);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so this is 30sp when compact and 38sp otherwise.
        // Style 1 is bold.
        tvCode.setTextSize(2, submitLayout.isCompact() ? 30.0f : 38.0f);
        tvCode.setTypeface(Typeface.create(Typeface.MONOSPACE, 1));
        tvCode.setLetterSpacing(0.2f);
        tvCode.setTextColor(submitLayout.color(R.color.tg_text_primary));
        // Gravity 17 is Gravity.CENTER.
        tvCode.setGravity(17);
        tvCode.setTextIsSelectable(true);
        GradientDrawable bgCode = new GradientDrawable();
        bgCode.setCornerRadius(submitLayout.dp(20.0f));
        bgCode.setColor(submitLayout.color(R.color.tg_sheet_cell));
        tvCode.setBackground(bgCode);
        tvCode.setPadding(submitLayout.dp(12.0f), submitLayout.dp(submitLayout.isCompact() ? 6.0f : 12.0f), submitLayout.dp(12.0f), submitLayout.dp(submitLayout.isCompact() ? 6.0f : 12.0f));
        submitLayout.container.addView(tvCode, submitLayout.layoutParams(-1, -2, 12));
        submitLayout.container.addView(submitLayout.createLabel(submitLayout.getContext().getString(R.string.chl_code_hint)));
        String shareButtonText = submitLayout.getContext().getString(R.string.chl_share);
        View shareButton = ChallengeLayout.button(submitLayout.getContext(), shareButtonText, ChallengeLayout.SHARE_GRADIENT);
        shareButton.setOnClickListener(new ClickActionListener(submitLayout, shareListener, (byte) 3));
        String playButtonText = submitLayout.getContext().getString(R.string.chl_play_now);
        View playButton = ChallengeLayout.button(submitLayout.getContext(), playButtonText, ChallengeLayout.PLAY_GRADIENT);
        playButton.setOnClickListener(new ClickActionListener(submitLayout, playListener, (byte) 4));
        // Compact layouts put both buttons in one row with equal weight, 52dp tall and 10dp apart.
        // Other layouts stack them.
        if (submitLayout.isCompact()) {
            LinearLayout row = new LinearLayout(submitLayout.getContext());
            row.addView(shareButton, new LinearLayout.LayoutParams(0, submitLayout.dp(52.0f), 1.0f));
            LinearLayout.LayoutParams playLp = new LinearLayout.LayoutParams(0, submitLayout.dp(52.0f), 1.0f);
            playLp.setMarginStart(submitLayout.dp(10.0f));
            row.addView(playButton, playLp);
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(-1, -2);
            rowLp.topMargin = submitLayout.dp(12.0f);
            submitLayout.container.addView(row, rowLp);
        } else {
            submitLayout.container.addView(shareButton, submitLayout.buttonParams(16));
            submitLayout.container.addView(playButton, submitLayout.buttonParams(10));
        }
        submitLayout.addButton(R.string.chl_later, new DismissAction(submitLayout, (byte) 0));
        submitLayout.show();
    }
}
