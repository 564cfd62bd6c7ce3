/*
 * Keeps one static log tag, obtained from WorkLogger.tagFor for "ConstraintTracker".
 */
package unnamed;

public abstract class ConstraintTrackingLog {
   public static final String tag;

   static {
      tag = WorkLogger.tagFor("ConstraintTracker");
   }
}
