/*
 * An operation that reads two object arguments from the reader, a CallbackHolder and a NodeValue,
 * and passes the value to the holder's update. The shared INSTANCE declares zero int arguments and
 * two object arguments, matching the two reads.
 */
package unnamed;

public final class EmitNodeOperator extends ChangeOperation {

    public static final EmitNodeOperator INSTANCE = new EmitNodeOperator(0, 2, 1);


    public EmitNodeOperator(int intArgs, int objectArgs, int kind) {
        super(intArgs, objectArgs, kind);
    }

    @Override
    public final void apply(
        CodedReader reader,
        NodeApplier frame,
        SlotEditor scope,
        RememberTracker listeners,
        OperationContext flags
    ) {
        // Slot 0 must hold the receiver and slot 1 the value; any other types end in
        // ClassCastException at the casts below.
        var receiverObj = reader.readObject(0);
        var valueObj = reader.readObject(1);

        var receiver = (CallbackHolder) receiverObj;
        var value = (NodeValue) valueObj;

        receiver.update(value);
    }
}
