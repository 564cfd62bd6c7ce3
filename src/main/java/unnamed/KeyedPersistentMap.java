package unnamed;

/**
 * Immutable hash map with Key keys and Value entries. Adding an entry returns a new map built over
 * the new root node, and lookups reject other types up front.
 */
public final class KeyedPersistentMap extends PersistentMapBase implements gq0 {
    public static final KeyedPersistentMap EMPTY = new KeyedPersistentMap(HashNode.EMPTY, 0);

    @Override
    public final boolean containsKey(Object key) {
        // A non-Key argument answers false without reaching the typed call, where the cast would
        // throw ClassCastException.
        if (!(key instanceof Key))
            return false;

        return super.containsKey((Key) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (!(value instanceof Value))
            return false;

        return super.containsValue((Value) value);
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof Key))
            return null;

        return super.get((Key) key);
    }

    @Override
    public final NodeIterator keyIterator() {
        MapIterator iterator = new MapIterator(this);
        iterator.map = this;
        return iterator;
    }

    public final KeyedPersistentMap withEntry(Key key, Value value) {
        int hashCode = key.hashCode();
        NodeResult nodeResult = root.put(hashCode, 0, key, value);
        // A null result from the node insert returns this map unchanged.
        if (nodeResult == null) {
            return this;
        }
        else {
            // Size grows only when the node reports a newly added key; replacing a value keeps the
            // count, e.g. 3 entries stays 3.
            int size = super.count + (nodeResult.added ? 1 : 0);
            return new KeyedPersistentMap((HashNode) nodeResult.node, size);
        }
    }

    @Override
    public final Object getOrDefault(Object key, Object default_) {
        // A non-Key key returns the given default without a lookup.
        if (!(key instanceof Key))
            return default_;

        return super.getOrDefault((Key) key, default_);
    }

    @Override
    public final NodeIterator valueIterator() {
        MapIterator iterator = new MapIterator(this);
        iterator.map = this;
        return iterator;
    }

    public KeyedPersistentMap(HashNode hashNode, int i) {
        super(hashNode, i);
    }
}
