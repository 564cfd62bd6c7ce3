/*
 * Lays out, hit-tests and draws an on-screen keyboard. layout fills the parallel arrays rects and
 * keys, and sets count. keyAt, rectOf and draw only read the first count entries, so layout must
 * run before them and again whenever the area changes. colors is indexed by letter and only tints
 * the letter keys.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * The on-screen keyboard of the word games: three QWERTY rows, and with actions an Enter key
 * ('\n') and a Delete key ('\b') on the last row. Each letter can carry a fill colour (0: plain).
 */
public final class LetterKeys {
    public static final String[] ROWS = {"QWERTYUIOP", "ASDFGHJKL", "\nZXCVBNM\b"};
    public final boolean withActions;
    /**
     * Sized for the largest layout: 10 + 9 + 9 keys when the action keys are included.
     */
    public final RectF[] rects = new RectF[28];
    public final char[] keys = new char[28];
    /**
     * One slot per uppercase letter, at c - 'A'.
     */
    public final int[] colors = new int[26];
    public int count;

    public LetterKeys(boolean withActions) {
        this.withActions = withActions;
    }

    public void layout(float left, float top, float width, float height, float gap) {
        // Resetting count lets layout be called again to rebuild the keys instead of appending to
        // them.
        this.count = 0;
        float rowH = height / 3.0f;
        float keyW = width / 10.0f;
        for (int r = 0; r < 3; r++) {
            String row = this.withActions ? ROWS[r] : ROWS[r].replace("\n", "").replace("\b", "");
            float rowW = 0.0f;
            for (int i = 0; i < row.length(); i++) {
                // The action keys are 1.5 key widths wide. With actions, the last row is 7 + 1.5 +
                // 1.5 = 10 widths and spans the whole width; without them it is 7 widths.
                rowW += Character.isLetter(row.charAt(i)) ? keyW : keyW * 1.5f;
            }
            // Centres the row. For example, the 9-key middle row starts half a key width in, and
            // the bare last row starts 1.5 widths in.
            float x = left + (width - rowW) / 2.0f;
            for (int i = 0; i < row.length(); i++) {
                char c = row.charAt(i);
                float w = Character.isLetter(c) ? keyW : keyW * 1.5f;
                // Each rect is inset by gap / 2 on every side, so neighbouring keys end up exactly
                // gap apart.
                this.rects[this.count] = new RectF(x + gap / 2.0f, top + r * rowH + gap / 2.0f, x + w - gap / 2.0f, top + (r + 1) * rowH - gap / 2.0f);
                this.keys[this.count++] = c;
                x += w;
            }
        }
    }

    /** The key under (x, y), or 0. */
    public char keyAt(float x, float y) {
        for (int i = 0; i < this.count; i++) {
            if (this.rects[i].contains(x, y)) {
                return this.keys[i];
            }
        }
        return 0;
    }

    public RectF rectOf(char key) {
        for (int i = 0; i < this.count; i++) {
            if (this.keys[i] == key) {
                return this.rects[i];
            }
        }
        // Also returned for '\n' and '\b' when the keyboard was built without actions.
        return null;
    }

    public void draw(GameView view, Canvas canvas, String enter, String delete, int keyColor, int textColor) {
        for (int i = 0; i < this.count; i++) {
            char c = this.keys[i];
            // The letter test keeps the action characters from indexing colors.
            int fill = Character.isLetter(c) && this.colors[c - 'A'] != 0 ? this.colors[c - 'A'] : keyColor;
            view.drawHelper.fillRoundRect(view.dp(6.0f), fill, canvas, this.rects[i], false);
            String label = c == '\n' ? enter : c == '\b' ? delete : String.valueOf(c);
            view.drawCenteredText(canvas, label, this.rects[i].centerX(), this.rects[i].centerY(), view.dp(c == '\n' || c == '\b' ? 12.0f : 16.0f), textColor);
        }
    }
}
