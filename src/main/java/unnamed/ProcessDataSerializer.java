/*
 * Writes and reads a ProcessData as a two-element structure, element 0 the int pid and element 1
 * the string uuid, in the order the static descriptor registers them. serialize emits both in that
 * order, while deserialize loops over whatever element indices the decoder reports and records
 * which it saw in a bit mask passed to the ProcessData constructor with the values. The static
 * block builds INSTANCE and the descriptor together, marking both elements as required.
 */
package unnamed;

public final class ProcessDataSerializer
implements GeneratedSerializer {
    public static final ProcessDataSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final void serialize(Encoder encoder, Object object) {
        ProcessData processData = (ProcessData)object;
        Encoder encoder2 = encoder.beginStructure((SerialDescriptor)descriptor);
        encoder2.n(0, processData.pid, (SerialDescriptor)descriptor);
        encoder2.encodeStringElement((SerialDescriptor)descriptor, 1, processData.uuid);
        encoder2.endStructure((SerialDescriptor)descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Order must match the descriptor: the int serializer for pid at 0, the string serializer
        // for uuid at 1.
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        String string = null;
        int n = 0;
        int n2 = 0;
        int n3 = 1;
        CompositeDecoder compositeDecoder = decoder.beginStructure((SerialDescriptor)descriptor);
        while (n3 != 0) {
            int n4 = compositeDecoder.decodeElementIndex((SerialDescriptor)descriptor);
            // Index -1 ends the loop; index 0 sets bit 1 of the mask n and index 1 sets bit 2, so
            // a structure with both gives 3.
            if (n4 == -1) {
                n3 = 0;
                continue;
            }
            if (n4 != 0) {
                if (n4 == 1) {
                    string = compositeDecoder.decodeStringElement((SerialDescriptor)descriptor, 1);
                    n |= 2;
                    continue;
                }
                // Any index other than -1, 0 or 1 leaves here without building a ProcessData.
                ut5.h(n4);
                return null;
            }
            n2 = compositeDecoder.decodeIntElement((SerialDescriptor)descriptor, 0);
            n |= 1;
        }
        compositeDecoder.endStructure((SerialDescriptor)descriptor);
        // The constructor receives the uuid, the presence mask and the pid; a missing element
        // leaves its default of null or 0 with its mask bit clear.
        return new ProcessData(string, n, n2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        ProcessDataSerializer processDataSerializer;
        INSTANCE = processDataSerializer = new ProcessDataSerializer();
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.google.firebase.sessions.ProcessData", processDataSerializer, 2);
        pluginGeneratedSerialDescriptor.addElement("pid", false);
        pluginGeneratedSerialDescriptor.addElement("uuid", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}
