/*
 * Encodes a ListWrapper as a list of elements using the shared element serializer, and decodes
 * such a list back into a new ListWrapper.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ListSerializer implements m93 {

    public static final ListSerializer INSTANCE = new ListSerializer();
    public static final ListDescriptor DESCRIPTOR = ListDescriptor.DESCRIPTOR;

	@Override
	public final void a(sb6 encoder, Object value) {
        Collection collection = (ListWrapper) value;
        SerializationChecks.requireEncoder(encoder);

        final m93 serializer = JsonBuiltins.ELEMENT_SERIALIZER;
        // The list descriptor wraps the element serializer's descriptor; requireNonNull throws if
        // that serializer reports none.
        DescriptorWrapper classDescriptor = new DescriptorWrapper(Objects.requireNonNull(serializer.d()));

        int size = collection.size();
        sb6 composite = encoder.a(classDescriptor);
        Iterator it = collection.iterator();
        // Exactly size elements are written, each with its index, drawn from one iterator in
        // collection order.
        for (int i = 0; i < size; i++) {
            composite.s(classDescriptor, i, serializer, it.next());
        }
        // The composite is closed only after every element has been written.
        composite.x(classDescriptor);
    }

	@Override
	public final Object b(o51 decoder) {
        SerializationChecks.requireDecoder(decoder);
        final JsonBuiltins serializer = JsonBuiltins.ELEMENT_SERIALIZER;
        List list = (List) new ListReader(serializer).read(decoder);
        return new ListWrapper(list);
    }

	@Override
	public final zv5 d() {
        return DESCRIPTOR;
    }
}
