package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One doodle stroke: the brush kind (0 pen, 1 marker, 2 neon, 3 spray, 4 eraser), its width and
 * colour, the spray's random seed, and the points as x, y pairs in a 1000-unit wide space.
 * pointCount counts the floats in use, so one point is 2.
 */
public final class Stroke {
    public int kind;
    public float width;
    public int colour;
    public long seed;
    public float[] points = new float[64];
    public int pointCount;

    public Stroke(int kind, float width, int colour, long seed) {
        this.kind = kind;
        this.width = width;
        this.colour = colour;
        this.seed = seed;
    }

    public void addPoint(float x, float y) {
        if (pointCount + 2 > points.length) points = java.util.Arrays.copyOf(points, points.length * 2);
        points[pointCount++] = x;
        points[pointCount++] = y;
    }

    public JSONObject toJson() throws JSONException {
        JSONArray p = new JSONArray();
        for (int i = 0; i < pointCount; i++) p.put((double) points[i]);
        return new JSONObject().put("k", kind).put("w", (double) width).put("c", colour).put("s", seed).put("p", p);
    }

    public static Stroke fromJson(JSONObject o) throws JSONException {
        Stroke s = new Stroke(o.getInt("k"), (float) o.getDouble("w"), o.getInt("c"), o.optLong("s"));
        JSONArray p = o.getJSONArray("p");
        for (int i = 0; i + 1 < p.length(); i += 2) s.addPoint((float) p.getDouble(i), (float) p.getDouble(i + 1));
        return s;
    }
}
