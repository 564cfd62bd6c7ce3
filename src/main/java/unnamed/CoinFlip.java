/*
 * Shows a round coin, an empty result line and a tally line. The coin and the Flip button both
 * call flip, which picks the side at once and starts a 600 ms rotation. The rotation's end action
 * is a DeferredTask of kind 4 that holds this page and the chosen side. The heads and tails counts
 * start at 0 and exist only in this object, so a new page starts a new tally.
 */
package unnamed;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.Random;

/**
 * Random: a coin flip. A tap turns the coin; when it lands (DeferredTask 4) the side shows and
 * the heads / tails tally of this visit grows.
 */
public final class CoinFlip extends ToolPage {
    public final Random random = new Random();
    public final TextView coinView;
    public final TextView resultView;
    public final TextView tallyView;
    public int heads;
    public int tails;

    public CoinFlip(ToolActivity activity) {
        super(activity);
        LinearLayout content = TextViewFactory.container(activity);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        coinView = TextViewFactory.text(activity, 40f, R.color.tg_text_primary, true);
        coinView.setText("\u00a4");
        coinView.setGravity(Gravity.CENTER);
        coinView.setBackground(FormViews.roundedBackground(dp(80f), activity.getColor(R.color.tg_tool_light)));
        coinView.setContentDescription(activity.getString(R.string.tl_random_flip));
        coinView.setOnClickListener(v -> flip());
        LinearLayout.LayoutParams coinParams = new LinearLayout.LayoutParams(dp(160f), dp(160f));
        coinParams.topMargin = dp(24f);
        content.addView(coinView, coinParams);
        resultView = TextViewFactory.text(activity, 24f, R.color.tg_text_primary, true);
        resultView.setGravity(Gravity.CENTER);
        content.addView(resultView, new LinearLayout.LayoutParams(-1, -2));
        // The tally text is formatted here once, with both counts still 0.
        tallyView = TextViewFactory.note(activity, activity.getString(R.string.tl_random_coin_tally, heads, tails));
        tallyView.setGravity(Gravity.CENTER);
        content.addView(tallyView, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout buttons = TextViewFactory.row(activity, Gravity.CENTER);
        buttons.addView(FormViews.textButton(activity, activity.getString(R.string.tl_random_flip), true, v -> flip()));
        content.addView(buttons);
        addView(content);
    }

    /** Turns the coin; the side is chosen now and shown when it lands. */
    public void flip() {
        // The side is settled before the animation starts, so the coin's turning has no effect on
        // the outcome.
        boolean side = random.nextBoolean();
        // Cancelling a running turn means its end action does not run, so a tap during a flip
        // shows only the new side.
        coinView.animate().cancel();
        // Resetting to 0 makes every flip turn the full distance. Without it, a coin already near
        // 1080 degrees would barely move.
        coinView.setRotationY(0f);
        // Clears the last result so the old side is not shown while the coin turns.
        resultView.setText("");
        // 1080 degrees is three full turns about the Y axis, which ends with the coin facing
        // forward again.
        coinView.animate().rotationY(1080f).setDuration(600L)
                .withEndAction(new DeferredTask((byte) 4, this, side)).start();
    }
}
