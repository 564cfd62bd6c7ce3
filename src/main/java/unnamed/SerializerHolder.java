/*
 * Supplies the serializer for this type, which is always the shared SerializerHolderSerializer
 * instance.
 */
package unnamed;

public final class SerializerHolder {

	public final m93 serializer() {
        return SerializerHolderSerializer.INSTANCE;
    }
}
