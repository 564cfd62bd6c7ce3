/*
 * Shows the chat lines of a match as a column pinned to the bottom of a frame laid over the game.
 * The header button toggles the column. The chat's listener reveals that button when a line
 * arrives and rebuilds the column only while it is open. Each opening rebuilds the column from
 * chat.lines, so a closed panel never has to keep up with new lines.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quick chat of an online match, over the game: the header's chat button shows once a match runs;
 * it opens a column of the match's chat lines. onChange runs whenever the panel opens or closes.
 */
public final class ScrollPanel extends FrameLayout {
    public final ChatChannel chat;
    public final GameView game;
    public final ImageView button;
    public final boolean dark;
    public final Runnable onChange;
    public final LinearLayout column;

    public ScrollPanel(Context context, ChatChannel chat, GameView game, ImageView button, boolean dark, Runnable onChange) {
        super(context);
        this.chat = chat;
        this.game = game;
        this.button = button;
        this.dark = dark;
        this.onChange = onChange;
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(dark ? 0xE0222226 : 0xF0FFFFFF);
        column.setVisibility(GONE);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, only as tall as its lines, at
        // the bottom.
        addView(column, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        setClickable(false);
        button.setOnClickListener(v -> toggle());
        // This replaces whatever listener the chat had, and it stays set for the chat's lifetime.
        chat.listener = () -> {
            button.setVisibility(VISIBLE);
            if (column.getVisibility() == VISIBLE) fill();
        };
    }

    public void toggle() {
        // Anything but VISIBLE counts as closed, so a tap on a GONE column opens it.
        boolean open = column.getVisibility() != VISIBLE;
        // The column is filled before it becomes visible, so it never shows stale lines.
        if (open) fill();
        column.setVisibility(open ? VISIBLE : GONE);
        onChange.run();
    }

    private void fill() {
        // The column is rebuilt from scratch, so no line is shown twice after a refill.
        column.removeAllViews();
        for (String line : chat.lines) {
            TextView t = new TextView(getContext());
            t.setText(line);
            t.setTextColor(dark ? 0xFFFFFFFF : 0xFF1C1C1E);
            // 8 dp in pixels, rounded; density 2.75 gives 22 px.
            int pad = Math.round(8 * getResources().getDisplayMetrics().density);
            t.setPadding(pad, pad, pad, pad);
            column.addView(t);
        }
    }
}
