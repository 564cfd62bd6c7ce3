/*
 * Builds one map-entry descriptor when the class loads, pairing string keys with message values
 * that use the default PayloadMessage instance.
 */
package unnamed;

/**
 * A namespace for the singleton codec instances.
 */
public abstract class StringMessageCodecHolder {

    public static final MapEntryDescriptor STRING_MESSAGE_CODEC;

    static {
        ValueKind keyType = ValueKind.STRING;
        ValueKind valueType = ValueKind.MESSAGE;
        PayloadMessage valueCodec = PayloadMessage.defaultInstance();
        STRING_MESSAGE_CODEC = new MapEntryDescriptor(keyType, valueType, valueCodec);
    }
}
