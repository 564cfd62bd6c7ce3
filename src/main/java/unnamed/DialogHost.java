package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

/**
 * The in-game sheet (leave confirmation, and the base of the online lobby): a dimmed overlay with
 * a card holding a coloured header, a body the caller fills, and buttons. It is built once and
 * refilled for each use: showHeader clears the card, open fades it in, dismiss fades it out.
 */
public class DialogHost extends FrameLayout {
    public static final int[] ACCENT_COLORS = {0xFF5B7CFA, 0xFF8E5CE6};
    /** The new-challenge sheet's header and share button, and its play button. */
    public static final int[] SHARE_GRADIENT = {0xFF2BB5A0, 0xFF3A8DDE};
    public static final int[] PLAY_GRADIENT = {0xFFFF8A3D, 0xFFF5506E};
    public final LinearLayout card;
    public final LinearLayout body;
    public SoundPlayer sounds;
    public boolean showing;
    /** The request whose answer the sheet waits for (SolverTask 5 adds its rows only for it). */
    public int requestId;

    public DialogHost(Context context) {
        super(context);
        setBackgroundColor(0x99000000);
        setVisibility(View.GONE);
        setClickable(true);
        setOnClickListener(new DialogDismissAction(this, (byte) 0));
        this.card = new LinearLayout(context);
        this.card.setOrientation(LinearLayout.VERTICAL);
        this.card.setClickable(true);
        GradientDrawable background = new GradientDrawable();
        background.setColor(context.getColor(R.color.tg_sheet_group));
        background.setCornerRadius(dp(24.0f));
        this.card.setBackground(background);
        this.card.setClipToOutline(true);
        this.body = new LinearLayout(context);
        this.body.setOrientation(LinearLayout.VERTICAL);
        this.body.setGravity(Gravity.CENTER_HORIZONTAL);
        this.body.setPadding(dp(20.0f), dp(16.0f), dp(20.0f), dp(16.0f));
        LayoutParams params = new LayoutParams(Math.min(dp(360.0f), context.getResources().getDisplayMetrics().widthPixels - dp(32.0f)), -2, Gravity.CENTER);
        addView(this.card, params);
    }

    public final int dp(float value) {
        return GameUi.dp(value, getContext());
    }

    /** Empties the card and gives it a header in the colours with the title. */
    public final void showHeader(int[] colors, int titleRes) {
        reset();
        TextView title = new TextView(getContext());
        title.setText(titleRes);
        title.setTextSize(2, 20.0f);
        title.setTextColor(0xFFFFFFFF);
        title.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        title.setGravity(Gravity.CENTER);
        title.setPadding(dp(20.0f), dp(18.0f), dp(20.0f), dp(18.0f));
        title.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
        this.card.addView(title, 0, new LinearLayout.LayoutParams(-1, -2));
    }

    /** Clears the header and the body. */
    public final void reset() {
        this.card.removeAllViews();
        this.body.removeAllViews();
        this.card.addView(this.body, new LinearLayout.LayoutParams(-1, -2));
    }

    public final TextView makeText(String text) {
        TextView view = GameUi.label(getContext(), 15.0f, R.color.tg_text_primary, false);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public final TextView makeText(int textRes) {
        return makeText(getContext().getString(textRes));
    }

    /** A full-width button filled with the colours. */
    public static TextView makeButton(Context context, String label, int[] colors) {
        TextView button = GameUi.label(context, 16.0f, R.color.tg_on_accent, true);
        button.setTextColor(0xFFFFFFFF);
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        int padding = GameUi.dp(12.0f, context);
        button.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        background.setCornerRadius(GameUi.dp(24.0f, context));
        button.setBackground(background);
        return button;
    }

    public final TextView makeButton(int[] colors, int labelRes) {
        return makeButton(getContext(), getContext().getString(labelRes), colors);
    }

    /** Full-width layout params with the top margin in dp. */
    public final LinearLayout.LayoutParams marginTop(int marginDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = dp(marginDp);
        return params;
    }

    /** Layout params of width x height pixels, centred, with the bottom margin in dp. */
    public final LinearLayout.LayoutParams sizedParams(int width, int height, int bottomDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = dp(bottomDp);
        return params;
    }

    /** Layout params of width x height, centred, with the top margin in dp. */
    public final LinearLayout.LayoutParams layoutParams(int width, int height, int topDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = dp(topDp);
        return params;
    }

    /** A short screen (landscape phones): the sheet packs its content tighter. */
    public final boolean isCompact() {
        android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();
        return metrics.heightPixels / metrics.density < 600.0f;
    }

    public final int color(int colorRes) {
        return getContext().getColor(colorRes);
    }

    /** A plain text button under the others. */
    public final void addSecondaryButton(int labelRes, View.OnClickListener listener) {
        TextView button = GameUi.label(getContext(), 15.0f, R.color.tg_text_secondary, true);
        button.setText(labelRes);
        button.setGravity(Gravity.CENTER);
        int padding = dp(10.0f);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(listener);
        this.body.addView(button, marginTop(6));
    }

    /** The secondary button that only closes the sheet. */
    public final void addCancel() {
        addSecondaryButton(R.string.cancel, new DialogDismissAction(this, (byte) 0));
    }

    /**
     * A prompt (the first commit's ActionQueue.show, GameSessionHandler's resume offer): the text is the
     * button that accepts, Cancel declines; either closes the sheet first.
     */
    public final void show(String text, Runnable accept, Runnable decline) {
        reset();
        TextView button = makeButton(getContext(), text, ACCENT_COLORS);
        button.setOnClickListener(v -> {
            dismiss();
            accept.run();
        });
        this.body.addView(button, marginTop(8));
        addSecondaryButton(R.string.cancel, v -> {
            dismiss();
            decline.run();
        });
        open();
    }

    public final void open() {
        this.showing = true;
        setAlpha(0.0f);
        setVisibility(View.VISIBLE);
        animate().alpha(1.0f).setDuration(160L).start();
    }

    public final void dismiss() {
        if (!this.showing) {
            return;
        }
        this.showing = false;
        if (this.sounds != null) {
            this.sounds.play(SoundEffect.TAP);
        }
        animate().alpha(0.0f).setDuration(140L).withEndAction(() -> {
            if (!this.showing) {
                setVisibility(View.GONE);
            }
        }).start();
    }
}
