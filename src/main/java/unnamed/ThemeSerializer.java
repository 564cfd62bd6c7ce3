/*
 * Encodes and decodes Theme objects as a 17-element structure, using a static descriptor built
 * once with the element names in index order. c supplies one serializer per index. b reads
 * elements in whatever order the decoder yields them and records each one seen in a bitmask handed
 * to Theme's constructor. a always writes themeId, and writes each other element only when it
 * differs from its default or the output's y check asks for everything. The descriptor, the
 * serializer array, the decode switch and the encode sequence share one index numbering, so a
 * field that is added or moved must change in all four.
 */
package unnamed;

import java.util.List;

public final class ThemeSerializer implements nf2 {
    private static final zv5 descriptor;
    public static final ThemeSerializer INSTANCE = new ThemeSerializer();

    static {
        ThemeSerializer themeSerializer = INSTANCE;
        // The count 17 matches the number of l calls that follow. The second argument to l is
        // false only for themeId, the one element the encoder writes without a default check.
        m05 descriptorBuilder = new m05("com.game.studio.launcherwidgets.data.model.Theme", themeSerializer, 17);
        descriptorBuilder.l("themeId", false);
        descriptorBuilder.l("name", true);
        descriptorBuilder.l("category", true);
        descriptorBuilder.l("description", true);
        descriptorBuilder.l("rows", true);
        descriptorBuilder.l("columns", true);
        descriptorBuilder.l("backgroundColor", true);
        descriptorBuilder.l("wallpaperUrl", true);
        descriptorBuilder.l("thumbnailUrl", true);
        descriptorBuilder.l("items", true);
        descriptorBuilder.l("widgets", true);
        descriptorBuilder.l("widgetCount", true);
        descriptorBuilder.l("isPremium", true);
        descriptorBuilder.l("isFeatured", true);
        descriptorBuilder.l("sortOrder", true);
        descriptorBuilder.l("version", true);
        descriptorBuilder.l("updatedAt", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public final m93[] c() {
        rf3[] serializers = Theme.serializers;
        dc6 stringSerializer = dc6.a;
        // Positions must follow descriptor order. b33.a sits at the int indices 4, 5, 11, 14 and
        // 15, and b30.a at the booleans 12 and 13. dkb.a wraps the string serializer for
        // description, wallpaperUrl and thumbnailUrl, the three elements read with u and written
        // with r. Entries 9 and 10 are taken from Theme.serializers through getValue.
        return new m93[]{stringSerializer, stringSerializer, stringSerializer, dkb.a(stringSerializer), b33.a, b33.a, stringSerializer, dkb.a(stringSerializer), dkb.a(stringSerializer), (m93) serializers[9].getValue(), (m93) serializers[10].getValue(), b33.a, b30.a, b30.a, b33.a, b33.a, stringSerializer};
    }

    @Override
    public final Object b(o51 decoder) {
        zv5 serialDescriptor = descriptor;
        up0 reader = decoder.r(serialDescriptor);
        rf3[] serializers = Theme.serializers;
        List widgets = null;
        List items = null;
        String thumbnailUrl = null;
        boolean running = true;
        String wallpaperUrl = null;
        // Each bit marks a field that was present in the input
        int seen = 0;
        String themeId = null;
        String name = null;
        String category = null;
        String description = null;
        int rows = 0;
        int columns = 0;
        String backgroundColor = null;
        int widgetCount = 0;
        boolean isPremium = false;
        boolean isFeatured = false;
        int sortOrder = 0;
        int version = 0;
        String updatedAt = null;
        while (running) {
            // Index -1 ends the loop and 0 to 16 fill the matching field. Any other index goes to
            // ut5.h, after which null is returned without calling reader.l.
            int index = reader.f(serialDescriptor);
            switch (index) {
                case -1:
                    running = false;
                    break;
                case 0:
                    themeId = reader.i(serialDescriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    name = reader.i(serialDescriptor, 1);
                    seen |= 2;
                    break;
                case 2:
                    category = reader.i(serialDescriptor, 2);
                    seen |= 4;
                    break;
                case 3:
                    // The current value is passed back into u, and into o for the lists, as the
                    // previous value of that element.
                    description = (String) reader.u(serialDescriptor, 3, dc6.a, description);
                    seen |= 8;
                    break;
                case 4:
                    rows = reader.p(serialDescriptor, 4);
                    seen |= 16;
                    break;
                case 5:
                    columns = reader.p(serialDescriptor, 5);
                    seen |= 32;
                    break;
                case 6:
                    backgroundColor = reader.i(serialDescriptor, 6);
                    seen |= 64;
                    break;
                case 7:
                    wallpaperUrl = (String) reader.u(serialDescriptor, 7, dc6.a, wallpaperUrl);
                    seen |= 128;
                    break;
                case 8:
                    thumbnailUrl = (String) reader.u(serialDescriptor, 8, dc6.a, thumbnailUrl);
                    seen |= 256;
                    break;
                case 9:
                    items = (List) reader.o(serialDescriptor, 9, (m93) serializers[9].getValue(), items);
                    seen |= 512;
                    break;
                case 10:
                    widgets = (List) reader.o(serialDescriptor, 10, (m93) serializers[10].getValue(), widgets);
                    seen |= 1024;
                    break;
                case 11:
                    widgetCount = reader.p(serialDescriptor, 11);
                    seen |= 2048;
                    break;
                case 12:
                    isPremium = reader.v(serialDescriptor, 12);
                    seen |= 4096;
                    break;
                case 13:
                    isFeatured = reader.v(serialDescriptor, 13);
                    seen |= 8192;
                    break;
                case 14:
                    sortOrder = reader.p(serialDescriptor, 14);
                    seen |= 16384;
                    break;
                case 15:
                    version = reader.p(serialDescriptor, 15);
                    seen |= 32768;
                    break;
                case 16:
                    updatedAt = reader.i(serialDescriptor, 16);
                    seen |= 65536;
                    break;
                default:
                    ut5.h(index);
                    return null;
            }
        }
        reader.l(serialDescriptor);
        // seen goes to the constructor unchanged. An input carrying only themeId and rows gives 1
        // | 16 = 17, with every other field left at its zero or null initial value.
        return new Theme(seen, themeId, name, category, description, rows, columns, backgroundColor, wallpaperUrl, thumbnailUrl, items, widgets, widgetCount, isPremium, isFeatured, sortOrder, version, updatedAt);
    }

    @Override
    public final zv5 d() {
        return descriptor;
    }

    @Override
    public final void a(sb6 encoder, Object obj) {
        Theme theme = (Theme) obj;
        String updatedAt = theme.updatedAt;
        int version = theme.version;
        int sortOrder = theme.sortOrder;
        boolean isFeatured = theme.isFeatured;
        boolean isPremium = theme.isPremium;
        int widgetCount = theme.widgetCount;
        zv5 serialDescriptor = descriptor;
        // Every element write goes through output, obtained from encoder.a for this descriptor;
        // output.x is called last, after all seventeen element checks.
        sb6 output = encoder.a(serialDescriptor);
        rf3[] serializers = Theme.serializers;
        // themeId is written with no default check, matching its false flag in the descriptor.
        output.w(serialDescriptor, 0, theme.themeId);
        // name is skipped when i43.b reports it equal to themeId, so a theme named after its id
        // stores only the id. A true result from y(descriptor) forces the write.
        if (output.y(serialDescriptor) || !i43.b(theme.name, theme.themeId)) {
            output.w(serialDescriptor, 1, theme.name);
        }
        // The defaults checked are rows 6, columns 4, backgroundColor "#0B0B10", category and
        // updatedAt "", the nullable strings null, the lists hq1.w, widgetCount and sortOrder 0,
        // the booleans false and version 1. For example, rows 6 is omitted but rows 5 is written.
        if (output.y(serialDescriptor) || !i43.b(theme.category, "")) {
            output.w(serialDescriptor, 2, theme.category);
        }
        if (output.y(serialDescriptor) || theme.description != null) {
            output.r(serialDescriptor, 3, dc6.a, theme.description);
        }
        if (output.y(serialDescriptor) || theme.rows != 6) {
            output.n(4, theme.rows, serialDescriptor);
        }
        if (output.y(serialDescriptor) || theme.columns != 4) {
            output.n(5, theme.columns, serialDescriptor);
        }
        if (output.y(serialDescriptor) || !i43.b(theme.backgroundColor, "#0B0B10")) {
            output.w(serialDescriptor, 6, theme.backgroundColor);
        }
        if (output.y(serialDescriptor) || theme.wallpaperUrl != null) {
            output.r(serialDescriptor, 7, dc6.a, theme.wallpaperUrl);
        }
        if (output.y(serialDescriptor) || theme.thumbnailUrl != null) {
            output.r(serialDescriptor, 8, dc6.a, theme.thumbnailUrl);
        }
        // The list defaults compare with hq1.w, the same value ArrayOpsKt.asList returns for an
        // empty array.
        if (output.y(serialDescriptor) || !i43.b(theme.items, hq1.w)) {
            output.s(serialDescriptor, 9, (m93) serializers[9].getValue(), theme.items);
        }
        if (output.y(serialDescriptor) || !i43.b(theme.widgets, hq1.w)) {
            output.s(serialDescriptor, 10, (m93) serializers[10].getValue(), theme.widgets);
        }
        if (output.y(serialDescriptor) || widgetCount != 0) {
            output.n(11, widgetCount, serialDescriptor);
        }
        if (output.y(serialDescriptor) || isPremium) {
            output.c(serialDescriptor, 12, isPremium);
        }
        if (output.y(serialDescriptor) || isFeatured) {
            output.c(serialDescriptor, 13, isFeatured);
        }
        if (output.y(serialDescriptor) || sortOrder != 0) {
            output.n(14, sortOrder, serialDescriptor);
        }
        // version defaults to 1, not 0, so a version of 0 is written.
        if (output.y(serialDescriptor) || version != 1) {
            output.n(15, version, serialDescriptor);
        }
        if (output.y(serialDescriptor) || !i43.b(updatedAt, "")) {
            output.w(serialDescriptor, 16, updatedAt);
        }
        output.x(serialDescriptor);
    }
}
