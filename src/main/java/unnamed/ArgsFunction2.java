/*
 * Captures the arguments of one of two render calls so they can be replayed later through the
 * two-argument invoke. With kind 0 the replay calls ContextMenuContent.render on the owner, and
 * with kind 1 it calls AppListSection.render. Both replays pass the composer taken from p0 and a
 * changed mask derived from the stored mask and 1.
 */
package unnamed;

import java.util.ArrayList;

public final class ArgsFunction2 implements Invokable {
    public final byte kind;
    public final int $$changed;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final ContextMenuContent owner;

    public ArgsFunction2(ContextMenuContent owner, Object receiver, Boolean flag, Object first, Object second, Object third, int $changed) {
        this.kind = 0;
        this.owner = owner;
        this.arg0 = receiver;
        // In the kind 0 form the flag is kept in arg4, so the slot order differs from the
        // constructor's parameter order.
        this.arg4 = flag;
        this.arg1 = first;
        this.arg2 = second;
        this.arg3 = third;
        this.$$changed = $changed;
    }

    public ArgsFunction2(ArrayList items, ItemClickHandler onItemClicked, String header, CallbackHolder onItemLongClick, ModifierChain layoutDims, ContextMenuContent owner, int $changed) {
        this.kind = 1;
        this.arg0 = items;
        this.arg1 = onItemClicked;
        this.arg2 = header;
        this.arg3 = onItemLongClick;
        this.arg4 = layoutDims;
        this.owner = owner;
        this.$$changed = $changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        UnitValue unit = UnitValue.INSTANCE;

        switch (kind) {
            case 0:
                ComposerContext composerContext = (ComposerContext)p0;
                ((Integer)p1).getClass();
                this.owner.render(this.arg0, (Boolean)this.arg4, this.arg1, this.arg2, this.arg3, composerContext, BitUtil.updateFlags($$changed) | 1);
                return unit;
            default: {
                ArrayList items = (ArrayList)arg0;
                ItemClickHandler onItemClicked = (ItemClickHandler)arg1;
                String header = (String)arg2;
                CallbackHolder onItemLongClick = (CallbackHolder)arg3;
                ModifierChain layoutDims = (ModifierChain)arg4;
                ComposerContext composer = (ComposerContext)p0;
                ((Integer)p1).getClass();

                // Unlike kind 0, the 1 is ORed in before updateFlags rather than after it.
                int changed = BitUtil.updateFlags($$changed | 1);

                AppListSection.render(items, onItemClicked, header, onItemLongClick, layoutDims, owner, composer, changed);

                return unit;
            }
        }
    }
}
