/*
 * Converts PresetStyle objects to and from any kotlinx.serialization format as one structure of 25
 * nullable booleans, strings, ints and floats. The static block builds the descriptor once and
 * fixes each element's name and index. childSerializers, deserialize and serialize all use those
 * same indices, so the element at index k must have the same type in all three places. Decoding
 * reads elements in whatever order the input gives them and records each one in a bitmask. It then
 * passes the mask and all 25 values to the PresetStyle constructor. Encoding writes the elements
 * in index order and skips null ones unless the encoder asks for defaults.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

// PresetStyle için üretilmiş serileştirici; tüm alanlar isteğe bağlı ve null olabilir
public final class PresetStyleSerializer implements GeneratedSerializer {
	/**
	 * Declared before the static block, so it is already set when the descriptor constructor
	 * receives it there; in the other order that argument would be null, because Java runs static
	 * initializers in source order.
	 */
	public static final PresetStyleSerializer INSTANCE = new PresetStyleSerializer();

	/**
	 * Shared by every call on INSTANCE; element indices 0 to 24 follow the order of the addElement
	 * calls below.
	 */
	private final static SerialDescriptor descriptor;

	static {
		// The last argument is the element count and must equal the number of addElement calls
		// that follow, 25 here.
		PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.game.studio.launcherwidgets.data.model.PresetStyle", INSTANCE, 25);
		// The true flag marks the element optional, so input without this key still decodes; in
		// deserialize its local then stays null and its mask bit stays clear.
		serialDescriptor.addElement("backgroundEnabled", true);
		serialDescriptor.addElement("backgroundColor", true);
		serialDescriptor.addElement("backgroundOpacity", true);
		serialDescriptor.addElement("backgroundImage", true);
		serialDescriptor.addElement("gradientColor", true);
		serialDescriptor.addElement("gradientAngle", true);
		serialDescriptor.addElement("textColor", true);
		serialDescriptor.addElement("accentColor", true);
		serialDescriptor.addElement("shapeBackgroundColor", true);
		serialDescriptor.addElement("borderColor", true);
		serialDescriptor.addElement("borderWidth", true);
		serialDescriptor.addElement("cornerRadius", true);
		serialDescriptor.addElement("opacity", true);
		serialDescriptor.addElement("padding", true);
		serialDescriptor.addElement("fontSize", true);
		serialDescriptor.addElement("letterSpacing", true);
		serialDescriptor.addElement("lineHeight", true);
		serialDescriptor.addElement("fontFamily", true);
		serialDescriptor.addElement("fontWeight", true);
		serialDescriptor.addElement("fontStyle", true);
		serialDescriptor.addElement("textTransform", true);
		serialDescriptor.addElement("textAlignment", true);
		// Indices 22 and 23, like index 0, are booleans; the other booleans in this structure are
		// these two only.
		serialDescriptor.addElement("shadow", true);
		serialDescriptor.addElement("textShadow", true);
		serialDescriptor.addElement("shadowColor", true);
		// Published only after all 25 elements are added, so no method sees a partial descriptor.
		descriptor = serialDescriptor;
	}

	/**
	 * Returns one nullable serializer per element, with array position equal to descriptor index:
	 * 0 boolean, 1 string, 2 int, 3 to 4 string, 5 int, 6 to 9 string, 10 to 11 float, 12 int, 13
	 * to 16 float, 17 to 21 string, 22 to 23 boolean, 24 string.
	 */
	@Override
	public KSerializer[] childSerializers() {
		BooleanSerializer booleanSerializer = BooleanSerializer.INSTANCE;
		// getNullable wraps the base serializer so that this element can be written and read as
		// null.
		KSerializer BOOL_N = BuiltinSerializersKt.getNullable(booleanSerializer);

		StringSerializer stringSerializer = StringSerializer.INSTANCE;
		KSerializer STR_N = BuiltinSerializersKt.getNullable(stringSerializer);

		IntSerializer intSerializer = IntSerializer.INSTANCE;
		KSerializer INT_N = BuiltinSerializersKt.getNullable(intSerializer);

		// The base string and int serializers are reused; only a nullable wrapper is made again
		// for each element.
		KSerializer STR_N2 = BuiltinSerializersKt.getNullable(stringSerializer);
		KSerializer STR_N3 = BuiltinSerializersKt.getNullable(stringSerializer);
		KSerializer INT_N2 = BuiltinSerializersKt.getNullable(intSerializer);
		KSerializer STR_N4 = BuiltinSerializersKt.getNullable(stringSerializer);
		KSerializer STR_N5 = BuiltinSerializersKt.getNullable(stringSerializer);
		KSerializer STR_N6 = BuiltinSerializersKt.getNullable(stringSerializer);
		KSerializer STR_N7 = BuiltinSerializersKt.getNullable(stringSerializer);

		// Floats first appear at index 10, the first of the two float elements before the int at
		// index 12.
		FloatSerializer floatSerializer = FloatSerializer.INSTANCE;
		KSerializer FLOAT_N = BuiltinSerializersKt.getNullable(floatSerializer);

		KSerializer FLOAT_N2 = BuiltinSerializersKt.getNullable(floatSerializer);
		// Index 12 is an int between float elements, so INT_N3 must sit between FLOAT_N2 and
		// FLOAT_N3 in the returned array.
		KSerializer INT_N3 = BuiltinSerializersKt.getNullable(intSerializer);
		KSerializer FLOAT_N3 = BuiltinSerializersKt.getNullable(floatSerializer);
		KSerializer FLOAT_N4 = BuiltinSerializersKt.getNullable(floatSerializer);
		KSerializer FLOAT_N5 = BuiltinSerializersKt.getNullable(floatSerializer);
		KSerializer FLOAT_N6 = BuiltinSerializersKt.getNullable(floatSerializer);
		KSerializer STR_N8 = BuiltinSerializersKt.getNullable(stringSerializer);
		KSerializer STR_N9 = BuiltinSerializersKt.getNullable(stringSerializer);
		KSerializer STR_N10 = BuiltinSerializersKt.getNullable(stringSerializer);
		KSerializer STR_N11 = BuiltinSerializersKt.getNullable(stringSerializer);
		KSerializer STR_N12 = BuiltinSerializersKt.getNullable(stringSerializer);
		KSerializer BOOL_N2 = BuiltinSerializersKt.getNullable(booleanSerializer);
		KSerializer BOOL_N3 = BuiltinSerializersKt.getNullable(booleanSerializer);
		KSerializer STR_N13 = BuiltinSerializersKt.getNullable(stringSerializer);

		// Position equals element index; for example, position 14 holds FLOAT_N4 for fontSize.
		// Reordering this array without the descriptor would pair elements with the wrong types.
		return new KSerializer[]{BOOL_N, STR_N, INT_N, STR_N2, STR_N3, INT_N2, STR_N4, STR_N5, STR_N6, STR_N7, FLOAT_N, FLOAT_N2, INT_N3, FLOAT_N3, FLOAT_N4, FLOAT_N5, FLOAT_N6, STR_N8, STR_N9, STR_N10, STR_N11, STR_N12, BOOL_N2, BOOL_N3, STR_N13};
	}

	/**
	 * Reads elements until the decoder reports the end, keeps each in a typed local, and builds a
	 * PresetStyle from the mask and those locals.
	 */
	@Override
	public Object deserialize(Decoder decoder) {
		// The same descriptor goes to every decoder call, so the indices it returns match the
		// cases below.
		SerialDescriptor serialDescriptor = descriptor;
		// All element reads go through this per-structure decoder.
		CompositeDecoder decodeBegin = decoder.beginStructure(serialDescriptor);
		// Bit k of i is set once element k has been read. For example, input with only
		// backgroundColor (index 1) and fontSize (index 14) gives i = 2 | 16384 = 16386. The
		// highest bit is 16777216 for index 24, so all 25 bits fit in an int.
		int i = 0;
		// Cleared on index -1 to stop the loop.
		boolean z = true;
		// Each local starts null and keeps that value if its element never appears in the input.
		Boolean bl = null;
		String str = null;
		Integer num = null;
		String str2 = null;
		String str3 = null;
		Integer num2 = null;
		String str4 = null;
		String str5 = null;
		String str6 = null;
		String str7 = null;
		Float f = null;
		Float f2 = null;
		Float f3 = null;
		Float f4 = null;
		Float f5 = null;
		Float f6 = null;
		Integer num3 = null;
		String str8 = null;
		String str9 = null;
		String str10 = null;
		String str11 = null;
		String str12 = null;
		Boolean bl2 = null;
		Boolean bl3 = null;
		String str13 = null;
		while (z) {
			// Indices come in input order rather than 0 to 24, so any element may come first, come
			// late or be missing.
			int index = decodeBegin.decodeElementIndex(serialDescriptor);
			switch (index) {
				// -1 marks the end of the structure; continue re-tests z, which is now false, so
				// the loop exits.
				case -1:
					z = false;
					continue;
				case 0:
					// The current value is passed as the previous one; if the same index appears
					// twice, the later decoded value is assigned and the bit is simply set again.
					bl = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 0, BooleanSerializer.INSTANCE, bl);
					i |= 1;
					continue;
				case 1:
					str = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, str);
					i |= 2;
					continue;
				case 2:
					num = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, num);
					i |= 4;
					continue;
				case 3:
					str2 = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, str2);
					i |= 8;
					continue;
				case 4:
					str3 = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, str3);
					i |= 16;
					continue;
				case 5:
					num2 = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 5, IntSerializer.INSTANCE, num2);
					i |= 32;
					continue;
				case 6:
					str4 = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, str4);
					i |= 64;
					continue;
				case 7:
					str5 = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, str5);
					i |= 128;
					continue;
				case 8:
					str6 = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, str6);
					i |= 256;
					continue;
				case 9:
					str7 = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, str7);
					i |= 512;
					continue;
				case 10:
					f = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 10, FloatSerializer.INSTANCE, f);
					i |= 1024;
					continue;
				case 11:
					f2 = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 11, FloatSerializer.INSTANCE, f2);
					i |= 2048;
					continue;
				case 12:
					// Index 12 decodes an Integer into num3, not a Float, even though its
					// neighbours are floats.
					num3 = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 12, IntSerializer.INSTANCE, num3);
					i |= 4096;
					continue;
				case 13:
					f3 = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 13, FloatSerializer.INSTANCE, f3);
					i |= 8192;
					continue;
				case 14:
					f4 = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 14, FloatSerializer.INSTANCE, f4);
					i |= 16384;
					continue;
				case 15:
					f5 = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 15, FloatSerializer.INSTANCE, f5);
					i |= 32768;
					continue;
				case 16:
					f6 = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 16, FloatSerializer.INSTANCE, f6);
					i |= 65536;
					continue;
				case 17:
					str8 = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 17, StringSerializer.INSTANCE, str8);
					i |= 131072;
					continue;
				case 18:
					str9 = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 18, StringSerializer.INSTANCE, str9);
					i |= 262144;
					continue;
				case 19:
					str10 = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 19, StringSerializer.INSTANCE, str10);
					i |= 524288;
					continue;
				case 20:
					str11 = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 20, StringSerializer.INSTANCE, str11);
					i |= 1048576;
					continue;
				case 21:
					str12 = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 21, StringSerializer.INSTANCE, str12);
					i |= 2097152;
					continue;
				case 22:
					bl2 = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 22, BooleanSerializer.INSTANCE, bl2);
					i |= 4194304;
					continue;
				case 23:
					bl3 = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 23, BooleanSerializer.INSTANCE, bl3);
					i |= 8388608;
					continue;
				case 24:
					str13 = decodeBegin.decodeNullableSerializableElement(serialDescriptor, 24, StringSerializer.INSTANCE, str13);
					i |= 16777216;
					continue;
				default:
					// Any index outside -1 to 24 goes to ut5.h, and the method returns null
					// instead of a PresetStyle.
					ut5.h(index);
					return null;
			}
		}
		// Reached only after index -1, so the format can finish the structure once every element
		// has been consumed.
		decodeBegin.endStructure(serialDescriptor);
		// After the mask, the arguments follow index order, from bl for 0 to str13 for 24; num3
		// sits between f2 and f3 because index 12 is an int.
		return new PresetStyle(i, bl, str, num, str2, str3, num2, str4, str5, str6, str7, f, f2, num3, f3, f4, f5, f6, str8, str9, str10, str11, str12, bl2, bl3, str13);
	}

	/**
	 * Casts the value to PresetStyle, so any other type throws ClassCastException. It then writes
	 * fields under their descriptor indices in order 0 to 24.
	 */
	@Override
	public void serialize(Encoder encoder, Object value) {
		PresetStyle presetStyle = (PresetStyle) value;
		// The same descriptor as in deserialize, so the written names and indices can be read
		// back.
		SerialDescriptor serialDescriptor = descriptor;
		CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
		// The field is written when the format asks for defaults or the field is non-null;
		// otherwise its key is left out, which decoding accepts because every element is optional.
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || presetStyle.backgroundEnabled != null) {
			// A null value reaches this call only when shouldEncodeElementDefault returned true,
			// and the nullable encode writes it as null.
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, BooleanSerializer.INSTANCE, presetStyle.backgroundEnabled);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || presetStyle.backgroundColor != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, presetStyle.backgroundColor);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || presetStyle.backgroundOpacity != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 2, IntSerializer.INSTANCE, presetStyle.backgroundOpacity);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 3) || presetStyle.backgroundImage != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, presetStyle.backgroundImage);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 4) || presetStyle.gradientColor != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, presetStyle.gradientColor);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 5) || presetStyle.gradientAngle != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 5, IntSerializer.INSTANCE, presetStyle.gradientAngle);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 6) || presetStyle.textColor != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, presetStyle.textColor);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 7) || presetStyle.accentColor != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, presetStyle.accentColor);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 8) || presetStyle.shapeBackgroundColor != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, presetStyle.shapeBackgroundColor);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 9) || presetStyle.borderColor != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, presetStyle.borderColor);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 10) || presetStyle.borderWidth != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 10, FloatSerializer.INSTANCE, presetStyle.borderWidth);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 11) || presetStyle.cornerRadius != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 11, FloatSerializer.INSTANCE, presetStyle.cornerRadius);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 12) || presetStyle.opacity != null) {
			// Uses IntSerializer, matching index 12 in childSerializers and in deserialize.
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 12, IntSerializer.INSTANCE, presetStyle.opacity);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 13) || presetStyle.padding != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 13, FloatSerializer.INSTANCE, presetStyle.padding);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 14) || presetStyle.fontSize != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 14, FloatSerializer.INSTANCE, presetStyle.fontSize);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 15) || presetStyle.letterSpacing != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 15, FloatSerializer.INSTANCE, presetStyle.letterSpacing);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 16) || presetStyle.lineHeight != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 16, FloatSerializer.INSTANCE, presetStyle.lineHeight);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 17) || presetStyle.fontFamily != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 17, StringSerializer.INSTANCE, presetStyle.fontFamily);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 18) || presetStyle.fontWeight != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 18, StringSerializer.INSTANCE, presetStyle.fontWeight);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 19) || presetStyle.fontStyle != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 19, StringSerializer.INSTANCE, presetStyle.fontStyle);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 20) || presetStyle.textTransform != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 20, StringSerializer.INSTANCE, presetStyle.textTransform);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 21) || presetStyle.textAlignment != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 21, StringSerializer.INSTANCE, presetStyle.textAlignment);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 22) || presetStyle.shadow != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 22, BooleanSerializer.INSTANCE, presetStyle.shadow);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 23) || presetStyle.textShadow != null) {
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 23, BooleanSerializer.INSTANCE, presetStyle.textShadow);
		}
		if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 24) || presetStyle.shadowColor != null) {
			// Index 24 is the last element; any element added later must take index 25 here, in
			// the descriptor, in childSerializers and in deserialize.
			beginStructure.encodeNullableSerializableElement(serialDescriptor, 24, StringSerializer.INSTANCE, presetStyle.shadowColor);
		}
		// Closes the structure opened by beginStructure; it must come after the last element is
		// written.
		beginStructure.endStructure(serialDescriptor);
	}

	/**
	 * Returns the shared static descriptor, so formats see the same names and indices that the
	 * other methods use.
	 */
	@Override
	public SerialDescriptor getDescriptor() {
		return descriptor;
	}
}
