/*
 * Slot operation whose DEFAULT instance is built with (0, 0, 3); execute places a kind-7
 * SlotAction carrying the listener bucket at the editor's current position, then calls finish.
 */
package unnamed;

public final class DefaultBlockPolicy extends SlotOperation {
    public static final DefaultBlockPolicy DEFAULT = new DefaultBlockPolicy(0, 0, 3);

    public DefaultBlockPolicy(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void execute(CodedReader reader, NodeApplier applier, SlotEditor editor, ListenerBucket listeners, OperationContext context) {
        editor.applyAt(editor.current, new SlotAction(listeners, (byte) 7));
        editor.finish();
    }
}
