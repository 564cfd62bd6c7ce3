/*
 * Writes a block of items into an ItemWriter at consecutive indices, starting from a given offset.
 */
package unnamed;

import java.util.List;

public final class ItemListCopier extends ListUpdateBase {
    public static final ItemListCopier DEFAULT = new ItemListCopier(0x0, 0x2, 0x1);

    public ItemListCopier(int min, int max, int step) {
        super(min, max, step);
    }

    @Override
    public final void copyItems(ListInputs rawItems, ItemWriter itemWriter, LayoutContext layoutContext, MeasureScope measureScope, ItemResult itemResult)
    {
        // Input 0 holds the first index and input 1 the items. With start 5 and three items,
        // indices 5, 6 and 7 each receive the item and then its state. An empty list writes
        // nothing.
        IntValueHolder intHolder = (IntValueHolder) rawItems.get(0x0);
        int start = intHolder.value;
        List items = (List) rawItems.get(0x1);
        int count = items.size();
        for (int i = 0x0; i < count; i++) {
            Object item = items.get(i);
            int index = start + i;
            itemWriter.writeItem(index, item);
            itemWriter.writeItemState(index, item);
        }
    }
}
