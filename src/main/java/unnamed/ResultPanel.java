/*
 * Builds and shows a dimmed full-screen overlay with a centred card for a finished round, made
 * afresh from a ResultInfo on each show. Outcome 4 gets only the title and optional subtitle.
 * Other outcomes add the score line, stars, and hidden message and status lines. They also get a
 * hidden submit and challenge row, plus continue, play-again and an optional secondary button,
 * each wired to a ResultPanelCallbacks method. setAction and setMessage fill the hidden rows
 * later. hide tears the card down and clears the references setAction depends on.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

/**
 * The card shown over the board when a round ends (GameView's "resultOverlay"): title, score and
 * best, stars, a status line with the leaderboard submit, continue, play again and the secondary
 * button. Outcome 4 (level done) shows only the title and hides itself.
 */
public final class ResultPanel extends FrameLayout {
    public final ResultPanelCallbacks callbacks;
    /**
     * True from show until hide; setAction does nothing while it is false.
     */
    public boolean showing;
    public LinearLayout card;
    public TextView messageText;
    public TextView statusText;
    public TextView submitLabel;
    /**
     * Holds the submit button as child 0; it is null after hide, which setAction checks.
     */
    public FrameLayout submitButton;
    public TextView challengeButton;
    public LinearLayout secondaryButton;
    public TextView secondaryLabel;
    public LinearLayout rematchButton;

    public ResultPanel(Context context, ResultPanelCallbacks callbacks) {
        super(context);
        this.callbacks = callbacks;
        // Starts hidden; the translucent fill dims the board and being clickable makes the overlay
        // take touches meant for the views under it.
        setVisibility(GONE);
        setBackgroundColor(0x99000000);
        setClickable(true);
    }

    public int dp(float v) {
        // Rounds dp to whole pixels by display density: at density 2.75, 22dp gives 60.5, rounded
        // to 61.
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    public void show(ResultInfo info, SoundPlayer sounds) {
        // The card is rebuilt on every call, so old children go and stale button references are
        // cleared first.
        removeAllViews();
        rematchButton = null;
        secondaryButton = null;
        secondaryLabel = null;
        card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(dp(22), dp(20), dp(22), dp(20));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(24));
        bg.setColor(getContext().getColor(R.color.tg_sheet_group));
        card.setBackground(bg);
        card.addView(text(info.title, 22, true));
        if (info.subtitle != null) card.addView(text(info.subtitle, 15, false));
        // A level-done card stops here with just its title and subtitle.
        if (info.outcome != 4) {
            // A negative best shows an en dash, and a negative score shows as 0.
            String best = info.best < 0 ? "\u2013" : String.valueOf(info.best);
            card.addView(text(getContext().getString(R.string.games_score, info.score < 0 ? 0 : info.score, best), 17, true));
            // One star character per star, cut from a three-star string, so stars must be at most
            // 3; stars 2 gives two.
            if (info.stars > 0) card.addView(text("\u2605\u2605\u2605".substring(0, info.stars), 26, false));
            // These lines are added hidden so setMessage and setAction can fill them in place
            // later.
            messageText = text(null, 14, false);
            messageText.setVisibility(GONE);
            card.addView(messageText);
            statusText = text(null, 14, false);
            statusText.setVisibility(GONE);
            card.addView(statusText);
            // The submit row has its own FrameLayout so setAction can reach the button as child 0
            // and show the whole row.
            submitButton = new FrameLayout(getContext());
            LinearLayout submit = makeButton(R.drawable.ic_leaderboard, getContext().getString(R.string.lb_submit),
                    new int[]{0xFF34C759, 0xFF248A3D});
            // makeButton puts the icon at child 0 and the label at child 1.
            submitLabel = (TextView) submit.getChildAt(1);
            submit.setOnClickListener(v -> callbacks.submit());
            submitButton.addView(submit, new FrameLayout.LayoutParams(-1, dp(48)));
            submitButton.setVisibility(GONE);
            card.addView(submitButton, rowParams());
            challengeButton = GameUi.secondaryButton(getContext(), getContext().getString(R.string.eng_challenge));
            challengeButton.setOnClickListener(v -> callbacks.challenge());
            challengeButton.setVisibility(GONE);
            card.addView(challengeButton, rowParams());
            if (info.canContinue) {
                LinearLayout cont = makeButton(R.drawable.ic_game_versus, getContext().getString(R.string.res_continue),
                        new int[]{0xFFFF9F0A, 0xFFE07C00});
                cont.setOnClickListener(v -> callbacks.continueGame());
                card.addView(cont, rowParams());
            }
            // Without a primaryLabel the play-again button uses the default new-game string.
            String primary = info.primaryLabel != null ? info.primaryLabel : getContext().getString(R.string.games_new);
            LinearLayout again = makeButton(R.drawable.ic_game_versus, primary, new int[]{0xFF0A84FF, 0xFF0060DF});
            again.setOnClickListener(v -> callbacks.playAgain());
            card.addView(again, rowParams());
            // Needs both a nonzero label resource and a non-negative icon; otherwise the button is
            // left out and secondaryButton stays null.
            if (info.secondaryLabelRes != 0 && info.secondaryIconRes >= 0) {
                secondaryButton = makeButton(info.secondaryIconRes, getContext().getString(info.secondaryLabelRes),
                        new int[]{0xFF8E8E93, 0xFF636366});
                secondaryLabel = (TextView) secondaryButton.getChildAt(1);
                secondaryButton.setOnClickListener(v -> callbacks.secondary());
                card.addView(secondaryButton, rowParams());
            }
        }
        // The card width is the smaller of 340dp and the screen width less 32dp, with wrapped
        // height; at density 2 on a 600px screen that is min(680, 536) = 536px.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Math.min(dp(340), getResources().getDisplayMetrics().widthPixels - dp(32)), -2, Gravity.CENTER);
        addView(card, lp);
        showing = true;
        setVisibility(VISIBLE);
        // An auto-hiding panel closes itself 1.5 seconds after showing.
        if (info.autoHide) postDelayed(this::hide, 1500L);
    }

    /** The status line and the submit button under it; a null status keeps the current line. */
    public void setAction(String status, String label, boolean enabled, boolean showChallenge) {
        // Calls after hide, or for a card built without a submit row, are dropped.
        if (!showing || submitButton == null) return;
        if (status != null) {
            statusText.setText(status);
            statusText.setVisibility(VISIBLE);
        }
        // The label is always replaced, even when status is null.
        submitLabel.setText(label);
        View button = submitButton.getChildAt(0);
        button.setEnabled(enabled);
        // A disabled submit stays visible at 70% opacity.
        button.setAlpha(enabled ? 1.0F : 0.7F);
        submitButton.setVisibility(VISIBLE);
        // The challenge row follows showChallenge on every call, so a later call can hide it
        // again.
        challengeButton.setVisibility(showChallenge ? VISIBLE : GONE);
    }

    public void setMessage(String message) {
        // Does nothing until a show with an outcome other than 4 has created messageText.
        if (messageText == null) return;
        messageText.setText(message);
        messageText.setVisibility(VISIBLE);
    }

    public void hide() {
        // With these cleared, setAction returns early until the next show.
        showing = false;
        setVisibility(GONE);
        removeAllViews();
        submitButton = null;
        submitLabel = null;
        secondaryButton = null;
        secondaryLabel = null;
        rematchButton = null;
    }

    public void dismiss() {
        hide();
    }

    /** A rounded gradient button: icon, then label (child 1). */
    public LinearLayout makeButton(int iconRes, String label, int[] colors) {
        LinearLayout button = new LinearLayout(getContext());
        button.setGravity(Gravity.CENTER);
        button.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
        ((GradientDrawable) button.getBackground()).setCornerRadius(dp(24));
        button.setClickable(true);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(iconRes);
        // The icon is tinted white to match the label on the gradient.
        icon.setColorFilter(Color.WHITE);
        button.addView(icon, new LinearLayout.LayoutParams(dp(20), dp(20)));
        TextView text = new TextView(getContext());
        text.setText(label);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        text.setPadding(dp(8), 0, 0, 0);
        button.addView(text);
        return button;
    }

    /**
     * Accepts null text, used for placeholder lines that are filled later.
     */
    private TextView text(String s, float sp, boolean bold) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setGravity(Gravity.CENTER);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(getContext().getColor(R.color.tg_text_primary));
        if (bold) t.setTypeface(Typeface.DEFAULT_BOLD);
        t.setPadding(0, dp(4), 0, dp(4));
        return t;
    }

    private LinearLayout.LayoutParams rowParams() {
        // Each row gets fresh params: full width, 48dp tall, with a 10dp top margin.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, dp(48));
        lp.topMargin = dp(10);
        return lp;
    }
}
