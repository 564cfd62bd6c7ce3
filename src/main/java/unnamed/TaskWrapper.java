/*
 * Concrete MessageBuilderBase that only passes its parent to the superclass constructor.
 */
package unnamed;

public final class TaskWrapper extends MessageBuilderBase {
    public TaskWrapper(MessageBuilderParent messageBuilderParent) {
        super(messageBuilderParent);
    }
}
