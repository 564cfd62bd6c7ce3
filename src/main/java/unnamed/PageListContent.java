/*
 * Composable content whose layout depends on mode. Mode 0 builds a column with a text field bound
 * to the query state and, below it, a loading indicator while the item list is null or else the
 * items filtered by the query, wrapped with content in a ListFilter. Mode 1 shows an action button
 * whose click runs content through an ActionRunnable and whose icon is built from the detail text.
 * Both modes skip their body when the change flags allow, and keep derived objects in remembered
 * slots that are rebuilt only when their inputs change.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PageListContent implements TernaryFunction {
    /**
     * Set by the constructor chosen: 1 for plain strings, 0 for state holders; invoke branches on
     * it.
     */
    public final byte mode;
    public final Object label;
    public final CallbackHolder content;
    public final Object detail;

    public PageListContent(CallbackHolder content, String label, String detail) {
        this.mode = 1;
        this.label = label;
        this.content = content;
        this.detail = detail;
    }

    /**
     * invoke casts detail to ListState, so the value passed here must be one; label carries the
     * query text.
     */
    public PageListContent(CallbackHolder content, MutableValue label, MutableValue detail) {
        this.mode = 0;
        this.content = content;
        this.label = label;
        this.detail = detail;
    }

    @Override
    public final Object invoke(Object receiver, Object composer, Object changed) {
        byte mode = this.mode;
        UnitValue unitValue = UnitValue.INSTANCE;
        // Marks a remembered slot that holds nothing yet; each cache check compares against it.
        ColorSchemeDefault emptyMarker = EmptyMarker.EMPTY;
        Object detail = this.detail;
        CallbackHolder content = this.content;
        Object label = this.label;
        switch (mode) {
            case 0:
                {
                    MutableValue labelState = (MutableValue) label;
                    ListState listState = (ListState) detail;
                    LayoutScope scope = (LayoutScope) receiver;
                    ComposerContext ctx = (ComposerContext) composer;
                    int flags = (Integer) changed;
                    scope.getClass();
                    // If the flags do not yet say whether scope changed, the composer is asked,
                    // recording 4 for changed or 2 for unchanged.
                    if ((flags & 6) == 0) {
                        flags |= ctx.changed(scope) ? 4 : 2;
                    }
                    // The second argument is false only when flags & 0x13 equals 18; e.g. flags 18
                    // gives false and flags 20 gives true.
                    if (ctx.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
                        AlignmentSpec alignment = Alignments.DEFAULT;
                        ModifierChain modifier = PaddingHelpers.align(alignment, scope);
                        ColumnPolicy columnDefaults = BoxHelpers.policy(Arrangements.DEFAULT, Defaults.COLUMN_ALIGN, ctx, 0);
                        int hash = Long.hashCode(ctx.keyHash);
                        LocalMap locals = ctx.currentLocals();
                        ModifierChain modifier2 = MaterialHelpers.materialize(ctx, modifier);
                        Insights.INSTANCE.getClass();
                        ctx.startNode();
                        boolean inserting = ctx.inserting;
                        NodeFactory ctor = Appliers.NODE_FACTORY;
                        // A node is created only while inserting into new composition; otherwise
                        // the existing node is reused before its policy, locals, hash and modifier
                        // are set.
                        if (inserting) {
                            ctx.createNode(ctor);
                        } else {
                            ctx.useNode();
                        }
                        NodeSetter setNode = MenuMode.POLICY;
                        Updaters.set(setNode, ctx, columnDefaults);
                        NodeSetter setDensity = MenuMode.LOCALS;
                        Updaters.set(setDensity, ctx, locals);
                        Integer integer = hash;
                        NodeSetter setHash = MenuMode.HASH;
                        Updaters.set(setHash, ctx, integer);
                        Updaters.initialize(ctx);
                        NodeSetter setModifier = MenuMode.MODIFIER;
                        Updaters.set(setModifier, ctx, modifier2);
                        String value = (String) labelState.getValue();
                        ModifierChain textModifier = PaddingHelpers.pad(Alignments.fill(Sizes.EMPTY, 1.0F), 16.0F, 8.0F);
                        // The TextSource wrapping labelState is created once and reused on every
                        // later pass, since no input is checked.
                        Object remembered = ctx.rememberedValue();
                        if (remembered == emptyMarker) {
                            remembered = new TextSource(labelState, (byte) 1);
                            ctx.updateRememberedValue(remembered);
                        }
                        CallbackHolder onValueChange = (CallbackHolder) remembered;
                        FieldOptions options = Scopes.DEFAULT_OPTIONS;
                        ListState queryState = labelState;
                        TextFields.field(value, onValueChange, textModifier, false, null, options, null, null, null, null, true, 0, 0, null, null, ctx, 1573296,
                                12582912, 8257464);
                        Iterable items = (List) listState.getValue();
                        if (items == null) {
                            // Items not loaded yet: show a loading indicator
                            ctx.startGroup(1726111031);
                            LayoutPolicy boxPolicy = ColumnHelpers.policy(Defaults.BOX_ALIGN, false);
                            int boxHash = Long.hashCode(ctx.keyHash);
                            LocalMap boxLocals = ctx.currentLocals();
                            ModifierChain boxModifier = MaterialHelpers.materialize(ctx, alignment);
                            ctx.startNode();
                            if (ctx.inserting) {
                                ctx.createNode(ctor);
                            } else {
                                ctx.useNode();
                            }
                            Updaters.set(setNode, ctx, boxPolicy);
                            Updaters.set(setDensity, ctx, boxLocals);
                            PrefsUtil.setHash(boxHash, ctx, setHash, ctx);
                            Updaters.set(setModifier, ctx, boxModifier);
                            LoadingIndicator.show(null, 0L, 0.0F, 0L, 0, 0.0F, ctx, 0, 63);
                            // The first end closes the box node, the second the loading group.
                            ctx.end(true);
                            ctx.end(false);
                        } else {
                            ctx.startGroup(1970041956);
                            String query = (String) queryState.getValue();
                            boolean itemsChanged = ctx.changed(items);
                            boolean anyChanged = ctx.changed(query) | itemsChanged;
                            Object filtered = ctx.rememberedValue();
                            // Filtering reruns only when the query or the list changed, or nothing
                            // is cached yet.
                            if (anyChanged || filtered == emptyMarker) {
                                // Keep only the items whose name contains the trimmed query, ignoring case
                                if (!CharUtil.isBlank((String) queryState.getValue())) {
                                    ArrayList list = new ArrayList<>();
                                    for (Object item : items) {
                                        Object current;
                                        Object match = current = item;
                                        if (CharUtil.contains(((ListItem) current).name, CharUtil.trim((String) queryState.getValue()).toString(), true)) {
                                            list.add(match);
                                        }
                                    }
                                    items = list;
                                }
                                // With a blank query the full list is cached; e.g. query " ab " is
                                // trimmed to "ab" and matches the name "Tab" regardless of case.
                                ctx.updateRememberedValue(items);
                                filtered = items;
                            }
                            List list = (List) filtered;
                            Dimension spacing = PaddingHelpers.all(24.0F);
                            AlignmentSpec listModifier = Alignments.DEFAULT;
                            // A new ListFilter is built only when the filtered list object or
                            // content changed.
                            boolean needsUpdate = ctx.changedInstance(list) | ctx.changed(content);
                            Object listContent = ctx.rememberedValue();
                            if (needsUpdate || listContent == emptyMarker) {
                                listContent = new ListFilter(list, content, (byte) 4);
                                ctx.updateRememberedValue(listContent);
                            }
                            OfflineSignalHelper.ComposableSwitch(listModifier, null, spacing, null, null, null, false, null, (CallbackHolder) listContent, ctx, 390);
                            ctx.end(false);
                        }
                        // Closes the column node opened at the start of this branch.
                        ctx.end(true);
                    } else {
                        ctx.skipToGroupEnd();
                    }
                    return unitValue;
                }
            default:
                {
                    String labelText = (String) label;
                    String detailText = (String) detail;
                    PairHolder holder = (PairHolder) receiver;
                    ComposerContext ctx = (ComposerContext) composer;
                    int flags = (Integer) changed;
                    // Throws NullPointerException if the receiver is null.
                    holder.getClass();
                    // The second argument is false only when flags & 0x11 equals 16.
                    if (ctx.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
                        // A null label is reported to ActionButtons.show as a flag rather than as
                        // text.
                        boolean noLabel = labelText == null;
                        boolean contentChanged = ctx.changed(content);
                        Object onClick = ctx.rememberedValue();
                        // Rebuilt whenever content changes, so a click always runs the current
                        // content.
                        if (contentChanged || onClick == emptyMarker) {
                            onClick = new ActionRunnable(content, (byte) 0);
                            ctx.updateRememberedValue(onClick);
                        }
                        ActionButtons.show(noLabel, (ValueSupplier) onClick, LambdaFactory.create(-1957578538, new ButtonIcon(detailText, (byte) 1), ctx), null, false,
                                ThemeColors.resolve(ColorTokens.DEFAULT, ctx), null, null, null, ctx, 384, 3960);
                    } else {
                        ctx.skipToGroupEnd();
                    }
                    return unitValue;
                }
        }
    }
}
