/*
 * Returns the shared e73.INSTANCE as this type's m93 serializer.
 */
package unnamed;

public final class SerializerProvider {
    public final m93 serializer() {
        return e73.INSTANCE;
    }
}
