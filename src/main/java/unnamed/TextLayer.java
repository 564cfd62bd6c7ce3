package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One text of the photo text tool. Sizes are in a space 1000 units wide; centerX and centerY are
 * fractions of the photo's width and height; rotation is in degrees.
 */
public final class TextLayer {
    public String textValue = "";
    public int fontIndex;
    public float textSize = 72f;
    public int color = -1;
    public int outlineColor = -16777216;
    public boolean outlined = true;
    public boolean shadowed;
    public float centerX = 0.5f;
    public float centerY = 0.5f;
    public float rotation;

    /** The text laid out centred in paint, with paint set to this layer's size and font. */
    public Layout getLayout(TextPaint paint) {
        paint.setTextSize(textSize);
        paint.setTypeface(ToolPanelView.typefaceFor(fontIndex));
        int width = 1;
        for (String line : textValue.split("\n", -1)) width = Math.max(width, (int) Math.ceil(paint.measureText(line)));
        return StaticLayout.Builder.obtain(textValue, 0, textValue.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).setIncludePad(false).build();
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("text", textValue).put("font", fontIndex).put("size", textSize)
                .put("color", color).put("outlineColor", outlineColor).put("outline", outlined)
                .put("shadow", shadowed).put("x", centerX).put("y", centerY).put("rotation", rotation);
    }

    public static TextLayer fromJson(JSONObject o) {
        TextLayer layer = new TextLayer();
        layer.textValue = o.optString("text", layer.textValue);
        layer.fontIndex = o.optInt("font", layer.fontIndex);
        layer.textSize = (float) o.optDouble("size", layer.textSize);
        layer.color = o.optInt("color", layer.color);
        layer.outlineColor = o.optInt("outlineColor", layer.outlineColor);
        layer.outlined = o.optBoolean("outline", layer.outlined);
        layer.shadowed = o.optBoolean("shadow", layer.shadowed);
        layer.centerX = (float) o.optDouble("x", layer.centerX);
        layer.centerY = (float) o.optDouble("y", layer.centerY);
        layer.rotation = (float) o.optDouble("rotation", layer.rotation);
        return layer;
    }
}
