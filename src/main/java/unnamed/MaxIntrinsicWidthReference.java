/*
 * A shared function reference named maxIntrinsicWidth with signature maxIntrinsicWidth(I)I, whose
 * k method casts its first argument to e14 and calls o with the second argument unboxed to an int.
 */
package unnamed;

public final class MaxIntrinsicWidthReference extends dc2 implements qb2 {
   public static final MaxIntrinsicWidthReference INSTANCE = new MaxIntrinsicWidthReference(2, e14.class, "maxIntrinsicWidth", "maxIntrinsicWidth(I)I", 0);

   @Override
   public final Object k(Object receiver, Object height) {
      return ((e14) receiver).o(((Number) height).intValue());
   }

   public MaxIntrinsicWidthReference(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }
}
