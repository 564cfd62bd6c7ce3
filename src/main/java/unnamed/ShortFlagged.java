/*
 * Immutable holder of a short, a flag and an int.
 */
package unnamed;

public final class ShortFlagged {
   public final short shortValue;
   public final boolean flag;
   public final int intValue;

   public ShortFlagged(int shortValue, int intValue, boolean flag) {
      // The int is narrowed by a plain cast, so 70000 becomes 4464.
      this.shortValue = (short)shortValue;
      this.flag = flag;
      this.intValue = intValue;
   }
}
