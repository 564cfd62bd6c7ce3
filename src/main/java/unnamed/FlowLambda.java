/*
 * A Compose lambda whose invoke(composer, changed) picks one of several bodies from kind, using
 * the index and target captured at construction. Kind 0 calls SettingsLauncher.render with the
 * captured config and the index as changed flags. Kinds 1 to 3, and any other kind, find the
 * interval slot that holds the absolute item index and turn it into an index within that slot.
 * They then run the slot's content, or skip the group when the composer reports that nothing needs
 * recomposing.
 */
package unnamed;

public final class FlowLambda implements Function2 {
    public final byte kind;
    public final Object target;
    public final int index;

    public FlowLambda(Object obj, int i, byte b) {
        this.kind = b;
        this.target = obj;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.target;
        switch (b) {
            case 0:
                CoroutineScopeConfig config = (CoroutineScopeConfig) obj3;
                Composer composer0 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets bit 0 of the captured flags before updateChangedFlags; the incoming changed
                // argument is unboxed, but its value is not used.
                SettingsLauncher.render(config, composer0, IntUtils.updateChangedFlags(i | 1));
                return unit;
            case 1:
                int changed = ((Integer) obj2).intValue();
                ScopeHolder scopeHolder = (ScopeHolder) obj3;
                Composer composer = (Composer) obj;
                // The low bit of changed is passed through, and the second argument is true unless
                // the two low bits equal 2, so changed 2 gives false while 0 or 3 gives true.
                if (composer.shouldRecompose(changed & 1, (changed & 3) != 2)) {
                    // Render the item with its index relative to the start of its interval
                    Slot scopeSlot = scopeHolder.owner.intervals.getSlot(i);
                    // Example: index 7 in a slot starting at 5 runs the content with local index
                    // 2.
                    int i1 = i - scopeSlot.startIndex;
                    ComposableContent content = ((ScopeItem) scopeSlot.value).content;
                    content.run(ScopeKeys.INSTANCE, Integer.valueOf(i1), composer, 6);
                } else {
                    composer.skipCurrentGroup();
                }
                return unit;
            case 2:
                int changed2 = ((Integer) obj2).intValue();
                BlockHolder blockHolder = (BlockHolder) obj3;
                Composer composer2 = (Composer) obj;
                if (composer2.shouldRecompose(changed2 & 1, (changed2 & 3) != 2)) {
                    Slot slot = blockHolder.owner.intervals.getSlot(i);
                    int i2 = i - slot.startIndex;
                    ((TypedFactory) slot.value).content.run(blockHolder.key, Integer.valueOf(i2), composer2, 0);
                } else {
                    composer2.skipCurrentGroup();
                }
                return unit;
            case 3:
                int changed3 = ((Integer) obj2).intValue();
                ItemHolder itemHolder = (ItemHolder) obj3;
                Composer composer3 = (Composer) obj;
                // This is the same test as the other kinds, written as a ternary: the second
                // argument is false only when the two low bits equal 2.
                if (!((changed3 & 3) != 2 ? composer3.shouldRecompose(changed3 & 1, true) : composer3.shouldRecompose(changed3 & 1, false))) {
                    composer3.skipCurrentGroup();
                } else {
                    Slot slot2 = itemHolder.owner.intervals.getSlot(i);
                    int i3 = i - slot2.startIndex;
                    ((ItemFactory) slot2.value).invoker.run(ItemKeys.INSTANCE, Integer.valueOf(i3), composer3, 6);
                }
                return unit;
            // Reached by kind 4 and any value not matched above; here the intervals come through
            // getIntervals rather than a field.
            default:
                int changed4 = ((Integer) obj2).intValue();
                PoolHolder poolHolder = (PoolHolder) obj3;
                Composer composer4 = (Composer) obj;
                if (composer4.shouldRecompose(changed4 & 1, (changed4 & 3) != 2)) {
                    Slot slot3 = poolHolder.owner.getIntervals().getSlot(i);
                    int i4 = i - slot3.startIndex;
                    ((MultimapEntry) slot3.value).content.run(PoolKeys.INSTANCE, Integer.valueOf(i4), composer4, 0);
                } else {
                    composer4.skipCurrentGroup();
                }
                return unit;
        }
    }
}
