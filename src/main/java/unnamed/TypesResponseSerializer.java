/*
 * Converts a TypesResponse to and from a structured encoder or decoder with two optional elements:
 * catalogVersion at index 0 and types at index 1. serialize skips an element that equals its
 * default unless the format asks for defaults. deserialize accepts the elements in any order,
 * records which ones appeared in a bitmask, and passes that mask with the values to the
 * TypesResponse constructor. Both paths share one descriptor built at class load.
 */
package unnamed;

import java.util.List;

public final class TypesResponseSerializer implements GeneratedSerializer {
    public static final TypesResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        TypesResponseSerializer typesResponseSerializer = new TypesResponseSerializer();
        INSTANCE = typesResponseSerializer;
        // The 2 is the element count, and the true passed to each addElement marks that element
        // optional, which allows serialize to omit it.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.game.studio.launcherwidgets.data.model.TypesResponse", typesResponseSerializer, 2);
        pluginGeneratedSerialDescriptor.addElement("catalogVersion", true);
        pluginGeneratedSerialDescriptor.addElement("types", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        TypesResponse typesResponse = (TypesResponse) obj;
        // Calling getClass() here makes a null argument fail immediately with
        // NullPointerException.
        typesResponse.getClass();
        List list = typesResponse.types;
        int catalogVersion = typesResponse.catalogVersion;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // Version 0 is omitted unless the encoder asks for defaults; a version of 3, for example,
        // is always written.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || catalogVersion != 0) {
            beginStructure.encodeIntElement(serialDescriptor, 0, catalogVersion);
        }
        // An equal list is omitted, with DefaultClock.defaultTypes serving as the default value it
        // is compared against.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || !ObjectUtils.isEqual(list, DefaultClock.defaultTypes)) {
            beginStructure.encodeSerializableElement(serialDescriptor, 1, (KSerializer) TypesResponse.$childSerializers[1].getValue(), list);
        }
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        List list = null;
        // bit mask of the elements that were present
        int seenMask = 0;
        // Stays 1 until decodeElementIndex returns -1, the signal that no elements remain.
        int reading = 1;
        int catalogVersion = 0;
        while (reading != 0) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex == -1) {
                reading = 0;
            } else if (decodeElementIndex != 0) {
                if (decodeElementIndex == 1) {
                    // Passes the previous list as the old value, so if index 1 repeats, the
                    // decoder receives what was read before.
                    list = (List) beginStructure.decodeSerializableElement(serialDescriptor, 1, (KSerializer) TypesResponse.$childSerializers[1].getValue(), list);
                    seenMask |= 2;
                } else {
                    // Any index other than -1, 0 or 1 goes to unknownIndex, and the null return is
                    // reached only if that call returns normally.
                    DecoderUtils.unknownIndex(decodeElementIndex);
                    return null;
                }
            } else {
                // Example: input holding only catalogVersion 5 ends with mask 1, version 5 and a
                // null list.
                catalogVersion = beginStructure.decodeIntElement(serialDescriptor, 0);
                seenMask |= 1;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // Both elements present gives mask 3. Empty input gives mask 0, version 0 and a null list.
        return new TypesResponse(seenMask, catalogVersion, list);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The order must match element indexes 0 and 1 of the descriptor.
        return new KSerializer[]{IntSerializer2.INSTANCE, (KSerializer) TypesResponse.$childSerializers[1].getValue()};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
