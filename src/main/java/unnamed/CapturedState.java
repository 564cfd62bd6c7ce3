/*
 * Callback for a challenge-creation request whose context arrives as five untyped slots: an
 * activity, a game mode, a dialog host, an action list and a fallback code. When the server
 * answers, it either passes the error to ChallengeDialogs or persists the returned challenge and
 * builds the sheet's views itself. Callers must fill the slots in that order, because
 * onSubmitResult casts each one to a fixed type and a mismatch fails with ClassCastException.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import com.mh.xiaomilauncher.games.LeaderboardActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The new-challenge sheet: the games server's answer to a created challenge shows its code with
 * share and play-now buttons, or the error. (Firebase Remote Config's fetch step, merged into this
 * class, waits in CapturedStatePending.)
 */
public final class CapturedState implements TaskFinishedListener {
    /**
     * Untyped slots; onSubmitResult casts them in order to GameActivity, GameType, DialogHost,
     * ArrayList and String.
     */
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

    @Override // unnamed.TaskFinishedListener
    public void onSubmitResult(MatchResult response) {
        GameActivity gameActivity = (GameActivity) this.primary;
        GameType mode = (GameType) this.secondary;
        DialogHost submitLayout = (DialogHost) this.tertiary;
        ArrayList actions = (ArrayList) this.quaternary;
        String fallbackCode = (String) this.extra;
        // A finishing or destroyed activity gets no UI, so a late answer is dropped.
        if (gameActivity.isFinishing() || gameActivity.isDestroyed()) {
            return;
        }
        ChallengeParser body = (ChallengeParser) response.value;
        // A failed response or a missing body shows the error built from the server's message,
        // with actions and fallbackCode handed on to ChallengeDialogs.showError.
        if (!response.isSuccess() || body == null) {
            String serverMessage = (String) response.error;
            ChallengeDialogs.showError(gameActivity, mode, submitLayout, actions, fallbackCode, LeaderboardActivity.errorMessage(gameActivity, serverMessage));
            return;
        }
        // The code is remembered and the challenge stored before any view is built, so both are
        // kept whatever the user does with the sheet.
        Challenges.rememberCode(gameActivity, body.id);
        Challenges.storeChallenge(gameActivity, body);
        // The headline joins three parts with middle dots: the mode title, the mode description
        // for the challenge settings, and a player count formatted from the current players and
        // the maximum.
        String headline = gameActivity.getString(mode.titleRes) + " \u00b7 " + Challenges.describeMode(gameActivity, mode, body.settings) + " \u00b7 " + gameActivity.getString(R.string.chl_players_count, Integer.valueOf(body.players.size()), Integer.valueOf(body.maxPlayers));
        String challengeCode = body.id;
        // Neither listener is attached directly; each is wrapped in a ClickActionListener further
        // down.
        CountdownAction shareListener = new CountdownAction(gameActivity, mode, body, (byte) 2);
        CountdownAction playListener = new CountdownAction(submitLayout, gameActivity, body, (byte) 3);
        submitLayout.showHeader(DialogHost.SHARE_GRADIENT, R.string.chl_code_title);
        submitLayout.body.addView(submitLayout.makeText(headline));
        TextView tvCode = new TextView(submitLayout.getContext());
        tvCode.setText(challengeCode);
        // Size is in sp (unit 2): 30 on compact layouts, 38 otherwise. The code is set in bold
        // monospace, widely spaced, centred (gravity 17) and selectable, so it can be copied.
        tvCode.setTextSize(2, submitLayout.isCompact() ? 30.0f : 38.0f);
        tvCode.setTypeface(Typeface.create(Typeface.MONOSPACE, 1));
        tvCode.setLetterSpacing(0.2f);
        tvCode.setTextColor(submitLayout.color(R.color.tg_text_primary));
        tvCode.setGravity(17);
        tvCode.setTextIsSelectable(true);
        GradientDrawable bgCode = new GradientDrawable();
        bgCode.setCornerRadius(submitLayout.dp(20.0f));
        bgCode.setColor(submitLayout.color(R.color.tg_sheet_cell));
        tvCode.setBackground(bgCode);
        tvCode.setPadding(submitLayout.dp(12.0f), submitLayout.dp(submitLayout.isCompact() ? 6.0f : 12.0f), submitLayout.dp(12.0f), submitLayout.dp(submitLayout.isCompact() ? 6.0f : 12.0f));
        // Full width (-1) and content height (-2) for the code cell.
        submitLayout.body.addView(tvCode, submitLayout.layoutParams(-1, -2, 12));
        submitLayout.body.addView(submitLayout.makeText(submitLayout.getContext().getString(R.string.chl_code_hint)));
        String shareButtonText = submitLayout.getContext().getString(R.string.chl_share);
        View shareButton = DialogHost.makeButton(submitLayout.getContext(), shareButtonText, DialogHost.SHARE_GRADIENT);
        shareButton.setOnClickListener(new ClickActionListener(submitLayout, shareListener, (byte) 3));
        String playButtonText = submitLayout.getContext().getString(R.string.chl_play_now);
        View playButton = DialogHost.makeButton(submitLayout.getContext(), playButtonText, DialogHost.PLAY_GRADIENT);
        playButton.setOnClickListener(new ClickActionListener(submitLayout, playListener, (byte) 4));
        // Compact layouts put both buttons in one row, 52 dp high and split evenly by weight 1,
        // with a 10 dp gap; otherwise they stack with 16 and 10 dp top margins.
        if (submitLayout.isCompact()) {
            LinearLayout row = new LinearLayout(submitLayout.getContext());
            row.addView(shareButton, new LinearLayout.LayoutParams(0, submitLayout.dp(52.0f), 1.0f));
            LinearLayout.LayoutParams playLp = new LinearLayout.LayoutParams(0, submitLayout.dp(52.0f), 1.0f);
            playLp.setMarginStart(submitLayout.dp(10.0f));
            row.addView(playButton, playLp);
            LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(-1, -2);
            rowLp.topMargin = submitLayout.dp(12.0f);
            submitLayout.body.addView(row, rowLp);
        } else {
            submitLayout.body.addView(shareButton, submitLayout.marginTop(16));
            submitLayout.body.addView(playButton, submitLayout.marginTop(10));
        }
        // The later button and the open call come last, once the body is complete.
        submitLayout.addSecondaryButton(R.string.chl_later, new DialogDismissAction(submitLayout, (byte) 0));
        submitLayout.open();
    }
}
