/*
 * Builds one pn2 with byte 11, passes it the index and a MultimapEntry of the callback and scope
 * through b, and exposes it through getMap.
 */
package unnamed;

public final class CompositeHolder extends BaseHolder {
    public final pn2 map;

    public CompositeHolder(HolderScope scope, Callback callback, int i) {
        pn2 multimap = new pn2((byte) 11);
        multimap.b(i, new MultimapEntry(callback, scope));
        this.map = multimap;
    }

    @Override
    public final pn2 getMap() {
        return this.map;
    }
}
