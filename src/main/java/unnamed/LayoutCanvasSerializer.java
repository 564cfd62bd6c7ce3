/*
 * A kotlinx.serialization serializer for LayoutCanvas with four optional elements: design width
 * and height as floats, then scale mode and background as strings. Decoding reads elements in any
 * order and records which ones arrived in a bitmask that it passes to the LayoutCanvas
 * constructor. Encoding skips any element equal to its default unless the format asks for
 * defaults. The descriptor's element order must match childSerializers and the index numbers used
 * in both methods.
 */
package unnamed;

public final class LayoutCanvasSerializer implements GeneratedSerializer {
    public static final LayoutCanvasSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        LayoutCanvasSerializer layoutCanvasSerializer = new LayoutCanvasSerializer();
        INSTANCE = layoutCanvasSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.game.studio.launcherwidgets.data.model.LayoutCanvas", layoutCanvasSerializer, 4);
        pluginGeneratedSerialDescriptor.addElement("designWidth", true);
        pluginGeneratedSerialDescriptor.addElement("designHeight", true);
        pluginGeneratedSerialDescriptor.addElement("scaleMode", true);
        pluginGeneratedSerialDescriptor.addElement("background", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order follows element indices 0 to 3.
        return new KSerializer[]{floatSerializer, floatSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        String background = null;
        String scaleMode = null;
        float designWidth = 0.0f;
        float designHeight = 0.0f;
        boolean reading = true;
        // Bit n set means element n was read. For example, only designHeight and background give
        // mask 2 | 8 = 10, and the constructor receives that mask.
        int mask = 0;
        while (reading) {
            int index = composite.decodeElementIndex(serialDescriptor);
            // -1 is the decoder's end-of-structure signal.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                designWidth = composite.decodeFloatElement(serialDescriptor, 0);
                mask |= 1;
            } else if (index == 1) {
                designHeight = composite.decodeFloatElement(serialDescriptor, 1);
                mask |= 2;
            } else if (index == 2) {
                scaleMode = composite.decodeStringElement(serialDescriptor, 2);
                mask |= 4;
            } else {
                if (index != 3) {
                    // An index outside -1 to 3 goes to unknownIndex, and no LayoutCanvas is built.
                    SerializationErrors.unknownIndex(index);
                    return null;
                }
                background = composite.decodeStringElement(serialDescriptor, 3);
                mask |= 8;
            }
        }
        composite.endStructure(serialDescriptor);
        return new LayoutCanvas(mask, designWidth, designHeight, scaleMode, background);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        LayoutCanvas layoutCanvas = (LayoutCanvas) obj;
        // getClass() on a null argument throws a NullPointerException before anything is encoded.
        layoutCanvas.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        // Float.compare is exact, so a width of 320 is skipped and 319.5 is written.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 0) || Float.compare(layoutCanvas.designWidth, 320.0f) != 0) {
            composite.encodeFloatElement(serialDescriptor, 0, layoutCanvas.designWidth);
        }
        if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || Float.compare(layoutCanvas.designHeight, 160.0f) != 0) {
            composite.encodeFloatElement(serialDescriptor, 1, layoutCanvas.designHeight);
        }
        // Strings compare by equals, so a scaleMode of "uniform" or a background of "inherit" is
        // left out.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || !Intrinsics.areEqual(layoutCanvas.scaleMode, "uniform")) {
            composite.encodeStringElement(serialDescriptor, 2, layoutCanvas.scaleMode);
        }
        if (composite.shouldEncodeElementDefault(serialDescriptor, 3) || !Intrinsics.areEqual(layoutCanvas.background, "inherit")) {
            composite.encodeStringElement(serialDescriptor, 3, layoutCanvas.background);
        }
        composite.endStructure(serialDescriptor);
    }
}
