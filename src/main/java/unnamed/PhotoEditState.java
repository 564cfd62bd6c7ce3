/*
 * Holds one photo edit as plain fields and round-trips it through JSON with short keys, with "cr"
 * holding the crop as a four-number array. serialize writes every field. parse starts from the
 * defaults (all zeros, unflipped, full crop 0..1) and fills in whatever it can read.
 */
package unnamed;

import android.graphics.RectF;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One edit of the photo editor: the filter, the adjustments (-100..100, vignette 0..100), the
 * quarter turns, the mirror, and the crop as fractions of the turned picture.
 */
public final class PhotoEditState {
    public int filter;
    public int brightness;
    public int contrast;
    public int saturation;
    public int warmth;
    public int vignette;
    public int sharpness;
    public int turns;
    public boolean flipped;
    public RectF cropRect = new RectF(0f, 0f, 1f, 1f);

    public String serialize() {
        try {
            return new JSONObject().put("f", filter).put("b", brightness).put("c", contrast).put("s", saturation)
                    .put("w", warmth).put("v", vignette).put("sh", sharpness).put("t", turns).put("fl", flipped)
                    .put("cr", new JSONArray().put((double) cropRect.left).put((double) cropRect.top)
                            .put((double) cropRect.right).put((double) cropRect.bottom))
                    .toString();
        } catch (JSONException e) {
            // Reached only if a JSONException is thrown; parse reads "{}" back as the untouched
            // edit.
            return "{}";
        }
    }

    /** The edit stored in text; the untouched photo when text is null or unreadable. */
    public static PhotoEditState parse(String text) {
        PhotoEditState state = new PhotoEditState();
        if (text == null) return state;
        try {
            JSONObject o = new JSONObject(text);
            // Missing keys read as 0, or false for "fl", so partial JSON still yields a usable
            // state.
            state.filter = o.optInt("f");
            state.brightness = o.optInt("b");
            state.contrast = o.optInt("c");
            state.saturation = o.optInt("s");
            state.warmth = o.optInt("w");
            state.vignette = o.optInt("v");
            state.sharpness = o.optInt("sh");
            // Normalises any stored count into 0..3, negatives included: -1 becomes 3 and 5
            // becomes 1.
            state.turns = ((o.optInt("t") % 4) + 4) % 4;
            state.flipped = o.optBoolean("fl");
            JSONArray crop = o.optJSONArray("cr");
            // A crop array of any other length is ignored and the full frame is kept. The rect is
            // set only after all four values are read, so a bad value leaves the crop whole,
            // though fields read before the failure stay set.
            if (crop != null && crop.length() == 4) {
                state.cropRect.set((float) crop.getDouble(0), (float) crop.getDouble(1),
                        (float) crop.getDouble(2), (float) crop.getDouble(3));
            }
        } catch (JSONException ignored) {
        }
        return state;
    }
}
