/*
 * Reads one shape object, optionally wrapped in an array, into a ShapePath made of cubic curves.
 * The object supplies a closed flag and three scaled point lists. Each curve joins two
 * neighbouring vertices, and its control points are those vertices offset by their tangent points.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser implements ValueParser {
   public static final ShapeDataParser INSTANCE = new ShapeDataParser();
   /**
    * Each name's position is the index selectName returns: c is 0 (closed), v is 1 (vertices), i
    * is 2 (stored as outTangents) and o is 3 (stored as inTangents).
    */
   public static final ActivityContext KEYS = ActivityContext.of("c", "v", "i", "o");

   @Override
   public final Object parse(SourceSamplesBase reader, float scale) {
      // When peek reports 1, an enclosing array is opened here; when it reports 2 after the
      // object, that array is closed.
      if (reader.peek() == 1) {
         reader.beginArray();
      }

      reader.beginObject();
      List<PointF> vertices = null;
      List<PointF> outTangents = null;
      List<PointF> inTangents = null;
      boolean closed = false;

      while(reader.hasNext()) {
         switch(reader.selectName(KEYS)) {
            case 0:
               closed = reader.nextBoolean();
               break;
            case 1:
               vertices = PointListParser.parsePoints(reader, scale);
               break;
            case 2:
               outTangents = PointListParser.parsePoints(reader, scale);
               break;
            case 3:
               inTangents = PointListParser.parsePoints(reader, scale);
               break;
            default:
               // Unknown names are skipped together with their values.
               reader.skipName();
               reader.skipValue();
         }
      }

      reader.endObject();
      if (reader.peek() == 2) {
         reader.endArray();
      }

      // A missing list leads to report with a message instead of a ShapePath.
      if (vertices != null && outTangents != null && inTangents != null) {
         if (vertices.isEmpty()) {
            // No vertices gives an open path at the origin with no curves, whatever closed flag
            // was read.
            return new ShapePath(new PointF(), false, Collections.emptyList());
         } else {
            int size = vertices.size();
            PointF startPoint = (PointF)vertices.get(0);
            List<CubicCurve> cubicCurves = new ArrayList(size);

            int i;
            // Curve i uses vertex i-1 plus inTangents[i-1] and vertex i plus outTangents[i], so
            // both tangent lists must be at least as long as vertices. Three vertices give curves
            // ending at vertices 1 and 2, and a closed shape adds a third curve back to vertex 0.
            for(i = 1; i < size; ++i) {
               PointF vertex = (PointF)vertices.get(i);
               PointF previousVertex = (PointF)vertices.get(i - 1);
               PointF startTangent = (PointF)inTangents.get(i - 1);
               PointF endTangent = (PointF)outTangents.get(i);
               PointF cp1 = PointMath.add(previousVertex, startTangent);
               PointF cp2 = PointMath.add(vertex, endTangent);
               cubicCurves.add(new CubicCurve(cp1, cp2, vertex));
            }

            if (closed) {
               PointF vertex = (PointF)vertices.get(0);
               PointF previousVertex = (PointF)vertices.get(size - 1);
               PointF startTangent = (PointF)inTangents.get(size - 1);
               PointF endTangent = (PointF)outTangents.get(0);
               PointF cp1 = PointMath.add(previousVertex, startTangent);
               PointF cp2 = PointMath.add(vertex, endTangent);
               cubicCurves.add(new CubicCurve(cp1, cp2, vertex));
            }

            return new ShapePath(startPoint, closed, cubicCurves);
         }
      } else {
         IllegalStateHelperThrow.report("Shape data was missing information.");
         return null;
      }
   }
}
