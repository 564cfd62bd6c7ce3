/*
 * A kotlinx.serialization serializer for StylePreset with eleven elements in a fixed index order.
 * They are an id, a name, a sort order, three colour strings, a corner radius, a premium flag, a
 * nullable category, and nested style and extra objects with their own serializers. Element 0 is
 * required and written on every encode; the other ten are optional. Decoding collects values in
 * any order and passes a presence bitmask to the StylePreset constructor, while encoding drops any
 * optional element equal to its default unless the format asks for defaults.
 */
package unnamed;

public final class StylePresetSerializer implements GeneratedSerializer {
    public static final StylePresetSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        StylePresetSerializer stylePresetSerializer = new StylePresetSerializer();
        INSTANCE = stylePresetSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.game.studio.launcherwidgets.data.model.StylePreset", stylePresetSerializer, 11);
        // The second argument marks optionality: false makes element 0 required, and serialize
        // writes it unconditionally.
        pluginGeneratedSerialDescriptor.addElement("", false);
        pluginGeneratedSerialDescriptor.addElement("name", true);
        pluginGeneratedSerialDescriptor.addElement("sortOrder", true);
        pluginGeneratedSerialDescriptor.addElement("backgroundColor", true);
        pluginGeneratedSerialDescriptor.addElement("textColor", true);
        pluginGeneratedSerialDescriptor.addElement("accentColor", true);
        pluginGeneratedSerialDescriptor.addElement("cornerRadius", true);
        pluginGeneratedSerialDescriptor.addElement("isPremium", true);
        pluginGeneratedSerialDescriptor.addElement("category", true);
        pluginGeneratedSerialDescriptor.addElement("style", true);
        pluginGeneratedSerialDescriptor.addElement("extra", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer nullableString = BuiltinSerializers.nullable(stringSerializer);
        // Positions match element indices: 0, 1 and 3 to 5 are strings, 2 is an int, 6 a float, 7
        // a boolean, 8 a nullable string, and 9 and 10 nested objects.
        return new KSerializer[]{stringSerializer, stringSerializer, IntSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer, FloatSerializer.INSTANCE, BooleanSerializer.INSTANCE, nullableString, PresetStyleSerializer.INSTANCE, StyleExtraSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(serialDescriptor);
        String id = null;
        String name = null;
        String backgroundColor = null;
        String textColor = null;
        String accentColor = null;
        StyleExtra styleExtra = null;
        PresetStyle presetStyle = null;
        String category = null;
        boolean premium = false;
        float cornerRadius = 0.0f;
        // Bit n marks element n as read; for example, id plus isPremium gives 1 | 128 = 129. The
        // constructor gets this mask along with the initial local values for elements that never
        // arrived.
        int mask = 0;
        int sortOrder = 0;
        boolean reading = true;
        while (reading) {
            // An element read twice overwrites its earlier value, and its mask bit stays set.
            int index = composite.decodeElementIndex(serialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    id = composite.decodeStringElement(serialDescriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    name = composite.decodeStringElement(serialDescriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    sortOrder = composite.decodeIntElement(serialDescriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    backgroundColor = composite.decodeStringElement(serialDescriptor, 3);
                    mask |= 8;
                    break;
                case 4:
                    textColor = composite.decodeStringElement(serialDescriptor, 4);
                    mask |= 16;
                    break;
                case 5:
                    accentColor = composite.decodeStringElement(serialDescriptor, 5);
                    mask |= 32;
                    break;
                case 6:
                    cornerRadius = composite.decodeFloatElement(serialDescriptor, 6);
                    mask |= 64;
                    break;
                case 7:
                    premium = composite.decodeBooleanElement(serialDescriptor, 7);
                    mask |= 128;
                    break;
                case 8:
                    // category may decode as null; as with the two nested objects below, the
                    // current value is passed in as the previous one.
                    category = (String) composite.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, category);
                    mask |= 256;
                    break;
                case 9:
                    presetStyle = (PresetStyle) composite.decodeSerializableElement(serialDescriptor, 9, PresetStyleSerializer.INSTANCE, presetStyle);
                    mask |= 512;
                    break;
                case 10:
                    styleExtra = (StyleExtra) composite.decodeSerializableElement(serialDescriptor, 10, StyleExtraSerializer.INSTANCE, styleExtra);
                    mask |= 1024;
                    break;
                default:
                    // Any index outside -1 to 10 ends decoding without building a preset.
                    SerializationErrors.unknownIndex(index);
                    return null;
            }
        }
        composite.endStructure(serialDescriptor);
        return new StylePreset(mask, id, name, sortOrder, backgroundColor, textColor, accentColor, cornerRadius, premium, category, presetStyle, styleExtra);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        StylePreset stylePreset = (StylePreset) obj;
        // getClass() makes a null argument throw a NullPointerException before encoding starts.
        stylePreset.getClass();
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(serialDescriptor);
        // The required element is written with no default check.
        composite.encodeStringElement(serialDescriptor, 0, stylePreset.id);
        if (composite.shouldEncodeElementDefault(serialDescriptor, 1) || !Intrinsics.areEqual(stylePreset.name, "")) {
            composite.encodeStringElement(serialDescriptor, 1, stylePreset.name);
        }
        // Example: a sortOrder of 0 is skipped, while 3 is written.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 2) || stylePreset.sortOrder != 0) {
            composite.encodeIntElement(serialDescriptor, 2, stylePreset.sortOrder);
        }
        if (composite.shouldEncodeElementDefault(serialDescriptor, 3) || !Intrinsics.areEqual(stylePreset.backgroundColor, "")) {
            composite.encodeStringElement(serialDescriptor, 3, stylePreset.backgroundColor);
        }
        if (composite.shouldEncodeElementDefault(serialDescriptor, 4) || !Intrinsics.areEqual(stylePreset.textColor, "")) {
            composite.encodeStringElement(serialDescriptor, 4, stylePreset.textColor);
        }
        if (composite.shouldEncodeElementDefault(serialDescriptor, 5) || !Intrinsics.areEqual(stylePreset.accentColor, "")) {
            composite.encodeStringElement(serialDescriptor, 5, stylePreset.accentColor);
        }
        // A corner radius of exactly 16 is skipped, while 12 is written.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 6) || Float.compare(stylePreset.cornerRadius, 16.0f) != 0) {
            composite.encodeFloatElement(serialDescriptor, 6, stylePreset.cornerRadius);
        }
        // Unless defaults are requested, only true is written, since false is the default.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 7) || stylePreset.premium) {
            composite.encodeBooleanElement(serialDescriptor, 7, stylePreset.premium);
        }
        // A null category is left out; a non-null one goes through the nullable string serializer.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 8) || stylePreset.category != null) {
            composite.encodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, stylePreset.category);
        }
        // The default check builds a new PresetStyle and compares with areEqual, so the result
        // depends on PresetStyle.equals; a value equal to a no-argument PresetStyle is skipped.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 9) || !Intrinsics.areEqual(stylePreset.style, new PresetStyle())) {
            composite.encodeSerializableElement(serialDescriptor, 9, PresetStyleSerializer.INSTANCE, stylePreset.style);
        }
        // Likewise, extra is skipped when it equals a StyleExtra built from EmptyValues.EMPTY.
        if (composite.shouldEncodeElementDefault(serialDescriptor, 10) || !Intrinsics.areEqual(stylePreset.extra, new StyleExtra(EmptyValues.EMPTY))) {
            composite.encodeSerializableElement(serialDescriptor, 10, StyleExtraSerializer.INSTANCE, stylePreset.extra);
        }
        composite.endStructure(serialDescriptor);
    }
}
