/*
 * A single callable that runs one of six bodies chosen by kind, each casting target to the type
 * its kind expects and taking first and second as its inputs. Most bodies render content through a
 * ComposerContext, while kind 4 draws a circle on a DrawContext. flag is turned into 0 or 1 up
 * front and changes what each body renders. Every branch returns UnitValue.INSTANCE. Kinds 0, 1, 2
 * and 5 have their own constructors, and kinds 3 and 4 can only be built through the general one.
 */
package unnamed;

import com.game.studio.launcherwidgets.ui.ProfileEditorActivity;
import com.mh.apps.m.launcher.R;

import java.util.HashMap;

final public class SwitchTask implements ExtraFieldVisitor {
    /**
     * Values 0 to 4 each select their own branch; 5 and any other value fall to the default
     * branch.
     */
    public final byte kind;
    public final Object target;
    /**
     * Stored as a boolean but passed to ToggleContent as the int 0 or 1 in kind 0.
     */
    public final boolean flag;

    @Override
    final public Object invoke(final Object first, final Object second) {
        final byte kind = this.kind;
        final UnitValue unit = UnitValue.INSTANCE;
        final Object target = this.target;
        final int flag = this.flag ? 1 : 0;
        switch (kind) {
            case 0: {
                final ModifierChain modifierChain = (ModifierChain) target;
                final ComposerContext composerContext = (ComposerContext) first;
                ((Integer) second).getClass();
                // The cast just above throws unless second is a non-null Integer, although its
                // value is not used; flag goes on as 0 or 1.
                ToggleContent.render(modifierChain, composerContext, BitUtil.changedFlags(1), flag);
                return unit;
            }
            case 1: {
                final ItemState itemState = (ItemState) target;
                final ComposerContext composerContext2 = (ComposerContext) first;
                ((Integer) second).getClass();
                // The same check is made on second; here flag is passed as a boolean.
                ItemContent.render(itemState, flag != 0, composerContext2, BitUtil.changedFlags(1));
                return unit;
            }
            case 2: {
                final WidgetDefinition widgetDefinition = (WidgetDefinition) target;
                final ComposerContext composerContext3 = (ComposerContext) first;
                final int intValue = (int) second;
                final HashMap cache = ProfileEditorActivity.CACHE;
                String title;
                // Renders only when shouldExecute allows it, given bit 0 of second and whether its
                // low two bits differ from 2: second 2 gives (0, false) and second 3 gives (1,
                // true). Otherwise the rest of the group is skipped.
                if (composerContext3.shouldExecute(intValue & 0x1, (intValue & 0x3) != 0x2)) {
                    // Each branch opens a group with its own key and ends it, so starts and ends
                    // stay balanced whichever branch runs.
                    if (flag != 0) {
                        composerContext3.startGroup(1769879058);
                        composerContext3.end(false);
                        // With flag set the title is the widget's name; otherwise it is the
                        // localized profile editor title.
                        title = widgetDefinition.name;
                    } else {
                        composerContext3.startGroup(1769879419);
                        title = StringResources.get(R.string.profile_editor_title, composerContext3);
                        composerContext3.end(false);
                    }
                    TextComposable.text(title, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, composerContext3, 0, 24960, 241662);
                } else {
                    composerContext3.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                final String message = (String) target;
                final ComposerContext composerContext4 = (ComposerContext) first;
                final int intValue2 = (int) second;
                // The same gate as in kind 2.
                if (composerContext4.shouldExecute(intValue2 & 0x1, (intValue2 & 0x3) != 0x2)) {
                    final ColumnMeasurePolicy columnPolicy = ColumnLayout.measurePolicy(Arrangements.COLUMN_DEFAULT, Alignments.COLUMN_ALIGN, composerContext4, 0);
                    final int keyHash = Long.hashCode(composerContext4.compoundKeyHash);
                    final LocalMap localMap = composerContext4.currentLocalMap();
                    final EmptyModifier modifier = EmptyModifier.INSTANCE;
                    final ModifierChain columnModifier = ModifierMaterializer.materialize(composerContext4, modifier);
                    UiNode.COMPANION.getClass();
                    // Opens the column node, creating it while the composer is inserting and
                    // reusing the existing node otherwise. It then sets the measure policy, local
                    // map and key hash before the commit, and the modifier after it.
                    composerContext4.startNode();
                    if (composerContext4.inserting) {
                        composerContext4.createNode(UiNodes.CONSTRUCTOR);
                    }
                    else {
                        composerContext4.useNode();
                    }
                    NodeUpdater.set(NodeSetters.MEASURE_POLICY, composerContext4, columnPolicy);
                    NodeUpdater.set(NodeSetters.LOCAL_MAP, composerContext4, localMap);
                    final NodeSetter keyHashSetter = NodeSetters.KEY_HASH;
                    final int hash = keyHash;
                    NodeUpdater.set(keyHashSetter, composerContext4, hash);
                    NodeUpdater.commit(composerContext4);
                    NodeUpdater.set(NodeSetters.MODIFIER, composerContext4, columnModifier);
                    // The message from target is formatted into reward_gate_message and becomes
                    // the column's first child.
                    TextComposable.text(StringResources.format(R.string.reward_gate_message, new Object[] { message }, composerContext4), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerContext4, 0, 0, 262142);
                    // With flag set, a spacer of height 16 and a row follow; the row holds a
                    // spinner of size 20, a gap of width 12 and the loading text. Without flag, an
                    // empty group is opened and closed instead.
                    if (flag != 0) {
                        composerContext4.startGroup(-263206542);
                        SpacerComposable.spacer(composerContext4, SizeModifiers.height(modifier, 16.0f));
                        final RowMeasurePolicy rowPolicy = RowLayout.measurePolicy(Arrangements.ROW_DEFAULT, Alignments.ROW_ALIGN, composerContext4, 48);
                        final int rowKeyHash = Long.hashCode(composerContext4.compoundKeyHash);
                        final LocalMap rowLocalMap = composerContext4.currentLocalMap();
                        final ModifierChain rowModifier = ModifierMaterializer.materialize(composerContext4, modifier);
                        composerContext4.startNode();
                        if (composerContext4.inserting) {
                            composerContext4.createNode(UiNodes.CONSTRUCTOR);
                        }
                        else {
                            composerContext4.useNode();
                        }
                        NodeUpdater.set(NodeSetters.MEASURE_POLICY, composerContext4, rowPolicy);
                        NodeUpdater.set(NodeSetters.LOCAL_MAP, composerContext4, rowLocalMap);
                        // The row's key hash goes through KeyHashHelper.apply instead of the
                        // separate set and commit used for the column.
                        KeyHashHelper.apply(rowKeyHash, composerContext4, keyHashSetter, composerContext4);
                        NodeUpdater.set(NodeSetters.MODIFIER, composerContext4, rowModifier);
                        ProgressIndicator.spinner(SizeModifiers.size(modifier, 20.0f), 0L, 2.0f, 0L, 0, 0.0f, composerContext4, 390, 58);
                        SpacerComposable.spacer(composerContext4, SizeModifiers.width(modifier, 12.0f));
                        TextComposable.text(StringResources.get(R.string.reward_gate_loading, composerContext4), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((ViewHolderRef) composerContext4.consume(TypographyLocal.CURRENT)).textStyle, composerContext4, 0, 0, 131070);
                        // end(true) closes the row node and end(false) closes the flag group.
                        composerContext4.end(true);
                        composerContext4.end(false);
                    }
                    else {
                        composerContext4.startGroup(-262712588);
                        composerContext4.end(false);
                    }
                    // Closes the column node opened above.
                    composerContext4.end(true);
                }
                else {
                    composerContext4.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                final StateColors stateColors = (StateColors) target;
                final DrawContext drawContext = (DrawContext) first;
                final PackedOffset offset = (PackedOffset) second;
                final IndicatorDefaults defaults = IndicatorDefaults.INSTANCE;
                // The color comes from stateColors for the flag state, with the second argument
                // fixed at true.
                final long color = stateColors.colorFor(flag != 0, true);
                final float strokeWidth = IndicatorDefaults.STROKE_WIDTH;
                // The radius is half the stroke width in pixels, so the dot is as wide as the
                // stroke: a width of 4 px gives radius 2.
                final float radius = drawContext.toPx(strokeWidth) / 2.0f;
                // Here second carries the centre as a packed offset, not an Integer as in the
                // other branches.
                final long center = offset.packed;
                DrawContext.drawCircle(drawContext, color, radius, center, null, 120);
                return unit;
            }
            default: {
                final ContentSlot contentSlot = (ContentSlot) target;
                final ComposerContext composerContext5 = (ComposerContext) first;
                ((Integer) second).getClass();
                // After the same Integer check on second, kind 5 and any unknown kind render
                // target as a ContentSlot.
                ScopedContent.render(flag != 0, contentSlot, composerContext5, BitUtil.changedFlags(49));
                return unit;
            }
        }
    }

    /**
     * General constructor, and the only way to build kinds 3 and 4.
     */
    public SwitchTask(final byte kind, final Object target, final boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /**
     * flag is true whenever n2 is nonzero.
     */
    public SwitchTask(final ModifierChain modifierChain, final int n, final int n2) {
        this.kind = 0;
        this.target = modifierChain;
        this.flag = (n2 != 0);
    }

    public SwitchTask(final ItemState itemState, final boolean flag, final int n) {
        this.kind = 1;
        this.target = itemState;
        this.flag = flag;
    }

    public SwitchTask(final boolean flag, final WidgetDefinition widgetDefinition) {
        this.kind = 2;
        this.flag = flag;
        this.target = widgetDefinition;
    }

    /**
     * Builds kind 5, which runs the default branch.
     */
    public SwitchTask(final boolean flag, final ContentSlot contentSlot, final int n) {
        this.kind = 5;
        this.flag = flag;
        this.target = contentSlot;
    }
}
