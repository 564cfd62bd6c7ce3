/*
 * Builds a full-screen dimmed overlay holding a centred rounded card for a game's settings and
 * menus. The constructor stacks the card's children in a fixed order: title, a hidden menu-row
 * container, score, mode, hidden how-to text, the sound row and the action buttons. The view's own
 * visibility is the open state: open and show make it visible and pause the game view, and close
 * hides it and resumes the game view. showSettings switches between the settings lines and the
 * menu rows, so the order of calls inside open and show matters.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

/**
 * The game's settings sheet (also ViewModelHolder): game title, score line, mode line, how-to,
 * the sound switch, new game and close. It covers the screen while open and is hidden otherwise.
 */
public final class OptionsPanel extends FrameLayout {
    public final GameActivity activity;
    public final Runnable newGameAction;
    public final LinearLayout contentView;
    public final LinearLayout actionsRow;
    public final TextView titleText;
    public final TextView scoreText;
    public final TextView modeText;
    public final TextView howtoButton;
    public final TextView howtoText;
    public final Switch soundToggle;
    /** A menu's rows (SwitchClickListener 11 fills it, show shows them in place of the settings). */
    public final LinearLayout itemsContainer;
    public String gameTitle;
    public int[] howtoRes;
    /** Keeps the sheet up when TaskDispatcher 8 would hide it; nothing sets it yet. */
    public boolean keepOpen;

    public OptionsPanel(GameActivity activity, boolean dark, Runnable newGameAction) {
        super(activity);
        this.activity = activity;
        this.newGameAction = newGameAction;
        // The panel starts hidden; isOpen reads this visibility, so GONE means closed.
        setVisibility(GONE);
        // Black at half opacity, dimming the game behind the card.
        setBackgroundColor(0x80000000);
        setOnClickListener(new TagClickListener(this, (byte) 0));
        // One text colour for every label here: white on the dark card, near-black on the light
        // one.
        int text = dark ? 0xFFFFFFFF : 0xFF1C1C1E;
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setPadding(dp(22), dp(20), dp(22), dp(20));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(24));
        bg.setColor(dark ? 0xFF2C2C2E : 0xFFFFFFFF);
        contentView.setBackground(bg);
        titleText = label(text, 20, true);
        contentView.addView(titleText);
        // The menu rows sit right under the title and start hidden; show reveals them and
        // showSettings(true) hides them again.
        itemsContainer = new LinearLayout(activity);
        itemsContainer.setOrientation(LinearLayout.VERTICAL);
        itemsContainer.setVisibility(GONE);
        contentView.addView(itemsContainer);
        scoreText = label(text, 15, false);
        contentView.addView(scoreText);
        modeText = label(text, 14, false);
        contentView.addView(modeText);
        // Hidden until showHowto fills and reveals it.
        howtoText = label(text, 14, false);
        howtoText.setVisibility(GONE);
        contentView.addView(howtoText);
        soundToggle = new Switch(activity);
        soundToggle.setText(R.string.games_sound_on);
        soundToggle.setTextColor(text);
        // The row takes the tap and sets the switch, so the switch itself does not toggle.
        soundToggle.setClickable(false);
        FrameLayout soundRow = new FrameLayout(activity);
        soundRow.addView(soundToggle);
        soundRow.setOnClickListener(new TapClickListener(this, activity, (byte) 0));
        contentView.addView(soundRow);
        actionsRow = new LinearLayout(activity);
        actionsRow.setGravity(Gravity.END);
        howtoButton = GameUi.secondaryButton(activity, "?");
        howtoButton.setOnClickListener(v -> showHowto());
        actionsRow.addView(howtoButton);
        TextView newGame = GameUi.primaryButton(activity, activity.getString(R.string.games_new));
        newGame.setOnClickListener(new TapClickListener(this, activity, (byte) 2));
        // -2 is WRAP_CONTENT; the margin spaces the new-game button from the "?" button.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
        lp.leftMargin = dp(8);
        actionsRow.addView(newGame, lp);
        contentView.addView(actionsRow);
        // The card is 360dp wide, or the screen width less 32dp if that is smaller. At density 3
        // on a 1080px screen, dp(360) is 1080 and 1080 - 96 is 984, so the card is 984px with 16dp
        // free on each side.
        addView(contentView, new FrameLayout.LayoutParams(Math.min(dp(360),
                getResources().getDisplayMetrics().widthPixels - dp(32)), -2, Gravity.CENTER));
    }

    public int dp(float v) {
        // Rounds to the nearest pixel: 22dp at density 2.75 gives 60.5, which becomes 61.
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    public boolean isOpen() {
        return getVisibility() == VISIBLE;
    }

    public void open() {
        // Resets to the settings view, hiding any menu rows a previous show left visible. The
        // switch is synced from the effect player on each open, and any earlier how-to text is
        // hidden.
        showSettings(true);
        titleText.setText(gameTitle);
        soundToggle.setChecked(activity.effectPlayer.enabled);
        howtoText.setVisibility(GONE);
        setVisibility(VISIBLE);
        // Pauses the game while the sheet covers it; close resumes it.
        if (activity.gameView != null) activity.gameView.setResumed(false);
    }

    /** Opens the sheet with the how-to text (goal, play, tip) shown. */
    public void showHowto() {
        if (howtoRes == null) return;
        // Opens first when closed; the text is set after, because open hides the how-to.
        if (!isOpen()) open();
        StringBuilder sb = new StringBuilder();
        for (int res : howtoRes) {
            // A blank line goes between consecutive strings, so three resources read "goal", blank
            // line, "play", blank line, "tip".
            if (sb.length() > 0) sb.append("\n\n");
            sb.append(getContext().getString(res));
        }
        howtoText.setText(sb);
        howtoText.setVisibility(VISIBLE);
    }

    /** Shows the sheet with title over the menu's rows; rowsOnly hides the settings lines meanwhile. */
    public void show(String title, boolean rowsOnly) {
        // This call must come first: with rowsOnly false, showSettings(true) hides the rows, and
        // the next line shows them again.
        showSettings(!rowsOnly);
        itemsContainer.setVisibility(VISIBLE);
        titleText.setText(title);
        setVisibility(VISIBLE);
        if (activity.gameView != null) activity.gameView.setResumed(false);
    }

    private void showSettings(boolean shown) {
        int v = shown ? VISIBLE : GONE;
        scoreText.setVisibility(v);
        modeText.setVisibility(v);
        ((View) soundToggle.getParent()).setVisibility(v);
        actionsRow.setVisibility(v);
        // Only showing the settings hides the rows; hiding the settings leaves the rows as they
        // are.
        if (shown) itemsContainer.setVisibility(GONE);
    }

    public TextView createTextView(float sp, int color, boolean bold) {
        return label(color, sp, bold);
    }

    public int primaryTextColor() {
        return titleText.getCurrentTextColor();
    }

    /** The primary text colour at 60 % opacity. */
    public int secondaryTextColor() {
        // Keeps the RGB bits and sets alpha to 0x99 (153 of 255, about 60%); for example,
        // 0xFF1C1C1E becomes 0x991C1C1E.
        return (primaryTextColor() & 0x00FFFFFF) | 0x99000000;
    }

    public android.graphics.drawable.Drawable tintedDrawable(int res, int color) {
        // mutate gives this drawable its own state, so the tint does not change other drawables
        // loaded from the same resource.
        android.graphics.drawable.Drawable d = getContext().getDrawable(res).mutate();
        d.setTint(color);
        return d;
    }

    /** A tappable row: icon, content, and end (a chevron) at the end. */
    public View createRow(View content, android.graphics.drawable.Drawable end, int icon) {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, dp(8), 0, dp(8));
        android.widget.ImageView iconView = new android.widget.ImageView(getContext());
        iconView.setImageDrawable(tintedDrawable(icon, primaryTextColor()));
        row.addView(iconView, new LinearLayout.LayoutParams(dp(24), dp(24)));
        // Width 0 with weight 1 gives the content all the space left between the 24dp icon and the
        // 20dp end view.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -2, 1f);
        lp.leftMargin = dp(14);
        row.addView(content, lp);
        android.widget.ImageView endView = new android.widget.ImageView(getContext());
        endView.setImageDrawable(end);
        row.addView(endView, new LinearLayout.LayoutParams(dp(20), dp(20)));
        return row;
    }

    public LinearLayout.LayoutParams rowLayoutParams(boolean spaced) {
        // -1 is MATCH_PARENT; spaced adds an 8dp gap above the row.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
        if (spaced) lp.topMargin = dp(8);
        return lp;
    }

    public void close() {
        // An early return when already closed keeps a second close from resuming the game view
        // again.
        if (!isOpen()) return;
        setVisibility(GONE);
        if (activity.gameView != null) activity.gameView.setResumed(true);
    }

    /** Closes the sheet without a chosen result (TagClickListener's other kinds). */
    public void finish(Object result, boolean chosen) {
        // result and chosen are ignored, so every call just closes.
        close();
    }

    public void setSoundEnabled(boolean enabled) {
        soundToggle.setChecked(enabled);
    }

    private TextView label(int color, float sp, boolean bold) {
        TextView t = new TextView(getContext());
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        if (bold) t.setTypeface(Typeface.DEFAULT_BOLD);
        t.setPadding(0, dp(4), 0, dp(4));
        return t;
    }
}
