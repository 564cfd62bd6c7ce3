/*
 * Message builder that only forwards its parent to the base constructor.
 */
package unnamed;

public final class CallbackWrapper extends MessageBuilderBase {
    public CallbackWrapper(MessageBuilderParent messageBuilderParent) {
        super(messageBuilderParent);
    }
}
