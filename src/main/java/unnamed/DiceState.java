/*
 * A dice-and-coin page where a segmented control picks mode 0 (coin) or 1 to 5 dice, and tapping
 * the table throws again. The picker, the canvas tap and the constructor all go through shared
 * state (mode, heads, faces). handleClick rerolls that state and refreshes the text and canvas,
 * and showResult turns it into the heads/tails label or the dice total.
 */
package unnamed;

import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.Random;

/**
 * Dice and coin: mode 0 flips a coin, mode n rolls n dice. A tap on the table (ToolCanvasView,
 * SwitchClickListener 8) throws again; the dice total shows below.
 */
public final class DiceState extends ToolPage {
    public final Random random = new Random();
    public final ToolCanvasView canvasView;
    public final TextView resultView;
    public int mode = 2;
    public boolean heads = true;
    /**
     * These starting values go with mode 2, so the constructor's showResult shows a total of 12
     * before any throw.
     */
    public int[] faces = {6, 6};

    public DiceState(ToolActivity activity) {
        super(activity);
        LinearLayout content = TextViewFactory.container(activity);
        content.addView(NumberFormatter.segmented(activity, new CharSequence[]{activity.getString(R.string.tl_dice_coin),
                "1", "2", "3", "4", "5"}, mode, i -> {
            mode = i;
            // The new array starts as all zeros, so handleClick runs at once to fill it; otherwise
            // the total would read 0. Coin mode still gets a one-slot array that it never reads.
            faces = new int[Math.max(1, i)];
            handleClick();
        }));
        canvasView = new ToolCanvasView(this, activity);
        canvasView.setContentDescription(activity.getString(R.string.tl_dice_throw));
        canvasView.setOnClickListener(new SwitchClickListener(this, (byte) 8));
        content.addView(canvasView, new LinearLayout.LayoutParams(-1, 0, 1f));
        resultView = TextViewFactory.text(activity, 22f, R.color.tg_text_primary, true);
        resultView.setGravity(Gravity.CENTER);
        content.addView(resultView, new LinearLayout.LayoutParams(-1, -2));
        addView(content);
        showResult();
    }

    /** Throws the coin or the dice again. */
    public void handleClick() {
        if (mode == 0) {
            heads = random.nextBoolean();
        } else {
            // Each face is drawn on its own, uniformly from 1 to 6.
            for (int i = 0; i < faces.length; i++) faces[i] = random.nextInt(6) + 1;
        }
        canvasView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        showResult();
        canvasView.invalidate();
    }

    public void showResult() {
        if (mode == 0) {
            resultView.setText(heads ? R.string.tool_dice_heads : R.string.tool_dice_tails);
            return;
        }
        // The faces are summed, so {3, 5} shows a total of 8 and five dice range from 5 to 30.
        int total = 0;
        for (int face : faces) total += face;
        resultView.setText(getContext().getString(R.string.tl_dice_total, total));
    }
}
