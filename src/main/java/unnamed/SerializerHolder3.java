/*
 * Hands out the single shared SerializerImpl3 instance as its ValueSerializer.
 */
package unnamed;

public final class SerializerHolder3 {
    public final ValueSerializer serializer() {
        return SerializerImpl3.INSTANCE;
    }
}
