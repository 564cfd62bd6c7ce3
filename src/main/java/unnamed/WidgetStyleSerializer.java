/*
 * Converts WidgetStyle to and from a structured encoding through 37 optional elements indexed 0 to
 * 36. The static descriptor fixes each element's name and index. The descriptor, childSerializers,
 * serialize, deserialize and the constructor call all address elements by those same indices, so
 * adding or moving a field means changing all of them together. serialize writes an element only
 * when the encoder asks for defaults or the value differs from its default literal. deserialize
 * accepts elements in any order, tracks which ones appeared in two bit masks, and hands the masks
 * and values to the WidgetStyle constructor.
 */
package unnamed;

public final class WidgetStyleSerializer implements GeneratedSerializer {
    /**
     * Built once in the static block; the same instance is returned by getDescriptor and used by
     * both serialize and deserialize.
     */
    private static final SerialDescriptor descriptor;
    /**
     * Static initializers run in textual order, so this is assigned before the static block. The
     * descriptor therefore receives a non-null reference to this serializer.
     */
    public final static WidgetStyleSerializer INSTANCE = new WidgetStyleSerializer();

    static {
        // The element count 37 must match the addElement calls below. Each call's position gives
        // the element its index, from backgroundColor at 0 through marginVertical at 36.
        PluginGeneratedSerialDescriptor serialDesc2 = new PluginGeneratedSerialDescriptor("com.game.studio.launcherwidgets.data.model.WidgetStyle", INSTANCE, 37);
        // The true flag marks the element optional, consistent with serialize omitting values that
        // equal their defaults.
        serialDesc2.addElement("backgroundColor", true);
        serialDesc2.addElement("textColor", true);
        serialDesc2.addElement("shapeBackgroundColor", true);
        serialDesc2.addElement("borderColor", true);
        serialDesc2.addElement("borderWidth", true);
        serialDesc2.addElement("cornerRadius", true);
        serialDesc2.addElement("opacity", true);
        serialDesc2.addElement("backgroundEnabled", true);
        serialDesc2.addElement("backgroundOpacity", true);
        serialDesc2.addElement("shadow", true);
        serialDesc2.addElement("padding", true);
        serialDesc2.addElement("fontFamily", true);
        serialDesc2.addElement("fontSize", true);
        serialDesc2.addElement("fontWeight", true);
        serialDesc2.addElement("letterSpacing", true);
        serialDesc2.addElement("textAlignment", true);
        serialDesc2.addElement("clickAction", true);
        serialDesc2.addElement("longPressAction", true);
        serialDesc2.addElement("appearance", true);
        serialDesc2.addElement("backgroundImage", true);
        serialDesc2.addElement("backgroundBinding", true);
        serialDesc2.addElement("backgroundBlur", true);
        serialDesc2.addElement("backgroundBlurRadius", true);
        serialDesc2.addElement("gradientColor", true);
        serialDesc2.addElement("gradientAngle", true);
        serialDesc2.addElement("shadowColor", true);
        serialDesc2.addElement("textShadow", true);
        serialDesc2.addElement("fontStyle", true);
        serialDesc2.addElement("textTransform", true);
        serialDesc2.addElement("lineHeight", true);
        serialDesc2.addElement("presetId", true);
        serialDesc2.addElement("presetName", true);
        serialDesc2.addElement("contentScale", true);
        serialDesc2.addElement("paddingHorizontal", true);
        serialDesc2.addElement("paddingVertical", true);
        serialDesc2.addElement("marginHorizontal", true);
        serialDesc2.addElement("marginVertical", true);
        descriptor = serialDesc2;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Array position equals element index, so the order must track the descriptor. For
        // example, position 6 (opacity) is IntSerializer, 7 (backgroundEnabled) is
        // BooleanSerializer, and 19, 20, 33 and 34 are nullable.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, floatSerializer, floatSerializer, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, BooleanSerializer.INSTANCE, floatSerializer, stringSerializer, floatSerializer, stringSerializer, floatSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, BuiltinSerializers.nullable(stringSerializer), BuiltinSerializers.nullable(stringSerializer), BooleanSerializer.INSTANCE, floatSerializer, stringSerializer, IntSerializer.INSTANCE, stringSerializer, BooleanSerializer.INSTANCE, stringSerializer, stringSerializer, floatSerializer, stringSerializer, stringSerializer, floatSerializer, BuiltinSerializers.nullable(floatSerializer), BuiltinSerializers.nullable(floatSerializer), floatSerializer, floatSerializer};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        // The argument is cast without a check, so anything other than a WidgetStyle fails here
        // with a ClassCastException.
        WidgetStyle self = (WidgetStyle) obj;
        SerialDescriptor fd = descriptor;
        // Every element write goes through this composite encoder, which is closed by endStructure
        // after the last element.
        CompositeEncoder output = encoder.beginStructure(fd);
        // Each block below follows one rule: write when shouldEncodeElementDefault says defaults
        // are wanted, otherwise only when the value differs from its default. Example:
        // backgroundColor "#17171D" is skipped under default settings, while "#FFFFFF" is written.
        if (output.shouldEncodeElementDefault(fd, 0) || !Intrinsics.areEqual(self.backgroundColor, "#17171D")) {
            output.encodeStringElement(fd, 0, self.backgroundColor);
        }
        if (output.shouldEncodeElementDefault(fd, 1) || !Intrinsics.areEqual(self.textColor, "#FFFFFF")) {
            output.encodeStringElement(fd, 1, self.textColor);
        }
        if (output.shouldEncodeElementDefault(fd, 2) || !Intrinsics.areEqual(self.shapeBackgroundColor, "")) {
            output.encodeStringElement(fd, 2, self.shapeBackgroundColor);
        }
        // Colors compare as strings, so "#000000" differs from the "#00000000" default and is
        // written.
        if (output.shouldEncodeElementDefault(fd, 3) || !Intrinsics.areEqual(self.borderColor, "#00000000")) {
            output.encodeStringElement(fd, 3, self.borderColor);
        }
        // Float.compare is used instead of ==, so -0.0f counts as different from the 0.0f default
        // and gets written.
        if (output.shouldEncodeElementDefault(fd, 4) || Float.compare(self.borderWidth, 0.0f) != 0) {
            output.encodeFloatElement(fd, 4, self.borderWidth);
        }
        // cornerRadius defaults to 16.0f; a radius of 12.0f is written as a float element.
        if (output.shouldEncodeElementDefault(fd, 5) || Float.compare(self.cornerRadius, 16.0f) != 0) {
            output.encodeFloatElement(fd, 5, self.cornerRadius);
        }
        // Integer defaults compare with !=; opacity 100 is omitted, while 80 is written as an int
        // element.
        if (output.shouldEncodeElementDefault(fd, 6) || self.opacity != 100) {
            output.encodeIntElement(fd, 6, self.opacity);
        }
        // backgroundEnabled defaults to true, so it is written only when false, or when defaults
        // are requested.
        if (output.shouldEncodeElementDefault(fd, 7) || !self.backgroundEnabled) {
            output.encodeBooleanElement(fd, 7, self.backgroundEnabled);
        }
        // backgroundOpacity has its own default of 100, checked independently of opacity.
        if (output.shouldEncodeElementDefault(fd, 8) || self.backgroundOpacity != 100) {
            output.encodeIntElement(fd, 8, self.backgroundOpacity);
        }
        // shadow defaults to false, so only true is written unless defaults are requested.
        if (output.shouldEncodeElementDefault(fd, 9) || self.shadow) {
            output.encodeBooleanElement(fd, 9, self.shadow);
        }
        if (output.shouldEncodeElementDefault(fd, 10) || Float.compare(self.padding, 8.0f) != 0) {
            output.encodeFloatElement(fd, 10, self.padding);
        }
        // areEqual compares strings exactly and case-sensitively, so "Default" differs from
        // "default" and is written.
        if (output.shouldEncodeElementDefault(fd, 11) || !Intrinsics.areEqual(self.fontFamily, "default")) {
            output.encodeStringElement(fd, 11, self.fontFamily);
        }
        if (output.shouldEncodeElementDefault(fd, 12) || Float.compare(self.fontSize, 16.0f) != 0) {
            output.encodeFloatElement(fd, 12, self.fontSize);
        }
        if (output.shouldEncodeElementDefault(fd, 13) || !Intrinsics.areEqual(self.fontWeight, "normal")) {
            output.encodeStringElement(fd, 13, self.fontWeight);
        }
        if (output.shouldEncodeElementDefault(fd, 14) || Float.compare(self.letterSpacing, 0.0f) != 0) {
            output.encodeFloatElement(fd, 14, self.letterSpacing);
        }
        if (output.shouldEncodeElementDefault(fd, 15) || !Intrinsics.areEqual(self.textAlignment, "center")) {
            output.encodeStringElement(fd, 15, self.textAlignment);
        }
        if (output.shouldEncodeElementDefault(fd, 16) || !Intrinsics.areEqual(self.clickAction, "")) {
            output.encodeStringElement(fd, 16, self.clickAction);
        }
        if (output.shouldEncodeElementDefault(fd, 17) || !Intrinsics.areEqual(self.longPressAction, "")) {
            output.encodeStringElement(fd, 17, self.longPressAction);
        }
        if (output.shouldEncodeElementDefault(fd, 18) || !Intrinsics.areEqual(self.appearance, "auto")) {
            output.encodeStringElement(fd, 18, self.appearance);
        }
        // Nullable elements default to null and go through the nullable serializer path, which
        // also writes an explicit null when defaults are requested.
        if (output.shouldEncodeElementDefault(fd, 19) || self.backgroundImage != null) {
            output.encodeNullableSerializableElement(fd, 19, StringSerializer.INSTANCE, self.backgroundImage);
        }
        // Same null default as backgroundImage; a non-null binding is always written.
        if (output.shouldEncodeElementDefault(fd, 20) || self.backgroundBinding != null) {
            output.encodeNullableSerializableElement(fd, 20, StringSerializer.INSTANCE, self.backgroundBinding);
        }
        if (output.shouldEncodeElementDefault(fd, 21) || self.backgroundBlur) {
            output.encodeBooleanElement(fd, 21, self.backgroundBlur);
        }
        // The 24.0f radius default is checked separately from the backgroundBlur flag, so a radius
        // can be written while blur is off.
        if (output.shouldEncodeElementDefault(fd, 22) || Float.compare(self.backgroundBlurRadius, 24.0f) != 0) {
            output.encodeFloatElement(fd, 22, self.backgroundBlurRadius);
        }
        if (output.shouldEncodeElementDefault(fd, 23) || !Intrinsics.areEqual(self.gradientColor, "")) {
            output.encodeStringElement(fd, 23, self.gradientColor);
        }
        // gradientAngle is an int element with default 135; an angle of 90 is written.
        if (output.shouldEncodeElementDefault(fd, 24) || self.gradientAngle != 135) {
            output.encodeIntElement(fd, 24, self.gradientAngle);
        }
        // The shadowColor default uses the six-digit form "#000000", unlike the eight-digit
        // borderColor default.
        if (output.shouldEncodeElementDefault(fd, 25) || !Intrinsics.areEqual(self.shadowColor, "#000000")) {
            output.encodeStringElement(fd, 25, self.shadowColor);
        }
        if (output.shouldEncodeElementDefault(fd, 26) || self.textShadow) {
            output.encodeBooleanElement(fd, 26, self.textShadow);
        }
        if (output.shouldEncodeElementDefault(fd, 27) || !Intrinsics.areEqual(self.fontStyle, "normal")) {
            output.encodeStringElement(fd, 27, self.fontStyle);
        }
        if (output.shouldEncodeElementDefault(fd, 28) || !Intrinsics.areEqual(self.textTransform, "none")) {
            output.encodeStringElement(fd, 28, self.textTransform);
        }
        // The default is the float literal 1.2f, and Float.compare needs an exact match, so any
        // other value, however close, is written.
        if (output.shouldEncodeElementDefault(fd, 29) || Float.compare(self.lineHeight, 1.2f) != 0) {
            output.encodeFloatElement(fd, 29, self.lineHeight);
        }
        if (output.shouldEncodeElementDefault(fd, 30) || !Intrinsics.areEqual(self.presetId, "")) {
            output.encodeStringElement(fd, 30, self.presetId);
        }
        if (output.shouldEncodeElementDefault(fd, 31) || !Intrinsics.areEqual(self.presetName, "")) {
            output.encodeStringElement(fd, 31, self.presetName);
        }
        // contentScale is element 32, the first covered by the second mask on decode.
        if (output.shouldEncodeElementDefault(fd, 32) || Float.compare(self.contentScale, 1.0f) != 0) {
            output.encodeFloatElement(fd, 32, self.contentScale);
        }
        // Boxed Float elements default to null, not 0; a non-null 0.0f is still written.
        if (output.shouldEncodeElementDefault(fd, 33) || self.paddingHorizontal != null) {
            output.encodeNullableSerializableElement(fd, 33, FloatSerializer.INSTANCE, self.paddingHorizontal);
        }
        if (output.shouldEncodeElementDefault(fd, 34) || self.paddingVertical != null) {
            output.encodeNullableSerializableElement(fd, 34, FloatSerializer.INSTANCE, self.paddingVertical);
        }
        // Margins are plain floats defaulting to 0.0f, unlike the nullable padding pair before
        // them.
        if (output.shouldEncodeElementDefault(fd, 35) || Float.compare(self.marginHorizontal, 0.0f) != 0) {
            output.encodeFloatElement(fd, 35, self.marginHorizontal);
        }
        if (output.shouldEncodeElementDefault(fd, 36) || Float.compare(self.marginVertical, 0.0f) != 0) {
            output.encodeFloatElement(fd, 36, self.marginVertical);
        }
        // Closes the structure opened above, after element 36; all writes must come before this
        // call.
        output.endStructure(fd);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor fd = descriptor;
        // Elements arrive through this composite decoder in whatever order decodeElementIndex
        // returns them, until it reports -1.
        CompositeDecoder input = decoder.beginStructure(fd);
        // The loop flag is cleared only by the -1 index.
        boolean readMore = true;
        // Bit masks of the elements read so far (elements 0-31 and 32-36)
        int seen0 = 0;
        int seen1 = 0;
        // Every local starts at a placeholder (null, 0, 0.0f or false). An element never read
        // keeps its placeholder, and its mask bit stays clear when passed to the constructor.
        String backgroundColor = null;
        String textColor = null;
        String shapeBackgroundColor = null;
        String borderColor = null;
        float borderWidth = 0.0f;
        float cornerRadius = 0.0f;
        int opacity = 0;
        boolean backgroundEnabled = false;
        int backgroundOpacity = 0;
        boolean shadow = false;
        float padding = 0.0f;
        String fontFamily = null;
        float fontSize = 0.0f;
        String fontWeight = null;
        float letterSpacing = 0.0f;
        String textAlignment = null;
        String clickAction = null;
        String longPressAction = null;
        String appearance = null;
        String backgroundImage = null;
        String backgroundBinding = null;
        boolean backgroundBlur = false;
        float backgroundBlurRadius = 0.0f;
        String gradientColor = null;
        int gradientAngle = 0;
        String shadowColor = null;
        boolean textShadow = false;
        String fontStyle = null;
        String textTransform = null;
        float lineHeight = 0.0f;
        String presetId = null;
        String presetName = null;
        float contentScale = 0.0f;
        Float paddingHorizontal = null;
        Float paddingVertical = null;
        float marginHorizontal = 0.0f;
        float marginVertical = 0.0f;

        while (readMore) {
            // Returns the next element's descriptor index or -1 at the end; any index outside -1
            // to 36 falls to the default branch.
            int decodeElementIndex = input.decodeElementIndex(fd);
            switch (decodeElementIndex) {
                case -1:
                    // End of input: leave the loop and close the structure.
                    readMore = false;
                    break;
                case 0:
                    backgroundColor = input.decodeStringElement(fd, 0);
                    // For elements 0 to 31 the bit is 1 shifted left by the index: element 0 sets
                    // 1, and element 6 sets 64.
                    seen0 |= 1;
                    break;
                case 1:
                    textColor = input.decodeStringElement(fd, 1);
                    seen0 |= 2;
                    break;
                case 2:
                    shapeBackgroundColor = input.decodeStringElement(fd, 2);
                    seen0 |= 4;
                    break;
                case 3:
                    borderColor = input.decodeStringElement(fd, 3);
                    seen0 |= 8;
                    break;
                case 4:
                    borderWidth = input.decodeFloatElement(fd, 4);
                    seen0 |= 16;
                    break;
                case 5:
                    cornerRadius = input.decodeFloatElement(fd, 5);
                    seen0 |= 32;
                    break;
                case 6:
                    // A repeated element overwrites the earlier value while its bit stays set, so
                    // the last occurrence wins.
                    opacity = input.decodeIntElement(fd, 6);
                    seen0 |= 64;
                    break;
                case 7:
                    backgroundEnabled = input.decodeBooleanElement(fd, 7);
                    seen0 |= 128;
                    break;
                case 8:
                    backgroundOpacity = input.decodeIntElement(fd, 8);
                    seen0 |= 256;
                    break;
                case 9:
                    shadow = input.decodeBooleanElement(fd, 9);
                    seen0 |= 512;
                    break;
                case 10:
                    padding = input.decodeFloatElement(fd, 10);
                    seen0 |= 1024;
                    break;
                case 11:
                    fontFamily = input.decodeStringElement(fd, 11);
                    seen0 |= 2048;
                    break;
                case 12:
                    fontSize = input.decodeFloatElement(fd, 12);
                    seen0 |= 4096;
                    break;
                case 13:
                    fontWeight = input.decodeStringElement(fd, 13);
                    seen0 |= 8192;
                    break;
                case 14:
                    letterSpacing = input.decodeFloatElement(fd, 14);
                    seen0 |= 16384;
                    break;
                case 15:
                    textAlignment = input.decodeStringElement(fd, 15);
                    seen0 |= 32768;
                    break;
                case 16:
                    clickAction = input.decodeStringElement(fd, 16);
                    seen0 |= 65536;
                    break;
                case 17:
                    longPressAction = input.decodeStringElement(fd, 17);
                    seen0 |= 131072;
                    break;
                case 18:
                    appearance = input.decodeStringElement(fd, 18);
                    seen0 |= 262144;
                    break;
                case 19:
                    // The current local is passed as the previous value; a decoded null still sets
                    // bit 19, value 524288.
                    backgroundImage = (String) input.decodeNullableSerializableElement(fd, 19, StringSerializer.INSTANCE, backgroundImage);
                    seen0 |= 524288;
                    break;
                case 20:
                    backgroundBinding = (String) input.decodeNullableSerializableElement(fd, 20, StringSerializer.INSTANCE, backgroundBinding);
                    seen0 |= 1048576;
                    break;
                case 21:
                    // Boolean elements decode straight into primitives; a backgroundBlur of false
                    // read from input still sets bit 21, value 2097152.
                    backgroundBlur = input.decodeBooleanElement(fd, 21);
                    seen0 |= 2097152;
                    break;
                case 22:
                    backgroundBlurRadius = input.decodeFloatElement(fd, 22);
                    seen0 |= 4194304;
                    break;
                case 23:
                    gradientColor = input.decodeStringElement(fd, 23);
                    seen0 |= 8388608;
                    break;
                case 24:
                    // Read with decodeIntElement to match the IntSerializer at position 24.
                    gradientAngle = input.decodeIntElement(fd, 24);
                    seen0 |= 16777216;
                    break;
                case 25:
                    shadowColor = input.decodeStringElement(fd, 25);
                    seen0 |= 33554432;
                    break;
                case 26:
                    textShadow = input.decodeBooleanElement(fd, 26);
                    seen0 |= 67108864;
                    break;
                case 27:
                    fontStyle = input.decodeStringElement(fd, 27);
                    seen0 |= 134217728;
                    break;
                case 28:
                    textTransform = input.decodeStringElement(fd, 28);
                    seen0 |= 268435456;
                    break;
                case 29:
                    lineHeight = input.decodeFloatElement(fd, 29);
                    // Bit 29, value 536870912, marks lineHeight; the two higher seen0 bits belong
                    // to presetId and presetName.
                    seen0 |= 536870912;
                    break;
                case 30:
                    presetId = input.decodeStringElement(fd, 30);
                    seen0 |= 1073741824;
                    break;
                case 31:
                    presetName = input.decodeStringElement(fd, 31);
                    // Integer.MIN_VALUE is 1 shifted left by 31, the sign bit, so seen0 turns
                    // negative once presetName is read.
                    seen0 |= Integer.MIN_VALUE;
                    break;
                case 32:
                    contentScale = input.decodeFloatElement(fd, 32);
                    // Element 32 starts the second mask at bit 0, so the bit is 1 shifted by the
                    // index minus 32: element 35 sets 8, and element 36 sets 16.
                    seen1 |= 1;
                    break;
                case 33:
                    // This nullable Float element, like elements 19 and 20, may come back null and
                    // still adds 2 to seen1.
                    paddingHorizontal = (Float) input.decodeNullableSerializableElement(fd, 33, FloatSerializer.INSTANCE, paddingHorizontal);
                    seen1 |= 2;
                    break;
                case 34:
                    paddingVertical = (Float) input.decodeNullableSerializableElement(fd, 34, FloatSerializer.INSTANCE, paddingVertical);
                    seen1 |= 4;
                    break;
                case 35:
                    marginHorizontal = input.decodeFloatElement(fd, 35);
                    seen1 |= 8;
                    break;
                case 36:
                    // Bit 4 of seen1, value 16, is the last bit used; bits 5 and above stay clear.
                    marginVertical = input.decodeFloatElement(fd, 36);
                    seen1 |= 16;
                    break;
                default:
                    // Any index outside -1 to 36 is passed to unknownField, and the method returns
                    // null without calling endStructure.
                    SerializationErrors.unknownField(decodeElementIndex);
                    return null;
            }
        }
        // Reached only through the -1 branch, so every element has been consumed before the
        // structure closes.
        input.endStructure(fd);
        // The masks come first, then the 37 values in element-index order. Example: input holding
        // only opacity and marginVertical gives seen0 = 64 and seen1 = 16, with every other
        // argument at its placeholder.
        return new WidgetStyle(seen0, seen1, backgroundColor, textColor, shapeBackgroundColor, borderColor, borderWidth, cornerRadius, opacity, backgroundEnabled, backgroundOpacity, shadow, padding, fontFamily, fontSize, fontWeight, letterSpacing, textAlignment, clickAction, longPressAction, appearance, backgroundImage, backgroundBinding, backgroundBlur,
                backgroundBlurRadius, gradientColor, gradientAngle, shadowColor, textShadow, fontStyle, textTransform, lineHeight, presetId, presetName, contentScale, paddingHorizontal, paddingVertical, marginHorizontal, marginVertical);
    }
}
