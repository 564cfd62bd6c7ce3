/*
 * Turns DesignDetail objects into encoded output and back, one field at a time, through one shared
 * static descriptor that registers 16 field names whose order gives each field its index from 0 to
 * 15. Writing opens a structure from the encoder and emits fields by index. Reading pulls indices
 * from the decoder until -1 and collects the values plus a bitmask of which indices arrived. The
 * serializer list supplies one entry per index. Writing, reading and the serializer list all use
 * the same registration order, so adding or moving a field means changing every one of them
 * together.
 */
package unnamed;

import java.util.List;

public final class DesignDetailSerializer implements nf2 {

    /**
     * Declared before the static block, so it already exists when the block passes it into the
     * descriptor.
     */
    public static final DesignDetailSerializer INSTANCE = new DesignDetailSerializer();

    private static final zv5 descriptor;

    static {
        // The 16 passed here equals the number of l calls below and the size of the array built in
        // c.
        m05 plugindescriptor = new m05(
                "com.launcher.watchfacekit.api.DesignDetail", INSTANCE, 16);
        // id and wff are the two names registered with false, and they are also the only fields
        // that a writes without a condition.
        plugindescriptor.l("id", false);
        plugindescriptor.l("name", true);
        plugindescriptor.l("description", true);
        plugindescriptor.l("family", true);
        plugindescriptor.l("isPremium", true);
        plugindescriptor.l("version", true);
        plugindescriptor.l("updatedAt", true);
        plugindescriptor.l("previewUrl", true);
        plugindescriptor.l("themes", true);
        plugindescriptor.l("apiVersion", true);
        plugindescriptor.l("generatorVersion", true);
        plugindescriptor.l("wff", false);
        plugindescriptor.l("dataSources", true);
        plugindescriptor.l("complications", true);
        plugindescriptor.l("needsSeconds", true);
        plugindescriptor.l("smoothMotion", true);
        descriptor = plugindescriptor;
    }

    @Override
    public final void a(sb6 encoder, Object value) {
        DesignDetail self = (DesignDetail) value;
        // getClass() dereferences the value, so a null DesignDetail fails with
        // NullPointerException before anything is written.
        self.getClass();
        boolean smoothMotion = self.smoothMotion;
        boolean needsSeconds = self.needsSeconds;
        List complications = self.complications;
        List dataSources = self.dataSources;
        int generatorVersion = self.generatorVersion;
        zv5 descriptor = DesignDetailSerializer.descriptor;
        // Every write goes through output rather than encoder, and each index argument follows the
        // registration order, for example 5 for version.
        sb6 output = encoder.a(descriptor);
        Lazy2[] serializerArray = DesignDetail.childSerializers;
        output.w(descriptor, 0, self.id);
        // Each optional field is written when output.y(descriptor) is true or when its value
        // differs from the constant it is compared with; otherwise its index is left out of the
        // output.
        if (output.y(descriptor) || !i43.b(self.name, "")) {
            output.w(descriptor, 1, self.name);
        }
        if (output.y(descriptor) || !i43.b(self.description, "")) {
            output.w(descriptor, 2, self.description);
        }
        if (output.y(descriptor) || !i43.b(self.family, "")) {
            output.w(descriptor, 3, self.family);
        }
        // A boolean field is written only when it is true, unless y forces the write, so isPremium
        // false leaves no entry at index 4.
        if (output.y(descriptor) || self.isPremium) {
            output.c(descriptor, 4, self.isPremium);
        }
        // With y false, version 1 is skipped and version 3 is written as index 5; apiVersion at
        // index 9 follows the same rule, while generatorVersion is compared with 0 instead.
        if (output.y(descriptor) || self.version != 1) {
            output.n(5, self.version, descriptor);
        }
        if (output.y(descriptor) || !i43.b(self.updatedAt, "")) {
            output.w(descriptor, 6, self.updatedAt);
        }
        if (output.y(descriptor) || !i43.b(self.previewUrl, "")) {
            output.w(descriptor, 7, self.previewUrl);
        }
        if (output.y(descriptor) || !i43.b(self.themes, hq1.w)) {
            // The lists at indices 8, 12 and 13 use the serializers stored at the same positions
            // in DesignDetail.childSerializers, fetched through getValue() on each write.
            output.s(descriptor, 8, (m93) serializerArray[8].getValue(), self.themes);
        }
        if (output.y(descriptor) || self.apiVersion != 1) {
            output.n(9, self.apiVersion, descriptor);
        }
        if (output.y(descriptor) || generatorVersion != 0) {
            output.n(10, generatorVersion, descriptor);
        }
        // wff is always written, using WffDataSerializer.INSTANCE, which is also the serializer c
        // lists at index 11.
        output.s(descriptor, 11, WffDataSerializer.INSTANCE, self.wff);
        if (output.y(descriptor) || !i43.b(dataSources, hq1.w)) {
            output.s(descriptor, 12, (m93) serializerArray[12].getValue(), dataSources);
        }
        if (output.y(descriptor) || !i43.b(complications, hq1.w)) {
            output.s(descriptor, 13, (m93) serializerArray[13].getValue(), complications);
        }
        if (output.y(descriptor) || needsSeconds) {
            output.c(descriptor, 14, needsSeconds);
        }
        if (output.y(descriptor) || smoothMotion) {
            output.c(descriptor, 15, smoothMotion);
        }
        // Called once, after the last index has been written, with the same descriptor.
        output.x(descriptor);
    }

    @Override
    public final Object b(o51 decoder) {

        zv5 descriptor = DesignDetailSerializer.descriptor;
        up0 input = decoder.r(descriptor);
        Lazy2[] serializerArray = DesignDetail.childSerializers;
        boolean shouldContinue = true;
        int mask = 0;
        // Each field starts as null, false or 0, and only the indices that actually arrive replace
        // those values; the mask records which ones did.
        String id = null;
        String name = null;
        String description = null;
        String family = null;
        boolean isPremium = false;
        int version = 0;
        String updatedAt = null;
        String previewUrl = null;
        List themes = null;
        int apiVersion = 0;
        int generatorVersion = 0;
        WffData wff = null;
        List dataSources = null;
        List complications = null;
        boolean needsSeconds = false;
        boolean smoothMotion = false;

        while (shouldContinue) {
            // f returns the next field index, and -1 ends the loop; fields may arrive in any order
            // because each case sets only its own local.
            int bitIndex = input.f(descriptor);

            switch (bitIndex) {
                case -1:
                    shouldContinue = false;
                    break;
                case 0:
                    id = input.i(descriptor, 0);
                    // Bit i of mask is set for index i; for example, a stream holding only id and
                    // wff gives 1 | 2048 = 2049.
                    mask |= 1;
                    break;
                case 1:
                    name = input.i(descriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    description = input.i(descriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    family = input.i(descriptor, 3);
                    mask |= 8;
                    break;
                case 4:
                    isPremium = input.v(descriptor, 4);
                    mask |= 16;
                    break;
                case 5:
                    version = input.p(descriptor, 5);
                    mask |= 32;
                    break;
                case 6:
                    updatedAt = input.i(descriptor, 6);
                    mask |= 64;
                    break;
                case 7:
                    previewUrl = input.i(descriptor, 7);
                    mask |= 128;
                    break;
                case 8:
                    themes = (List) input.o(descriptor, 8, (m93) serializerArray[8].getValue(), themes);
                    mask |= 256;
                    break;
                case 9:
                    apiVersion = input.p(descriptor, 9);
                    mask |= 512;
                    break;
                case 10:
                    generatorVersion = input.p(descriptor, 10);
                    mask |= 1024;
                    break;
                case 11:
                    wff = (WffData) input.o(descriptor, 11, WffDataSerializer.INSTANCE, wff);
                    mask |= 2048;
                    break;
                case 12:
                    dataSources = (List) input.o(descriptor, 12, (m93) serializerArray[12].getValue(), dataSources);
                    mask |= 4096;
                    break;
                case 13:
                    complications = (List) input.o(descriptor, 13, (m93) serializerArray[13].getValue(), complications);
                    mask |= 8192;
                    break;
                case 14:
                    needsSeconds = input.v(descriptor, 14);
                    mask |= 16384;
                    break;
                case 15:
                    smoothMotion = input.v(descriptor, 15);
                    mask |= 32768;
                    break;
                default:
                    // Any index outside 0 to 15 goes to SerializationErrors.h, and b then returns
                    // null without calling input.l.
                    SerializationErrors.h(bitIndex);
                    return null;
            }
        }
        // input.l runs only after -1 has been read, and only then is the DesignDetail built from
        // all the locals and the mask.
        input.l(descriptor);
        return new DesignDetail(mask, id, name, description, family, isPremium,
                version, updatedAt, previewUrl, themes, apiVersion,
                generatorVersion, wff, dataSources, complications,
                needsSeconds, smoothMotion);
    }

    @Override
    public final m93[] c() {
        Lazy2[] serializerArray = DesignDetail.childSerializers;
        // Slot i has to hold the serializer for index i; slots 8, 12 and 13 reuse the
        // childSerializers entries that a and b use for those lists.
        Object[] kserializerArray = new m93[16];
        dc6 stringserializer = dc6.a;
        b30 booleanserializer = b30.a;
        b33 intserializer = b33.a;
        kserializerArray[0] = stringserializer;
        kserializerArray[1] = stringserializer;
        kserializerArray[2] = stringserializer;
        kserializerArray[3] = stringserializer;
        kserializerArray[4] = booleanserializer;
        kserializerArray[5] = intserializer;
        kserializerArray[6] = stringserializer;
        kserializerArray[7] = stringserializer;
        kserializerArray[8] = serializerArray[8].getValue();
        kserializerArray[9] = intserializer;
        kserializerArray[10] = intserializer;
        kserializerArray[11] = WffDataSerializer.INSTANCE;
        kserializerArray[12] = serializerArray[12].getValue();
        kserializerArray[13] = serializerArray[13].getValue();
        kserializerArray[14] = booleanserializer;
        kserializerArray[15] = booleanserializer;
        return (m93[]) kserializerArray;
    }

    @Override
    public final zv5 d() {
        // Returns the same descriptor object that a and b pass on every call.
        return descriptor;
    }
}
