/*
 * Collects WebVTT cue settings in public fields, with -Float.MAX_VALUE and Integer.MIN_VALUE
 * meaning unset, and build() resolves them into a WebvttCue. textAlignment codes 1 and 4 map to
 * ALIGN_NORMAL, 2 to ALIGN_CENTER, and 3 and 5 to ALIGN_OPPOSITE. Codes 4 and 5 also fix the
 * default position at 0 and 1.
 */
package unnamed;

import android.text.Layout;

/**
 * Builder for a {@link WebvttCue}.
 */
public final class WebvttCueInfoBuilder {

    public long startTime = 0L;
    public long endTime = 0L;
    public CharSequence text;
    public int textAlignment = 2;
    public float line = -Float.MAX_VALUE;
    public int lineType = 0;
    public boolean snapToLines = true;
    public float position = -Float.MAX_VALUE;
    public int positionAnchor = Integer.MIN_VALUE;
    public float size = 1.0f;
    public int verticalType = Integer.MIN_VALUE;

    /**
     * Creates a new {@link WebvttCue} with the current configuration.
     */
    public WebvttCue build() {
        // An unset position or anchor is derived from the text alignment.
        float position = this.position;
        if (position == -Float.MAX_VALUE) {
            if (textAlignment == 4) {
                position = 0.0f;
            } else if (textAlignment == 5) {
                position = 1.0f;
            } else {
                // Codes 1, 2, 3 and unknown values all default to the centre, 0.5.
                position = 0.5f;
            }
        }
        int positionAnchor = this.positionAnchor;
        if (positionAnchor == Integer.MIN_VALUE) {
            if (textAlignment == 1 || textAlignment == 4) {
                positionAnchor = 0;
            } else if (textAlignment == 3 || textAlignment == 5) {
                positionAnchor = 2;
            } else {
                // Code 2 and unknown codes get the middle anchor, 1.
                positionAnchor = 1;
            }
        }

        WebvttCue cue = new WebvttCue();
        Layout.Alignment alignment;
        switch (textAlignment) {
            case 1:
            case 4:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 2:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case 3:
            case 5:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            default:
                // The capacity is the value's digit count plus 23, the length of "Unknown
                // textAlignment: ".
                int length = String.valueOf(textAlignment).length();
                LogHelper.warnWithValue(
                        new StringBuilder(length + 23),
                        "Unknown textAlignment: ",
                        textAlignment,
                        "WebvttCueParser"
                );
                // An unknown alignment is logged and leaves the cue's textAlignment null, while
                // position and anchor still take their centre defaults.
                alignment = null;
                break;
        }
        cue.textAlignment = alignment;

        float line = this.line;
        if (line != -Float.MAX_VALUE
                && !snapToLines
                && (line < 0.0f || line > 1.0f)) {
            // An out-of-range fractional line is placed at the end of the viewport.
            line = 1.0f;
        }
        cue.line = line != -Float.MAX_VALUE
                ? line
                // if line is unset and snapToLines is disabled, then the effective line is 1.0.
                : snapToLines ? -Float.MAX_VALUE : 1.0f;
        // Stored as 1 or 0 rather than as a boolean.
        cue.snapToLines = snapToLines ? 1 : 0;
        cue.lineType = lineType;
        cue.position = position;
        cue.positionAnchor = positionAnchor;

        // Clamp the size so the cue does not overflow the viewport.
        float maxSize;
        // Example: anchor 1 at position 0.7 allows 2 * 0.3 = 0.6, so the default size 1.0 becomes
        // 0.6; anchor 0 at 0.25 allows 0.75.
        switch (positionAnchor) {
            case 0:
                maxSize = 1 - position;
                break;
            case 1:
                if (position <= 0.5f) {
                    maxSize = position * 2;
                } else {
                    maxSize = 2 * (1 - position);
                }
                break;
            case 2:
                maxSize = position;
                break;
            default:
                // Reached only when an anchor outside 0 to 2 was set explicitly, since derived
                // anchors are always 0, 1 or 2; build returns null if illegalState returns.
                StateErrors.illegalState(String.valueOf(positionAnchor));
                return null;
        }
        cue.size = Math.min(size, maxSize);
        cue.verticalType = verticalType;
        // With null text, the cue's text and bitmap stay as the WebvttCue constructor left them.
        if (text != null) {
            cue.text = text;
            cue.bitmap = null;
        }

        return cue;
    }
}
