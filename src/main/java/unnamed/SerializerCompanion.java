/*
 * Returns the shared SerializerObject.INSTANCE as its m93 serializer.
 */
package unnamed;

public final class SerializerCompanion {
   public final m93 serializer() {
      return SerializerObject.INSTANCE;
   }
}
