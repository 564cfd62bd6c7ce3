/*
 * Serializes VersionResponse as a structure with one optional int element, catalogVersion.
 * serialize writes it unless it is 0 and the encoder does not ask for defaults; deserialize reads
 * element indices until the end marker, rejects any index but 0 and passes a presence bitmask with
 * the value to the VersionResponse constructor.
 */
package unnamed;

public final class VersionResponseSerializer implements GeneratedSerializer {
    public static final VersionResponseSerializer INSTANCE = new VersionResponseSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.game.studio.launcherwidgets.data.model.VersionResponse", INSTANCE, 1);
        // true marks the element optional, so input without it still decodes.
        pluginGeneratedSerialDescriptor.addElement("catalogVersion", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{IntSerializer2.INSTANCE};
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        VersionResponse response = (VersionResponse) obj;
        // Dereferencing here throws NullPointerException for a null value before anything is
        // encoded.
        response.getClass();
        int i = response.catalogVersion;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        // With catalogVersion 0 and defaults not requested, an empty structure is written.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || i != 0) {
            composite.encodeIntElement(serialDescriptor, 0, i);
        }
        composite.endStructure(serialDescriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        boolean reading = true;
        int catalogVersion = 0;
        int length = 0;
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            // -1 is the decoder's signal that no elements remain.
            if (index == -1) {
                reading = false;
            } else {
                if (index != 0) {
                    DecoderUtils.throwUnknownField(index);
                    return null;
                }
                catalogVersion = composite.decodeIntElement(serialDescriptor, 0);
                // Bit 0 records that catalogVersion was read; it stays 0 when the input omits the
                // field.
                length |= 1;
            }
        }
        composite.endStructure(serialDescriptor);
        return new VersionResponse(length, catalogVersion);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
