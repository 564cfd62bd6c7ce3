/*
 * Encodes and decodes a map as one flat run of element slots, with each key in one slot and its
 * value in the next. writeTo walks the entries in iteration order and closes the structure at the
 * end. readInto runs once per key index, checks that the decoder reports the value at the
 * following index, and stores the pair into a LinkedHashMap builder; finish returns that builder
 * unchanged, so insertion order survives. The descriptor pairs a46.b with the value codec's d().
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MapFieldCodec extends CollectionCodec {

    public final MapEntryDescriptor descriptor;
    public final v43 valueCodec;

    public MapFieldCodec(v43 vSerializer) {
        this.valueCodec = vSerializer;
        // The descriptor depends on valueCodec, so valueCodec has to be assigned first.
        this.descriptor = new MapEntryDescriptor(a46.b, this.valueCodec.d());
    }

    @Override
    public final io5 getDescriptor() {
        return this.descriptor;
    }
    // keys and values each take one element slot
    @Override
    public final int sizeOf(Object builder) {
        // The builder must be the LinkedHashMap from newEmptyMap or the cast throws; for example,
        // 3 entries report 6.
        LinkedHashMap collectionSize = (LinkedHashMap)builder;
        return collectionSize.size() * 2;
    }
    @Override
    public final Iterator entryIterator(Object collection) {
        Map map = (Map)collection;
        Set entries = map.entrySet();
        return entries.iterator();
    }
    @Override
    public final int size(Object collection) {
        Map map = (Map)collection;
        return map.size();
    }
    @Override
    public final Object newEmptyMap() {
        return new LinkedHashMap();
    }
    @Override
    public final Object throwUnsupported(Object map1) {
        throw null;
    }
    @Override
    public final Object finish(Object builder) {
        LinkedHashMap map = (LinkedHashMap)builder;
        return map;
    }
    @Override
    public final void readInto(rn0 decoder, int index, Object builder) {
        Map map = (Map)builder;
        a46 keyCodec = a46.a;
        MapEntryDescriptor descriptor = this.descriptor;
        // The key is always read with null as its previous value.
        Object key = decoder.n(descriptor, index, keyCodec, null);
        int nextIndex = decoder.f(descriptor);
        // For a key at index 4 the decoder must return 5; any other index fails with both numbers
        // in the message.
        if (nextIndex == index + 1) {
            // non-primitive values of a repeated key are merged into the existing value
            if (map.containsKey(key) && !(valueCodec.d().e() instanceof cy4)) {
                // The current value goes to decoder.n as the previous value; for a new key or a
                // cy4 value kind, null is passed and the decoded value replaces the old one.
                Object existingValue = MapUtil.valueFor(key, map);
                map.put(key, decoder.n(descriptor, nextIndex, this.valueCodec, existingValue));
            } else {
                map.put(key, decoder.n(descriptor, nextIndex, this.valueCodec, null));
            }
            return;
        }
        ErrorHelper.fail(LayoutFactory.concat(index, nextIndex, "Value must follow key in a map, index for key: ", ", returned index for value: "));
    }
    @Override
    public final void writeTo(p36 encoder, Object collection) {
        this.size(collection);
        MapEntryDescriptor desc = this.descriptor;
        // Everything is written through the structure opened here, and x(desc) at the end closes
        // it.
        p36 output = encoder.a(desc);
        Iterator iterator = this.entryIterator(collection);
        int index = 0;

        while(iterator.hasNext()) {
            Map.Entry next = (Map.Entry)iterator.next();
            Object key = next.getKey();
            Object value = next.getValue();
            // Entries take slot pairs 0/1, 2/3 and so on, matching the index + 1 check in
            // readInto.
            int keyIndex = index;
            index = keyIndex + 1;
            output.s(desc, keyIndex, a46.a, key);
            output.s(desc, index, this.valueCodec, value);
            index = index + 1;
        }

        output.x(desc);
    }
}
