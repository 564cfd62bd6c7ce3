/*
 * Finds cursor boundaries with TextPaint.getTextRunCursor, treating the whole text as one
 * left-to-right context.
 */
package unnamed;

import android.text.TextPaint;

public final class TextBoundaryFinder extends TextSegmentFinder {
    public final CharSequence text;
    public final TextPaint paint;

    public TextBoundaryFinder(CharSequence charSequence, TextPaint textPaint) {
        this.text = charSequence;
        this.paint = textPaint;
    }

    @Override
    public final int nextBoundary(int i) {
        // Option 0 is CURSOR_AFTER and option 2 is CURSOR_BEFORE, so the two methods move in
        // opposite directions from offset i.
        return this.paint.getTextRunCursor(this.text, 0, this.text.length(), false, i, 0);
    }

    @Override
    public final int previousBoundary(int i) {
        return this.paint.getTextRunCursor(this.text, 0, this.text.length(), false, i, 2);
    }
}
