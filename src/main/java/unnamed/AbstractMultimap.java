/*
 * Base for a map from keys to collections whose equality, hash code and string form all come from
 * the backing map returned by getMap. That map is built lazily on first access through createMap,
 * which a subclass must override because the base version throws. containsValue checks each value
 * collection in turn.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap {
    public transient Set keySet;
    public transient Collection values;

    public AbstractMultimap() {
    }

    public abstract Collection createValues();

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof AbstractMultimap) {
            return getMap().equals(((AbstractMultimap) object).getMap());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getMap().hashCode();
    }

    @Override
    public final String toString() {
        return getMap().toString();
    }

    public boolean containsValue(Object obj) {
        for (Collection contains : (Collection<Collection>) getMap().values()) {
            if (contains.contains(obj)) {
                return true;
            }
        }
        return false;
    }

    public transient Map map;
    public Map createMap() {
        throw new AssertionError("should never be called");
    }

    /**
     * The created map is cached in the field, so createMap runs only once unless the field is set
     * back to null.
     */
    public Map getMap() {
        Map map = this.map;
        if (map == null) {
            map = createMap();
            this.map = map;
        }
        return map;
    }

    public AbstractMultimap(int i) {
    }
}
