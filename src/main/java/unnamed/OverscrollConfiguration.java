/*
 * Holds a glow color and a draw padding, both fixed by the no-argument constructor, and compares
 * instances by value. equals needs the exact same class and compares the color with oz6.a and the
 * padding with equals, while hashCode and toString are built from the same two fields.
 */
package unnamed;

public final class OverscrollConfiguration {
   public final cp4 drawPadding;
   public final long glowColor;

   public OverscrollConfiguration() {
      this.glowColor = zob.c(4284900966L);
      this.drawPadding = tkb.a(0.0F, 3);
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         Class otherClass;
         if (other != null) {
            otherClass = other.getClass();
         } else {
            otherClass = null;
         }

         // A null argument gives a null class here, so the comparison fails and equals returns
         // false.
         if (OverscrollConfiguration.class.equals(otherClass)) {
            OverscrollConfiguration configuration = (OverscrollConfiguration) other;
            return oz6.a(this.glowColor, configuration.glowColor) && this.drawPadding.equals(configuration.drawPadding);
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int hash = Long.hashCode(this.glowColor) * 31;
      return this.drawPadding.hashCode() + hash;
   }

   @Override
   public final String toString() {
      return "OverscrollConfiguration(glowColor=" + tk0.h(this.glowColor) + ", drawPadding=" + this.drawPadding + ")";
   }
}
