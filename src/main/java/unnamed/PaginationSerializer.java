/*
 * Serializes PaginationData as five fields: page, pageSize, totalItems, totalPages and hasMore at
 * indices 0 to 4. Writing skips any field equal to its default unless the structure's y check asks
 * for it. Reading collects whichever fields appear, in any order, and passes a bit mask of the
 * indices seen to the PaginationData constructor.
 */
package unnamed;

public final class PaginationSerializer implements GeneratedSerializer {

    public static final PaginationSerializer INSTANCE;

    static {
        INSTANCE = new PaginationSerializer();
    }

    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.game.studio.launcherwidgets.data.model.Pagination", INSTANCE, 5);
        serialDescriptor.l("page", true);
        serialDescriptor.l("pageSize", true);
        serialDescriptor.l("totalItems", true);
        serialDescriptor.l("totalPages", true);
        serialDescriptor.l("hasMore", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        PaginationData pagination = (PaginationData) obj;
        pagination.getClass();
        boolean z2 = pagination.hasMore;
        int i = pagination.totalPages;
        int i2 = pagination.totalItems;
        int i3 = pagination.pageSize;
        int i4 = pagination.page;
        SerialDescriptor descriptor2 = PaginationSerializer.descriptor;
        Encoder structure = encoder.a(descriptor2);
        // The defaults are page 1 and zero or false for the rest. A field holding its default is
        // omitted unless structure.y(descriptor2) returns true.
        if (structure.y(descriptor2) || i4 != 1) {
            structure.n(0, i4, descriptor2);
        }
        if (structure.y(descriptor2) || i3 != 0) {
            structure.n(1, i3, descriptor2);
        }
        if (structure.y(descriptor2) || i2 != 0) {
            structure.n(2, i2, descriptor2);
        }
        if (structure.y(descriptor2) || i != 0) {
            structure.n(3, i, descriptor2);
        }
        if (structure.y(descriptor2) || z2) {
            structure.c(descriptor2, 4, z2);
        }
        structure.x(descriptor2);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = PaginationSerializer.descriptor;
        CompositeDecoder decoder2 = decoder.q(descriptor2);
        boolean z = true;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        boolean z2 = false;
        int i6 = 0;
        // Reads field indices until -1; absent fields keep their zero or false starting values
        // here.
        while (z) {
            int f3 = decoder2.f(descriptor2);
            if (f3 == -1) {
                z = false;
            } else if (f3 == 0) {
                i3 = decoder2.o(descriptor2, 0);
                // Bits 1, 2, 4, 8 and 16 mark indices 0 to 4 as present; input with only page and
                // hasMore yields mask 17.
                i6 |= 1;
            } else if (f3 == 1) {
                i2 = decoder2.o(descriptor2, 1);
                i6 |= 2;
            } else if (f3 == 2) {
                i5 = decoder2.o(descriptor2, 2);
                i6 |= 4;
            } else if (f3 == 3) {
                i4 = decoder2.o(descriptor2, 3);
                i6 |= 8;
            } else {
                if (f3 != 4) {
                    // An index outside 0..4 is passed to DecoderUtils.throwUnknownIndex, and the
                    // null return follows it.
                    DecoderUtils.throwUnknownIndex(f3);
                    return null;
                }
                z2 = decoder2.u(descriptor2, 4);
                i6 |= 16;
            }
        }
        decoder2.l(descriptor2);
        // The locals were filled out of name order; the arguments are mask, page, pageSize,
        // totalItems, totalPages and hasMore.
        return new PaginationData(i6, i3, i2, i5, i4, z2);
    }

    @Override
    public final KSerializer[] childSerializers() {
        IntSerializer2 intSerializer2 = IntSerializer2.INSTANCE;
        // The order matches the descriptor: four int fields, then the boolean.
        return new KSerializer[]{intSerializer2, intSerializer2, intSerializer2, intSerializer2, BooleanSerializer.a};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
