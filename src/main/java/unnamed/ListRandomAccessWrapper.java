/*
 * Wraps a List through AbstractListWrapper and adds the RandomAccess marker interface.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class ListRandomAccessWrapper extends AbstractListWrapper implements RandomAccess {

    public ListRandomAccessWrapper(final List list) {
        super(list);
    }
}
