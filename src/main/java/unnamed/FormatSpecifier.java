/*
 * Pairs a conversion type with format flags and an argument index, and passes both to
 * Formatter.formatArgument when appending. A static table creates default-flag specifiers ahead of
 * time.
 */
package unnamed;

public final class FormatSpecifier extends SpecifierBase {
    public final ConversionType conversion;
    public static final java.util.Map specifiers;

    @Override
    public final void appendTo(Formatter formatter, Object obj) {
        FormatFlags flags = (FormatFlags) this.flags;
        ConversionType conversion = this.conversion;
        formatter.formatArgument(obj, conversion, flags);
    }

    public FormatSpecifier(int i, ConversionType conversionType, FormatFlags formatFlags) {
        super(formatFlags, i);
        uq8.k(conversionType, "format char");
        this.conversion = conversionType;
        if (!formatFlags.isDefault()) {
            int i2 = conversionType.character;
            if (formatFlags.isUpperCase()) {
                // Clearing bit 5 upper-cases an ASCII letter, e.g. 'x' (0x78) becomes 'X' (0x58).
                i2 &= 0xffdf;
            }
            StringBuilder sb = new StringBuilder("%");
            formatFlags.appendFlags(sb);
            sb.append((char) i2);
        }
    }

    static {
        // Builds ten specifiers for each conversion type, with indices 0 to 9 and default flags,
        // so lookups can reuse them; the map is wrapped as unmodifiable.
        java.util.EnumMap enumMap = new java.util.EnumMap(ConversionType.class);
        ConversionType[] values = ConversionType.values();
        for (ConversionType conversionType : values) {
            FormatSpecifier[] specifierArr = new FormatSpecifier[10];
            for (int i = 0; i < 10; i++) {
                specifierArr[i] = new FormatSpecifier(i, conversionType, FormatFlags.DEFAULT);
            }
            enumMap.put(conversionType, specifierArr);
        }
        specifiers = java.util.Collections.unmodifiableMap(enumMap);
    }
}
