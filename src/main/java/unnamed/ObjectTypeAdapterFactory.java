/*
 * Supplies an ObjectAdapter built with the stored flags only when the requested raw type is
 * exactly Object, and null for every other type.
 */
package unnamed;

public final class ObjectTypeAdapterFactory implements ValueAdapterFactory {
    public final int flags;

    public ObjectTypeAdapterFactory(int i) {
        this.flags = i;
    }

    @Override
    public final ValueAdapter create(JsonParser gson, TypeToken typeToken) {
        if (typeToken.rawType != Object.class) return null;
        return new ObjectAdapter(gson, flags);
    }
}
