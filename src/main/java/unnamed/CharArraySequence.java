/*
 * A CharSequence over a char array that is assigned after construction. Every method behaves the
 * same for each kind value. toString builds its String once and caches it.
 */
package unnamed;

public final class CharArraySequence implements CharSequence {
   public final byte kind;
   /**
    * This must be set before any method is called. The cache is never cleared, so changes made
    * after the first toString call do not show up in it.
    */
   public char[] chars;
   public String cachedString;

   public CharArraySequence(byte kind) {
      this.kind = kind;
   }

   @Override
   public final char charAt(int index) {
      switch (kind) {
         case 0:
            return this.chars[index];
         default:
            return this.chars[index];
      }
   }

   @Override
   public final int length() {
      switch (kind) {
         case 0:
            return this.chars.length;
         default:
            return this.chars.length;
      }
   }

   @Override
   public final CharSequence subSequence(int startIndex, int endIndex) {
      switch (kind) {
         case 0:
            // The end index is exclusive, so (2, 5) copies 3 chars into a new String.
            return new String(this.chars, startIndex, endIndex - startIndex);
         default:
            return new String(this.chars, startIndex, endIndex - startIndex);
      }
   }

   @Override
   public final String toString() {
      switch (kind) {
         case 0:
            // The String is built on the first call and reused on later calls.
            String string = this.cachedString;
            if (string == null) {
               string = new String(this.chars);
               this.cachedString = string;
            }

            return string;
         default:
            string = this.cachedString;
            if (string == null) {
               string = new String(this.chars);
               this.cachedString = string;
            }

            return string;
      }
   }
}
